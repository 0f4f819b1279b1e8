/*
 * Builds the one ApiService the app uses from three parts: a Gson that unwraps data envelopes, an
 * OkHttp client with HeaderInterceptor and a body-level logging interceptor, and Retrofit bound to
 * the base URL. getApi triggers construction the first time it runs, through the holder class, and
 * returns the same instance after that.
 */
package com.norvania.comic.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class ApiClient {
    // The system property comic.api.base_url points the app at another server (e.g. the stand-in in stubs/).
    private final static String BASE_URL = System.getProperty("comic.api.base_url", "http://api.wallpaper.example/index.php/4/");
    private ApiService api;

    private ApiClient() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new JsonUnwrapFactory())
                .create();

        OkHttpClient client = new OkHttpClient();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        HeaderInterceptor headerInterceptor = new HeaderInterceptor();

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in list order, so the logger sees each request after
        // HeaderInterceptor has run.
        client.interceptors().add(headerInterceptor);
        client.interceptors().add(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        api = retrofit.create(ApiService.class);
    }

    public static ApiService getApi() {
        return SingletonHolder.INSTANCE.api;
    }

    /**
     * The JVM initializes this class once, on first access from getApi, which makes construction
     * lazy without explicit locking.
     */
    private static class SingletonHolder {
        public static ApiClient INSTANCE = new ApiClient();
    }
}
