/*
 * Robolectric tests that drive Harm_MainPagerActivity against a fake external storage. setUp
 * empties shared state, mounts storage, makes three harmonium takes with distinct modification
 * times and an empty accordion folder, and makes every media source load at once. Each test then
 * builds the activity through recordings() and checks one user path through its tabs and list
 * rows: tab and page switching, play and pause, delete, and share. SongAdapter.currentPlayer and
 * the adapters of both list fragments are static, so tests read or set them directly instead of
 * going through the views.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.valvalio.realplayharmonium.realsounds.playlist.SongAdapter;
import com.valvalio.realplayharmonium.realsounds.playlist.SongItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainPagerActivityTest {
    /**
     * Set anew before each test by setUp; named by modification time, which the list order is
     * checked against.
     */
    private File oldest;
    private File newest;
    private File middle;

    @Before
    public void setUp() throws Exception {
        FreshStart.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // MediaInfo takes a duration of 1000 ms and a preparation delay of 0, so prepare finishes
        // at once and a tapped row can start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        File harmonium = new File(Environment.getExternalStorageDirectory(), "Harmonium/HarmoniumRecordings");
        // mkdirs returns false when the folder cannot be made or already exists, so this also
        // fails on a folder left over from an earlier run.
        assertTrue(harmonium.mkdirs());
        // Created out of order (oldest, newest, middle) with times 1000, 3000 and 2000 ms, so a
        // newest-first list cannot come from creation order; the dates in the names agree with the
        // times.
        oldest = take(harmonium, "20260101_100000.mp3", 1000);
        newest = take(harmonium, "20260103_100000.mp3", 3000);
        middle = take(harmonium, "20260102_100000.mp3", 2000);
        // the accordion's folder is there but empty
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Harmonium/AccordianRecordings").mkdirs());
    }

    /**
     * Fails the test rather than returning a file that already existed or kept the wrong
     * timestamp.
     */
    private static File take(File folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        assertTrue(file.createNewFile());
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private static Harm_MainPagerActivity recordings() {
        // setup() carries the activity through create, start and resume, so its fragments have
        // views and its lists have laid-out rows before any test reads them.
        Harm_MainPagerActivity activity = Robolectric.buildActivity(Harm_MainPagerActivity.class).setup().get();
        FreshStart.frame();
        return activity;
    }

    /** The harmonium tab's list of takes. */
    private static ListView takes(Harm_MainPagerActivity activity) {
        // Fragment 0 is the harmonium page, as the first test confirms through its tab title and
        // contents.
        return activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lvitem);
    }

    @Test
    public void theTabsListTheirFoldersNewestFirstOrSayTheyAreEmpty() {
        Harm_MainPagerActivity activity = recordings();
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals(2, actionBar.getTabCount());
        assertEquals("HARMONIUM", actionBar.getTabAt(0).getText());
        assertEquals("ACCORDIAN", actionBar.getTabAt(1).getText());

        // Read from the static field, so it holds the adapter of the activity just built.
        SongAdapter harmonium = FolderListFragment.adapter;
        assertEquals(3, harmonium.getCount());
        // Display names count down from the row total: index 0 (newest, 3000 ms) is Harmonium3 and
        // index 2 (oldest) is Harmonium1.
        String[] names = {"Harmonium3.mp3", "Harmonium2.mp3", "Harmonium1.mp3"};
        File[] files = {newest, middle, oldest};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((SongItem) harmonium.getItem(i)).getName());
            assertEquals(files[i].getAbsolutePath(), ((SongItem) harmonium.getItem(i)).getPath());
        }
        View harmoniumPage = activity.getSupportFragmentManager().getFragments().get(0).getView();
        // The empty-folder message stays hidden while the list has rows and shows on the accordion
        // page, whose list is empty.
        assertEquals(View.GONE, harmoniumPage.findViewById(R.id.txt_data).getVisibility());

        assertEquals(0, SongListFragment.adapter.getCount());
        View accordianPage = activity.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, accordianPage.findViewById(R.id.txt_data).getVisibility());
    }

    @Test
    public void aTabTapAndASwipeMovePageAndTitleAndStopThePlayer() {
        Harm_MainPagerActivity activity = recordings();
        ActionBar actionBar = activity.getSupportActionBar();
        TextView title = activity.findViewById(R.id.action_title);
        assertEquals("HARMONIUM", title.getText().toString());

        MediaPlayer playing = new MediaPlayer();
        SongAdapter.currentPlayer = playing;
        actionBar.selectTab(actionBar.getTabAt(1));
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals("ACCORDIAN", title.getText().toString());
        assertNull(SongAdapter.currentPlayer);

        SongAdapter.currentPlayer = new MediaPlayer();
        activity.pager.setCurrentItem(0);
        assertEquals(0, actionBar.getSelectedNavigationIndex());
        assertEquals("HARMONIUM", title.getText().toString());
        assertNull(SongAdapter.currentPlayer);

        // both banners fail to load: the ad container hides
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        SongAdapter.currentPlayer = new MediaPlayer();
        // Back also clears the player before the activity finishes.
        activity.onBackPressed();
        assertNull(SongAdapter.currentPlayer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playPausesAndPlayOnAnotherRowMovesThePauseIcon() {
        Harm_MainPagerActivity activity = recordings();
        ListView list = takes(activity);
        // Child views exist only because setup() laid the list out; row 0 is the newest take.
        ImageView first = list.getChildAt(0).findViewById(R.id.play);
        ImageView second = list.getChildAt(1).findViewById(R.id.play);

        first.performClick();
        assertTrue(SongAdapter.currentPlayer.isPlaying());
        // The shadow records the path given to the player, so this proves the tapped row's file is
        // the one playing.
        assertEquals(DataSource.toDataSource(newest.getAbsolutePath()), shadowOf(SongAdapter.currentPlayer).getDataSource());
        assertEquals(R.drawable.ic_pause, shadowOf(first.getDrawable()).getCreatedFromResId());

        // Tapping another row moves playback to that file and turns the first row's icon back to
        // play.
        second.performClick();
        assertEquals(DataSource.toDataSource(middle.getAbsolutePath()), shadowOf(SongAdapter.currentPlayer).getDataSource());
        assertEquals(R.drawable.ic_play, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_pause, shadowOf(second.getDrawable()).getCreatedFromResId());

        // Tapping the playing row again stops playback and drops the shared player.
        second.performClick();
        assertNull(SongAdapter.currentPlayer);
        assertEquals(R.drawable.ic_play, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteAsksThenYesRemovesTheFileAndRowWhileNoKeepsBoth() {
        Harm_MainPagerActivity activity = recordings();
        ListView list = takes(activity);

        // Row 1 is the middle take; declining must leave both the file and the row.
        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        FreshStart.frame();
        assertTrue(middle.exists());
        assertEquals(3, FolderListFragment.adapter.getCount());

        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FreshStart.frame();
        assertFalse(middle.exists());
        assertEquals(2, FolderListFragment.adapter.getCount());
        // With the middle take gone, the oldest moves up from index 2 to index 1.
        assertEquals(oldest.getAbsolutePath(), ((SongItem) FolderListFragment.adapter.getItem(1)).getPath());
    }

    @Test
    public void shareSendsTheTakeThroughTheFileProvider() {
        Harm_MainPagerActivity activity = recordings();
        ListView list = takes(activity);
        list.getChildAt(0).findViewById(R.id.share).performClick();
        // Returns the intent passed to startActivity, so a send action here means the share intent
        // is started as it is.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/mp3", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.valvalio.realplayharmonium.realsounds.jd8.fileprovider", uri.getAuthority());
        // The path is also the failure message, so a mismatch shows the full content path.
        assertTrue(uri.getPath(), uri.getPath().endsWith("/Harmonium/HarmoniumRecordings/" + newest.getName()));
    }
}
