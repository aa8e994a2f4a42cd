/*
 * Builds the exit confirmation dialog, which either asks the user for a rating or shows one
 * promoted app in an auto-scrolling pager. The constructor builds a StyledDialog with exit and
 * cancel buttons and hands them to ExitDialogCallback. Two stored preferences then decide whether
 * the rating panel replaces the pager. Next it takes the following full-screen ad in round-robin
 * order from the shared AdRepository list, advancing the static AdManager.exitAdIndex, and turns
 * that ad into at most one PromoItem for the pager.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.valvalio.realplayharmonium.realsounds.harmonium.R;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.rest.model.AdsRestConfig;

import java.util.ArrayList;
import java.util.List;

public class ExitAppDialog {
    private AutoScrollViewPager viewPager;
    public List<PromoItem> promos;
    /**
     * Package-visible so RateNowClickListener and RatingChangeListener can store preferences, open
     * the store page and finish this Activity.
     */
    Activity activity;
    private PromoAdapter promoAdapter;
    /**
     * The ad picked in the constructor; loadPromos reads it, so it must be set before that call.
     */
    private AdsRestConfig.AdItem adSlot;
    private View rateLayout;
    public StyledDialog dialog;

    public ExitAppDialog(Activity activity) {
        this.activity = activity;
        StyledDialog.Builder builder = new StyledDialog.Builder(activity);
        builder.customView(R.layout.dialog_exit_app, false);
        builder.positiveText(R.string.dialog_exit);
        builder.negativeText(R.string.dialog_cancel);
        builder.positiveColor(R.color.red_popup);
        builder.negativeColor(R.color.colorAccent);
        builder.neutralColor(R.color.md_material_blue_600);
        builder.callback(new ExitDialogCallback(this, activity));
        dialog = builder.build();
        View dialogView = dialog.getCustomView();
        rateLayout = dialogView.findViewById(R.id.rlReviewApp);
        viewPager = (AutoScrollViewPager) dialogView.findViewById(R.id.view_pager);
        // Hidden by default; only the unrated case below shows it, and that case hides the pager
        // instead.
        rateLayout.setVisibility(View.GONE);
        // A positive stored counter skips the rating prompt and is bumped by one. At 0, the
        // default, the prompt appears unless a rating listener has already set rated_app.
        int openCount = Preferences.getIntPref(activity, "open_exit_app_rating", 0);
        if (openCount > 0) {
            Preferences.putIntPref(activity, "open_exit_app_rating", openCount + 1);
        } else if (!Preferences.getBooleanPref(activity, "rated_app", false)) {
            viewPager.setVisibility(View.GONE);
            rateLayout.setVisibility(View.VISIBLE);
            ((TextView) dialogView.findViewById(R.id.tvHelpRateAppTip)).setText(activity.getString(R.string.app_name) + "!");
            dialogView.findViewById(R.id.playstore).setOnClickListener(new RateNowClickListener(this));
            ((RatingBar) dialogView.findViewById(R.id.ratingBar)).setOnRatingBarChangeListener(new RatingChangeListener(this));
        }
        // Round-robin over the ad list: with three ads, index 2 is used, becomes 3, is past the
        // last index 2 and wraps to 0. The list must not be empty and the index must already be in
        // range.
        adSlot = AdRepository.fullScreenAds.get(AdManager.exitAdIndex);
        ++AdManager.exitAdIndex;
        if (AdManager.exitAdIndex > AdRepository.fullScreenAds.size() - 1) {
            AdManager.exitAdIndex = 0;
        }
        // Must run after adSlot is set.
        loadPromos();
    }

    /**
     * Fills the pager's list from adSlot: icon and banner paths get a fixed host prefix, and the
     * store link is built from the package name. The list ends up holding one item or none.
     */
    private void loadPromos() {
        promos = new ArrayList<>();
        PromoItem promoItem = new PromoItem();
        promoItem.appName = adSlot.getAppName();
        promoItem.iconUrl = "http://cdn.example/" + adSlot.getIconPath();
        promoItem.description = adSlot.getDescription();
        promoItem.rating = adSlot.getRating();
        promoItem.installCount = adSlot.getInstalls();
        promoItem.bannerUrl = "http://cdn.example/" + adSlot.getBannerPath();
        promoItem.storeUrl = "https://play.google.com/store/apps/details?id=" + adSlot.getPackageName();
        promoItem.packageName = adSlot.getPackageName();
        // An ad for this app itself is not promoted.
        if (promoItem.packageName == null || !promoItem.packageName.contains(activity.getPackageName())) {
            promos.add(promoItem);
        }
        // Adapter setup is posted to the pager's message queue, so it runs on the UI thread after
        // the constructor returns. The pager then cycles automatically every 2000 ms.
        viewPager.post(() -> {
            promoAdapter = new PromoAdapter(activity, promos);
            viewPager.setAdapter(promoAdapter);
            viewPager.startAutoScroll();
            viewPager.setCycle(true);
            viewPager.setInterval(2000L);
        });
    }

    public void show() {
        dialog.show();
    }
}
