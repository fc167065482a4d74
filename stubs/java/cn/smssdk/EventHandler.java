// Stand-in for MobSDK SMSSDK (not served by any registry here): receives the results of SMSSDK calls.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
