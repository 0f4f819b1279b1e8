package com.norvania.comic.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * A 2xx reply's body goes to onSuccess; a non-2xx reply or a failed call goes to both
 * onFailure and onError (callers override one or the other).
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onSuccess(T response);

    public void onFailure(RestError error) {
    }

    public void onError(RestError error) {
    }

    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        if (response.isSuccess()) {
            onSuccess(response.body());
            return;
        }
        String message = response.message();
        try {
            // The body is the envelope {"status":..,"message":..} or plain text.
            String body = response.errorBody() != null ? response.errorBody().string() : "";
            if (body.length() > 0) {
                message = body;
            }
            JsonElement json = new JsonParser().parse(body);
            if (json.isJsonObject() && json.getAsJsonObject().has("message")) {
                message = json.getAsJsonObject().get("message").getAsString();
            }
        } catch (IOException | RuntimeException e) {
            // The status line's message is kept.
        }
        fail(new RestError(message));
    }

    @Override
    public void onFailure(Throwable t) {
        fail(new RestError(t.getMessage() != null ? t.getMessage() : t.toString()));
    }

    private void fail(RestError error) {
        onFailure(error);
        onError(error);
    }
}
