/*
 * Holds a user node's key, which listeners set from the snapshot reference.
 */
package app.login;

public class UserRecord {
    public String key;
}
