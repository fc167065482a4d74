/*
 * Full-screen success overlay that, on construction, fades its success image from transparent to
 * opaque over 1500 ms. The window has no click handlers of its own.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renlator.app.R;
import com.renlator.app.presenter.utils.Logger;

public class SuccessPopup extends PopupWindow {
    /**
     * Last fade started, kept so that a later fadeIn call can cancel it before starting a new one.
     */
    AlphaAnimation fadeAnimation;
    ImageView successImage;

    public SuccessPopup(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popupwindow_register, null);
        successImage = (ImageView) contentView.findViewById(R.id.success_img);
        fadeIn(successImage, 1500);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x20000000));
    }


    /**
     * A null view or a negative duration only logs and leaves the view untouched. fillAfter keeps
     * the view fully opaque after the animation ends instead of snapping back.
     */
    public void fadeIn(View view, int duration) {
        if (view == null || duration < 0) {
            Logger.logMessage("1-----》");
        } else {
            if(fadeAnimation!=null){
                fadeAnimation.cancel();
            }
            fadeAnimation = new AlphaAnimation(0, 1);
            fadeAnimation.setDuration(duration);
            fadeAnimation.setFillAfter(true);
            view.startAnimation(fadeAnimation);
        }
    }
}
