// Stand-in for the Facebook SDK's initialization (called as core.CoreSdk): plain, there is nothing to initialize.
package core;

import android.content.Context;

public final class CoreSdk {
    private CoreSdk() {
    }

    public static void initialize(Context applicationContext) {
    }
}
