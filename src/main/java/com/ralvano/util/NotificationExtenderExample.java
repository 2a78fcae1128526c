/*
 * Intercepts incoming OneSignal pushes and posts its own notification in their place.
 * onNotificationProcessing pulls the title, body, big picture URL, launch URL and optional
 * quote_id and external_link from the payload, then calls sendNotification only when the user's
 * "noti" preference is on, which it is by default. sendNotification picks what a tap opens, either
 * the splash screen with the quote id or a VIEW intent for an external link, and builds the
 * notification on a fixed channel and id. getBitmapFromURL downloads the big picture
 * synchronously.
 */
package com.ralvano.util;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.quateno.islamicbani.R;
import com.quateno.islamicbani.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationExtenderExample extends NotificationExtenderService {

    public static final String CHANNEL_ID = "quotes_channel";
    /**
     * A fixed id means each new push replaces the previous one in the notification shade.
     */
    public static final int NOTIFICATION_ID = 1;
    String title;
    String message;
    String id;
    SharedPreferences sp;
    /**
     * Set per push and read by sendNotification through the field, not passed as a parameter.
     */
    private String bigpicture;


    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {

        // "noti" in this file is the user's on/off switch for pushes.
        sp = getSharedPreferences("setting", Context.MODE_PRIVATE);
        title = receivedResult.payload.title;
        message = receivedResult.payload.body;
        bigpicture = receivedResult.payload.bigPicture;
        String ext_link = "";

        try {
            // launchURL is the fallback link when the additional data carries no external_link.
            ext_link = receivedResult.payload.launchURL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // quote_id is read first: if it is missing, the exception also skips external_link, so
        // ext_link keeps launchURL and id stays "0".
        id = "0";
        try {
            id = receivedResult.payload.additionalData.getString("quote_id");
            ext_link = receivedResult.payload.additionalData.getString("external_link");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The preference defaults to true, so pushes are shown until the user turns them off.
        if (sp.getBoolean("noti", true)) {
            sendNotification(title, message, ext_link, id);
        }

        // Returning true tells OneSignal not to display its own notification, so when "noti" is
        // off nothing is shown at all.
        return true;
    }

    @SuppressLint("WrongConstant")
    private void sendNotification(String title, String message, String ext_link, String id) {

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent;

        // e.g. id "42" opens the splash screen with id "42" whatever the link; id "0" with link
        // "false" or blank opens the splash screen with "0"; id "0" with any other link opens that
        // link through ACTION_VIEW.
        if (!id.equals("0")) {
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra("id", id);
        } else {
            if (ext_link.equals("false") || ext_link.trim().isEmpty()) {
                intent = new Intent(this, SplashActivity.class);
                intent.putExtra("id", id);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(ext_link));
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means each push rewrites the extras of the same
        // PendingIntent, matching the single notification id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Channels only exist from Android O; creating one that already exists does not change its
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Online Channel", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
        }

        // Auto-cancel removes it when tapped; default notification sound and a light flashing 800
        // ms on and 800 ms off.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID).setAutoCancel(true).setSound(defaultSoundUri).setLights(Color.RED, 800, 800).setContentText(message);

        builder.setSmallIcon(getNotificationIcon(builder));

        try {
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_onesignal_large_icon_default);
            builder.setLargeIcon(icon);
        } catch (Exception e) {
            // A failed large-icon decode only shows a toast; the notification is still posted.
            Toast.makeText(getApplicationContext(), "errror large- " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // A blank or whitespace-only title falls back to the app name for both the title and the
        // ticker.
        if (title.trim().isEmpty()) {
            builder.setContentTitle(getString(R.string.app_name));
            builder.setTicker(getString(R.string.app_name));
        } else {
            builder.setContentTitle(title);
            builder.setTicker(title);
        }

        if (bigpicture != null) {
            // getBitmapFromURL can return null, which reaches the big picture style unchanged.
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(bigpicture)));
        }

        builder.setContentIntent(pendingIntent);
        manager.notify(NOTIFICATION_ID, builder.build());

    }

    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        // From Lollipop the small icon gets an accent color and the status-bar drawable; earlier
        // versions reuse the large icon drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(getColour());
            return R.drawable.ic_stat_onesignal_default;
        } else
            return R.drawable.ic_onesignal_large_icon_default;
    }

    /**
     * Blocks the calling thread for the whole download; returns null on any IOException, and
     * decodeStream can also yield null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Used only as the notification accent color, which getNotificationIcon applies from Lollipop
     * on.
     */
    private int getColour() {
        // 0xAARRGGBB, opaque.
        return 0xff8b5630;
    }
}
