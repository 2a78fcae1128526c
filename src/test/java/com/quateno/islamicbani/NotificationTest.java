/*
 * Checks how a push becomes a notification and where tapping it leads. push hands the SDK's intent
 * straight to NotificationExtenderExample, which posts under NOTIFICATION_ID, and tap reads back
 * the intent saved in that notification's PendingIntent. The tests cover a push naming a quote, a
 * push with only a link, and the setting that turns notifications off.
 */
package com.quateno.islamicbani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.onesignal.NotificationExtenderService;
import com.ralvano.item.ItemQuotes;
import com.ralvano.util.Constant;
import com.ralvano.util.NotificationExtenderExample;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class NotificationTest extends AppTest {

    /** Hands a push to the service that the manifest registers for the SDK's action. */
    private static NotificationManager push(String title, String launchURL, String additionalData) {
        Intent push = new Intent(NotificationExtenderService.ACTION).setPackage(app().getPackageName())
                .putExtra("title", title).putExtra("body", "A quote for today")
                .putExtra("bigPicture", Constant.SERVER_URL + "image.png")
                .putExtra("launchURL", launchURL).putExtra("additionalData", additionalData);
        // Fails unless the manifest maps this action, within the app's package, to
        // NotificationExtenderExample.
        assertEquals(NotificationExtenderExample.class.getName(),
                app().getPackageManager().resolveService(push, 0).serviceInfo.name);
        // handleIntent runs the service's work on the test thread, so the notification is posted
        // before push returns.
        Robolectric.buildIntentService(NotificationExtenderExample.class, push).create().handleIntent();
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent tap(NotificationManager manager) {
        Notification notification = shadowOf(manager).getNotification(NotificationExtenderExample.NOTIFICATION_ID);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushWithAQuoteIdOpensThatQuote() throws Exception {
        NotificationManager manager = push("Quote of the day", "", "{\"quote_id\":\"4\",\"external_link\":\"false\"}");
        assertEquals("Quote of the day", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
        Intent tap = tap(manager);
        // A push naming quote 4 yields a tap intent carrying id 4. The splash screen then fetches
        // that quote and opens the viewer on it.
        assertEquals("4", tap.getStringExtra("id"));

        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        finishTasks();
        Intent viewer = nextStarted(All_Inflater_Activity.class);
        ItemQuotes quote = (ItemQuotes) ((ArrayList<?>) viewer.getSerializableExtra("array")).get(0);
        assertEquals("4", quote.getQID());
        assertEquals("Al-Ghazali", quote.getAname());
    }

    @Test
    public void withoutAQuoteTheLinkOpensInAViewerUnderTheAppName() {
        // An empty title falls back to the app's name, and with quote_id 0 the tap opens
        // external_link in a viewer.
        NotificationManager manager = push("", "", "{\"quote_id\":\"0\",\"external_link\":\"http://localhost/news\"}");
        assertEquals(app().getString(R.string.app_name),
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
        assertEquals(Intent.ACTION_VIEW, tap(manager).getAction());
        assertEquals("http://localhost/news", tap(manager).getDataString());

        // Without additionalData the launchURL is opened. The second push is posted under the same
        // NOTIFICATION_ID, so tap reads the newer notification.
        push("News", "http://localhost/launch", null);
        assertEquals("http://localhost/launch", tap(manager).getDataString());
    }

    @Test
    public void theNotiSwitchOffPostsNone() {
        // commit writes the switch synchronously, before the push is handled.
        app().getSharedPreferences("setting", 0).edit().putBoolean("noti", false).commit();
        assertEquals(0, shadowOf(push("Quote of the day", "", "{\"quote_id\":\"4\"}")).size());
    }
}
