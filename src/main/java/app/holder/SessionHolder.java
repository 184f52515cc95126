/*
 * Keeps the page-image and page-renderer providers given to its constructor in public final fields
 * for other code to read.
 */
package app.holder;

import java.util.HashMap;

import inject.Provider;

import com.google.firebase.FirebaseApp;

public class SessionHolder {
    public final Provider<PageImage> pageSource;
    public final Provider<PageRenderer> pageRenderer;

    public SessionHolder(FirebaseApp firebaseApp, Provider<PageImage> pageImageSource, Provider<PageRenderer> pageRenderer) {
        new HashMap<>();
        this.pageSource = pageImageSource;
        this.pageRenderer = pageRenderer;
    }
}
