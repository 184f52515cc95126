// Stand-in for the Facebook SDK's login manager (called as session.SessionManager): plain, with no Facebook session to end, logOut does nothing.
package session;

public class SessionManager {
    public static final Holder holder = new Holder();
    private static final SessionManager instance = new SessionManager();

    public void logOut() {
    }

    public static final class Holder {
        public SessionManager getInstance() {
            return instance;
        }
    }
}
