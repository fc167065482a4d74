/*
 * Shows a full-screen explanation dialog inflated from its own layout. Tapping the close image
 * dismisses it.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renlator.app.R;

public class StampExplainDialog extends Dialog {
  private Callback callBack;
  ImageView closeView;
  public interface Callback {
    void onConfirm();
  }

  public StampExplainDialog(@NonNull Context context) {
    super(context, R.style.CommonDialog);
  }

  public void setCallBack(Callback callBack) {
    this.callBack = callBack;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_stampexplain);
    // The window attributes are widened to MATCH_PARENT after setContentView, so the dialog covers
    // the whole display instead of wrapping its content.
    Window dialogWindow = getWindow();
    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    dialogWindow.setAttributes(layoutParams);
    closeView = (ImageView) findViewById(R.id.imageView_close);
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }
}
