package api;

/** A chat user's record as read from the database. */
public class ChatUserInfo {
}
