/*
 * Handles the Retrofit result of one FCM send. On HTTP 200 it requires a non-null body and throws
 * if the body is missing. Other codes and transport failures are ignored, and listener links back
 * to the ChatTokenListener that enqueued the send.
 */
package com.alrizo.cacgo.models;

import api.NotificationResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCallback implements Callback<NotificationResponse>
{
    public final ChatTokenListener listener;

    @Override
    public void onResponse(final Call<NotificationResponse> call, final Response<NotificationResponse> response) {
        if (response.code() == 200) {
            Objects.requireNonNull(response.body());
        }
    }

    public NotificationCallback(ChatTokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(final Call<NotificationResponse> call, final Throwable t) {
    }
}
