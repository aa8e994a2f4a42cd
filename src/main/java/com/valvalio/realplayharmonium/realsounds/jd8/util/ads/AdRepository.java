package com.valvalio.realplayharmonium.realsounds.jd8.util.ads;

import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.AdsRestConfig;

import java.util.List;

/**
 * The house-ad config in use and its full-screen ads; fullScreenAds stays null until a config with
 * full-screen ads has been loaded.
 */
public class AdRepository {
    /**
     * Null until a config has come from the server or the saved file.
     */
    public static AdsRestConfig config;
    public static List<AdsRestConfig.AdItem> fullScreenAds;
}
