// Stand-in for Google Play services' Api (an API token such as Auth.GOOGLE_SIGN_IN_API, typed by its options).
package com.google.android.gms.common.api;

public final class Api<O> {
    public Api() {
    }
}
