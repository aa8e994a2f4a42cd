package com.valvalio.realplayharmonium.realsounds.dialogs;

/**
 * One app that the exit dialog promotes.
 */
public class PromoItem {
    /**
     * Every field starts null; nothing here fills or checks them.
     */
    public String appName;
    public String iconUrl;
    public String description;
    public String rating;
    public String installCount;
    public String bannerUrl;
    public String storeUrl;
    public String packageName;
}
