/*
 * Offers one-call helpers for rotation, vertical translation, width and fade animations on a view.
 * The width helper always hides the view with GONE at the end; the fade helper does so only for a
 * full 1 to 0 fade.
 */
package com.renlator.app.presenter.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewAnimations {
    public static void rotate(final View view,float start,float end){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"rotation",start,end);
        // Duration is fixed at 500 ms whatever the angles.
        animator.setDuration(500);
        animator.start();
    }

    public static  void translateY(final View view,int duration,float from,float to){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"translationY",from,to);
        animator.setDuration(duration);
        animator.start();
    }
    /**
     * Each animated value becomes the layout width and is followed by requestLayout, so 300 to 0
     * over 200 ms shrinks the view to nothing.
     */
    public static void animateWidth(final View view, int duration , int from , int to) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = val;
                view.requestLayout();
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The view goes GONE at every end, whatever from and to are; a cancelled
                // ValueAnimator also reports its end, so a cancel hides it too.
                view.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();

    }
    /**
     * 渐变动画，从完全不透明渐变到完全透明时，结束后将 View 设为 View.GONE
     */
    public static void fadeAlpha(final View view, int duration, final float fromAlpha,
                                 final float toAlpha ) {

        AlphaAnimation fadeoutAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        // A null view or a negative duration skips the animation entirely.
        if (view != null && duration >= 0){
            fadeoutAnimation.setDuration(duration);
            fadeoutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The check is an exact float comparison, so a fade from 1 to 0.1 leaves the
                    // view visible. An AlphaAnimation without fill-after drops its effect when it
                    // ends, so such a partial fade snaps back.
                    if (fromAlpha == 1.0f && toAlpha ==0f){
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(fadeoutAnimation);
        }
    }
}
