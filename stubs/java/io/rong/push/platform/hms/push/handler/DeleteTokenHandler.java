// Stand-in for RongCloud push (not served by any registry here): result handler of the Huawei push token call.
package io.rong.push.platform.hms.push.handler;

public interface DeleteTokenHandler {
    void onResult(int rst);
}
