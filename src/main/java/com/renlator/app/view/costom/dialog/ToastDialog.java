/*
 * Shows a full-screen message dialog with no buttons that closes itself three seconds after it is
 * created. A message set before showing is applied by onCreate. A message set afterwards is
 * written straight to the view.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlator.app.R;

public class ToastDialog extends Dialog {
  private Callback callBack;
  private String content;
  TextView contentView ;

  public interface Callback {
    void onConfirm();
  }

  public ToastDialog(@NonNull Context context) {
    super(context, R.style.CommonDialog);
  }

  public void setCallBack(Callback callBack) {
    this.callBack = callBack;
  }

  public void setContent(String content) {
    this.content = content;
    if (contentView != null) {
      contentView.setVisibility(View.VISIBLE);
      contentView.setText(content);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_top);
    Window dialogWindow = getWindow();
    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(layoutParams);
    contentView = (TextView) findViewById(R.id.content);
    // The 3000 millisecond delay is counted from onCreate, which runs on the first show. The
    // dismiss is queued through the content view.
    contentView.postDelayed(new Runnable() {
      @Override
      public void run() {
        dismiss();
      }
    },3000L);
    if (!TextUtils.isEmpty(content)) {
      setContent(content);
    } else {
      // Without a message the text view is hidden, leaving an empty full-screen dialog until the
      // timer fires.
      contentView.setVisibility(View.GONE);
    }
  }
}
