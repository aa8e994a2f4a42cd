/*
 * Seek bar listener that sets the music stream volume to the bar's progress on every change,
 * whether the user dragged the bar or code moved it.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final Harm_HarmoniumActivity activity;

    VolumeChangeListener(Harm_HarmoniumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the volume index, one bar step per volume level. Flags 0
        // shows no system volume UI.
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
