/*
 * Shows a full-screen confirmation dialog with a message and a single button whose label can be
 * set. The setters can run before or after the dialog is created. They store the value, and
 * onCreate applies whatever is stored once the views exist. Pressing the button dismisses the
 * dialog first and then notifies the optional callback.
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

public class ReportDialog extends Dialog {
  private Callback callBack;
  private String content;
  private String okText;
  TextView contentView;
  TextView okView;

  public interface Callback {
    void onConfirm();
  }

  public ReportDialog(@NonNull Context context) {
    super(context, R.style.CommonDialog);
  }

  public void setCallBack(Callback callBack) {
    this.callBack = callBack;
  }

  public void setContent(String content) {
    this.content = content;
    // Before the first show this view is still null, so only the stored value is kept, and
    // onCreate applies it later.
    if (contentView != null) {
      contentView.setVisibility(View.VISIBLE);
      contentView.setText(content);
    }
  }

  public void setOk(String ok) {
    this.okText = ok;
    if (okView != null) {
      okView.setText(ok);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_report);
    Window dialogWindow = getWindow();
    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(layoutParams);
    contentView = (TextView) findViewById(R.id.content);
    okView = (TextView) findViewById(R.id.ok);
    findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so it is already closing when
        // onConfirm executes.
        dismiss();
        if (callBack != null) {
          callBack.onConfirm();
        }
      }
    });
    if (!TextUtils.isEmpty(content)) {
      setContent(content);
    } else {
      // A null or empty message hides the text view entirely instead of leaving a blank area.
      contentView.setVisibility(View.GONE);
    }
    // When no label was set, the button keeps the text it has in the layout.
    if (!TextUtils.isEmpty(okText)) {
      setOk(okText);
    }
  }
}
