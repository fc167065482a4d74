/*
 * Holds one shared day/hour/minute/second countdown and reports it once per second on the main
 * thread. setTimeRange computes the remaining parts and setCallback registers the listener. start2
 * starts a background thread that posts a tick message to a main-looper Handler every second. The
 * Handler formats the text, decrements the parts and calls the callback until all parts reach
 * zero. reset clears the running flag and pending messages, so the loop ends and a later start2
 * can start a new thread.
 */
package com.renlator.app.presenter.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CountDownManager {

    private static volatile CountDownManager instance;
    private long days = 0, hours = 0, minutes = 0, seconds = 0;
    private CountDownCallback callback;
    private boolean running = true;

    private CountDownManager() {
        // 私有构造函数防止外部实例化
    }

    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                }
            }
        }
        return instance;
    }

    // 定义回调接口
    public interface CountDownCallback {
        void onCountdownTick(String timeLeft,boolean isRunning);
    }

private Long startTime;
private Long endTime;
    // Handler用于UI线程更新
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The text is built before decrementing and leaves out seconds, so with 0 days, 2
            // hours, 5 minutes and 30 seconds the tick reads 0天2时5分.
            if (msg.what == 1) {

             // 拼接剩余时间文本
                String timeLeft = "" + days + "天" + hours + "时" + minutes + "分";

                // 检查倒计时是否结束
                if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
                    running = false;
                    if (callback != null) {
                        callback.onCountdownTick(timeLeft,false);
                    }
                } else {
                    decrementCountdown();

                    if (callback != null) {
                        callback.onCountdownTick(timeLeft,true);
                    }
                }
            }
        }
    };
/**
 * Counts start2 calls since the last reset; only the call that makes it 1 starts a thread.
 */
int counter = 0;
private volatile Thread tickThread;
    public void reset(){
        running =false;
        counter = 0;
        handler.removeCallbacksAndMessages(null);

    }

    public void setTimeRange(Long oldTime,Long newTime){
       startTime = oldTime;
       endTime = newTime;
       try {
           // If the parts cannot be computed, the previous values stay in place.
           Long[] times = DateUtils.timeDifferenceParts(oldTime, newTime, "yyyy-MM-dd HH:mm:ss");

           // 保存时间差的天、时、分、秒
           if (times != null && times.length ==4) {
               days = times[0];
               hours = times[1];
               minutes = times[2];
               seconds = times[3];
           }
       }catch (Throwable e){
           e.printStackTrace();
       }
        // Keeps a final partial minute visible: 0 days, hours and minutes with 1 to 60 seconds
        // becomes 1 minute 59 seconds, so 30 seconds left displays as 0天0时1分 instead of all zeros.
        if (days == 0 && hours == 0 &&
                minutes == 0&&seconds>0&&seconds <=60 ){

            minutes = 1;
            seconds =59;
        }
   }

    // 设置回调接口
    public void setCallback(CountDownCallback callback) {
        this.callback = callback;
   }

    /**
     * A countdown that has already finished reports once with isRunning false and starts no
     * thread. Otherwise, after the first call since reset, run only updates the flag.
     */
    public void start2(boolean run){
        counter++;
        running = run;
        // 检查倒计时是否已结束
        if (days == 0 && hours == 0 && minutes == 0&&seconds == 0) {
            running = false;
            String timeLeft = "" + days + "天" + hours + "时" + minutes + "分";

            if (callback != null) {
                callback.onCountdownTick(timeLeft,false);
            }
            return;
        }
        if (counter!= 1){
            return;
        }
        tickThread = new Thread(() ->tickLoop());
        tickThread.start();
    }

    // 倒计时更新逻辑
    private void tickLoop() {
        // Loops until running is false or a newer thread has taken over; posting goes through the
        // handler so callbacks run on the main looper.
        while (running && Thread.currentThread() == tickThread) {
            try {
                // 每隔一秒发送一次Message到Handler
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
                // 等待一秒
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 更新时间的方法
    private void decrementCountdown() {
        // Borrows down the units, so 1 day 0:00:00 becomes 0 days 23 hours 59 minutes 59 seconds.
        seconds -= 1;
        if (seconds < 0) {
            minutes -= 1;
            seconds = 59;
            if (minutes < 0) {
                hours -= 1;
                minutes = 59;
                if (hours < 0) {
                    days -= 1;
                    hours = 23;
                }
            }
        }
    }
}
