/*
 * Request body for the send call: the payload travels in data and the target device token in to,
 * both set once by the constructor.
 */
package api;

import payload.NotificationPayload;

/** The body sent to FCM: the payload and the receiving device's token. */
public class NotificationRequest {
    public NotificationPayload data;
    public String to;

    public NotificationRequest(NotificationPayload data, String to) {
        this.data = data;
        this.to = to;
    }
}
