/*
 * Stand-in for the OneSignal SDK (not served). The app registers its subclass in the manifest for
 * ACTION; the SDK's part is to start it with a push's fields as extras (title, body, bigPicture,
 * launchURL, and additionalData as JSON text). This builds the result from them and hands it to
 * onNotificationProcessing, off the main thread.
 */
package com.onesignal;

import android.app.IntentService;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationExtenderService extends IntentService {

    public static final String ACTION = "com.onesignal.NotificationExtender";

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = new OSNotificationPayload();
        result.payload.title = intent.getStringExtra("title");
        result.payload.body = intent.getStringExtra("body");
        result.payload.bigPicture = intent.getStringExtra("bigPicture");
        result.payload.launchURL = intent.getStringExtra("launchURL");
        String data = intent.getStringExtra("additionalData");
        try {
            result.payload.additionalData = data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onNotificationProcessing(result);
    }

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);
}
