package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.view.View;

/**
 * Plays the shared button animation, then opens the main pager screen through the ad rotation.
 */
class AnimatedMainPagerClickListener implements View.OnClickListener {

    /**
     * The activity's one push animation is shared by all its buttons.
     */
    final Harm_HomeActivity activity;

    AnimatedMainPagerClickListener(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // startAnimation returns at once, so the next screen opens while the animation still runs.
        view.startAnimation(this.activity.viewPushAnimation);
        this.activity.openMainPager();
    }
}
