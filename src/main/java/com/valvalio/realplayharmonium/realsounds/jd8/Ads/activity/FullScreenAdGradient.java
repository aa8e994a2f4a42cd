/*
 * Shows one ad from AdRepository.fullScreenAds as a full-screen page with a circular icon. It
 * takes the entry at AdManager.fullScreenAdIndex and advances that index for whichever full-screen
 * ad screen opens next. onCreate reads the result code, sends taps on every content view and on
 * the close button to onClick, and fills icon, name, banner, rating and installs from the ad.
 * onClick either closes with the result code or opens the ad link and then closes with the same
 * code.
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
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.AdsRestConfig;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvalio.realplayharmonium.realsounds.harmonium.R;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdLinkOpener;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;

import com.bumptech.glide.Glide;

@SuppressLint("ClickableViewAccessibility")
public class FullScreenAdGradient extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    /**
     * Taken from the intent extra resultCode, defaulting to 0, and handed back through setResult
     * both when the close button is tapped and after the ad link opens.
     */
    private int resultCode;
    private CircleImageView appIcon;
    private ImageView appBanner;
    private AdsRestConfig.AdItem ad;

    @Override
    public void onClick(final View view) {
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
                // Without an ad or a link, the tap does nothing and the page stays; the close
                // button still leaves.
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
        setContentView(R.layout.full_screen_ad_gradient);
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
        // Moves the shared index on and wraps it. With two ads, index 1 shows the second ad,
        // becomes 2, exceeds size - 1 = 1, and goes back to 0. The list must hold at least one ad,
        // or get throws first.
        AdManager.fullScreenAdIndex++;
        if (AdManager.fullScreenAdIndex > AdRepository.fullScreenAds.size() - 1) {
            AdManager.fullScreenAdIndex = 0;
        }

        // The background and each content view share this onClick, so most taps open the link.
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
        findViewById(R.id.btnClose).setOnClickListener(this);
        if (ad != null) {

            if (!ad.getIconPath().isEmpty()) {
                // Glide loads the image asynchronously from the ad host followed by the relative
                // path; an empty path leaves the layout image in place.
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
        }
    }
}
