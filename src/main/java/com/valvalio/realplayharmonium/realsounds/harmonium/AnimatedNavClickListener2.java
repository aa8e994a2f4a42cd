package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.view.View;

/**
 * Plays the shared button animation, then runs the second navigation action.
 */
class AnimatedNavClickListener2 implements View.OnClickListener {

    final Harm_HomeActivity activity;

    AnimatedNavClickListener2(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.viewPushAnimation);
        this.activity.openAccordian();
    }
}
