/*
 * When the shared player finishes a song, flips that row's button back to play so its next click
 * restarts playback. The player itself is left for startPlayback to release.
 */
package com.valvalio.realplayharmonium.realsounds.playlist;

import android.media.MediaPlayer;

import com.valvalio.realplayharmonium.realsounds.harmonium.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayClickListener owner;

    PlaybackCompletionListener(PlayClickListener playClickListener) {
        owner = playClickListener;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        owner.holder.playButton.setTag("play");
        owner.holder.playButton.setImageResource(R.drawable.ic_play);
    }
}
