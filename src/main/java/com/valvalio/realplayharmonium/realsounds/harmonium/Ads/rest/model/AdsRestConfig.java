package com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model;

import java.util.List;

/**
 * The house-ad config that the ad server sends for this app: the home banner's ads, the
 * full-screen ads and the latest version code of the app.
 */
public class AdsRestConfig {
    /**
     * Gson fills these by field name, without setters, and HomeAdsCallback writes them back the
     * same way. Renaming a field changes the JSON key read and saved. A list the reply omits stays
     * null.
     */
    private List<HomeAd> homeAds;
    private List<AdItem> fullScreenAds;
    /**
     * 0 when the reply omits it, which is never above an installed version code, so no update is
     * flagged.
     */
    private int latestVersion;

    public List<HomeAd> getHomeAds() {
        return homeAds;
    }

    public List<AdItem> getFullScreenAds() {
        return fullScreenAds;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    /**
     * A banner on the home screen: its image path on the ad host and the link a tap opens.
     */
    public static class HomeAd {
        private String imageUrl;
        private String linkUrl;

        /**
         * A path on the ad host, per the class comment, not a full address.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /**
     * An app promoted by the full-screen ads and the exit dialog. Image paths are relative to the
     * ad host.
     */
    public static class AdItem {
        private String appName;
        private String packageName;
        private String iconPath;
        private String bannerPath;
        private String rating;
        private String installs;
        private String description;
        private String link;

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getBannerPath() {
            return bannerPath;
        }

        public String getRating() {
            return rating;
        }

        public String getInstalls() {
            return installs;
        }

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }
    }
}
