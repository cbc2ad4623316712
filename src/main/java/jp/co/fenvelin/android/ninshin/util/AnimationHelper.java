/*
 * Builds ready-made view animations for slide transitions and two simple effects. Each of the
 * eight TranslateAnimation factories moves a view by one full parent width or height into or out
 * of its own place. Each lasts 350 ms on an accelerating curve and is returned unstarted, so the
 * caller attaches it to a view. floatInfinite starts an endless up-and-down bob on a view.
 * showPopup starts a fade-in, hold and fade-out sequence and returns it to the caller.
 */
package jp.co.fenvelin.android.ninshin.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {
    /**
     * Slides in from the right: X runs from +1.0 (one parent width to the right) to 0 (the view's
     * own place), and Y stays at 0.
     */
    public static Animation inFromRightAnimation() {

        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        // Every slide here uses 350 ms, so an outgoing and an incoming slide started together also
        // finish together.
        inFromRight.setDuration(350);
        // AccelerateInterpolator starts slowly and speeds up, so the view moves fastest just as it
        // reaches its end position.
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Slides out to the left: X runs from 0 to -1.0, which ends the view one parent width to the
     * left of where it started.
     */
    public static Animation outToLeftAnimation()
    {
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  +0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );
        outToLeft.setDuration(350);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }


    /**
     * Mirror of inFromRightAnimation: X runs from -1.0 (one parent width to the left) to 0.
     */
    public static Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );

        inFromLeft.setDuration(350);

        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Mirror of outToLeftAnimation: X runs from 0 to +1.0, moving the view one parent width to the
     * right.
     */
    public static Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );

        outtoRight.setDuration(350);

        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }


    /**
     * Vertical counterpart of the slide-ins: Y runs from -1.0 (one parent height above) to 0, and
     * X stays at 0.
     */
    public static Animation inFromTopAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );

        inFromLeft.setDuration(350);

        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Y runs from 0 to +1.0, pushing the view down by one parent height.
     */
    public static Animation outToBottomAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   1.0f
        );

        outtoRight.setDuration(350);

        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Y runs from +1.0 (one parent height below) to 0.
     */
    public static Animation inFromBottomAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  1.0f, Animation.RELATIVE_TO_PARENT,   0.0f
        );

        outtoRight.setDuration(350);

        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Y runs from 0 to -1.0, lifting the view up by one parent height.
     */
    public static Animation outToTopAnimation() {
        Animation outToUp = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   -1.0f
        );

        outToUp.setDuration(350);

        outToUp.setInterpolator(new AccelerateInterpolator());
        return outToUp;
    }


    /**
     * Animates translationY between 0 and -30 px, with 1200 ms per leg. REVERSE together with
     * INFINITE makes the view rise, sink back and repeat without end. The animator is started here
     * and not returned.
     */
    public static void floatInfinite(View view) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -30f);
        animator.setDuration(1200);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);

        animator.start();
    }

    /**
     * Fades popupView in over 1 s, keeps it fully opaque for 5 s, then fades it out over 1 s, for
     * 7 s in total. The middle alpha 1→1 animator changes nothing and only serves as a timed hold.
     * The set is started here and returned, so a caller can cancel it or add listeners.
     */
    public static AnimatorSet showPopup(View popupView) {

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(popupView, "alpha", 0f, 1f);
        animator1.setDuration(1000);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(popupView, "alpha", 1f, 1f);
        animator2.setDuration(5000);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(popupView, "alpha", 1f, 0f);
        animator3.setDuration(1000);

        AnimatorSet animators = new AnimatorSet();
        // before() chains the three animators: animator2 begins when animator1 ends, and animator3
        // begins when animator2 ends.
        animators.play(animator1).before(animator2);
        animators.play(animator2).before(animator3);

        animators.start();

        return animators;
    }
}
