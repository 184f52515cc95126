package app.dispatch;

/** One request's response, handed to its callback. */
public class r0_2 {
}
