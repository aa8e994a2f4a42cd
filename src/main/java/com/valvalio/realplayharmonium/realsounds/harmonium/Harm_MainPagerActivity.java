/*
 * Hosts a two-page ViewPager tied to two action bar tabs, with a custom title view and a banner ad
 * container. Swipes and tab taps go to two handlers that do the same work: they stop and release
 * the shared playlist player, refresh the list adapter for the page now shown, and set the title.
 * onCreate loads the typeface, then sets up the action bar, then the pager and tabs, because each
 * step uses what the one before it set. onStart adds a banner when consent allows and onStop
 * removes it. Back stops the player and closes the activity without animation.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.playlist.MainPagerAdapter;
import com.valvalio.realplayharmonium.realsounds.playlist.SongAdapter;
import com.valvalio.realplayharmonium.realsounds.jd8.util.consent.AdConsentChecker;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi","StaticFieldLeak"})
public class Harm_MainPagerActivity extends AppCompatActivity
{
    // Index of the last chosen tab. onTabSelected updates it and setupPagerAndTabs opens the pager
    // at it.
    int currentPage=0;
    Typeface titleTypeface;
    ActionBar actionBar;
    FragmentManager fragmentManager;
    MainPagerAdapter pagerAdapter;
    ViewPager pager;
    ActionBar.Tab selectedTab;
    // References to this activity, set in onCreate and onResume; createdActivity is the one
    // passed to the banner factory in loadAd.
    public Activity createdActivity,resumedActivity;

    // Holds the banner. It is hidden when ads are not allowed or the banner can't be built, and it
    // is emptied in onStop.
    private RelativeLayout adContainer;
    TextView titleView;


    // Needs actionBar from setupActionBar. pager, its adapter and titleView are all set before any
    // tab is added, because tab selection callbacks use them. Both tabs share one listener, and a
    // tab's position is used directly as the pager page.
    private void setupPagerAndTabs()
    {
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        pager=(ViewPager) findViewById(R.id.pager);
        fragmentManager = getSupportFragmentManager();
        pager.setOnPageChangeListener(new PageChangeListener());
        pagerAdapter=new MainPagerAdapter(fragmentManager);
        pager.setAdapter(pagerAdapter);
        ActionBar.TabListener tabListener=new PagerTabListener();
        selectedTab=actionBar.newTab();
        selectedTab.setText("HARMONIUM");
        selectedTab.setTabListener(tabListener);
        actionBar.addTab(selectedTab);
        selectedTab=actionBar.newTab();
        selectedTab.setText("ACCORDIAN");
        selectedTab.setTabListener(tabListener);
        actionBar.addTab(selectedTab);
        // Opens the pager on currentPage, which is 0 on a fresh instance.
        pager.setCurrentItem(currentPage);
    }


    // The custom view replaces the title, logo and home elements. titleTypeface must already be
    // loaded, as onCreate does before calling this.
    private void setupActionBar()
    {
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setCustomView(R.layout.actionbar_view);
        titleView = (TextView) actionBar.getCustomView().findViewById(R.id.action_title);
        titleView.setTypeface(titleTypeface);
    }

    // Stops and releases the shared player, then clears it so later checks see null. If stop
    // throws IllegalStateException, the release and reset are skipped and the exception is only
    // printed. Calling overridePendingTransition with zeros after finish closes the activity
    // without animation.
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
        overridePendingTransition(0, 0);
    }

    // Back goes through exitApp, so playback stops before the activity finishes.
    public void onBackPressed() {
        exitApp();
    }


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A failure while building the screen is printed and the remaining steps are skipped. For
        // example, adContainer stays null if setContentView throws.
        try
        {
            setContentView(R.layout.activity_mainpager);
            createdActivity = this;
            adContainer = (RelativeLayout) findViewById(R.id.adView);
            titleTypeface = Typeface.createFromAsset(getAssets(), FontConstants.FONT_PATH);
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

    @Override
    public void onStart() {
        super.onStart();
        try
        {
            // Consent is checked on every start. Exceptions here, such as a null adContainer, are
            // ignored.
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
            // Clearing the banner on each stop pairs with onStart adding a new one, so banners
            // don't pile up across restarts.
            adContainer.removeAllViews();
        }
        catch(Exception e) {}
    }

    // Adds at most one banner, and adForHarm wins over adForAccordian. With neither flag set, or
    // if building the banner throws, the container is hidden. onStart always passes true, false.
    void loadAd(boolean adForHarm, boolean adForAccordian)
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


    // Keeps the tab bar and title in step with swipes. setSelectedNavigationItem selects the
    // matching tab, which can also run onTabSelected. Because the player is set to null after
    // release, the second pass finds nothing to stop.
    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
    {
        @Override
        public void onPageSelected(int position)
        {
            super.onPageSelected(position);
            actionBar.setSelectedNavigationItem(position);
            // Page 0 refreshes the folder list and page 1 the song list, so the list now shown
            // redraws from its current data. Any other position only syncs the tab.
            if(position == 0)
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
            if(position == 1)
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

    // Moves the pager on tab taps and records the tab in currentPage. It repeats
    // PageChangeListener's per-page work, so a change to one handler belongs in both.
    class PagerTabListener implements ActionBar.TabListener
    {

        /**
         * Nothing happens on unselect or reselect; all switching happens in onTabSelected.
         */
        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction)
        {

        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction)
        {
            pager.setCurrentItem(tab.getPosition());
            currentPage=tab.getPosition();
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
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction)
        {

        }

    }
}
