/*
 * Shows a full-screen tip dialog with an optional title, a message and one confirm button. The
 * setters cache the title, message and button label. They push each value to its view at once if
 * onCreate has already run; otherwise onCreate applies the cached values when the dialog is first
 * shown. Confirming dismisses the dialog first and then calls the optional callback.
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

public class TipDialog extends Dialog {
  private Callback2 callBack;
  private String title;
  private String content;
  private String ok;
  TextView contentView;
  TextView okView;
  TextView titleView;

  public interface Callback2 {
    void onConfirm();
  }

  public TipDialog(@NonNull Context context) {
    super(context, R.style.CommonDialog);
  }

  public void setCallBack(Callback2 callBack) {
    this.callBack = callBack;
  }

  public void setContent(String content) {
    this.content = content;
    // The view is null until onCreate runs. In that case the text is only remembered and applied
    // later.
    if (contentView != null) {
      contentView.setVisibility(View.VISIBLE);
      contentView.setText(content);
    }
  }

  public void setOk(String ok) {
    this.ok = ok;
    if (okView != null) {
      okView.setText(ok);
    }
  }

  public void setTitleText(String text) {
    this.title = text;
    if (titleView != null) {
      titleView.setText(text);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_tip);
    Window dialogWindow = getWindow();
    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(layoutParams);
    titleView = (TextView) findViewById(R.id.title);
    contentView = (TextView) findViewById(R.id.content);
    okView = (TextView) findViewById(R.id.ok);
    findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the callback, so it is already closing when onConfirm
        // runs.
        dismiss();
        if (callBack != null) {
          callBack.onConfirm();
        }
      }
    });
    // An empty title leaves the layout's own title text in place. An empty message instead hides
    // the message view, and an empty label keeps the layout's button text.
    if (!TextUtils.isEmpty(title)) {
      setTitleText(title);
    }
    if (!TextUtils.isEmpty(content)) {
      setContent(content);
    } else {
      contentView.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(ok)) {
      setOk(ok);
    }
  }
}
