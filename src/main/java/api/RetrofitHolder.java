/*
 * A single static Retrofit slot that stays null until some caller builds and assigns it.
 */
package api;

import retrofit2.Retrofit;

/** The one FCM client, built on first use by IdNobles. */
public class RetrofitHolder {
    public static Retrofit retrofit;
}
