/*
 * Adds no methods of its own, so implementers supply only the inherited netError hook.
 */
package com.renlator.app.model.datacallback;

public interface HomeDataCallBack extends BaseDataCallBack {
}
