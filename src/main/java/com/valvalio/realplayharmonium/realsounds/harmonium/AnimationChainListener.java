package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.view.animation.Animation;

/**
 * When one animation ends, starts the next one on the ad container, so animations run one after
 * another.
 */
class AnimationChainListener implements Animation.AnimationListener {

    final Harm_HomeActivity home;
    final Animation animation;

    AnimationChainListener(final Harm_HomeActivity home, Animation animation) {
        this.home = home;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If this listener is set on its own animation, the animation repeats with no end.
        this.home.adContainer.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
