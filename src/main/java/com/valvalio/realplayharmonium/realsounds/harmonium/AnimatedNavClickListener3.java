package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.view.View;

/**
 * Plays the shared button animation, then runs the third navigation action.
 */
class AnimatedNavClickListener3 implements View.OnClickListener {

    final Harm_HomeActivity activity;

    AnimatedNavClickListener3(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.viewPushAnimation);
        this.activity.openMainPager();
    }
}
