/*
 * Mutable result record. serial is a static counter shared by all instances.
 */
package app.dispatch;

/** A finished request: its status code, body and error. */
public class Request {
    public static int serial;

    public int code;
    public String body;
    public Exception error;
}
