// Stand-in for Tencent QQ open SDK (not served by any registry here): result of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
