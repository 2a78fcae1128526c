/*
 * Stand-in for the OneSignal SDK (not served): what a received push hands the app.
 */
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;
}
