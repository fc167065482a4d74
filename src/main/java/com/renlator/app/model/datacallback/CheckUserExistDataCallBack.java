/*
 * Adds no methods, so implementers supply only the inherited netError hook.
 */
package com.renlator.app.model.datacallback;

public interface CheckUserExistDataCallBack extends BaseDataCallBack {
}
