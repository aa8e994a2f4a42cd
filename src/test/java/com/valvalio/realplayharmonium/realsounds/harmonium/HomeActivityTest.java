/*
 * Robolectric tests of the home screen and its ads. Each test starts a HouseAdServer on the config
 * file at stubs/houseads/ads.json and points ApiClient at it through a system property before
 * launching Harm_HomeActivity. The tests then check which screen or ad each tap starts, where the
 * ad config comes from, how the home banner rotates and zooms, the update prompt, rate, share and
 * back, and the three full-screen ad styles. launchWithConfig() returns only after
 * AdRepository.config is set. Tests that clear AdRepository's static fields between launches do so
 * to make the next launch load the config again.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valvalio.realplayharmonium.realsounds.dialogs.StyledDialog;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.ApiClient;
import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdBasic;
import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdGradient;
import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdRoundRect;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdConfigFile;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;
import com.valvalio.realplayharmonium.realsounds.jd8.util.consent.AdConsentChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import houseads.HouseAdServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The package in the store links the tests expect for rate, share and the update prompt.
     */
    private static final String PACKAGE = "com.valvalio.realplayharmonium.realsounds.harmonium";
    /**
     * Not final: some tests stop this server and put a new one here, and tearDown stops whichever
     * one the field holds.
     */
    private HouseAdServer server;
    /**
     * Kept so tests can pause and resume the same activity after launching it.
     */
    private ActivityController<Harm_HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
        // the banner zooms in and out for ever: frames come only as the test moves the clock
        ShadowChoreographer.setPaused(true);
        // Started, and its address set as the base URL, before any launch, so the launched
        // screen's request goes to this server.
        server = new HouseAdServer(Paths.get("stubs/houseads/ads.json"));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        // Stops the current server, including one a test swapped in.
        server.stop();
    }

    private Harm_HomeActivity launch() {
        // setup() runs create through resume, and the controller is stored for later pause and
        // resume.
        controller = Robolectric.buildActivity(Harm_HomeActivity.class).setup();
        return controller.get();
    }

    private Harm_HomeActivity launchWithConfig() throws InterruptedException {
        Harm_HomeActivity home = launch();
        // Runs the main looper until the config is set. Tests that read AdRepository or AdManager
        // right after launch depend on this wait.
        FreshStart.idleUntil(() -> AdRepository.config != null);
        return home;
    }

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity takes the oldest started intent off the queue, so consecutive
        // calls see the started screens in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutAdsEachButtonOpensItsScreen() {
        AdConsentChecker.adsAllowed = false;
        Harm_HomeActivity home = launch();
        home.findViewById(R.id.rlhome_btn_harmonium).performClick();
        assertEquals(Harm_HarmoniumActivity.class.getName(), nextStarted(home));
        home.findViewById(R.id.rlhome_btn_accordian).performClick();
        assertEquals(Harm_AccordianHarmoniumActivity.class.getName(), nextStarted(home));
        home.findViewById(R.id.rlhome_btn_folder).performClick();
        assertEquals(Harm_MainPagerActivity.class.getName(), nextStarted(home));
        // With ads off, the ad slot is hidden as well.
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void withAdsTheInterstitialFailsThroughAndTheNextTapShowsAHouseAdThatLeadsOn() throws Exception {
        Harm_HomeActivity home = launchWithConfig();
        home.findViewById(R.id.rlhome_btn_harmonium).performClick();
        // The first tap's interstitial fails, and the tap goes straight on to its screen.
        assertEquals(Harm_HarmoniumActivity.class.getName(), nextStarted(home));

        home.findViewById(R.id.rlhome_btn_accordian).performClick();
        Intent adIntent = shadowOf(home).getNextStartedActivity();
        // The second tap shows a house ad instead. FullScreenAdBasic is the first style.
        assertEquals(FullScreenAdBasic.class.getName(), adIntent.getComponent().getClassName());
        FullScreenAdBasic ad = Robolectric.buildActivity(FullScreenAdBasic.class, adIntent).setup().get();
        ad.findViewById(R.id.btnClose).performClick();
        assertTrue(ad.isFinishing());
        // Closing the ad finishes it with result code 200.
        assertEquals(200, shadowOf(ad).getResultCode());
        // The ad's result code is handed back with no data, and home then starts the screen whose
        // button was tapped.
        shadowOf(home).receiveResult(adIntent, shadowOf(ad).getResultCode(), null);
        assertEquals(Harm_AccordianHarmoniumActivity.class.getName(), nextStarted(home));

        // native ad, medium rectangle and banner all fail: the ad slot hides
        View adSlot = home.findViewById(R.id.adView);
        // The slot hides only after all three ad kinds have failed, so the looper runs until then.
        FreshStart.idleUntil(() -> adSlot.getVisibility() == View.GONE);
        assertEquals(View.GONE, adSlot.getVisibility());

        // the rotation starts over with the interstitial, the next house ad has the next style
        home.findViewById(R.id.rlhome_btn_folder).performClick();
        assertEquals(Harm_MainPagerActivity.class.getName(), nextStarted(home));
        // After the interstitial turn, the next house ad uses the following style,
        // FullScreenAdGradient.
        home.findViewById(R.id.rlhome_btn_folder).performClick();
        assertEquals(FullScreenAdGradient.class.getName(), nextStarted(home));
    }

    @Test
    public void theConfigComesFromTheServerAndItsKeptCopyServesWhenAdsAreOffOrTheServerIsDown() throws Exception {
        Harm_HomeActivity home = launchWithConfig();
        // The server's config gives three full-screen ads, and the same config is written to the
        // app's config file.
        assertEquals(3, AdRepository.fullScreenAds.size());
        String kept = new String(Files.readAllBytes(AdConfigFile.getConfigFile(home).toPath()));
        assertTrue(kept, kept.contains("Tabla Master"));

        AdRepository.config = null;
        AdRepository.fullScreenAds = null;
        AdConsentChecker.adsAllowed = false;
        // Ads are off and no wait follows, yet the list is filled during the launch itself, from
        // the copy kept on disk.
        launch();
        assertEquals("Drum Pads", AdRepository.fullScreenAds.get(0).getAppName());

        AdRepository.config = null;
        AdRepository.fullScreenAds = null;
        AdConsentChecker.adsAllowed = true;
        server.stop();
        Path noConfigForThisApp = Files.createTempFile("ads", ".json");
        // An empty JSON object gives the server no config for this app. The kept copy then serves,
        // so ad 1 is still Tabla Master.
        Files.write(noConfigForThisApp, "{}".getBytes());
        server = new HouseAdServer(noConfigForThisApp);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        launchWithConfig();
        assertEquals("Tabla Master", AdRepository.fullScreenAds.get(1).getAppName());

        AdRepository.config = null;
        AdRepository.fullScreenAds = null;
        // Port 0 takes a free port. The socket closes at the end of the block, so nothing listens
        // at that address and the request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        launchWithConfig();
        // With the server unreachable, the wait still ends because the kept copy supplies the
        // config.
        assertEquals("Flute Studio", AdRepository.fullScreenAds.get(2).getAppName());
    }

    @Test
    public void theBannerMovesOnEachResumeAndItsTapOpensTheAdsLink() throws Exception {
        Harm_HomeActivity home = launchWithConfig();
        // The banner stays hidden on the first launch and shows from the first resume, where the
        // index has moved on to 1.
        assertEquals(View.GONE, home.adContainer.getVisibility());
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.adContainer.getVisibility());
        assertEquals(1, AdManager.homeAdIndex);
        // home ad 1 links a package: its store page opens
        home.findViewById(R.id.imgAd).performClick();
        assertEquals("market://details?id=com.example.tablamaster", shadowOf(home).getNextStartedActivity().getDataString());

        controller.pause().resume();
        controller.pause().resume();
        // Two more resumes bring the index back to 0, so it advances once on each resume and comes
        // round again.
        assertEquals(0, AdManager.homeAdIndex);
        // home ad 0 links a web page
        home.findViewById(R.id.imgAd).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://apps.example/drum-pads", web.getDataString());
    }

    @Test
    public void theBannerZoomsInAndOutInALoop() throws Exception {
        Harm_HomeActivity home = launchWithConfig();
        controller.pause().resume();
        // After a resume the banner's container carries the zoom-in animation.
        Animation zoomIn = home.adContainer.getAnimation();
        runToEnd(zoomIn);
        Animation zoomOut = home.adContainer.getAnimation();
        // When zoom-in ends, a different animation, zoom-out, replaces it.
        assertNotSame(zoomIn, zoomOut);
        runToEnd(zoomOut);
        // When zoom-out ends, the same zoom-in object comes back, so the loop reuses two
        // animations.
        assertSame(zoomIn, home.adContainer.getAnimation());
    }

    @Test
    public void theUpdatePromptShowsOnceAndOpensTheStorePage() throws Exception {
        Harm_HomeActivity home = launchWithConfig();
        // The server's config makes AdManager mark an update as available.
        assertTrue(AdManager.updateAvailable);
        controller.pause().resume();
        // The prompt appears only after the looper runs, so idle() comes before reading the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A second resume adds no dialog, so the prompt is shown once per screen.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The store page opens only after a frame follows the button click.
        FreshStart.frame();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void noUpdatePromptWhenTheConfigNamesThisVersion() throws Exception {
        // String.replace needs the text to match exactly, spacing included. If it does not, the
        // config keeps latestVersion 2 and the assertion below fails.
        String config = new String(Files.readAllBytes(Paths.get("stubs/houseads/ads.json"))).replace("\"latestVersion\": 2", "\"latestVersion\": 1");
        Path file = Files.createTempFile("ads", ".json");
        Files.write(file, config.getBytes());
        server.stop();
        server = new HouseAdServer(file);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        launchWithConfig();
        assertFalse(AdManager.updateAvailable);
    }

    @Test
    public void rateOpensTheStorePageAndShareSendsTheStoreLink() {
        AdConsentChecker.adsAllowed = false;
        Harm_HomeActivity home = launch();
        home.findViewById(R.id.rlrate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + PACKAGE, rate.getDataString());

        home.findViewById(R.id.rlshare).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser intent does.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the app's name, a colon, a line break and its store link.
        assertEquals("Harmonium :\nhttps://play.google.com/store/apps/details?id=" + PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backWithHouseAdsOpensTheExitDialog() throws Exception {
        Harm_HomeActivity home = launchWithConfig();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StyledDialog);
        assertTrue(dialog.isShowing());
        // With house ads loaded, Back shows the exit dialog and the screen stays open.
        assertFalse(home.isFinishing());
    }

    @Test
    public void theFullScreenAdsShowTheNextHouseAdInTurnAndATapOpensItsLink() throws Exception {
        // The list is set directly, so these ad screens need no server and no wait.
        AdRepository.fullScreenAds = FreshStart.houseAds();
        // Each ad screen uses this resultCode, 300, as the result it finishes with.
        Intent intent = new Intent().putExtra("resultCode", 300);

        FullScreenAdBasic basic = Robolectric.buildActivity(FullScreenAdBasic.class, intent).setup().get();
        assertEquals("Drum Pads", text(basic, R.id.txtAppName));
        assertEquals("4.5", text(basic, R.id.txtRating));
        assertEquals("1M+", text(basic, R.id.txtInstalls));
        assertEquals("Play drums with your fingers", text(basic, R.id.txtDescription1));
        // The description is split over two lines, and the second line keeps its leading space.
        assertEquals(" Record your beats and share them", text(basic, R.id.txtDescription2));
        basic.findViewById(R.id.imgAppBanner).performClick();
        assertEquals("market://details?id=com.example.drumpads", shadowOf(basic).getNextStartedActivity().getDataString());
        // Tapping the banner opens the store link and sets result 300.
        assertEquals(300, shadowOf(basic).getResultCode());

        FullScreenAdGradient gradient = Robolectric.buildActivity(FullScreenAdGradient.class, intent).setup().get();
        // Each ad screen shows the next house ad in turn, so the second screen shows ad 1.
        assertEquals("Tabla Master", text(gradient, R.id.txtAppName));
        gradient.findViewById(R.id.txtAppName).performClick();
        // Ad 1 links a web page, and a tap on its name opens it and finishes the ad.
        assertEquals("https://apps.example/tabla-master", shadowOf(gradient).getNextStartedActivity().getDataString());
        assertTrue(gradient.isFinishing());

        FullScreenAdRoundRect roundRect = Robolectric.buildActivity(FullScreenAdRoundRect.class, intent).setup().get();
        assertEquals("Flute Studio", text(roundRect, R.id.txtAppName));
        roundRect.findViewById(R.id.btnClose).performClick();
        assertEquals(300, shadowOf(roundRect).getResultCode());
        assertTrue(roundRect.isFinishing());
        // After three ads the index has returned to 0.
        assertEquals(0, AdManager.fullScreenAdIndex);

        // a description of one sentence shows on the first line
        AdManager.fullScreenAdIndex = 2;
        basic = Robolectric.buildActivity(FullScreenAdBasic.class, intent).setup().get();
        assertEquals(View.VISIBLE, basic.findViewById(R.id.txtDescription1).getVisibility());
        assertEquals("Play the bamboo flute anywhere", text(basic, R.id.txtDescription1));
    }

    /** The frames of a whole animation, as the screen would draw them. */
    private static void runToEnd(Animation animation) {
        // The first call, at the current time, fixes the start time of an animation not yet
        // started.
        animation.getTransformation(SystemClock.uptimeMillis(), new Transformation());
        // A time just past start plus duration ends the animation, so its end listener runs and
        // the next animation is set.
        animation.getTransformation(animation.getStartTime() + animation.getDuration() + 1, new Transformation());
    }

    private static String text(Activity activity, int id) {
        // The cast fails with ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
