/*
 * Shows an incoming message as a full-width, content-height popup with a sender title, the message
 * text and an avatar. A finished swipe or tap on its root view becomes one onSwipe callback. The
 * constructor builds the view once, and update then swaps the text, changing the title and avatar
 * only for a different sender. The name field ties these together: it is the sender last shown,
 * the value update compares against, and the name handed to the listener.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.AppUtils;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.image.GlideHelper;

public class SelectMessagePopupWindow extends PopupWindow implements View.OnTouchListener{


    @BindView(R.id.contenttv)
    TextView mContentTv;
    @BindView(R.id.rootview)
    LinearLayout mRootView;
    @BindView(R.id.iv)
    ImageView mHeadImg;
    @BindView(R.id.titletv)
    TextView mTitleTv;
    @BindView(R.id.container)
    QMUILinearLayout mLayout;
    PopupSelectListener listener;
    String name;
    Context context;

    /**
     * Touch coordinates relative to the root view; the down position is kept until the matching up
     * event.
     */
    float downX=0,downY=0,upX=0,upY=0;

    public SelectMessagePopupWindow(Context context, String msgContent, String nickname, String imgUrl, PopupSelectListener listener){
        super(context);
        this.listener = listener;
        this.name = nickname;
        this.context = context;
        // With a null context the constructor stops here, so no content view, size, animation or
        // background is set.
        if(context==null)
            return;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  view = mLayoutInflater.inflate(R.layout.popuplayout_selectme,null);
        ButterKnife.bind(this, view);
        // Rounds the container's corners and gives it a shadow, both 5dp converted to pixels, with
        // shadow alpha 0.5.
        mLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 5), QMUIDisplayHelper.dp2px(context, 5), 0.5F);
        mContentTv.setText(msgContent);
        mRootView.setOnTouchListener(this);
        // A blank or missing nickname falls back to a fixed default title. A missing image URL
        // shows the placeholder avatar without starting a load.
        if(AppUtils.isValidString(nickname)){
            mTitleTv.setText(nickname);
        }else{
            mTitleTv.setText("您收到一条消息");
        }
        if(AppUtils.isValidString(imgUrl)){
            GlideHelper.loadFitCenterUrl(context, imgUrl, mHeadImg, R.drawable.empty_pic_head,R.drawable.empty_pic_head);
        }else{
            mHeadImg.setImageResource(R.drawable.empty_pic_head);
        }
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Width fills the parent while height wraps the content.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.SelectPopupWindowAnimation);
        ColorDrawable cd = new ColorDrawable(0x0000);
        setBackgroundDrawable(cd);
    }

    /**
     * The message text always changes. The null-safe comparison reloads the title and avatar only
     * when the sender differs from the stored name, so two messages in a row from the same sender
     * change only the text.
     */
    public void update(String msgContent, String name, String imgUrl){
        mContentTv.setText(msgContent);
        if(name == null ? this.name != null : !name.equals(this.name)){
            mTitleTv.setText(AppUtils.isValidString(name) ? name : "您收到一条消息");
            GlideHelper.loadFitCenterUrl(context, imgUrl, mHeadImg, R.drawable.empty_pic_head,R.drawable.empty_pic_head);
            this.name = name;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN://记录手指按下的位置

                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP://手指抬起后根据位移判断滑动方向

                upX = event.getX();
                upY = event.getY();
                float x = Math.abs(upX - downX);
                float y = Math.abs(upY - downY);
                double z = Math.sqrt(x * x + y * y);
                // asin of the vertical share gives the angle from horizontal. Moving 30 across and
                // 40 down gives z=50 and asin(0.8) of about 53, so the gesture counts as vertical.
                // Equal movement on both axes rounds to 45 and counts as horizontal.
                int angle = Math.round((float) (Math.asin(y / z) / Math.PI * 180));//0~90°内的角度，大于45度视为上下滑动，否则视为左右滑动
                // A move of 10 pixels or less along the chosen axis falls through to the last
                // branch. A tap with no movement makes z zero, y/z NaN and the rounded angle 0,
                // which also ends there with onSwipe(true).
                if (downY - upY > 10&&angle>45) {//向上滑动
                    listener.onSwipe(false, name);
                } else if (upY - downY > 10&&angle>45) {//向下滑动
                    listener.onSwipe(true, name);
                } else if (downX - upX > 10&&angle<=45) {//向左滑动
                    listener.onSwipe(false, name);
                } else if (upX - downX > 10&&angle<=45) {//向右滑动
                    listener.onSwipe(false, name);
                }else{
                    listener.onSwipe(true, name);
                }
                break;
            default:
                break;
        }
        return true;
    }



    public interface PopupSelectListener {
        void onSwipe(boolean hasRight, String name);
    }
}
