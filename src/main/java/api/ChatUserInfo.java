package api;

/** A chat user's token entry as read from the database. */
public class ChatUserInfo {
    /** The user's device token, where notifications are sent. */
    public String token;
}
