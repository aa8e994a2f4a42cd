package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.a_2;
import androidx.appcompat.app.m;
import androidx.viewpager.widget.ViewPager;

import c.h.a.C;
import c.h.a.o;

import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.playlist.MainPagerAdapter;
import com.valvalio.realplayharmonium.realsounds.playlist.SongAdapter;
import com.valvalio.realplayharmonium.realsounds.jd8.privacy.consent.AdConsentChecker;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi","StaticFieldLeak"})
public class Harm_MainPagerActivity extends m
{
    // Position the pager opens on in setupPagerAndTabs; updated whenever a tab is selected.
    int currentPage=0;
    Typeface titleTypeface;
    a_2 actionBar;
    o fragmentManager;
    MainPagerAdapter pagerAdapter;
    ViewPager pager;
    a_2.c_2 selectedTab;
    // Static references to this activity, set in onCreate and onResume; createdActivity is the one
    // passed to the banner factory in loadAd.
    public static Activity createdActivity,resumedActivity;

    private RelativeLayout adContainer;
    TextView titleView;


    // Needs actionBar already set by setupActionBar, so onCreate must call that first.
    private void setupPagerAndTabs()
    {
        // 2 = tab navigation mode
        actionBar.b(2);
        pager=(ViewPager) findViewById(R.id.pager);
        fragmentManager = b();
        // Registered before the adapter and tabs exist, so page changes made while building the
        // tabs still update the title.
        pager.setOnPageChangeListener(new PageChangeListener());
        pagerAdapter=new MainPagerAdapter(fragmentManager);
        pager.setAdapter(pagerAdapter);
        a_2.d_2 tabListener=new PagerTabListener();
        // Tabs are added in pager order, so a tab's index is the same as its page position;
        // PagerTabListener relies on this when it calls setCurrentItem.
        selectedTab=actionBar.k();
        selectedTab.a("HARMONIUM");
        selectedTab.a(tabListener);
        actionBar.a(selectedTab);
        selectedTab=actionBar.k();
        selectedTab.a("ACCORDIAN");
        selectedTab.a(tabListener);
        actionBar.a(selectedTab);
        // Called last, after both tabs exist, so the selected tab and the page match.
        pager.setCurrentItem(currentPage);
    }


    // Replaces the default title with the custom actionbar_view and applies the asset font to its
    // title text.
    private void setupActionBar()
    {
        actionBar = g();
        actionBar.d(false);
        actionBar.f(false);
        actionBar.g(false);
        actionBar.e(false);
        actionBar.a(R.layout.actionbar_view);
        // Needs titleTypeface already loaded, which onCreate does before this call.
        titleView = (TextView) actionBar.g().findViewById(R.id.action_title);
        titleView.setTypeface(titleTypeface);
    }

    // Stops and releases the shared player before finishing, so playback does not go on after the
    // screen closes. The reference is cleared so later code sees no player.
    protected void exitApp() {
        if (SongAdapter.currentPlayer != null)
            try {
                SongAdapter.currentPlayer.stop();
                SongAdapter.currentPlayer.release();
                SongAdapter.currentPlayer = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        finish();
        // Zero animations make the close happen with no transition.
        overridePendingTransition(0, 0);
    }

    public void onBackPressed() {
        exitApp();
    }


    // Any failure during setup is only logged, so the fields set after the failing step can stay
    // null. onStart and onStop catch that case.
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            setContentView(R.layout.activity_mainpager);
            createdActivity = this;
            adContainer = (RelativeLayout) findViewById(R.id.adView);
            // Must run before setupActionBar, which applies this typeface to the title.
            titleTypeface = Typeface.createFromAsset(getAssets(), FontConstants.fontPath);
            setupActionBar();
            setupPagerAndTabs();


        }
        catch(Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        resumedActivity = this;
    }

