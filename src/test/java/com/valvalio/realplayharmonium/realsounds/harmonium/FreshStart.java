package com.valvalio.realplayharmonium.realsounds.harmonium;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.AdsRestConfig;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.UpdatePromptState;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;
import com.valvalio.realplayharmonium.realsounds.jd8.util.consent.AdConsentChecker;
import com.valvalio.realplayharmonium.realsounds.playlist.SongAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The tests' shared setup: the app's process-wide state as a new process has it.
 */
public final class FreshStart {
    /**
     * Static fields can keep their values from one test to the next in the same process, so every
     * test calls this first; a static field left out here carries one test's state into the next.
     */
    public static void reset() {
        AdManager.adTurn = 0;
        AdManager.houseAdStyle = 1;
        AdManager.homeAdIndex = 0;
        AdManager.fullScreenAdIndex = 0;
        AdManager.exitAdIndex = 0;
        AdManager.splashPending = true;
        AdManager.updateAvailable = false;
        AdRepository.config = null;
        AdRepository.fullScreenAds = null;
        UpdatePromptState.shown = false;
        AdConsentChecker.adsAllowed = true;
        SongAdapter.currentPlayer = null;
    }

    /** The full-screen ads that the stand-in ad server has for this app. */
    public static List<AdsRestConfig.AdItem> houseAds() throws IOException {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        String ads = new String(Files.readAllBytes(Paths.get("stubs/houseads/ads.json")));
        // The file holds one config per package name, and only this app's entry is read.
        JsonElement config = JsonParser.parseString(ads).getAsJsonObject().get("com.valvalio.realplayharmonium.realsounds.harmonium");
        return new Gson().fromJson(config, AdsRestConfig.class).getFullScreenAds();
    }

    /** Runs the main looper for one frame. */
    public static void frame() {
        // 16 ms is about one frame at 60 frames a second; idleFor moves the paused looper's clock
        // that far and runs what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * Runs the main looper, a frame at a time, until the condition holds, for at most ten seconds.
     * The frames matter: a pending layout holds back the other messages until a frame runs it.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each frame, so one that already holds returns without
        // running the looper. After ten seconds this returns without failing, so a condition that
        // never held shows up only in the caller's later assertions.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // The sleep gives work on other threads, such as a reply from the ad server, time to
            // be posted to the main looper.
            Thread.sleep(10);
            frame();
        }
    }
}
