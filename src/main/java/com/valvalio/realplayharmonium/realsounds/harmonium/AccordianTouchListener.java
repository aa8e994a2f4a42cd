/*
 * Handles touches on one key view of the accordion activity. A press plays the key's sound from
 * the activity's SoundPool and shows a pressed image. Sliding off the key cancels the press and
 * starts a new one on the parent, so a neighbouring key can take over the finger. Release or
 * cancel restores the image. It reads and writes fields it shares with the activity (streamId,
 * rect, keyboardHeight) and needs ACTION_DOWN to set rect before any move arrives.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("ClickableViewAccessibility")
class AccordianTouchListener implements View.OnTouchListener {
    final Harm_AccordianHarmoniumActivity activity;

    AccordianTouchListener(Harm_AccordianHarmoniumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("HarmoniumAppMain", "Action down at (" + event.getX() + "," + event.getY() + ")");
                // Plays the sound mapped to this view's id at full volume on both channels,
                // priority 1, no loop and normal rate. Each press overwrites streamId with the
                // newest stream.
                activity.streamId = activity.soundPool.play(activity.soundMap.get(v.getId()), 1, 1, 1, 0, 1);
                if (activity.isNoteButton(v))
                    ((ImageView) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.circle1_hover));
                else
                    ((ImageView) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.circle2_hover));
                // Stores the key's bounds in parent coordinates. MOVE events come in this view's
                // own coordinates, so the check below adds getLeft and getTop first. For a key
                // spanning left 100 to right 200, a touch at x=120 becomes 220 and falls outside.
                activity.rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                break;
            case MotionEvent.ACTION_MOVE:
                activity.keyboardHeight = activity.tableRow.getHeight();
                // finger left the key: cancel it and hand the touch to the parent view
                if (!activity.rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    // This cancel reaches this same listener's ACTION_CANCEL branch, which puts
                    // the key's idle image back.
                    MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, event.getX(), event.getY(), 0);
                    v.dispatchTouchEvent(e);
                    e.recycle();
                    // A new DOWN sent to the parent, at the finger's place in the parent, lets the
                    // key under the finger start its own press.
                    int[] parentOrigin = new int[2];
                    activity.parentView.getLocationOnScreen(parentOrigin);
                    // x becomes parent-relative by adding the key's left edge. y is the raw screen
                    // y minus the parent's top on screen.
                    e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, v.getLeft() + event.getX(), event.getRawY() - parentOrigin[1], 0);
                    activity.parentView.dispatchTouchEvent(e);
                    e.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activity.isNoteButton(v))
                    ((ImageView) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.circle2_hover));
                else
                    ((ImageView) v).setImageDrawable(activity.getResources().getDrawable(R.drawable.circle1_normal));
                break;
        }
        // Returning true claims the gesture, so later MOVE and UP events keep coming to this view.
        return true;
    }
}
