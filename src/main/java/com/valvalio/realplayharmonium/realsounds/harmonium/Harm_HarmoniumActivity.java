/*
 * Runs a full-screen harmonium screen whose 36 key images (21 white, 15 black) each play a note
 * from a SoundPool. The screen also loops a MIDI song from the assets, records the microphone to a
 * timestamped file, and can send the user through an ad before the song picker or the main pager
 * opens. LoadAssetsTask has to finish before notes can sound: it fills noteResIds, then soundIds,
 * then attaches KeyTouchListener to every key. onWindowFocusChanged sets the scroll range from the
 * measured keyboard width. The request codes 1, 100 and 200 tie each started activity back to a
 * branch of onActivityResult.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdBasic;
import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdGradient;
import com.valvalio.realplayharmonium.realsounds.jd8.Ads.activity.FullScreenAdRoundRect;
import com.valvalio.realplayharmonium.realsounds.harmonium.Ads.adsconfig.AdManager;
import com.valvalio.realplayharmonium.realsounds.jd8.util.ads.AdRepository;
import com.valvalio.realplayharmonium.realsounds.jd8.util.consent.AdConsentChecker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Player, recorder, sound pool and dialog state sit in instance fields shared by the lifecycle
 * methods and the inner listeners, and exitActivity releases them.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak"})
public class Harm_HarmoniumActivity extends Activity {

    // Order matters: index i here is paired with entry i of R.array.harmonium_notes in loadNoteIds
    // and with sample i in loadSounds, so reordering ids here or in the array changes which note
    // each key plays.
    public static final int[] pianoKeyIds = {R.id.white_k1_piano, R.id.white_k2_piano, R.id.white_k3_piano, R.id.white_k4_piano, R.id.white_k5_piano, R.id.white_k6_piano, R.id.white_k7_piano, R.id.white_k8_piano, R.id.white_k9_piano, R.id.white_k10_piano, R.id.white_k11_piano, R.id.white_k12_piano, R.id.white_k13_piano, R.id.white_k14_piano, R.id.white_k15_piano, R.id.white_k16_piano, R.id.white_k17_piano, R.id.white_k18_piano, R.id.white_k19_piano, R.id.white_k20_piano, R.id.white_k21_piano, R.id.black_k1_piano, R.id.black_k2_piano, R.id.black_k3_piano, R.id.black_k4_piano, R.id.black_k5_piano, R.id.black_k6_piano, R.id.black_k7_piano, R.id.black_k8_piano, R.id.black_k9_piano, R.id.black_k10_piano, R.id.black_k11_piano, R.id.black_k12_piano, R.id.black_k13_piano, R.id.black_k14_piano, R.id.black_k15_piano,};
    SeekBar volumeSeekBar;
    // Measured width of the scrollable keyboard, read in onWindowFocusChanged because the layout
    // has no size during onCreate.
    int keyboardWidth;
    int screenWidth;
    // Stream id returned by the most recent SoundPool.play and overwritten on each key press.
    int soundStreamId;
    Typeface typeface;
    ImageView songImage;
    MediaPlayer songPlayer;
    AssetManager assets;
    AssetFileDescriptor songDescriptor;
    ImageView playImage;
    ImageView recordButton;
    ImageView fileButton;
    File recordDir;
    Boolean sdCardMounted;
    TypedArray noteTypedArray;
    AudioManager audioManager;
    RelativeLayout pianoKeyboard;
    RelativeLayout parentView;
    LinearLayout whiteKeys;
    LinearLayout blackKeys;
    // Music stream volume read at startup, which also becomes the volume bar's first position.
    int savedVolume;
    MediaPlayer playbackPlayer;
    ProgressDialog loadingDialog;
    SeekBar scrollSeekBar;
    // Set to true by startRecording and to false by stopRecording.
    Boolean recording = false;
    ImageView keyImage = null;
    // Absolute path of the most recent recording, built in startRecording and read by
    // startPlayback.
    String recordPath = null;
    int scrollX = 0;
    // Bounds of the key that got the last ACTION_DOWN, in its parent's coordinates, used by
    // ACTION_MOVE to detect the finger leaving the key.
    private Rect keyHitRect;
    private int[] noteResIds;
    private SoundPool soundPool;
    private MediaRecorder mediaRecorder;
    // Maps a key view id to its SoundPool sample id. It stays null until loadSounds runs, which
    // lets doInBackground skip a second load.
    private Map<Integer, Integer> soundIds = null;
    private final View.OnTouchListener touchListener = new KeyTouchListener();
    private String songPath;
    // Set by playSong and cleared by startSongOrPick.
    private boolean songSelected = false;

    // Request code 1 returns from Harm_SelectSong with the chosen file name. Codes 100 and 200
    // return from the house-ad screens started by showAdForSongPick and showAdForMainPager, and
    // those flows continue whatever result code comes back.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            try {
                if (resultCode == RESULT_OK) {
                    try {
                        // The "result" extra is expected to hold a file name that matches one of
                        // the cases in playSong, such as "Tango.mid".
                        String songName = data.getStringExtra("result");
                        if (songName != null) {
                            try {
                                playSong(songName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                Toast.makeText(Harm_HarmoniumActivity.this, "Song Error", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A cancelled picker only shows a toast, and any song already playing keeps its
                // state.
                if (resultCode == RESULT_CANCELED) {
                    try {
                        Toast.makeText(Harm_HarmoniumActivity.this, " Error Loading Song !!!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 100) {
            // Resumes the song flow that the house ad interrupted.
            startSongOrPick();
        }
        if (requestCode == 200) {
            // Resumes the navigation to the main pager that the house ad interrupted.
            startActivity(new Intent(this, Harm_MainPagerActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_harmonium);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The current level is written back with flag 0, which shows no volume UI and leaves the
        // level as it was.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);

        recording = false;
        // Paired with keyboardWidth in onWindowFocusChanged, it gives the part of the keyboard
        // that does not fit on screen.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        recordButton = (ImageView) findViewById(R.id.record);
        fileButton = (ImageView) findViewById(R.id.file);
        scrollSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        volumeSeekBar = (SeekBar) findViewById(R.id.seekBar2);
        pianoKeyboard = (RelativeLayout) findViewById(R.id.pianokeyboard);
        parentView = (RelativeLayout) findViewById(R.id.parent_view);
        whiteKeys = (LinearLayout) findViewById(R.id.white_keys_piano1);
        blackKeys = (LinearLayout) findViewById(R.id.black_keys_piano1);
        typeface = Typeface.createFromAsset(getAssets(), FontConstants.FONT_PATH);
        // Recordings go to a folder on external storage when it is mounted, and otherwise to an
        // app-private directory from getDir, which creates the directory if needed.
        sdCardMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardMounted) {
            try {
                // The folder path is the external storage root, then the account_name string, then
                // the folder_name1 string. mkdirs creates any missing parent folders.
                recordDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.account_name) + "/" + getString(R.string.folder_name1));
                if (!recordDir.exists()) {
                    recordDir.mkdirs();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                recordDir = getDir(getString(R.string.account_name) + "_" + getString(R.string.folder_name), MODE_PRIVATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Started before the listeners below are set. Its onPreExecute shows the loading dialog on
        // the main thread before the background work begins.
        new LoadAssetsTask().execute();
        // Created here so that exitActivity and startPlayback always find a player to release
        // before the first recording is played.
        playbackPlayer = new MediaPlayer();
        playbackPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        recordButton.setOnClickListener(new RecordClickListener());
        scrollSeekBar.setOnSeekBarChangeListener(new ScrollSeekBarListener());
        fileButton.setOnClickListener(new HarmoniumClickListener(Harm_HarmoniumActivity.this));
        // The bar covers exactly the stream's 0..max range, so a progress value can be used
        // directly as a volume index.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(savedVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(Harm_HarmoniumActivity.this));
        songImage = (ImageView) findViewById(R.id.isong);
        songImage.setOnClickListener(new ButtonClickListener(Harm_HarmoniumActivity.this));
    }

    // The loading dialog is dismissed here as well, so leaving during loading does not keep it
    // attached. A playing song is stopped and reset but not released, so songPlayer stays
    // non-null, and toggleSong then sees it as not playing and opens the picker.
    @Override
    protected void onPause() {
        dismissLoading();
        if (songImage instanceof ImageButton) {
            RequestCreator request = Picasso.with(Harm_HarmoniumActivity.this).load(R.drawable.backgroundmusic);
            request.placeholder(R.drawable.backgroundmusic);
            request.into(songImage);
        }
        if (songPlayer != null && songPlayer.isPlaying()) {
            songPlayer.stop();
            songPlayer.reset();
        }
        super.onPause();
    }

    // Any exception from the superclass is caught and dropped, so resuming never stops the
    // activity.
    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception ee) {
            ee.toString();
        }
    }

    // Runs on every focus gain and loss, so each call resets the scroll to 150. For example, a
    // 3000 px keyboard on a 1280 px screen gives a range of 0..1720, and progress 150 shifts the
    // keys 150 px left.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        keyboardWidth = pianoKeyboard.getWidth();
        scrollSeekBar.setMax(keyboardWidth - screenWidth);
        scrollSeekBar.setProgress(150);
    }

    // Releases the recorder, the recording player, the song player and the sound pool in that
    // order, then closes with no transition animation. The two finish branches differ only in
    // whether the sound pool had to be stopped first.
    private void exitActivity() {
        if (mediaRecorder != null) mediaRecorder.release();
        if (playbackPlayer != null) playbackPlayer.release();
        // Cleared as well, since onPause reads songPlayer after this.
        if (songPlayer != null) {
            songPlayer.release();
            songPlayer = null;
        }
        if (soundPool != null) {
            // Stops only the stream from the last key press before the whole pool is released.
            soundPool.stop(soundStreamId);
            soundPool.release();
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    // Called from onPause and onPostExecute, so it returns early when the dialog is already
    // hidden.
    private void dismissLoading() {
        if (!loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    // Called from the finally block in playSong, so the asset descriptor is closed whether or not
    // the player started. A failure while closing is only printed.
    private void closeSongDescriptor() {
        if (songDescriptor != null) {
            try {
                songDescriptor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Opens the main pager, placing an ad in front of it when AdConsentChecker allows ads. adTurn
    // and houseAdStyle are static fields of AdManager that showAdForSongPick also advances, so the
    // alternation runs across both methods rather than per method. For example, if adTurn is 0,
    // this call shows the interstitial and the next call to either method shows a house ad.
    final void showAdForMainPager() {
        if (AdConsentChecker.canShowAds()) {
            // adTurn alternates between 0 and 1 through the reset below. On even calls the
            // cached interstitial is shown, and on odd calls one of the three full-screen ad
            // screens is shown.
            switch (AdManager.adTurn) {
                case 0:
                    // The interstitial path hands control to AdCloseListener, and this method does
                    // not open the main pager itself in that branch.
                    AdManager.showInterstitial(new AdCloseListener(Harm_HarmoniumActivity.this));
                    break;
                case 1:
                    if (AdRepository.fullScreenAds != null) {
                        // houseAdStyle cycles through 1, 2 and 3. Case 3 sets it to 0, and
                        // the increment that follows moves it back to 1. If it starts at 0, no
                        // screen opens on that call, but it still advances.
                        switch (AdManager.houseAdStyle) {
                            case 1:
                                // Request code 200 routes the ad screen's return to the main pager
                                // branch of onActivityResult.
                                startActivityForResult(new Intent(this, FullScreenAdBasic.class).putExtra("resultCode", 200), 200);
                                break;
                            case 2:
                                startActivityForResult(new Intent(this, FullScreenAdGradient.class).putExtra("resultCode", 200), 200);
                                break;
                            case 3:
                                AdManager.houseAdStyle = 0;
                                startActivityForResult(new Intent(this, FullScreenAdRoundRect.class).putExtra("resultCode", 200), 200);
                                break;
                        }
                        AdManager.houseAdStyle++;
                    } else {
                        // If no house ads are loaded, a toast tells so and the main pager opens
                        // straight away.
                        Toast.makeText(Harm_HarmoniumActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(this, Harm_MainPagerActivity.class));
                    }
                    break;
                default:
                    // Reached only when adTurn holds a value other than 0 or 1. The wrap below
                    // then sets it back to 0.
                    startActivity(new Intent(Harm_HarmoniumActivity.this, Harm_MainPagerActivity.class));
                    break;
            }
            // The increment and wrap keep adTurn in 0..1. For example, 1 becomes 2, which is reset
            // to 0.
            AdManager.adTurn++;
            if (AdManager.adTurn > 1) {
                AdManager.adTurn = 0;
            }
        } else {
            // Without consent, no counter moves and the pager opens directly.
            startActivity(new Intent(this, Harm_MainPagerActivity.class));
        }
    }

    //    Load harmonium note resource ids...
    private void loadNoteIds() {
        noteTypedArray = getResources().obtainTypedArray(R.array.harmonium_notes);
        // R.array.harmonium_notes needs an entry for each of pianoKeyIds. An index with no
        // resource yields 0.
        for (int i = 0; i < pianoKeyIds.length; i++) {
            noteResIds[i] = noteTypedArray.getResourceId(i, 0);
        }
        noteTypedArray.recycle();
    }

    // The pool allows as many streams as there are keys, so all 36 notes can sound at once. Each
    // load call returns a sample id, stored under the key's view id so the touch listener can look
    // it up directly.
    private void loadSounds() {
        soundPool = new SoundPool(pianoKeyIds.length, AudioManager.STREAM_MUSIC, 0);
        soundIds = new HashMap<Integer, Integer>(pianoKeyIds.length);
        for (int i = 0; i < pianoKeyIds.length; i++) {
            soundIds.put(pianoKeyIds[i], soundPool.load(Harm_HarmoniumActivity.this, noteResIds[i], 0));
        }
    }

    // Starts song playback or the picker, with the same ad rotation as showAdForMainPager. Request
    // code 100 brings a house ad's return to startSongOrPick, and the fallbacks call
    // startSongOrPick directly.
    final void showAdForSongPick() {
        if (AdConsentChecker.canShowAds()) {
            switch (AdManager.adTurn) {
                case 0:
                    // The interstitial path hands control to AdCallbackListener, and this method
                    // does not call startSongOrPick itself in that branch.
                    AdManager.showInterstitial(new AdCallbackListener(Harm_HarmoniumActivity.this));
                    break;
                case 1:
                    if (AdRepository.fullScreenAds != null) {
                        switch (AdManager.houseAdStyle) {
                            case 1:
                                startActivityForResult(new Intent(this, FullScreenAdBasic.class).putExtra("resultCode", 100), 100);
                                break;
                            case 2:
                                startActivityForResult(new Intent(this, FullScreenAdGradient.class).putExtra("resultCode", 100), 100);
                                break;
                            case 3:
                                // Reset to 0 so that the increment after the switch brings the
                                // style back to 1 for the next house ad.
                                AdManager.houseAdStyle = 0;
                                startActivityForResult(new Intent(this, FullScreenAdRoundRect.class).putExtra("resultCode", 100), 100);
                                break;
                        }
                        AdManager.houseAdStyle++;
                    } else {
                        Toast.makeText(Harm_HarmoniumActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
                        startSongOrPick();
                    }
                    break;
                default:
                    startSongOrPick();
                    break;
            }
            AdManager.adTurn++;
            if (AdManager.adTurn > 1) {
                AdManager.adTurn = 0;
            }
        } else {
            startSongOrPick();
        }
    }

    // Precondition: songPlayer is non-null, which startSongOrPick checks before calling. A playing
    // song is stopped, reset and its icon restored, and the method returns. In every other case,
    // including an IllegalStateException while stopping, the picker opens with request code 1.
    private void toggleSong() {
        if (songPlayer.isPlaying()) {
            try {
                songPlayer.stop();
                songPlayer.reset();
                RequestCreator request = Picasso.with(Harm_HarmoniumActivity.this).load(R.drawable.backgroundmusic);
                request.placeholder(R.drawable.backgroundmusic);
                request.into(songImage);
                return;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        startActivityForResult(new Intent(Harm_HarmoniumActivity.this, Harm_SelectSong.class), 1);
    }

    // Decides which hover and normal images a key uses. Any id not among the 21 white ids,
    // including the black keys, counts as black.
    protected boolean isWhiteKey(View key) {
        switch (key.getId()) {
            case R.id.white_k1_piano:
            case R.id.white_k2_piano:
            case R.id.white_k3_piano:
            case R.id.white_k4_piano:
            case R.id.white_k5_piano:
            case R.id.white_k6_piano:
            case R.id.white_k7_piano:
            case R.id.white_k8_piano:
            case R.id.white_k9_piano:
            case R.id.white_k10_piano:
            case R.id.white_k11_piano:
            case R.id.white_k12_piano:
            case R.id.white_k13_piano:
            case R.id.white_k14_piano:
            case R.id.white_k15_piano:
            case R.id.white_k16_piano:
            case R.id.white_k17_piano:
            case R.id.white_k18_piano:
            case R.id.white_k19_piano:
            case R.id.white_k20_piano:
            case R.id.white_k21_piano:
                return true;
            default:
                return false;
        }
    }

    // Each case sets songPath to "sounds/" plus the given name and shows the name without ".mid".
    // For example, "Tango.mid" gives the asset path "sounds/Tango.mid" and the toast "Tango". In
    // the default case songPath keeps whatever value it held before, and the code below uses that
    // value.
    public void playSong(String selectedSongFileName) {
        switch (selectedSongFileName) {
            case "A hunting we go.mid":
                songPath = "sounds/A hunting we go.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "A hunting we go", Toast.LENGTH_SHORT).show();
                break;
            case "Adagio.mid":
                songPath = "sounds/Adagio.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Adagio", Toast.LENGTH_SHORT).show();
                break;
            case "Amazing Grace.mid":
                songPath = "sounds/Amazing Grace.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Amazing Grace", Toast.LENGTH_SHORT).show();
                break;
            case "Andante.mid":
                songPath = "sounds/Andante.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Andante", Toast.LENGTH_SHORT).show();
                break;
            case "Andantino.mid":
                songPath = "sounds/Andantino.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Andantino", Toast.LENGTH_SHORT).show();
                break;
            case "Anthem.mid":
                songPath = "sounds/Anthem.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Anthem", Toast.LENGTH_SHORT).show();
                break;
            case "Cake Walk.mid":
                songPath = "sounds/Cake Walk.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Cake Walk", Toast.LENGTH_SHORT).show();
                break;
            case "Charlie Over the Ocean.mid":
                songPath = "sounds/Charlie Over the Ocean.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Charlie Over the Ocean", Toast.LENGTH_SHORT).show();
                break;
            case "Chicken on the fence.mid":
                songPath = "sounds/Chicken on the fence.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Chicken on the fence", Toast.LENGTH_SHORT).show();
                break;
            case "Chorale.mid":
                songPath = "sounds/Chorale.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Chorale", Toast.LENGTH_SHORT).show();
                break;
            case "Dies irae.mid":
                songPath = "sounds/Dies irae.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Dies irae", Toast.LENGTH_SHORT).show();
                break;
            case "La Candeur.mid":
                songPath = "sounds/La Candeur.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "La Candeur", Toast.LENGTH_SHORT).show();
                break;
            case "Light of Nibel.mid":
                songPath = "sounds/Light of Nibel.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Light of Nibel", Toast.LENGTH_SHORT).show();
                break;
            case "Lullaby.mid":
                songPath = "sounds/Lullaby.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Lullaby", Toast.LENGTH_SHORT).show();
                break;
            case "March of the Wooden Soldiers.mid":
                songPath = "sounds/March of the Wooden Soldiers.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "March of the Wooden Soldiers", Toast.LENGTH_SHORT).show();
                break;
            case "Mary Had A Little Lamb.mid":
                songPath = "sounds/Mary Had A Little Lamb.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Mary Had A Little Lamb", Toast.LENGTH_SHORT).show();
                break;
            case "Merry Christmas.mid":
                songPath = "sounds/Merry Christmas.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Merry Christmas", Toast.LENGTH_SHORT).show();
                break;
            case "Muskrat Ramble.mid":
                songPath = "sounds/Muskrat Ramble.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Muskrat Ramble", Toast.LENGTH_SHORT).show();
                break;
            case "Nocturne opus 9 no. 2.mid":
                songPath = "sounds/Nocturne opus 9 no. 2.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Nocturne opus 9 no. 2", Toast.LENGTH_SHORT).show();
                break;
            case "Noisy Ball.mid":
                songPath = "sounds/Noisy Ball.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Noisy Ball", Toast.LENGTH_SHORT).show();
                break;
            case "Ode to joy.mid":
                songPath = "sounds/Ode to joy.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Ode to joy", Toast.LENGTH_SHORT).show();
                break;
            case "Oh when the saints.mid":
                songPath = "sounds/Oh when the saints.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Oh when the saints", Toast.LENGTH_SHORT).show();
                break;
            case "Pack Up Your Troubles.mid":
                songPath = "sounds/Pack Up Your Troubles.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Pack Up Your Troubles", Toast.LENGTH_SHORT).show();
                break;
            case "Prelude in C Major.mid":
                songPath = "sounds/Prelude in C Major.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Prelude in C Major", Toast.LENGTH_SHORT).show();
                break;
            case "Russian Folk.mid":
                songPath = "sounds/Russian Folk.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Russian Folk", Toast.LENGTH_SHORT).show();
                break;
            case "Sad Songs.mid":
                songPath = "sounds/Sad Songs.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Sad Songs", Toast.LENGTH_SHORT).show();
                break;
            case "Tango.mid":
                songPath = "sounds/Tango.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Tango", Toast.LENGTH_SHORT).show();
                break;
            case "Twinkle twinkle little star.mid":
                songPath = "sounds/Twinkle twinkle little star.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Twinkle twinkle little star", Toast.LENGTH_SHORT).show();
                break;
            case "Waltz in E Major.mid":
                songPath = "sounds/Waltz in E Major.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Waltz in E Major", Toast.LENGTH_SHORT).show();
                break;
            case "Weather Song.mid":
                songPath = "sounds/Weather Song.mid";
                Toast.makeText(Harm_HarmoniumActivity.this, "Weather Song", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(Harm_HarmoniumActivity.this, " Select Song !!!", Toast.LENGTH_SHORT).show();
                break;
        }
        // Set for every input, including names that no case matches.
        songSelected = true;
        RequestCreator request = Picasso.with(Harm_HarmoniumActivity.this).load(R.drawable.backgroundmusic);
        request.placeholder(R.drawable.backgroundmusic);
        request.into(songImage);
        try {
            // Any earlier player is released before a new one is built, so only one song player
            // exists at a time.
            if (songPlayer != null) songPlayer.release();
            songPlayer = new MediaPlayer();
            assets = getAssets();
            // AssetManager.openFd works only on assets stored uncompressed. If it throws, the
            // catch below prints the error and no song starts.
            songDescriptor = assets.openFd(songPath);
            // Offset and length limit the player to this asset's bytes inside the package file.
            songPlayer.setDataSource(songDescriptor.getFileDescriptor(), songDescriptor.getStartOffset(), songDescriptor.getLength());
            songPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Plays both channels at 60% of the stream volume and loops until stopped in
            // toggleSong, onPause or exitActivity.
            songPlayer.setVolume(0.6f, 0.6f);
            songPlayer.setLooping(true);
            songPlayer.prepare();
            songPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeSongDescriptor();
        }
    }

    // Entry point from the ad flows and their fallbacks. When a player exists it goes through
    // toggleSong, which stops a playing song or opens the picker. Otherwise it opens the picker
    // directly with request code 1.
    public void startSongOrPick() {
        if (songSelected) {
            try {
                songSelected = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (songPlayer != null) {
            try {
                toggleSong();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                startActivityForResult(new Intent(Harm_HarmoniumActivity.this, Harm_SelectSong.class), 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Asynchronous loading of assets
    private class LoadAssetsTask extends AsyncTask<Uri, Void, Void> {
        @Override
        protected Void doInBackground(Uri... params) {
            // The note ids, SoundPool and touch listeners are all set up off the main thread. The
            // keys get their listener only once every sound is loaded, so a touch while the
            // loading dialog is gone (it is dismissed on pause) finds the sounds in place.
            noteResIds = new int[pianoKeyIds.length];
            // The typed array obtained here is replaced inside loadNoteIds, which obtains and
            // recycles its own.
            noteTypedArray = getResources().obtainTypedArray(R.array.harmonium_notes);
            loadNoteIds();
            if (soundIds == null) {
                loadSounds();
            }
            for (int index = 0; index < pianoKeyIds.length; index++) {
                keyImage = (ImageView) findViewById(pianoKeyIds[index]);
                keyImage.setOnTouchListener(touchListener);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before doInBackground starts, and hidden by onPostExecute
            // or onPause.
            loadingDialog = ProgressDialog.show(Harm_HarmoniumActivity.this, "Loading Resources...", "Wait while we load assets...");
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread once every key has its listener.
            dismissLoading();
        }
    }
//    Touch Listener for piano keys...........

    class KeyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.e("HarmoniumAppMain", "Action down at (" + event.getX() + "," + event.getY() + ")");
                    // The keys get this listener only after soundIds is filled. Only the last
                    // stream id is kept, so exitActivity can stop only the most recent note.
                    soundStreamId = soundPool.play(soundIds.get(view.getId()), 1, 1, 1, 0, 1);
                    if (isWhiteKey(view)) {
                        ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.white_hover));
                    } else {
                        ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.black_hover));
                    }
                    // The view's edges are in its parent's coordinates, the same space the MOVE
                    // check converts touch points into.
                    keyHitRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    break;
                // UP and CANCEL only restore the normal image, and the note keeps sounding until
                // its sample ends.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Log.e("HarmoniumAppMain", "cancle at (" + event.getX() + "," + event.getY() + ")");
                    if (!isWhiteKey(view)) {
                        ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.black_normal));
                    } else {
                        ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.white_normal));
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    // event.getX and getY are relative to the key, so adding the key's left and
                    // top moves the point into parent coordinates. For example, with a key
                    // spanning 200..280 and a touch at x 95, the check tests 295, which is
                    // outside, so the key is released.
                    if (!keyHitRect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                        // A synthetic CANCEL sent to the same key goes back through this listener
                        // and restores the key's normal image.
                        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL,
                                event.getX(), event.getY(), 0);
                        view.dispatchTouchEvent(upEvent);
                        upEvent.recycle();
                        // A synthetic DOWN is then sent to the parent at the finger's position in
                        // the parent, so a key under the finger can start sounding. This is how
                        // sliding across keys plays each one in turn.
                        int[] parentOrigin = new int[2];
                        parentView.getLocationOnScreen(parentOrigin);
                        MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                                (int) event.getRawX() - parentOrigin[0], event.getRawY() - parentOrigin[1], 0);
                        parentView.dispatchTouchEvent(downEvent);
                        downEvent.recycle();
                    }
                    break;
            }
            return true;
        }
    }

    // Moving the bar scrolls the keyboard's content horizontally by the progress in pixels. The
    // range set in onWindowFocusChanged keeps the right edge of the keys reachable.
    class ScrollSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            scrollX = progress;
            pianoKeyboard.scrollTo(scrollX, 0);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    // Handles the record button as a two-state toggle and, after a recording stops, shows a dialog
    // to play, save or discard it. The helper methods share the activity's mediaRecorder,
    // playbackPlayer and recordPath fields.
    class RecordClickListener implements View.OnClickListener {
        final Harm_HarmoniumActivity activity = Harm_HarmoniumActivity.this;

        @Override
        public void onClick(View v) {
            // The button's tag holds the state, either "Record" or "End". The tag changes only
            // when startRecording succeeds, so a failed start leaves the button ready to retry.
            if (recordButton.getTag().toString().equals("Record")) {
                try {
                    startRecording();
                    recordButton.setTag("End");
                    recordButton.setImageResource(R.drawable.ic_rec_stop);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // stopRecording catches the RuntimeException of a recorder stopped before any
                // audio was captured.
                stopRecording();
                // The dialog is non-cancelable, so it can close only through the actions given to
                // its save and cancel buttons.
                final Dialog dialog = new Dialog(Harm_HarmoniumActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_with_cancel);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.setCancelable(false);
                playImage = (ImageView) dialog.findViewById(R.id.play);
                final ImageView saveButton = (ImageView) dialog.findViewById(R.id.save);
                final ImageView cancelButton = (ImageView) dialog.findViewById(R.id.cancle);
                final TextView title = (TextView) dialog.findViewById(R.id.title1);
                title.setTypeface(typeface);
                // playImage is stored in an activity field so PlayButtonListener and
                // PlaybackCompletionListener can change its tag and image.
                playImage.setOnClickListener(new PlayButtonListener());
                saveButton.setOnClickListener(new SaveDialogClickListener(RecordClickListener.this, dialog));
                cancelButton.setOnClickListener(new DeleteDialogClickListener(RecordClickListener.this, dialog));
                // The button is set back to its record state as soon as the dialog opens, whatever
                // the user picks in the dialog.
                recordButton.setTag("Record");
                recordButton.setImageResource(R.drawable.ic_rec);
            }
        }

        /**
         * Sets the field to null after releasing it, and startPlayback then builds a new player on
         * the next play.
         */
        final void stopPlayback() {
            if (playbackPlayer != null) {
                if (playbackPlayer.isPlaying()) playbackPlayer.stop();
                playbackPlayer.release();
                playbackPlayer = null;
            }
        }

        /**
         * The stop and release calls share one try, so if stop throws, release is skipped and only
         * the stack trace is printed.
         */
        private void stopRecording() {
            try {
                recording = Boolean.FALSE;
                mediaRecorder.stop();
                mediaRecorder.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        /**
         * Any earlier player is stopped if playing and released first, so only one playback runs
         * at a time.
         */
        private void startPlayback() throws Exception {
            if (playbackPlayer != null) {
                if (playbackPlayer.isPlaying()) playbackPlayer.stop();
                playbackPlayer.release();
            }
            // setDataSource, prepare and start must run in this order, and prepare reads the file
            // synchronously on the calling thread.
            playbackPlayer = new MediaPlayer();
            playbackPlayer.setDataSource(recordPath);
            playbackPlayer.prepare();
            playbackPlayer.start();
            // The listener is attached after start, and when the recording finishes it resets the
            // dialog's play button.
            playbackPlayer.setOnCompletionListener(new PlaybackCompletionListener());
        }

        /**
         * The flag and toast are set before setup, so they appear even if the recorder later
         * throws. The caller then keeps the button in its record state.
         */
        private void startRecording() throws Exception {
            recording = Boolean.TRUE;
            Toast.makeText(getApplicationContext(), "Recording started", Toast.LENGTH_SHORT).show();
            // Releases the recorder left from the previous take before a new one is made.
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
            // The timestamp has the form yyyyMMdd_HHmmss, so each take gets its own file and the
            // names sort by time unless two starts fall in the same second.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            recordPath = recordDir + "/" + timeStamp + ".mp3";
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source set before the output format, and the format before
            // the encoder and output file, then prepare before start. Changing this order makes
            // the calls throw IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        }

        /**
         * Puts the play button back into its "play" state, so the next tap starts playback again
         * instead of trying to stop it.
         */
        class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playImage.setTag("play");
                playImage.setImageResource(R.drawable.ic_play);
            }
        }

        /**
         * The button's tag is either "play" or "stop" and picks the action. The tag changes to
         * "stop" only if startPlayback succeeds, so a failed start leaves the button able to
         * retry.
         */
        class PlayButtonListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if (playImage.getTag().toString().equals("play")) {
                    try {
                        startPlayback();
                        playImage.setTag("stop");
                        playImage.setImageResource(R.drawable.btn_stop2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // Stops and releases the player and clears the field, then returns the button
                    // to its "play" state.
                    stopPlayback();
                    playImage.setTag("play");
                    playImage.setImageResource(R.drawable.btn_play);
                }
            }
        }
    }
}
