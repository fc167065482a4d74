/*
 * Shows toasts through one Toast object shared by every method: it is created on first use with
 * the application context, after which each call only changes its text and position. Because of
 * that sharing, the duration is whatever the first call chose. The Short-named bottom, center and
 * top methods create it with LENGTH_LONG, while the Long-named ones and showToastWithFocus create
 * it with LENGTH_SHORT. Each toast method ignores null or empty text and does nothing while the
 * application instance is null. Also offers dp-to-pixel conversion and a permission-explanation
 * dialog.
 */
package com.renlator.app.presenter.utils.click;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.synofen.xlib.util.EditTextUtil;

public class ToastUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /**
     * Shared by all methods, so a new message updates this toast instead of creating another one.
     */
    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void showShortToastBottom(String message) {
        if(TextUtils.isEmpty(message))
            return;
        if (RenlaTorApplication.getInstance() != null) {
            if(toast == null){
                toast =  Toast.makeText(RenlaTorApplication.getInstance(), message, Toast.LENGTH_LONG);
            }else{
                toast.setText(message);
            }
            // Places the toast 64 dp above the bottom edge, converted to pixels for the current
            // screen density.
            toast.setGravity(Gravity.BOTTOM, 0, dpToPx(RenlaTorApplication.getInstance(),64));
            toast.show();
        }
    }
    public static void showShortToastCenter(String message) {
        if(TextUtils.isEmpty(message))
            return;
        if (RenlaTorApplication.getInstance() != null){
            if(toast == null){
                toast =  Toast.makeText(RenlaTorApplication.getInstance(), message, Toast.LENGTH_LONG);
            }else{
                toast.setText(message);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
    public static void showShortToastTop(String message) {
        if(TextUtils.isEmpty(message))
            return;
        if (RenlaTorApplication.getInstance() != null){
            if(toast == null){
                toast =  Toast.makeText(RenlaTorApplication.getInstance(), message, Toast.LENGTH_LONG);
            }else{
                toast.setText(message);
            }
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

    public static void showPermissionDialog(String message, TipDialog.Callback2 callBack){
        // The dialog is attached to the activity the application reports as topmost and has a
        // single acknowledge button; the callback is handed to TipDialog unchanged.
        TipDialog dialog = new TipDialog(RenlaTorApplication.getInstance().getTopActivity());
        dialog.setTitleText("权限申请说明");
        dialog.setContent(message);
        dialog.setCallBack(callBack);
        dialog.setOk("知道了");
        dialog.show();
    }

    public static void showLongToastCenter(String message) {
        if(TextUtils.isEmpty(message))
            return;
        if (RenlaTorApplication.getInstance() != null){
            if(toast == null){
                toast =  Toast.makeText(RenlaTorApplication.getInstance(), message, Toast.LENGTH_SHORT);
            }else{
                toast.setText(message);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Shows a centered toast. When isPhone is true it then focuses v and shows the soft keyboard
     * through EditTextUtil; otherwise it hides the keyboard. v is touched only when the text is
     * non-empty and the application instance exists.
     */
    public static void showToastWithFocus(String message,View v,boolean isPhone) {
        if(TextUtils.isEmpty(message)){
            return;
        }
        if (RenlaTorApplication.getInstance() != null){
            if(toast == null){
                toast =  Toast.makeText(RenlaTorApplication.getInstance(), message, Toast.LENGTH_SHORT);
            }else{
                toast.setText(message);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            if(isPhone) {
                // Making the view focusable in touch mode first lets requestFocus succeed on touch
                // devices, so the keyboard has a target.
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                EditTextUtil.setSoftInputVisible(v, true, 100);
            }else{
                EditTextUtil.setSoftInputVisible(v, false, 50);
            }

        }
    }

    public static void showLongToastTop(String message) {
        if(TextUtils.isEmpty(message))
            return;
        if (RenlaTorApplication.getInstance() != null){
            if(toast == null){
                toast =  Toast.makeText(RenlaTorApplication.getInstance(), message, Toast.LENGTH_SHORT);
            }else{
                toast.setText(message);
            }
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }
    }

}
