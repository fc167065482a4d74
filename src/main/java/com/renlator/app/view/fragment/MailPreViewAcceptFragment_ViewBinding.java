/*
 * Fills the four view fields of MailPreViewAcceptFragment from the inflated layout when
 * constructed, and sets them back to null in unbind. Each lookup fails with an exception that
 * quotes the field name if the id is missing or the view has another type.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CalendarView;

public class MailPreViewAcceptFragment_ViewBinding implements Unbinder {
  private MailPreViewAcceptFragment target;

  @UiThread
  public MailPreViewAcceptFragment_ViewBinding(MailPreViewAcceptFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mNodateview = Utils.findRequiredViewAsType(source, R.id.nodateview, "field 'mNodateview'", TextView.class);
    target.mSearchRel = Utils.findRequiredViewAsType(source, R.id.searchrel, "field 'mSearchRel'", RelativeLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.CalendarView, "field 'mCalendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailPreViewAcceptFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.mRecyclerView = null;
    target.mNodateview = null;
    target.mSearchRel = null;
    target.mCalendarView = null;
  }
}
