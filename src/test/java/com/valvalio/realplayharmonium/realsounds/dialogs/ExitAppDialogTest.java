/*
 * Robolectric tests of the exit dialog. Before the app is rated, the dialog asks for a rating;
 * afterwards it shows a pager of house ads taken from the JSON fixture. Each test starts from
 * FreshStart.reset, so static counters such as exitAdIndex begin at zero. It then opens a dialog
 * and runs one main-looper frame before checking views, and it finds buttons by their DialogButton
 * tag.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valvalio.realplayharmonium.realsounds.harmonium.FreshStart;
import com.valvalio.realplayharmonium.realsounds.harmonium.R;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ExitAppDialogTest {
    private static final String PACKAGE = "com.valvalio.realplayharmonium.realsounds.harmonium";
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
        // Set before any dialog opens, so the pager has ads without a server call.
        AdRepository.fullScreenAds = FreshStart.houseAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ExitAppDialog open() {
        ExitAppDialog exit = new ExitAppDialog(activity);
        exit.show();
        // One frame runs pending layout, so the pager has built its first page before the
        // assertions.
        FreshStart.frame();
        return exit;
    }

    private static View view(ExitAppDialog exit, int id) {
        return exit.dialog.getCustomView().findViewById(id);
    }

    @Test
    public void beforeRatingItAsksForOneAndAGoodRatingOpensTheStorePage() {
        ExitAppDialog exit = open();
        assertEquals(View.VISIBLE, view(exit, R.id.rlReviewApp).getVisibility());
        assertEquals(View.GONE, view(exit, R.id.view_pager).getVisibility());
        assertEquals("Harmonium!", ((TextView) view(exit, R.id.tvHelpRateAppTip)).getText().toString());

        ((RatingBar) view(exit, R.id.ratingBar)).setRating(2);
        // A rating of 2 records the app as rated but neither opens the store nor finishes the
        // activity.
        assertTrue(Preferences.getBooleanPref(activity, "rated_app", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ((RatingBar) view(exit, R.id.ratingBar)).setRating(4);
        // A rating of 4 opens the store app's page for this package and finishes the activity.
        assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theStoreIconMarksTheAppRatedAndOpensItsPageOnTheWebWithoutAStoreApp() {
        String page = "https://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so LinkOpener falls back to the web address.
        shadowOf(activity.getApplication()).checkActivities(true);

        ExitAppDialog exit = open();
        view(exit, R.id.playstore).performClick();
        // The store icon records the rating as well as opening the page.
        assertTrue(Preferences.getBooleanPref(activity, "rated_app", false));
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void onceRatedItShowsTheNextHouseAdWhoseTapOpensItsStorePage() {
        // With the app already marked rated, the dialog hides the rating prompt and shows the
        // house-ad pager.
        Preferences.putBooleanPref(activity, "rated_app", true);
        ExitAppDialog exit = open();
        assertEquals(View.GONE, view(exit, R.id.rlReviewApp).getVisibility());
        ViewPager pager = (ViewPager) view(exit, R.id.view_pager);
        View page = pager.getChildAt(0);
        // After reset the first dialog shows the fixture's Drum Pads entry, and the next dialog
        // shows Tabla Master.
        assertEquals("Drum Pads", ((TextView) page.findViewById(R.id.promo_name)).getText().toString());
        assertEquals("1M+", ((TextView) page.findViewById(R.id.promo_installs)).getText().toString());
        page.performClick();
        // A page tap opens the promoted app's store page by its package name.
        assertEquals("market://details?id=com.example.drumpads", shadowOf(activity).getNextStartedActivity().getDataString());

        // A second dialog in the same process must show the next ad, which checks that the exit ad
        // index advanced.
        exit.dialog.cancel();
        exit = open();
        page = ((ViewPager) view(exit, R.id.view_pager)).getChildAt(0);
        assertEquals("Tabla Master", ((TextView) page.findViewById(R.id.promo_name)).getText().toString());
    }

    @Test
    public void cancelClosesTheDialog() {
        ExitAppDialog exit = open();
        // The negative button only dismisses the dialog; the activity keeps running.
        exit.dialog.getWindow().getDecorView().findViewWithTag(DialogButton.NEGATIVE).performClick();
        assertFalse(exit.dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitFinishesTheActivitiesAndEndsTheProcess() {
        ExitAppDialog exit = open();
        SecurityManager before = System.getSecurityManager();
        // Makes System.exit throw a SecurityException that carries the status instead of ending
        // the test JVM. The empty checkPermission lets the finally block put the earlier manager
        // back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            exit.dialog.getWindow().getDecorView().findViewWithTag(DialogButton.POSITIVE).performClick();
            // Reached only if the positive button did not call System.exit.
            fail("the process should have ended");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored even when an assertion fails, so later tests run without this manager.
            System.setSecurityManager(before);
        }
        // The activity was finished before the exit call, since the click stopped at System.exit.
        assertTrue(activity.isFinishing());
    }
}
