/*
 * Shows one ad from AdRepository.fullScreenAds as a full-screen page. It takes the entry at
 * AdManager.fullScreenAdIndex and advances that index, which the other full-screen ad activities
 * also use, so the next ad screen shows the following entry. onCreate reads the result code from
 * the intent, sends taps on every content view and on the close button to onClick, and fills icon,
 * name, banner, rating, installs and a two-line description from the ad. onClick either closes
 * with the result code or opens the ad link and then closes with the same code.
 */
package com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.harmonium.R;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.AdsRestConfig;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdLinkOpener;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;

import com.bumptech.glide.Glide;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdBasic extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    /**
     * Read from the intent extra resultCode, 0 when absent, and returned through setResult
     * whenever the screen closes, whether from the close button or after opening the link.
     */
    private int resultCode;
    private ImageView appIcon;
    private ImageView appBanner;
    private AdsRestConfig.AdItem ad;

    @Override
    public void onClick(final View view) {
        // Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.btnClose:
                setResult(resultCode);
                finish();
                return;

            case R.id.rootView:
            case R.id.imgAppIcon:
            case R.id.txtAppName:
            case R.id.imgAppBanner:
            case R.id.txtRating:
            case R.id.txtInstalls:
            case R.id.txtDescription1:
            case R.id.txtDescription2:
                // With no ad or no link the tap is ignored and the screen stays open; the close
                // button still works.
                if (ad != null && ad.getLink() != null) {
                    AdLinkOpener.openLink(activity, ad.getLink());
                    setResult(resultCode);
                    finish();
                }
                return;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_ad_basic);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        try {
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                resultCode = extras.getInt("resultCode", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rotate through the available ads
        ad = AdRepository.fullScreenAds.get(AdManager.fullScreenAdIndex);
        // Advances the shared index and wraps it. With three ads, an index of 2 shows the third
        // ad, then becomes 3, exceeds size - 1 = 2, and resets to 0. An empty list makes get throw
        // before this point.
        AdManager.fullScreenAdIndex++;
        if (AdManager.fullScreenAdIndex > AdRepository.fullScreenAds.size() - 1) {
            AdManager.fullScreenAdIndex = 0;
        }

        // Every content view shares this onClick, so a tap almost anywhere on the page opens the
        // ad link.
        findViewById(R.id.rootView).setOnClickListener(this);

        appIcon = findViewById(R.id.imgAppIcon);
        appIcon.setOnClickListener(this);
        final TextView appName = findViewById(R.id.txtAppName);
        appName.setOnClickListener(this);
        appBanner = findViewById(R.id.imgAppBanner);
        appBanner.setOnClickListener(this);
        final TextView rating = findViewById(R.id.txtRating);
        rating.setOnClickListener(this);
        final TextView installs = findViewById(R.id.txtInstalls);
        installs.setOnClickListener(this);
        final TextView description1 = findViewById(R.id.txtDescription1);
        description1.setOnClickListener(this);
        final TextView description2 = findViewById(R.id.txtDescription2);
        description2.setOnClickListener(this);
        findViewById(R.id.btnClose).setOnClickListener(this);
        if (ad != null) {

            if (!ad.getIconPath().isEmpty()) {
                // Glide fetches the image asynchronously from the ad host plus the relative path;
                // an empty path keeps the layout's own image.
                final String url = "http://ads.example/" + ad.getIconPath();
                Glide.with(getApplicationContext()).load(url).into(appIcon);
            }
            if (!ad.getAppName().isEmpty()) {
                appName.setText(ad.getAppName());
            }
            if (!ad.getBannerPath().isEmpty()) {
                final String url = "http://ads.example/" + ad.getBannerPath();
                Glide.with(getApplicationContext()).load(url).into(appBanner);
            }
            rating.setText(ad.getRating());
            installs.setText(ad.getInstalls());
            if (!ad.getDescription().isEmpty()) {
                // The description is split on periods. Text with no period gives one part, which
                // the first line shows. Parts after the second are shown again in description2.
                final String[] descriptionArray = ad.getDescription().split("\\.");
                // Example: "Great sound. Try it" splits into "Great sound" and " Try it". A text
                // made only of periods splits into an empty array, so the loop below never runs
                // and both lines keep their layout text.
                if (descriptionArray.length == 1) {
                    description1.setText(descriptionArray[0]);
                    description2.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < descriptionArray.length; i++) {
                        if (i == 0) {
                            // An empty first part, as from ".Try it", hides the first line instead
                            // of showing blank text.
                            if (!descriptionArray[0].isEmpty()) {
                                description1.setText(descriptionArray[0]);
                            } else {
                                description1.setVisibility(View.GONE);
                            }
                        } else {
                            if (!descriptionArray[1].isEmpty()) {
                                description2.setText(descriptionArray[1]);
                            } else {
                                description2.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }
}
