/*
 * Shared no-op completion listener for the ads SDK's initialization. The status, including any
 * adapter's result, is discarded, so nothing reacts to it.
 */
package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Nothing waits for the ads SDK to finish initializing. */
public final class InitializationListener implements OnInitializationCompleteListener {
    public static final InitializationListener INSTANCE = new InitializationListener();

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
