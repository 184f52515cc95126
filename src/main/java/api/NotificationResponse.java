package api;

/** FCM's answer to a send; only its presence is checked. */
public class NotificationResponse {
}
