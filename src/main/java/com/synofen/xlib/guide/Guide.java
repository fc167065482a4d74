/*
 * Shows and removes a guide overlay built from a GuideViewBuilder's settings. show measures the
 * target against the decor view, turns that plus padding into the hole, puts each component under
 * it and adds a full-window mask. dismiss removes the mask and notifies the listener.
 */
package com.synofen.xlib.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * A mask over the whole window that leaves the target view clear (unless overlayTarget is set)
 * and shows the components below it. With autoDismiss a tap anywhere closes it; the back key
 * closes it only when cancelable.
 */
public class Guide {
    /**
     * The builder itself, not a copy: its fields are read live, so changes made to the builder
     * after create still apply.
     */
    private final GuideViewBuilder config;
    private boolean cancelable = true;
    /**
     * Non-null exactly while the guide is shown; show and dismiss use it to ignore repeated calls.
     */
    private MaskView mask;

    Guide(GuideViewBuilder config) {
        this.config = config;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show(Activity activity) {
        if (mask != null || config.targetView == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity);
        int[] maskLoc = new int[2];
        int[] targetLoc = new int[2];
        content.getLocationInWindow(maskLoc);
        // The target must already be laid out; before layout its width and height are 0, so the
        // hole is just the padding.
        config.targetView.getLocationInWindow(targetLoc);
        // Window coordinates become relative to the decor view. For example, a 100x50 target at
        // (40, 300), with the decor at (0, 0) and padding 10 on every side, gives a hole from (30,
        // 290) to (150, 360).
        float left = targetLoc[0] - maskLoc[0];
        float top = targetLoc[1] - maskLoc[1];
        mask.hole.set(left - config.paddingLeft, top - config.paddingTop,
                left + config.targetView.getWidth() + config.paddingRight,
                top + config.targetView.getHeight() + config.paddingBottom);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every component gets the same margins, so several components overlap at the hole's
            // bottom-left; a hole reaching past the left edge is clamped to 0.
            lp.topMargin = (int) mask.hole.bottom;
            lp.leftMargin = (int) Math.max(0, mask.hole.left);
            mask.addView(view, lp);
        }
        content.addView(mask, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focus lets the mask's onKeyUp receive the back key.
        mask.requestFocus();
        if (config.visibilityListener != null) {
            config.visibilityListener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        // mask is cleared first, so a second dismiss during the exit animation returns at once and
        // show may run again.
        final MaskView view = mask;
        mask = null;
        final ViewGroup parent = (ViewGroup) view.getParent();
        // A mask that is not attached is dropped without notifying the listener.
        if (parent == null) {
            return;
        }
        // While the exit animation runs, the mask stays attached; removal and onDismiss wait for
        // its end.
        if (config.exitAnimation != -1) {
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), config.exitAnimation);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.removeView(view);
                    onDismissed();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(anim);
        } else {
            parent.removeView(view);
            onDismissed();
        }
    }

    private void onDismissed() {
        if (config.visibilityListener != null) {
            config.visibilityListener.onDismiss();
        }
    }

    private class MaskView extends FrameLayout {
        final RectF hole = new RectF();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
            // the clear hole needs its own layer to cut through the mask
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // config.alpha is the mask's opacity out of 255.
            canvas.drawColor(Color.argb(config.alpha, 0, 0, 0));
            if (!config.overlayTarget) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                if (config.highlightStyle == 1) {
                    // The radius is half the larger side; for a 100x60 hole it is 50.
                    canvas.drawCircle(hole.centerX(), hole.centerY(),
                            Math.max(hole.width(), hole.height()) / 2f, paint);
                } else {
                    canvas.drawRect(hole, paint);
                }
                // Reset so that later draws with this paint do not erase.
                paint.setXfermode(null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && config.autoDismiss) {
                dismiss();
            }
            // Every event is consumed, so touches never reach the screen below, even through the
            // hole.
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (cancelable) {
                    dismiss();
                }
                // The back key is consumed even when the guide is not cancelable, so it does not
                // reach the activity behind the guide.
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
    }
}
