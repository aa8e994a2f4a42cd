/*
 * Retrofit's description of the single house-ad request: GET homeAds with the package name as a
 * query parameter, parsed into AdsRestConfig.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest;

import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.AdsRestConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    @GET("homeAds")
    Call<AdsRestConfig> getHomeAdsData(@Query("packageName") String packageName);
}
