/*
 * Pushes a request with a can-select flag, warnings and selections; getTotal reads a count back.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.RequestDto;

import java.util.List;

public interface RequestSelectCallBack extends BaseCallBack {
  void showRequestResult(boolean canSelect, RequestDto requestDto);

  void showWarningText(String info);

  void showSelection(List<String> selectedItems);

  int getTotal();
}
