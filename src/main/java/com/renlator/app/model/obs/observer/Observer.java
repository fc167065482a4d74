/*
 * Callback contract for receiving a changed BaseResponse of type T.
 */
package com.renlator.app.model.obs.observer;

import com.renlator.app.model.response.BaseResponse;

public interface Observer<T> {
    void onDataChange(BaseResponse<T> sender);
}
