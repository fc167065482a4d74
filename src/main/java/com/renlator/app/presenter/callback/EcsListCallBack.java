/*
 * Receives one list of EcsDto entries to show, in a single call.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.EcsDto;

import java.util.List;

public interface EcsListCallBack extends BaseCallBack {
    void showEcsList(List<EcsDto> ecsList);
}
