/*
 * Robolectric tests that drive the keyboard screen, the accordion screen and the song picker
 * through their real views. Touches on keys and buttons are checked against the sounds each
 * activity's SoundPool reports as played, and against the drawable resource each key shows. Taps
 * on the record button go through record(), which creates the take's file between the two taps so
 * that playing, deleting and saving have a file to act on. setUp fixes the shared static settings
 * every test relies on, and the DeviceRecorder shadow replaces the recorder only in the test whose
 * @Config names it.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvalio.realplayharmonium.realsounds.jd8.util.consent.AdConsentChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HarmoniumActivityTest {
    /**
     * Runs before every test. The ad, storage and media-player settings below are applied after
     * FreshStart.reset(), so a test that wants other values must set them in its own body.
     */
    @Before
    public void setUp() {
        FreshStart.reset();
        // With ads off, buttons open their screens directly, as
        // HomeActivityTest.withoutAdsEachButtonOpensItsScreen shows.
        // theFileButtonOpensTheRecordingsAfterTheInterstitial sets this back to true after setUp.
        AdConsentChecker.adsAllowed = false;
        // With storage mounted, takes go under the Harmonium folder checked at the record tests.
        // withoutExternalStorageTakesAreKeptInTheAppsOwnFolder unmounts it again inside the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the screens load their sounds in an AsyncTask: run it in line
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // the recordings, takes and songs play on Robolectric's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // as on a device, a player call in the wrong state, such as stop() on an idle player, fails
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
    }

    /** The device's recorder: start() fails while the microphone is busy, stop() before any audio throws. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Static because Robolectric creates the shadow instance itself, out of the test's reach.
         * The test sets this flag before tapping record, so the next start() sees it.
         */
        static boolean microphoneBusy;

        @Implementation
        protected void start() {
            // Throwing before super.start() leaves the shadow's recorder state unchanged, as a
            // start that failed on a device would.
            if (microphoneBusy) {
                throw new IllegalStateException("start failed: microphone busy");
            }
            super.start();
        }

        @Implementation
        protected void stop() {
            // Every stop() fails under this shadow, so no take in that test gets past stop. For
            // that reason the test taps the button directly instead of calling record().
            throw new RuntimeException("stop failed: no audio yet");
        }
    }

    /** The harmonium screen as it shows: laid out, then focused. */
    private static Harm_HarmoniumActivity harmonium() {
        // setup() takes the activity through create, start, resume and visible. FreshStart.frame()
        // then runs before focus is given.
        ActivityController<Harm_HarmoniumActivity> controller = Robolectric.buildActivity(Harm_HarmoniumActivity.class).setup();
        FreshStart.frame();
        return controller.windowFocusChanged(true).get();
    }

    /**
     * The event has down and event time 0 and sits at (5, 5) in the key's own coordinates. It goes
     * straight to the key, not through the window, so the key's own touch handling receives it
     * wherever the key sits on screen.
     */
    private static void touch(View key, int action) {
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    /** A finger put on one button and moved onto another, as the screen hands it on. */
    private static void slide(Activity activity, int from, int to) {
        // Events go through the decor view, so the window's hit testing picks the view under each
        // point. That is how a finger moving from one button onto another reaches the second
        // button.
        View window = activity.getWindow().getDecorView();
        int[] location = new int[2];
        // Each step pairs a view id with an action: DOWN on from, then MOVE and UP on to. For
        // example, slide(activity, row1_btn3, row1_btn4) presses btn3 and lifts on btn4.
        for (int[] step : new int[][]{{from, MotionEvent.ACTION_DOWN}, {to, MotionEvent.ACTION_MOVE}, {to, MotionEvent.ACTION_UP}}) {
            activity.findViewById(step[0]).getLocationOnScreen(location);
            // Each point lies 10 px right of and below the button's top-left corner on screen, so
            // it falls inside the button as long as the button is bigger than 10 px.
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[1], location[0] + 10, location[1] + 10, 0));
        }
    }

    /**
     * Returns the resource id the shown drawable was made from, so tests can compare a key's look
     * with R.drawable constants.
     */
    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The keyboard screen's soundPool is read by name through reflection. The accordion test reads
     * its SoundPool field directly.
     */
    private static SoundPool soundPool(Activity activity) throws ReflectiveOperationException {
        return (SoundPool) field(activity, "soundPool");
    }

    private static Object field(Activity activity, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, not its superclasses. A field
        // declared higher up throws NoSuchFieldException.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    private static Harm_AccordianHarmoniumActivity accordion() {
        return Robolectric.buildActivity(Harm_AccordianHarmoniumActivity.class).setup().get();
    }

    private static ImageView recordButton(Activity activity) {
        // The two screens use record-button ids that differ only in case. Any activity that is not
        // the keyboard screen is looked up with the accordion's id.
        return activity.findViewById(activity instanceof Harm_HarmoniumActivity ? R.id.record : R.id.Record);
    }

    private static String recordPath(Activity activity) {
        // Any activity other than these two screens fails with ClassCastException on the accordion
        // cast.
        return activity instanceof Harm_HarmoniumActivity
                ? ((Harm_HarmoniumActivity) activity).recordPath : ((Harm_AccordianHarmoniumActivity) activity).recordPath;
    }

    @Test
    public void aKeyPlaysItsNoteAndLightsUpUntilReleased() throws Exception {
        Harm_HarmoniumActivity activity = harmonium();
        // The sounds load inline under the executor from setUp, so the loading dialog is already
        // closed when the screen is returned.
        assertFalse(activity.loadingDialog.isShowing());
        ImageView white = activity.findViewById(R.id.white_k3_piano);
        touch(white, MotionEvent.ACTION_DOWN);
        // The third white key maps to note_e3. Its drawable is white_hover only while the finger
        // is down.
        assertTrue(shadowOf(soundPool(activity)).wasResourcePlayed(R.raw.note_e3));
        assertEquals(R.drawable.white_hover, image(white));
        touch(white, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.white_normal, image(white));

        ImageView black = activity.findViewById(R.id.black_k15_piano);
        touch(black, MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(soundPool(activity)).wasResourcePlayed(R.raw.note_as5));
        // The neighbouring note must not have played, so a key sounds only its own note.
        assertFalse(shadowOf(soundPool(activity)).wasResourcePlayed(R.raw.note_b5));
        assertEquals(R.drawable.black_hover, image(black));
        // CANCEL restores the normal image just as UP does, so a touch taken over by a parent view
        // does not leave a key lit.
        touch(black, MotionEvent.ACTION_CANCEL);
        assertEquals(R.drawable.black_normal, image(black));
    }

    @Test
    public void everyKeyAndButtonHasASoundOfItsOwn() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Expected count of distinct sounds per array: 36 for the keyboard's notes and 40 for the
        // accordion buttons' notes, in the same order as the arrays.
        int[] sizes = {36, 40};
        int[] arrays = {R.array.harmonium_notes, R.array.button_harmonium_notes};
        for (int a = 0; a < 2; a++) {
            TypedArray notes = resources.obtainTypedArray(arrays[a]);
            Set<Integer> sounds = new HashSet<>();
            for (int i = 0; i < notes.length(); i++) {
                // Entries that are not resource references come back as the default 0. Duplicates
                // collapse in the set, so a reused sound makes the count fall short.
                sounds.add(notes.getResourceId(i, 0));
            }
            notes.recycle();
            // Drops the 0 default, so only real sound resources are counted.
            sounds.remove(0);
            assertEquals(sizes[a], sounds.size());
        }
    }

    @Test
    public void theBarsScrollTheKeyboardAndSetTheMusicVolumeAndBackCloses() {
        Harm_HarmoniumActivity activity = harmonium();
        // The scroll range is the keyboard's width beyond the screen. For example, a 2000 px
        // keyboard on a 720 px screen gives 1280, which is positive and equals the seek bar's max.
        int widerThanScreen = activity.pianoKeyboard.getWidth() - activity.screenWidth;
        assertTrue(widerThanScreen > 0);
        assertEquals(widerThanScreen, activity.scrollSeekBar.getMax());
        activity.scrollSeekBar.setProgress(300);
        // Progress maps one to one onto scrollX, so progress 300 scrolls the keyboard 300 px.
        assertEquals(300, activity.pianoKeyboard.getScrollX());

        activity.volumeSeekBar.setProgress(4);
        // The volume bar's progress becomes the music stream's volume unchanged.
        assertEquals(4, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTakeIsRecordedPlayedAndThenDeletedOrSaved() throws Exception {
        Harm_HarmoniumActivity activity = harmonium();
        Dialog dialog = record(activity, activity.recordButton);
        // The take's path is set by the first tap of record(), before the file is made.
        assertTrue(activity.recordPath.contains("/Harmonium/HarmoniumRecordings/"));
        ImageView play = dialog.findViewById(R.id.play);
        play.performClick();
        // The play button's tag carries its state: "stop" while playing, "play" when stopped.
        assertEquals("stop", play.getTag());
        assertTrue(activity.playbackPlayer.isPlaying());
        play.performClick();
        assertEquals("play", play.getTag());
        dialog.findViewById(R.id.cancle).performClick();
        // Cancel deletes the take's file and closes the dialog.
        assertFalse(new File(activity.recordPath).exists());
        assertFalse(dialog.isShowing());

        // The second take's file must not exist before record() creates it. The cancel above
        // removed the first take's file.
        dialog = record(activity, activity.recordButton);
        dialog.findViewById(R.id.save).performClick();
        assertTrue(new File(activity.recordPath).exists());
        // Save keeps the file and reports success in a toast before closing the dialog.
        assertEquals("Saved Successfully !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(shadows = DeviceRecorder.class)
    public void aTakeThatFailsToStartStopOrPlayLeavesItsButtonsAsTheyWere() {
        // The same failure steps run on both screens, each with its own record button and path.
        for (Activity activity : new Activity[]{harmonium(), accordion()}) {
            ImageView recordButton = recordButton(activity);
            DeviceRecorder.microphoneBusy = true;
            recordButton.performClick();
            // A failed start leaves the button's tag at "Record", so the next tap tries to start
            // again.
            assertEquals("Record", recordButton.getTag());
            DeviceRecorder.microphoneBusy = false;

            // stopped at once: the recorder throws, the take's dialog opens all the same
            recordButton.performClick();
            // The first tap starts recording. This second tap calls stop(), which throws, yet the
            // tag returns to "Record" and a dialog opens.
            recordButton.performClick();
            assertEquals("Record", recordButton.getTag());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());

            // the take has no file: play stays play, and a second tap tries again
            String path = recordPath(activity);
            // Setting a data source with this path now throws FileNotFoundException, as if the
            // take had no file.
            ShadowMediaPlayer.addException(DataSource.toDataSource(path), new FileNotFoundException(path));
            ImageView play = dialog.findViewById(R.id.play);
            play.performClick();
            assertEquals("play", play.getTag());
            // The second tap also fails and the tag stays "play", so a failed play never leaves
            // the button showing stop.
            play.performClick();
            assertEquals("play", play.getTag());
            dialog.findViewById(R.id.cancle).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void withoutExternalStorageTakesAreKeptInTheAppsOwnFolder() throws Exception {
        // Unmounted only for this test. setUp mounts storage again before the next one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        for (Activity activity : new Activity[]{harmonium(), accordion()}) {
            record(activity, recordButton(activity)).findViewById(R.id.save).performClick();
            // getFilesDir().getParent() is the app's data directory. The path itself is the
            // assertion message, so a failure shows where the take went.
            assertTrue(recordPath(activity), recordPath(activity).startsWith(activity.getFilesDir().getParent()));
            // delete() returns true only if the saved file existed, and removing it keeps the
            // app's folder empty for the next screen in the loop.
            assertTrue(new File(recordPath(activity)).delete());
        }
    }

    /** Record, then stop: the device's recorder writes the take, which a test does by hand. */
    static Dialog record(Activity activity, ImageView recordButton) throws Exception {
        // The first tap must turn the tag to "End", and the second must turn it back to "Record".
        recordButton.performClick();
        assertEquals("End", recordButton.getTag());
        // createNewFile() returns false if the file already exists, so every take needs a path
        // whose file is not there yet.
        assertTrue(new File(recordPath(activity)).createNewFile());
        recordButton.performClick();
        assertEquals("Record", recordButton.getTag());
        // The latest dialog shown is the take's dialog opened by the stop tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void thePickerListsTheSongsAndAPickLoopsUntilTheSongButtonStopsIt() {
        Harm_SelectSong picker = Robolectric.buildActivity(Harm_SelectSong.class).setup().get();
        // RecyclerView binds rows only on layout, and findViewHolderForAdapterPosition returns
        // null for a row not laid out, so the frame comes before reading row 0.
        FreshStart.frame();
        RecyclerView list = picker.findViewById(R.id.picsong);
        // The list holds 30 songs, and row 0 is a TextView showing the first song's name.
        assertEquals(30, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("A hunting we go", ((TextView) first).getText().toString());
        first.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker returns the song's file name with ".mid" in the "result" extra and finishes.
        assertEquals("A hunting we go.mid", shadowOf(picker).getResultIntent().getStringExtra("result"));

        Harm_HarmoniumActivity activity = harmonium();
        activity.songImage.performClick();
        // The song button starts the picker for a result. The intent is taken from the queue so
        // the result can be handed back for it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Harm_SelectSong.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", "Tango.mid"));
        // The toast shows the returned name without ".mid", and the song then plays in a loop.
        assertEquals("Tango", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.songPlayer.isPlaying());
        assertTrue(activity.songPlayer.isLooping());

        activity.songImage.performClick();
        // A tap while the song plays stops it, so the same button both picks and stops.
        assertFalse(activity.songPlayer.isPlaying());
    }

    @Test
    public void theFileButtonOpensTheRecordingsAfterTheInterstitial() {
        // Ads are allowed only for this test. The tap still has to reach the recordings screen,
        // started next.
        AdConsentChecker.adsAllowed = true;
        Harm_HarmoniumActivity activity = harmonium();
        activity.fileButton.performClick();
        assertEquals(Harm_MainPagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccordionsButtonsPlayTheirNotesAndItsTakesAreDeletedOrSaved() throws Exception {
        Harm_AccordianHarmoniumActivity activity = accordion();
        // row1_btn6 plays the lowest note, note_c3. Its image is circle1_hover while pressed and
        // circle2_hover after release.
        ImageView lowest = activity.findViewById(R.id.row1_btn6);
        touch(lowest, MotionEvent.ACTION_DOWN);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.note_c3));
        assertEquals(R.drawable.circle1_hover, image(lowest));
        touch(lowest, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.circle2_hover, image(lowest));
        touch(activity.findViewById(R.id.row5_btn1), MotionEvent.ACTION_DOWN);
        // row5_btn1 plays note_ds6, the note checked at the other end of the buttons.
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.note_ds6));
        touch(activity.findViewById(R.id.row5_btn1), MotionEvent.ACTION_UP);
        // a finger slid onto the right-hand neighbour plays the neighbour's note
        slide(activity, R.id.row1_btn3, R.id.row1_btn4);
        // Sliding from row1_btn3 onto row1_btn4 plays note_f3, the note of the button the finger
        // ends on.
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.note_f3));
        slide(activity, R.id.row3_btn5, R.id.row3_btn6);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.note_g3));
        // note_b5 must not have played, so no slide or press above reached a note outside the
        // checked ones.
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.note_b5));
        // every button, pressed and released, shows again the image it had before
        for (int row = 0; row < activity.tableRow.getChildCount(); row++) {
            ViewGroup buttons = (ViewGroup) activity.tableRow.getChildAt(row);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                ImageView button = (ImageView) buttons.getChildAt(i);
                int before = image(button);
                touch(button, MotionEvent.ACTION_DOWN);
                touch(button, MotionEvent.ACTION_UP);
                // Each button must come back to the image it had before its press, whatever that
                // image was.
                assertEquals(before, image(button));
            }
        }

        Dialog dialog = record(activity, activity.recordButton);
        // Accordion takes go in their own folder, apart from the keyboard screen's
        // HarmoniumRecordings.
        assertTrue(activity.recordPath.contains("/Harmonium/AccordianRecordings/"));
        dialog.findViewById(R.id.cancle).performClick();
        assertFalse(new File(activity.recordPath).exists());
        dialog = record(activity, activity.recordButton);
        dialog.findViewById(R.id.save).performClick();
        assertTrue(new File(activity.recordPath).exists());
        assertFalse(dialog.isShowing());

        // Back while recording lets the microphone go
        activity.recordButton.performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The recorder field, read by reflection, must be in the released state once Back has
        // finished the screen.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf((MediaRecorder) field(activity, "recorder")).getState());
    }
}
