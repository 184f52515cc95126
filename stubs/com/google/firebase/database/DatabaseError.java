// Stand-in for Firebase Realtime Database's DatabaseError: why a read was cancelled. The
// in-process database never cancels; fromException lets a test make one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(e.getMessage());
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
