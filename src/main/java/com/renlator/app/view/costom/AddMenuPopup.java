/*
 * Full-screen transparent popup menu. When it is built, its toggle button turns 45 degrees and its
 * icon rows slide up one after another. It closes by shrinking the icon group in a circular reveal
 * while the button turns back. The constructor wires the toggle to hideWithReveal and the two rows
 * to the OnAddMenuListener, then starts the entry animation. Only the constructor starts that
 * animation, so it plays once per instance.
 */
package com.renlator.app.view.costom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.EaseOutBackEvaluator;

public class AddMenuPopup extends PopupWindow {
    private View addButton;
    private LinearLayout iconGroup;
    /**
     * Bound to the looper of the thread that builds the popup, so the constructor must run on a
     * thread that has a looper, such as the main thread.
     */
    private Handler handler = new Handler();
    Context context;
    public AddMenuPopup(Context context, final OnAddMenuListener listener) {
        super(context);
        this.context = context;
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView =   inflater.inflate(R.layout.populayout_add, null);

        iconGroup = (LinearLayout) menuView.findViewById(R.id.icon_group);
        addButton = (View) menuView.findViewById(R.id.iv);
        // Row clicks below only notify the listener and leave the popup open; this toggle is the
        // one control that closes it through the animated path.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithReveal();
            }
        });
        View requestlly = menuView.findViewById(R.id.requestlly);
        requestlly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRequestClick();
            }
        });
        View tripllys = menuView.findViewById(R.id.tripllys);
        tripllys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTripClick();
            }
        });

        // Called before the content view is set; its steps are posted to the handler, so they run
        // after the constructor returns and the caller has had the chance to show the popup.
        animateItemsIn();

        // 设置弹出窗体的View
        this.setContentView(menuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    public interface OnAddMenuListener{
        void onRequestClick();
        void onTripClick();
    }


    /**
     * Posts a 400 ms turn of the toggle to 45 degrees, hides every child of the icon group, and
     * schedules each child to reappear and slide from 300 px below its place to 0 over 500 ms.
     * Starts are staggered by 50 ms after a 100 ms lead: child 0 at 100 ms, child 1 at 150 ms,
     * child 2 at 200 ms.
     */
    private void animateItemsIn() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                addButton.animate().rotation(45f).setDuration(400);
            }
        });
        // 子项依次从下方弹入
        for (int i = 0; i < iconGroup.getChildCount(); i++) {
            final View child = iconGroup.getChildAt(i);
            // Hiding first keeps each row out of sight until its own delayed start, instead of
            // showing at rest and then jumping down.
            child.setVisibility(View.INVISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 300, 0);
                    animator.setDuration(500);
                    EaseOutBackEvaluator evaluator = new EaseOutBackEvaluator();
                    evaluator.setDuration(500);
                    animator.setEvaluator(evaluator);
                    animator.start();
                }
            }, 100 + i * 50);
        }
    }

    /**
     * Reverses the opening. The popup is dismissed when the reveal animation ends, or at once
     * where no reveal animation exists.
     */
    public void hideWithReveal() {
        // The turn back to 0 degrees is posted like the opening turn and runs alongside the
        // reveal.
        handler.post(new Runnable() {
            @Override
            public void run() {
                addButton.animate().rotation(0f).setDuration(400);
            }
        });
        try {
            // ViewAnimationUtils.createCircularReveal exists only from API 21 (Lollipop) on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The centre comes from the screen size and is passed as coordinates within
                // iconGroup: horizontally centred and 25 dp above the bottom. For example, a 1080
                // x 1920 px screen at 3x density gives (540, 1845). The radius shrinks from the
                // group's height to 0 over 300 ms.
                int cx = DensityUtils.getScreenWidth(context) / 2;
                int cy = DensityUtils.getScreenHeight(context) - DensityUtils.dp2px(context, 25);
                Animator anim = ViewAnimationUtils.createCircularReveal(iconGroup, cx, cy, iconGroup.getHeight(), 0);
                anim.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }
                });
                anim.setDuration(300);
                anim.start();
            } else {
                dismiss();
            }
        }catch (Exception e) {

        }
    }
}
