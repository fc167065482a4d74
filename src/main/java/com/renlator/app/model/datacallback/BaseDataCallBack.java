/*
 * Root callback type that every other callback interface here extends, giving each one the
 * netError hook, which takes zero or more int codes.
 */
package com.renlator.app.model.datacallback;

public interface BaseDataCallBack {

    void netError(int... networType);
}
