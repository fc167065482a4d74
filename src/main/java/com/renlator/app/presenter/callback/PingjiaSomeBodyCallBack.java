/*
 * View contract setting a text view, a name and a header image.
 */
package com.renlator.app.presenter.callback;

public interface PingjiaSomeBodyCallBack extends BaseCallBack {
    void showTextView(String text);

    void showname(String name);

    void showIMG(String headerImg);
}
