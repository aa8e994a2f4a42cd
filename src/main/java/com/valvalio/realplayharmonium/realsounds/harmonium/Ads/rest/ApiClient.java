package com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the house-ad server. Its address is the system property
 * "harmonium.adsBaseUrl", by default the ad host.
 */
public class ApiClient {
    public static final String BASE_URL_PROPERTY = "harmonium.adsBaseUrl";

    /**
     * Builds a new client on each call, reading the property each time. Retrofit rejects a base
     * URL that does not end in "/".
     */
    public static Retrofit getClient() {
        // Posting to the main looper moves every reply's callback onto the UI thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://ads.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Replies reach their callbacks on the main thread, which updates the screen.
                .callbackExecutor(mainThread::post)
                .build();
    }
}
