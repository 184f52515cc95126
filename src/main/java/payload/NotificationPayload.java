/*
 * Plain data for one notification: sender and receiver ids, an icon resource id, body, title and
 * type. All are set by the constructor but stay public and mutable.
 */
package payload;

/** The data of a chat notification. */
public class NotificationPayload {
    public String senderId;
    public int icon;
    public String body;
    public String title;
    public String receiverId;
    public String type;

    public NotificationPayload(String senderId, int icon, String body, String title, String receiverId, String type) {
        this.senderId = senderId;
        this.icon = icon;
        this.body = body;
        this.title = title;
        this.receiverId = receiverId;
        this.type = type;
    }
}
