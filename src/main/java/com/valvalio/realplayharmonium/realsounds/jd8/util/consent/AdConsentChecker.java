package com.valvalio.realplayharmonium.realsounds.jd8.util.consent;

/**
 * Whether ads may be shown. The app asks for no consent of its own, so ads are allowed until the
 * flag is switched off.
 */
public class AdConsentChecker {
    /**
     * Static and held in memory only; it returns to true when the process restarts.
     */
    public static boolean adsAllowed = true;

    public static boolean canShowAds() {
        return adsAllowed;
    }
}
