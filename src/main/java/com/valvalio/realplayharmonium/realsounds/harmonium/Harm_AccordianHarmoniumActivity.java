/*
 * Runs a harmonium keyboard screen. It picks a folder for recordings, then a background task pairs
 * each of the 40 key views with a sound resource, loads them into one SoundPool keyed by view id,
 * and gives the keys a shared touch listener while a progress dialog shows. A record button
 * toggles microphone capture to a time-stamped file. Stopping a take opens a dialog with play,
 * save and cancel buttons. The player, recorder, pool and record path are fields shared by the
 * nested listeners, and stopAndExit releases whichever of them exist before finishing.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class Harm_AccordianHarmoniumActivity extends Activity {

    // Filled by loadNoteResources: entry i is the sound resource for noteButtonIds[i], or 0 when
    // the typed array has no resource id at index i.
    private int[] noteSoundIds;
    // Order matters, because index i is paired with entry i of the button_harmonium_notes array.
    // The first 22 ids are exactly the set isNoteButton accepts; the last 18 are not in it.
    private final int[] noteButtonIds = {R.id.row1_btn6, R.id.row2_btn9,
            R.id.row3_btn8, R.id.row4_btn9, R.id.row5_btn8, R.id.row1_btn4,
            R.id.row2_btn7, R.id.row3_btn6, R.id.row4_btn7, R.id.row5_btn6,
            R.id.row2_btn5, R.id.row3_btn4, R.id.row4_btn5, R.id.row5_btn4,
            R.id.row1_btn3, R.id.row2_btn3, R.id.row3_btn2, R.id.row4_btn3,
            R.id.row5_btn2, R.id.row1_btn1, R.id.row2_btn1, R.id.row4_btn1,
            R.id.row1_btn5, R.id.row2_btn8, R.id.row3_btn7, R.id.row4_btn8,
            R.id.row5_btn7, R.id.row2_btn6, R.id.row3_btn5, R.id.row4_btn6,
            R.id.row5_btn5, R.id.row2_btn4, R.id.row3_btn3, R.id.row4_btn4,
            R.id.row5_btn3, R.id.row1_btn2, R.id.row2_btn2, R.id.row3_btn1,
            R.id.row4_btn2, R.id.row5_btn1};


    // Shared by onCreate, playRecording, stopPlayer and stopAndExit. stopPlayer leaves it null,
    // and playRecording replaces it on every play.
    private MediaPlayer player;
    // Null until the first take; startRecording builds a new one for each take.
    private MediaRecorder recorder;

    // Set in onCreate and again in onResume, to this instance.
    public Activity currentActivity;
    Context appContext;
    boolean sdCardMounted;
    // Where takes are written: a folder on external storage when it is mounted, otherwise an
    // app-private directory.
    File recordFolder;
    RelativeLayout parentView;
    ProgressDialog progressDialog;
    LinearLayout tableRow;
    SoundPool soundPool;
    // Keys are note view ids and values are the sound ids that SoundPool.load returned.
    Map<Integer, Integer> soundMap = null;
    TypedArray noteArray;
    int streamId, state, keyboardHeight;
    Rect rect;
    // Path of the latest take; startRecording sets it and playRecording reads it.
    String recordPath = null;
    ImageView recordButton,  playButton;
    Typeface typeface;

    // A single listener instance serves every note view and is given this activity.
    final View.OnTouchListener touchListener = new AccordianTouchListener(Harm_AccordianHarmoniumActivity.this);
    Boolean recording = false;

    @Override
    public void onBackPressed() {
        stopAndExit();
    }
    private void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_accordian_harmonium);
        // Takes go under external storage only when it is mounted. Otherwise getDir returns a
        // private directory named account_name + "_" + folder_name, creating it if needed.
        sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardMounted) {
            try {
                String sdCardRootPath = Environment.getExternalStorageDirectory()+"";
                String accountName = getString(R.string.account_name);
                String folderName = getString(R.string.folder_name);
                // For account name A and folder name F the path is <root>/A/F; mkdirs also creates
                // A if it is absent.
                recordFolder = new File(sdCardRootPath + "/" + accountName + "/" + folderName);
                if (!recordFolder.exists()) {
                    recordFolder.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            try{
                String filespath = getString(R.string.account_name) + "_" + getString(R.string.folder_name);
                recordFolder = getDir(filespath, Context.MODE_PRIVATE);
            }
            catch( Exception e)
            {
                e.printStackTrace();
            }

        }

        this.appContext = getApplicationContext();
        currentActivity = this;
        // A player exists from the start, so stopAndExit has one to release even if nothing was
        // ever played.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        parentView = (RelativeLayout) findViewById(R.id.parent_view);
        tableRow = (LinearLayout) findViewById(R.id.tableRow1);
        recordButton = (ImageView) findViewById(R.id.Record);

        typeface = Typeface.createFromAsset(getAssets(), FontConstants.FONT_PATH);

        // Loading starts only after the views are found, because the task attaches listeners to
        // them.
        new LoadResourcesTask().execute();

    }

    // Shows a progress dialog, loads the note sounds, attaches listeners and then dismisses the
    // dialog. The String type parameters carry nothing, since doInBackground returns null.
    class LoadResourcesTask extends AsyncTask<String, String, String> {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected String doInBackground(String... arg) {

            // load up the harmonium note sounds into an IntArray
                noteSoundIds = new int[noteButtonIds.length];
                noteArray = getResources().obtainTypedArray(
                        R.array.button_harmonium_notes);
                loadNoteResources();

            // The pool is built only once; soundMap stays null until createSoundPool has run. It
            // is built before the buttons get their listener, so no touch finds it missing.
            if (soundMap == null) {
                try {
                    createSoundPool();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
            // Each lookup is guarded separately, so a failure on one view skips only that key.
            for(int i=0;i<noteButtonIds.length;i++)
            {
                try {
                    ImageView button = (ImageView) findViewById(noteButtonIds[i]);
                    button.setOnTouchListener(touchListener);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            recordButton.setOnClickListener(new RecordClickListener());
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the thread that called execute and before doInBackground, so progressDialog
            // is set before onPause or onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(
                    Harm_AccordianHarmoniumActivity.this, "Loading Resources...",
                    "Wait while we load assets...");
        }

        private LoadResourcesTask() {
        }

        @Override
        protected void onPostExecute(String result) {

            dismissProgress();
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }

        /**
         * Toggles on the record button's tag. "Record" starts a take; any other value stops it and
         * opens the save dialog.
         */
        class RecordClickListener implements View.OnClickListener {
            final Harm_AccordianHarmoniumActivity activity = Harm_AccordianHarmoniumActivity.this;

            @Override
            public void onClick(View v) {
                if(recordButton.getTag().toString().equals("Record")) {
                    //Stuff for recording
                    try {
                        startRecording();
                        //change image, only once recording has started
                        recordButton.setTag("End");
                        recordButton.setImageResource(R.drawable.btn_stop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }else {
                    // stop recording
                    stopRecording();
                    // With setCancelable(false) the back key does not close this dialog. The save
                    // and cancel listeners receive both this listener and the dialog.
                    final Dialog saveDialog = new Dialog(Harm_AccordianHarmoniumActivity.this);
                    saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    saveDialog.setContentView(R.layout.dialog_with_cancel);
                    saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    saveDialog.show();
                    saveDialog.setCancelable(false);
                    playButton = (ImageView) saveDialog.findViewById(R.id.play);
                    ImageView saveButton = (ImageView) saveDialog.findViewById(R.id.save);
                    ImageView cancelButton = (ImageView) saveDialog.findViewById(R.id.cancle);
                    TextView title = (TextView) saveDialog.findViewById(R.id.title1);
                    title.setTypeface(typeface);
                    playButton.setOnClickListener(new PlayClickListener());
                    saveButton.setOnClickListener(new SaveClickListener(RecordClickListener.this, saveDialog));
                    cancelButton.setOnClickListener(new DeleteClickListener(RecordClickListener.this, saveDialog));
                    // The tag and icon return to record right after stopping, before the user
                    // chooses anything in the dialog.
                    recordButton.setTag("Record");
                    recordButton.setImageResource(R.drawable.btn_rec);
                }
            }

            /**
             * Leaves player null; playRecording and stopAndExit both check for null before using
             * it.
             */
            final void stopPlayer()
            {
                if (player != null) {
                    if (player.isPlaying()) player.stop();
                    player.release();
                    player = null;
                }
            }
            /**
             * Toggles on the play button's tag. "play" starts the latest take; any other value
             * stops playback.
             */
            class PlayClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    // check for already playing
                    if(playButton.getTag().toString().equals("play")) {
                        // launch the MediaPlayer
                        try {
                            playRecording();
                            // The tag changes only if playRecording did not throw, so a failed
                            // start leaves the button showing play.
                            playButton.setTag("stop");
                            playButton.setImageResource(R.drawable.btn_stop2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //stop player
                        stopPlayer();
                        playButton.setTag("play");
                        playButton.setImageResource(R.drawable.btn_play);
                    }
                }

                /**
                 * Resets the button when a take ends by itself, so the next tap plays again
                 * instead of trying to stop.
                 */
                class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playButton.setTag("play");
                        playButton.setImageResource(R.drawable.btn_play);
                    }
                }

                /**
                 * Plays whatever file recordPath names, which is the take most recently started.
                 */
                private void playRecording() throws Exception {
                    // release any previous player and create a new one
                    if (player != null) {
                        if (player.isPlaying()) player.stop();
                        player.release();
                    }

                    player = new MediaPlayer();

                    player.setDataSource(recordPath);

                    // prepare is synchronous, so start can follow at once. The completion listener
                    // is attached after start.
                    player.prepare();
                    player.start();
                    player.setOnCompletionListener(new PlaybackCompletionListener());
                }
            }
            private void startRecording() throws Exception {
                recording = true;
                Toast.makeText(getApplicationContext(), "Recording Started", Toast.LENGTH_SHORT).show();

                // Any earlier recorder is released before it is replaced.
                if (recorder != null) {
                    recorder.release();
                }
                // The name follows the pattern yyyyMMdd_HHmmss, so takes started in the same
                // second share one path.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                Date now = new Date();
                recordPath = recordFolder + "/" + formatter.format(now) + ".mp3";

                recorder = new MediaRecorder();
                // MediaRecorder needs this order: source, output format, encoder, output file,
                // then prepare and start. A setter called out of order throws
                // IllegalStateException.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(recordPath);
                recorder.prepare();
                recorder.start();
            }

            /**
             * MediaRecorder.stop throws IllegalStateException when the recorder is not in a
             * recording state, and a RuntimeException when no audio was captured yet; both are
             * caught and logged.
             */
            private void stopRecording() {
                try
                {
                    // recording is cleared before stop, so it is false even when stop throws.
                    recording = false;
                    recorder.stop();
                    recorder.release();

                }
                catch (RuntimeException e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        // Dismissing here keeps a loading dialog from staying on screen after the activity leaves
        // the foreground.
        dismissProgress();
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            currentActivity = this;
        }catch(Exception ex){
            ex.toString();
        }
    }

    // Reads the resource id at each index into noteSoundIds, defaulting to 0, then recycles the
    // typed array. It must run after noteSoundIds has been sized, as doInBackground does.
    private void loadNoteResources(){
            noteArray = getResources().obtainTypedArray(
                    R.array.button_harmonium_notes);

            for (int i = 0; i < noteButtonIds.length; i++) {
                noteSoundIds[i] = noteArray.getResourceId(i, 0);
            }
            noteArray.recycle();


    }

    private void createSoundPool() {
        // maxStreams equals the key count of 40, so every key can sound at once. The last
        // argument, srcQuality, is 0.
        soundPool = new SoundPool(noteSoundIds.length, AudioManager.STREAM_MUSIC, 0);
        soundMap = new HashMap<Integer, Integer>(noteSoundIds.length);

        for (int i = 0; i < noteSoundIds.length; i++) {
            // Keyed by view id, so the sound can be found from the view that was touched.
            soundMap.put(noteButtonIds[i],
                    soundPool.load(this, noteSoundIds[i], 0));
        }
    }
    // True for 22 view ids, the same ids that fill the first 22 slots of noteButtonIds. The other
    // 18 keys and any other view give false.
    protected boolean isNoteButton(final View v) {
        switch (v.getId()) {

            case R.id.row1_btn1:
            case R.id.row1_btn3:
            case R.id.row1_btn4:
            case R.id.row1_btn6:
            case R.id.row2_btn1:
            case R.id.row2_btn3:
            case R.id.row2_btn5:
            case R.id.row2_btn7:
            case R.id.row2_btn9:
            case R.id.row3_btn2:
            case R.id.row3_btn4:
            case R.id.row3_btn6:
            case R.id.row3_btn8:
            case R.id.row4_btn1:
            case R.id.row4_btn3:
            case R.id.row4_btn5:
            case R.id.row4_btn7:
            case R.id.row4_btn9:
            case R.id.row5_btn2:
            case R.id.row5_btn4:
            case R.id.row5_btn6:
            case R.id.row5_btn8:
                return true;

        }

        return false;
    }
    protected void stopAndExit() {
        // streamId is the last stream started; the pool is released before finish, so no sound can
        // play after this. Before loading has built it, there is no pool yet.
        if (soundPool != null) {
            soundPool.stop(streamId);
            soundPool.release();
        }
        // A take still recording ends here, and the microphone is let go.
        if (recorder != null) recorder.release();
        // player may be null after stopPlayer, hence the check.
        if (player != null) player.release();

        finish();
        // Zero animations make the screen close without a transition.
        overridePendingTransition(0, 0);

    }
}
