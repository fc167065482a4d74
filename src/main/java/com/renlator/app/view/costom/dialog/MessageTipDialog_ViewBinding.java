/*
 * Wires MessageTipDialog to its layout: it assigns the brand and message text views and sends taps
 * on the close icon to OnClick. The close view is kept so unbind() can remove its listener.
 */
package com.renlator.app.view.costom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class MessageTipDialog_ViewBinding implements Unbinder {
  private MessageTipDialog target;

  private View closeView;

  @UiThread
  public MessageTipDialog_ViewBinding(MessageTipDialog target) {
    // The decor view is the search root, so the content view must be set first, as the dialog's
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTipDialog_ViewBinding(final MessageTipDialog target, View source) {
    this.target = target;

    View view;
    target.mPhoneType = Utils.findRequiredViewAsType(source, R.id.phone_type, "field 'mPhoneType'", TextView.class);
    target.mMessageTip = Utils.findRequiredViewAsType(source, R.id.tip_message, "field 'mMessageTip'", TextView.class);
    // The close icon is found only to attach the listener; the dialog has no field for it, so only
    // the method is named in the message.
    view = Utils.findRequiredView(source, R.id.imageView_close, "method 'OnClick'");
    closeView = view;
    // The debouncing listener ignores rapid repeat taps, so OnClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTipDialog target = this.target;
    // Calling unbind() twice fails here, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneType = null;
    target.mMessageTip = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
