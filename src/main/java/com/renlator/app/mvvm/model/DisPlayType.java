/*
 * Selects which informational page a view model asks the fragment to open.
 */
package com.renlator.app.mvvm.model;

public enum DisPlayType {
    NEWUSER(),
    PROBLEM(), //遇到问题
    USERSERVICR(),
    REAL_NAME(); //实名信息
}
