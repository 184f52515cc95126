/*
 * Builds a new Bundle with one string entry. A null value is stored as null.
 */
package bundle;

import android.os.Bundle;

/** A Bundle holding one string. */
public final class BundleFactory {
    public static Bundle of(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
