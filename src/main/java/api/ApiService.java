/*
 * Retrofit interface with one call, which POSTs a NotificationRequest as the body to fcm/send
 * relative to the client's base URL.
 */
package api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The FCM send endpoint IdNobles posts chat notifications to. */
public interface ApiService {
    @POST("fcm/send")
    Call<NotificationResponse> sendNotification(@Body NotificationRequest body);
}
