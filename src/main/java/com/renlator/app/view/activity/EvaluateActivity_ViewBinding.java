/*
 * Binds the evaluation activity's views by id from its window decor view and makes the tag toggle
 * container clickable, forwarding its clicks to the activity's OnClick. unbind nulls every bound
 * field and removes that listener, and the container is kept in icrelView only for that step.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  private View icrelView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Without an explicit root the activity's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
    target.nodate_evaluate = Utils.findRequiredViewAsType(source, R.id.nodate_evaluate, "field 'nodate_evaluate'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.counttv, "field 'mCountTv'", TextView.class);
    target.mPersentTv = Utils.findRequiredViewAsType(source, R.id.persenttv, "field 'mPersentTv'", TextView.class);
    target.mTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTagsRecyclerView'", RecyclerView.class);
    target.mDownIc = Utils.findRequiredViewAsType(source, R.id.downic, "field 'mDownIc'", ImageView.class);
    View view;
    // The toggle container is looked up once and used both as the mDownIcRel field and as the
    // click target; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.icrel, "field 'mDownIcRel' and method 'OnClick'");
    target.mDownIcRel = Utils.castView(view, R.id.icrel, "field 'mDownIcRel'", LinearLayout.class);
    icrelView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap can't flip the tags twice.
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
    EvaluateActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCTitleBar = null;
    target.nodate_evaluate = null;
    target.mCountTv = null;
    target.mPersentTv = null;
    target.mTagsRecyclerView = null;
    target.mDownIc = null;
    target.mDownIcRel = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // holds through target.
    icrelView.setOnClickListener(null);
    icrelView = null;
  }
}
