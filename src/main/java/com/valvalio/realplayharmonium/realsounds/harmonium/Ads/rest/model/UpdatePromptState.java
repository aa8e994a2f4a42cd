package com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model;

/**
 * Whether the update prompt has been shown in this process.
 */
public class UpdatePromptState {
    /**
     * Static, so it resets only when the process restarts.
     */
    public static boolean shown = false;
}
