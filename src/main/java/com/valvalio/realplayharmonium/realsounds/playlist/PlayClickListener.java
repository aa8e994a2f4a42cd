/*
 * Toggles playback for one song row, with every row sharing a single MediaPlayer through the
 * static SongAdapter.currentPlayer. The adapter's currentPlayingView remembers which row's button
 * started the latest playback, and each button's tag holds "play" or "stop" for what its next
 * click will do. onClick sets the path and then picks one of four cases; startPlayback and
 * stopPlayback manage the shared player, and PlaybackCompletionListener resets the tag when a song
 * ends.
 */
package com.valvalio.realplayharmonium.realsounds.playlist;

import android.media.MediaPlayer;
import android.view.View;

import com.valvalio.realplayharmonium.realsounds.harmonium.R;

import java.io.IOException;

class PlayClickListener implements View.OnClickListener {
    final SongAdapter adapter;
    final int position;
    /**
     * Kept so the completion listener can reset this row's button.
     */
    final SongAdapter.ViewHolder holder;

    PlayClickListener(SongAdapter adapter, int position, SongAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        holder = viewHolder;
    }

    /**
     * Releases any previous player before creating a new one, so at most one player exists at a
     * time. A file that can't be read lets the new player go too and throws, so the row is not
     * shown as playing.
     */
    private void startPlayback() throws IOException {
        if (SongAdapter.currentPlayer != null) {
            try {
                SongAdapter.currentPlayer.stop();
                SongAdapter.currentPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        SongAdapter.currentPlayer = new MediaPlayer();
        try {
            // Only IOException reaches the caller. Argument, security and state errors are printed
            // and the method returns normally with the player kept, so onClick then marks the row
            // as playing.
            SongAdapter.currentPlayer.setDataSource(adapter.currentPath);
            SongAdapter.currentPlayer.prepare();
            SongAdapter.currentPlayer.start();
            SongAdapter.currentPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            SongAdapter.currentPlayer.release();
            SongAdapter.currentPlayer = null;
            throw e;
        }
    }

    /**
     * The field is cleared only after both stop and release succeed; an IllegalStateException from
     * stop leaves the old reference in place.
     */
    private void stopPlayback() {
        if (SongAdapter.currentPlayer != null) {
            try {
                SongAdapter.currentPlayer.stop();
                SongAdapter.currentPlayer.release();
                SongAdapter.currentPlayer = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    // The button's tag records whether it currently offers "play" or "stop".
    public void onClick(final View view) {
        // Set first because startPlayback reads the path from the adapter, not from this listener.
        adapter.currentPath = adapter.songs.get(position).getPath();
        // Nothing has played yet: this row becomes current and starts playing.
        if (adapter.currentPlayingView == null) {
            try {
                adapter.currentPlayingView = holder.playButton;
                startPlayback();
                holder.playButton.setTag("stop");
                holder.playButton.setImageResource(R.drawable.ic_pause);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.playButton != adapter.currentPlayingView) {
            try {
                stopPlayback();
                holder.playButton.setTag("play");
                adapter.currentPlayingView.setImageResource(R.drawable.ic_play);
                adapter.currentPlayingView = holder.playButton;
                startPlayback();
                holder.playButton.setTag("stop");
                holder.playButton.setImageResource(R.drawable.ic_pause);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder.playButton.getTag().toString().equals("play")) {
            try {
                adapter.currentPlayingView = holder.playButton;
                startPlayback();
                holder.playButton.setTag("stop");
                holder.playButton.setImageResource(R.drawable.ic_pause);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Same button while playing: stop the player and show the play icon again;
            // currentPlayingView still points at this button.
            try {
                stopPlayback();
                holder.playButton.setTag("play");
                holder.playButton.setImageResource(R.drawable.ic_play);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
