/*
 * Declares a static login method whose body is empty.
 */
package com.renlator.app.presenter.manager;

public class WxManager {

    public static void login() {
    }
}
