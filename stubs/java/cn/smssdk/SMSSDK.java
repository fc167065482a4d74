// Stand-in for MobSDK SMSSDK (not served by any registry here): no SMS can be sent from here. A requested code is made on this machine,
// kept in memory and written to the log (tag SMSSDK) instead of a text message; submitting checks it.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(country + ":" + phone, code);
        Log.i("SMSSDK", "verification code for +" + country + " " + phone + ": " + code);
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, true);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String expected = codes.get(country + ":" + phone);
        if (expected != null && expected.equals(code)) {
            codes.remove(country + ":" + phone);
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("wrong verification code"));
        }
    }

    /**
     * Handlers run at once on the calling thread, inside the request call, whereas SMSSDK delivers
     * afterEvent later from its own thread.
     */
    private static void post(int event, int result, Object data) {
        for (EventHandler h : handlers) {
            h.afterEvent(event, result, data);
        }
    }
}
