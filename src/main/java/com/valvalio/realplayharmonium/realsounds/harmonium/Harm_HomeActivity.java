/*
 * Runs the home screen of the harmonium app, where three buttons open the harmonium, accordion and
 * folder-pager screens. Each opener checks ad consent and the shared AdManager counters, then
 * shows an interstitial, starts a full-screen house ad for a result, or shows nothing before its
 * screen opens. onActivityResult finishes the house-ad path by mapping request codes 100, 200 and
 * 300 to screens. onStart fills AdRepository with ad config from the network or, when ads may not
 * be shown, from a local file, and onResume rotates the home banner from that config.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdBasic;
import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdGradient;
import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdRoundRect;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AppController;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.ApiClient;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.ApiInterface;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.AdsRestConfig;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.UpdatePromptState;
import com.valvalio.realplayharmonium.realsounds.jd8.util.consent.AdConsentChecker;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdConfigFile;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdLinkOpener;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;
import com.valvalio.realplayharmonium.realsounds.dialogs.ExitAppDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Implements OnClickListener only for the home banner image. The other views set up in onCreate
 * get their own listener objects, each built with this activity.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class Harm_HomeActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout harmoniumButton;
    RelativeLayout accordianButton;
    RelativeLayout folderButton;
    RelativeLayout rateLayout;
    RelativeLayout shareLayout;
    Animation viewPushAnimation;
    // Holds the native or AdMob ad chosen by loadAd. It is hidden when ads may not be shown or
    // when loading fails.
    RelativeLayout adView;
    // Set to this in onCreate and used as the context for Glide, the link opener and the ad
    // loaders, so it is null until onCreate has run.
    private Harm_HomeActivity activity;
    // The update prompt last built by showUpdateDialog; both of its button handlers dismiss it
    // through this field.
    private AlertDialog dialog;

    // Shown by rotateAdBanner and hidden by onResume when there is no home ad to show; onCreate
    // also starts the zoom animation pair on it.
    RelativeLayout adContainer;
    private ImageView adImage;

    // Each nav opener alternates on the shared AdManager.adTurn: 0 shows an interstitial,
    // whose listener opens the screen, and 1 shows a full-screen house ad. The count then returns
    // to 0, so the default branch runs only if other code leaves it at 2 or more.
    final void openHarmonium() {
        if (AdConsentChecker.canShowAds()) {
            switch (AdManager.adTurn) {
                case 0:
                    AdManager.showInterstitial(new OpenHarmoniumListener(this));
                    break;

                case 1:

                    // fullScreenAds is set only by loadFullScreenAds when the config has a
                    // non-empty list. Null here means no config was loaded, which is reported as
                    // no connection before the screen opens.
                    if (AdRepository.fullScreenAds != null) {

                        // houseAdStyle rotates the house-ad style through 1, 2, 3. At 3 it is
                        // set to 0 before the shared increment below, so it comes back to 1.
                        if (AdManager.houseAdStyle == 1) {
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 100), 100);
                        } else if (AdManager.houseAdStyle == 2) {
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 100), 100);
                        } else if (AdManager.houseAdStyle == 3) {
                            AdManager.houseAdStyle = 0;
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 100), 100);
                        }

                        AdManager.houseAdStyle++;

                    } else {
                        Toast.makeText(Harm_HomeActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Harm_HomeActivity.this, Harm_HarmoniumActivity.class));
                    }

                    break;
                default:
                    startActivity(new Intent(Harm_HomeActivity.this, Harm_HarmoniumActivity.class));
                    break;
            }

            // The counter moves on after every branch, including case 0, whose interstitial
            // listener opens the screen later. Taps therefore alternate 0, 1, 0, and a value of 2
            // or more also falls back to 0 here.
            AdManager.adTurn++;

            if (AdManager.adTurn > 1) {
                AdManager.adTurn = 0;
            }
        } else {
            startActivity(new Intent(Harm_HomeActivity.this, Harm_HarmoniumActivity.class));
        }
    }

    // Works like openHarmonium but for the folder pager, using request code 300 so that
    // onActivityResult opens Harm_MainPagerActivity after the house ad closes.
    final void openMainPager() {
        if (AdConsentChecker.canShowAds()) {
            switch (AdManager.adTurn) {
                case 0:
                    AdManager.showInterstitial(new OpenMainPagerListener(this));
                    break;

                case 1:
                    if (AdRepository.fullScreenAds != null) {

                        if (AdManager.houseAdStyle == 1) {
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 300), 300);
                        } else if (AdManager.houseAdStyle == 2) {
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 300), 300);
                        } else if (AdManager.houseAdStyle == 3) {
                            AdManager.houseAdStyle = 0;
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 300), 300);
                        }

                        AdManager.houseAdStyle++;

                    } else {
                        Toast.makeText(Harm_HomeActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Harm_HomeActivity.this, Harm_MainPagerActivity.class));
                    }
                    break;
                default:
                    startActivity(new Intent(Harm_HomeActivity.this, Harm_MainPagerActivity.class));
                    break;

            }

            AdManager.adTurn++;

            if (AdManager.adTurn > 1) {
                AdManager.adTurn = 0;
            }
        } else {
            startActivity(new Intent(Harm_HomeActivity.this, Harm_MainPagerActivity.class));
        }
    }

    // Uses the same scheme as openHarmonium for the accordion screen, with request code 200.
    final void openAccordian() {
        if (AdConsentChecker.canShowAds()) {
            switch (AdManager.adTurn) {
                case 0:
                    AdManager.showInterstitial(new OpenAccordianListener(this));
                    break;

                case 1:
                    if (AdRepository.fullScreenAds != null) {

                        if (AdManager.houseAdStyle == 1) {
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                        } else if (AdManager.houseAdStyle == 2) {
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                        } else if (AdManager.houseAdStyle == 3) {
                            AdManager.houseAdStyle = 0;
                            startActivityForResult(new Intent(Harm_HomeActivity.this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                        }

                        AdManager.houseAdStyle++;

                    } else {
                        Toast.makeText(Harm_HomeActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(Harm_HomeActivity.this, Harm_AccordianHarmoniumActivity.class));
                    }
                    break;

                default:
                    startActivity(new Intent(Harm_HomeActivity.this, Harm_AccordianHarmoniumActivity.class));
                    break;
            }

            AdManager.adTurn++;

            if (AdManager.adTurn > 1) {
                AdManager.adTurn = 0;
            }
        } else {
            startActivity(new Intent(Harm_HomeActivity.this, Harm_AccordianHarmoniumActivity.class));
        }
    }

    // Copies the config's full-screen list into AdRepository.fullScreenAds, which the openers and
    // onBackPressed test for null. A null or empty list returns early and leaves the field as it
    // was. AdRepository.config must be non-null; loadAdConfig checks this before calling.
    final void loadFullScreenAds() {
        if (AdRepository.config.getFullScreenAds() == null || AdRepository.config.getFullScreenAds().size() == 0)
            return;

        AdRepository.fullScreenAds = AdRepository.config.getFullScreenAds();
    }

    // The index is advanced before the banner is shown, so each resume shows the next home ad.
    // With three ads and homeAdIndex 0, this shows index 1, then 2, then 0. The caller must ensure
    // getHomeAds() is non-empty.
    final void rotateAdBanner() {
        AdManager.homeAdIndex++;
        // Compared with the size rather than size minus one because the index was just
        // incremented; with two ads, for example, 1 becomes 2, equals the size and wraps to 0.
        if (AdManager.homeAdIndex == AdRepository.config.getHomeAds().size())
            AdManager.homeAdIndex = 0;

        adContainer.setVisibility(View.VISIBLE);

        // The config supplies only the image path, which is appended to a fixed base address.
        String adImageURL = "http://ads.example/"
                + AdRepository.config.getHomeAds().get(AdManager.homeAdIndex).getImageUrl();

        // Glide loads the image asynchronously into adImage and ties the request to this
        // activity's lifecycle.
        Glide.with(activity)
                .load(adImageURL).into(adImage);
    }

    // Reads the locally stored ad config. It is used from onStart when the network fetch is
    // skipped. A read error is logged and ends the reading. A missing file leaves
    // AdRepository.config unchanged.
    final void loadAdConfig() {
        BufferedReader configReader = null;
        try {

            // FileReader throws FileNotFoundException when the file is absent, which jumps to the
            // outer catch before anything is parsed.
            configReader = new BufferedReader(new FileReader(AdConfigFile.getConfigFile(this)));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            try {
                line = configReader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Each line is joined back with a newline, so the JSON text is rebuilt as it was
            // stored.
            while (line != null) {
                stringBuilder.append(line).append("\n");
                try {
                    line = configReader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }

            Gson gson = new Gson();
            // Gson returns null for empty text, so an empty file sets the config to null and skips
            // loading full-screen ads.
            AdRepository.config = gson.fromJson(stringBuilder.toString(), AdsRestConfig.class);

            if (AdRepository.config != null) {
                loadFullScreenAds();
            }


        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();

        } finally {
            // Closing sits in finally so the reader is released after parsing. On the missing-file
            // path the reader was never created, hence the null check.
            try {
                if (configReader != null)
                    configReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Builds the update prompt with AdManager.latestVersion in its title. It is called from
    // onResume when an update is flagged and the prompt has not yet appeared.
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Version " + AdManager.latestVersion
                + " Available");
        builder.setMessage(getResources().getString(R.string.getUpdateData));


        builder.setPositiveButton("Update", (dialogInterface, i) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The app's own package name is passed as the link, whereas the banner click passes an
            // ad's link URL.
            AdLinkOpener.openLink(activity, getPackageName());
        });

        builder.setNegativeButton("No Thanks", (dialogInterface, i) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        try {
            dialog = builder.create();
            // Showing is posted to the UI thread. UpdatePromptState.shown is set only once the
            // dialog is actually shown, so later onResume calls build no new prompt while it stays
            // true.
            runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.show();
                    UpdatePromptState.shown = true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Completes the house-ad path. A house ad started with request code 100, 200 or 300 returns
    // here, and the matching screen opens whatever the result code is; other request codes do
    // nothing.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            startActivity(new Intent(Harm_HomeActivity.this, Harm_HarmoniumActivity.class));
        } else if (requestCode == 200) {
            startActivity(new Intent(Harm_HomeActivity.this, Harm_AccordianHarmoniumActivity.class));
        } else if (requestCode == 300) {
            startActivity(new Intent(Harm_HomeActivity.this, Harm_MainPagerActivity.class));
        }

    }

    // When ads are allowed and full-screen ads are loaded, back shows the exit dialog instead of
    // leaving. Otherwise the task's activities are finished and the process ends.
    @Override
    public void onBackPressed() {
        if (AdConsentChecker.canShowAds() && AdRepository.fullScreenAds != null)
            new ExitAppDialog(this).show();

        else {
            // finishAffinity needs API 16, so on older devices only System.exit ends the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            }

            System.exit(0);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the banner image is routed here. The link comes from the ad at the current
        // homeAdIndex, and the index then moves on, so the next resume skips one ad. For example,
        // with three ads at index 0, a click opens ad 0, the index becomes 1, and rotateAdBanner
        // on return shows ad 2.
        if (view.getId() == R.id.imgAd) {

            // Any failure here, such as a null config or an out-of-range index, is logged and the
            // click is otherwise ignored.
            try {
                AdLinkOpener.openLink(activity, AdRepository.config.getHomeAds().get(AdManager.homeAdIndex).getLinkUrl());

                AdManager.homeAdIndex++;
                if (AdManager.homeAdIndex == AdRepository.config.getHomeAds().size())
                    AdManager.homeAdIndex = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // Sets up the home screen in order: the splash if it is pending, then the layout, listeners,
    // animations and the top ad slot.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // splashPending is cleared before the splash is shown, so the splash runs once per process,
        // not on each recreation of this activity.
        if (AdManager.splashPending) {
            AdManager.splashPending = false;
            AdManager.showSplash(activity, savedInstanceState);
        }

        setContentView(R.layout.activity_home);

        adView = findViewById(R.id.adView);

        // The interstitial is loaded early so it can be ready for the first nav tap, when
        // adTurn is 0.
        AppController.loadInterstitialAd();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for storage and audio permissions at runtime with request code 101, on every
            // creation on API 23 and above.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 101);
        }

        viewPushAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        rateLayout = (RelativeLayout) findViewById(R.id.rlrate);
        rateLayout.setOnClickListener(new RateAppClickListener(this));

        shareLayout = (RelativeLayout) findViewById(R.id.rlshare);
        shareLayout.setOnClickListener(new ShareAppClickListener(this));

        harmoniumButton = findViewById(R.id.rlhome_btn_harmonium);
        accordianButton = findViewById(R.id.rlhome_btn_accordian);
        folderButton = findViewById(R.id.rlhome_btn_folder);

        harmoniumButton.setOnClickListener(new AnimatedHarmoniumClickListener(this));
        accordianButton.setOnClickListener(new AnimatedAccordianClickListener(this));
        folderButton.setOnClickListener(new AnimatedMainPagerClickListener(this));

        //Animation Handling
        Animation animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.zoom_out_img_animation);
        Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_img_animation);

        adContainer = findViewById(R.id.llAdView);
        adImage = findViewById(R.id.imgAd);
        adImage.setOnClickListener(this);
        adContainer.startAnimation(animationFadeIn);

        // Each animation's listener is given the other animation, which pairs fade-in with
        // fade-out; only the fade-in is started directly, above.
        animationFadeIn.setAnimationListener(new AnimationChainListener(this, animationFadeOut));
        animationFadeOut.setAnimationListener(new AnimationChainListener(this, animationFadeIn));

        try {
            if (AdConsentChecker.canShowAds()) {
                // The first flag selects the native ad; the medium and banner variants of loadAd
                // are not used from here.
                loadAd(true, false, false);
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }

    }


    // Shows the next home banner only when ads are allowed and the config has at least one home
    // ad, which meets rotateAdBanner's non-empty precondition. Otherwise the banner area is
    // hidden.
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (AdConsentChecker.canShowAds() && AdRepository.config != null && AdRepository.config.getHomeAds() != null && AdRepository.config.getHomeAds().size() != 0)
                rotateAdBanner();

            else {
                adContainer.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }


        // The prompt appears only while UpdatePromptState.shown is false, so it is built at most
        // once while that flag stays set.
        if (AdManager.updateAvailable && !UpdatePromptState.shown) {
            showUpdateDialog();
        }

    }

    // Loads the config on every start. With ads allowed, the config is requested from the network
    // by package name and HomeAdsCallback handles the reply asynchronously, so onResume may run
    // before the new config arrives. Otherwise the locally stored copy is read synchronously.
    @Override
    public void onStart() {
        super.onStart();
        Log.i("Tag", "DownloadFragment:onStart");

        if (AdConsentChecker.canShowAds()) {
            ApiClient.getClient(). //create retrofit client
                    create(ApiInterface.class).
                    getHomeAdsData(getPackageName()).
                    enqueue(new HomeAdsCallback(this)); //enqueue the request asynchronously
        } else {
            loadAdConfig();
        }
    }

    // Checks the flags in the order nativeAd, medium, banner, and the first true one wins. If all
    // are false, adView is left empty and hidden, and any exception while building the ad also
    // hides adView.
    void loadAd(boolean nativeAd, boolean medium, boolean banner) {

        try {

            if (nativeAd) {
                // The native ad gets a white background with a 2-pixel coloured border drawn by
                // this GradientDrawable; the other branches clear the background.
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.WHITE);
                gd.setStroke(2, 0xFF4267B2);
                adView.setBackground(gd);
                AdManager.loadNativeAd(activity, adView, new HomeNativeAdListener(this));
            } else if (medium) {
                adView.setBackground(null);
                adView.addView(AdManager.createAdMobMediumRectangle(activity, new HomeAdFailListener(this)));
            } else if (banner) {
                adView.setBackground(null);
                adView.addView(AdManager.createAdMobBanner(activity, new HomeFbAdListener(this)));
            } else {
                adView.setBackground(null);
                adView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            adView.setVisibility(View.GONE);
        }
    }
}
