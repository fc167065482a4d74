/*
 * Runs a 60-second resend countdown on a TextView through one shared instance. startCountdown
 * disables the view and drives a linear ValueAnimator whose update listener rewrites the label
 * each frame until it re-enables the view at zero. resetButton and showErrorState cancel the
 * animator early and set their own text. ValueAnimator durations are scaled by a process-wide
 * factor, so the helper reads that static field by reflection and resets it when it is 0.
 */
package com.renlator.app.presenter.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlator.app.R;

import java.lang.reflect.Field;
import java.util.Timer;

/**
 * 短信验证码发送倒计时助手类
 */
public class SmsCountdownHelper {
    // 双重检查锁定实现线程安全的单例
    public static volatile SmsCountdownHelper instance;
    
    // 倒计时剩余秒数
    private int secondsLeft = 0;
    
    // 动画控制器
    private ValueAnimator countdownAnimator = null;
    
    // 计时器
    private Timer countdownTimer = null;

    // 主线程Handler
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    // 私有构造方法
    private SmsCountdownHelper() {
    }
    
    /**
     * 获取动画缩放比例
     * @return 返回当前动画缩放比例，若获取失败返回-1
     */
    private static float getAnimatorDurationScale() {
        try {
            // A return of -1 marks a failed read, so callers can tell it apart from a real 0.
            return getDurationScaleField().getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    
    /**
     * 获取sDurationScale字段的反射对象
     * @return 返回sDurationScale字段的反射对象
     * @throws Exception 反射操作可能抛出的异常
     */
    @NonNull
    private static Field getDurationScaleField() throws Exception {
        Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
        field.setAccessible(true);
        return field;
    }
    
    /**
     * 获取SmsCountdownHelper的单例实例
     * 使用双重检查锁定模式实现线程安全
     * 
     * @return SmsCountdownHelper的唯一实例
     */
    public static SmsCountdownHelper getInstance() {
        // The volatile field plus the second check under the lock make concurrent first calls
        // create only one instance.
        if (instance == null) {
            synchronized (SmsCountdownHelper.class) {
                if (instance == null) {
                    instance = new SmsCountdownHelper();
                }
            }
        }
        return instance;
    }
    
    /**
     * 恢复全局动画速率
     */
    public static void restoreAnimatorScale() {
        // Setting the scale to 1 affects every ValueAnimator in the process, not only the
        // countdown.
        try {
            // 恢复为1
            getDurationScaleField().setFloat(null, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 检查动画是否被暂停，如果被暂停则恢复
     */
    public static void resetAnimatorScaleIfNeeded() {
        float scale = getAnimatorDurationScale();
        // Only a successful read of exactly 0 triggers the restore; a failed read (-1) or any
        // other scale is left alone.
        if (scale == 0) {
            restoreAnimatorScale();
        }
    }
    
    /**
     * 取消动画
     */
    public void cancelAnimator() {
        try {
            if (countdownAnimator != null) {
                countdownAnimator.cancel();
            }
            // Clearing the reference releases the animator along with the TextView and context its
            // listener captured.
            countdownAnimator = null;
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 重置按钮状态和动画
     * @param context 上下文
     * @param tv 要重置的TextView
     */
    public void resetButton(Context context, TextView tv) {
        if (tv == null) {
            return;
        }
        
        try {
            tv.setEnabled(true);
            tv.setText(context.getResources().getString(R.string.cx_get_value));

            // Cancelling does not run the update listener again, so the plain label set above
            // stays.
            if (countdownAnimator != null) {
                countdownAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 显示错误状态并停止倒计时
     * @param context 上下文
     * @param tv 要恢复的TextView
     * @param isPhoneNum 按钮是否可用
     */
    public void showErrorState(Context context, TextView tv, boolean isPhoneNum) {
        if (tv == null) {
            return;
        }
        
        try {
            tv.setEnabled(isPhoneNum);
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tv.setText(context.getResources().getString(R.string.tip_errormessage4));

            if (countdownAnimator != null) {
                countdownAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 开始倒计时
     * 开始60秒倒计时
     * 
     * @param context 上下文
     * @param tv 要显示倒计时的TextView
     */
    public void startCountdown(Context context, TextView tv) {
        if (tv == null) {
            return;
        }

        try {
            // With a scale of 0 the animator would jump straight to 60, and the countdown would
            // end on its first frame.
            resetAnimatorScaleIfNeeded();

            tv.setTextColor(context.getResources().getColor(R.color.color_B9C4CE));
            tv.setEnabled(false);

            // 设置60秒倒计时
            countdownAnimator = ValueAnimator.ofInt(0, 60);
            // ofInt(0, 60) over 60000 ms with a linear interpolator advances the value by one per
            // second.
            countdownAnimator.setDuration(60000);
            countdownAnimator.setInterpolator(new LinearInterpolator());
            countdownAnimator.addUpdateListener(animation ->
                    updateCountdown(tv, context, animation)
            );
            countdownAnimator.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 更新倒计时显示
     * 倒计时动画每帧回调此方法更新UI
     * 
     * @param tv 要更新的TextView
     * @param context 上下文
     * @param animation 动画对象
     */
    private void updateCountdown(TextView tv, Context context, ValueAnimator animation) {
        // The animated value counts up, so the remaining seconds are 60 minus it. For example,
        // 30.5 s in the value is 30 and the label shows (30s).
        secondsLeft = 60 - (int) animation.getAnimatedValue();
        tv.setText(context.getResources().getString(R.string.cx_get_value) + "(" + secondsLeft + "s)");
        // Only the final frame reaches 60, so at zero the code restores the plain label, color and
        // enabled state, replacing the text just set.
        if (secondsLeft == 0) {
            tv.setEnabled(true);
            tv.setText(context.getResources().getString(R.string.cx_get_value));
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }
}