    // The banner is loaded on every start and removed in onStop, so the container never holds more
    // than one banner. Without ad consent the container is hidden.
    @Override
    public void onStart() {
        super.onStart();
        try
        {
            if (AdConsentChecker.canShowAds())
                loadAd(true,false);
            else
                adContainer.setVisibility(View.GONE);
        }
        catch(Exception e) {}
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        try
        {
            adContainer.removeAllViews();
        }
        catch(Exception e) {}
    }

    // Only the first true flag is used. If both flags are false, or banner creation throws, the
    // container is hidden.
    private void loadAd(boolean adForHarm, boolean adForAccordian)
    {
        try
        {
            if(adForHarm)
                adContainer.addView(AdManager.createAdMobBanner(createdActivity,new MainAdListener(this)));
            else
            if(adForAccordian)
                adContainer.addView(AdManager.createAdMobBanner(createdActivity,new AccordianAdListener(this)));
            else
                adContainer.setVisibility(View.GONE);
        }
        catch(Exception e) {
            adContainer.setVisibility(View.GONE);
        }
    }


    // On a swipe this keeps the selected tab in step with the page, stops any song that is
    // playing, refreshes that page's list and sets the title.
    class PageChangeListener extends ViewPager.j
    {
        @Override
        public void b(int arg0)
        {
            super.b(arg0);
            // Keeps the tab bar matched to a swiped page.
            actionBar.c(arg0);
            if(arg0 == 0)
            {
                try
                {
                    if (SongAdapter.currentPlayer != null)
                        try {
                            SongAdapter.currentPlayer.stop();
                            SongAdapter.currentPlayer.release();
                            SongAdapter.currentPlayer = null;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    if(FolderListFragment.adapter!=null)
                        try {
                            FolderListFragment.adapter.notifyDataSetChanged();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    titleView.setText("HARMONIUM");
                }
                catch(IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            else
            if(arg0 == 1)
            {
                try
                {
                    if (SongAdapter.currentPlayer != null)
                        try {
                            SongAdapter.currentPlayer.stop();
                            SongAdapter.currentPlayer.release();
                            SongAdapter.currentPlayer = null;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    if(SongListFragment.adapter!=null)
                        try {
                            SongListFragment.adapter.notifyDataSetChanged();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    titleView.setText("ACCORDIAN");
                }
                catch(Throwable e) {
                    e.printStackTrace();
                }
            }

        }
    }

    // Only the tab-selected callback does any work; the other two callbacks are left empty.
    class PagerTabListener implements a_2.d_2
    {

        @Override
        public void b(a_2.c_2 arg0, C arg1)
        {

        }

        @Override
        public void a(a_2.c_2 arg0, C arg1)
        {
            // Tab index equals page index because the tabs were added in pager order.
            pager.setCurrentItem(arg0.d());
            currentPage=arg0.d();
            // Does the same work as PageChangeListener for the chosen page, so a tap and a swipe
            // leave the screen in the same state.
            if (currentPage == 0)
            {
                try
                {
                    if (SongAdapter.currentPlayer != null)
                        try {
                            SongAdapter.currentPlayer.stop();
                            SongAdapter.currentPlayer.release();
                            SongAdapter.currentPlayer = null;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    if(FolderListFragment.adapter!=null)
                        try
                        {
                            FolderListFragment.adapter.notifyDataSetChanged();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    titleView.setText("HARMONIUM");
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                }
            }

            else
            if (currentPage == 1)
            {
                try
                {
                    if (SongAdapter.currentPlayer != null)
                        try {
                            SongAdapter.currentPlayer.stop();
                            SongAdapter.currentPlayer.release();
                            SongAdapter.currentPlayer = null;
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    if(SongListFragment.adapter!=null)
                        try {
                            SongListFragment.adapter.notifyDataSetChanged();
                        }
                        catch(Exception e) {
                            e.printStackTrace();
                        }
                    titleView.setText("ACCORDIAN");
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void c(a_2.c_2 arg0, C arg1)
        {

        }

    }
}
