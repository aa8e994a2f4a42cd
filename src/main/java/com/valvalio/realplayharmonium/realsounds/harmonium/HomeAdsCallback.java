/*
 * Handles the reply to the home-ads request. A reply with a body replaces AdRepository.config, is
 * written as JSON to the config file, triggers the activity's loadFullScreenAds and is checked
 * against the installed version code. An empty body or a failed call makes the activity call
 * loadAdConfig instead.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.AdsRestConfig;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdConfigFile;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;

import java.io.FileWriter;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the house-ad config that the server sends, in memory and in the config file, and flags an
 * update when it names a newer version. Without a config from the server the kept copy is read.
 */
class HomeAdsCallback implements Callback<AdsRestConfig> {
    final Harm_HomeActivity activity;

    HomeAdsCallback(Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AdsRestConfig> call, Response<AdsRestConfig> response) {
        // Retrofit also gives a null body for non-2xx replies, so server errors take the same path
        // as network failures.
        if (response.body() == null) {
            activity.loadAdConfig();
            return;
        }
        AdRepository.config = response.body();
        // try-with-resources closes the writer; a failed write is only logged, and the config
        // already in memory stays in use.
        try (FileWriter writer = new FileWriter(AdConfigFile.getConfigFile(activity))) {
            writer.write(new Gson().toJson(AdRepository.config));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs whether or not the file write succeeded.
        activity.loadFullScreenAds();
        try {
            int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            // Only a higher version sets the flag; for example, installed 12 and config 14 set
            // updateAvailable and latestVersion to 14. An equal or lower version leaves the flags
            // unchanged.
            if (AdRepository.config.getLatestVersion() > versionCode) {
                AdManager.updateAvailable = true;
                AdManager.latestVersion = AdRepository.config.getLatestVersion();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<AdsRestConfig> call, Throwable t) {
        activity.loadAdConfig();
    }
}
