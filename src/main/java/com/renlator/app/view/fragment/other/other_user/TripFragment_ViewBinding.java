/*
 * Connects TripFragment to its inflated layout: each view field is filled by a required lookup by
 * id, and clicks on icrel and lin_chuxingren go to target.OnClick. The constructor must run on the
 * UI thread before the fragment uses its fields. unbind reverses it by clearing every field and
 * both click listeners. A second unbind throws instead of doing nothing.
 */
package com.renlator.app.view.fragment.other.other_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripFragment_ViewBinding implements Unbinder {
  private TripFragment target;

  /**
   * Kept so unbind can take the click listener off this view later.
   */
  private View icrelView;

  private View linChuxingrenView;

  @UiThread
  public TripFragment_ViewBinding(final TripFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view is of another type, so a layout
    // change shows up here rather than as a later null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class
    );
    target.nodate_evaluate = Utils.findRequiredViewAsType(source, R.id.nodate_evaluate, "field 'nodate_evaluate'", TextView.class
    );
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.counttv, "field 'mCountTv'", TextView.class);
    target.mPersentTv = Utils.findRequiredViewAsType(source, R.id.persenttv, "field 'mPersentTv'", TextView.class);
    target.mTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTagsRecyclerView'", RecyclerView.class
    );
    target.mDownIc = Utils.findRequiredViewAsType(source, R.id.downic, "field 'mDownIc'", ImageView.class);
    View view;
    // One lookup serves two purposes: it fills the mDownIcRel field and it gets the click
    // listener.
    view = Utils.findRequiredView(source, R.id.icrel, "field 'mDownIcRel' and method 'OnClick'");
    target.mDownIcRel = Utils.castView(view, R.id.icrel, "field 'mDownIcRel'", LinearLayout.class);
    icrelView = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnClick, so a double tap
    // flips the tag fold only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_caozuo = Utils.findRequiredViewAsType(source, R.id.tv_caozuo, "field 'tv_caozuo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_chuxingren, "field 'lin_chuxingren' and method 'OnClick'");
    target.lin_chuxingren = Utils.castView(view, R.id.lin_chuxingren, "field 'lin_chuxingren'", LinearLayout.class);
    linChuxingrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.root_View = Utils.findRequiredViewAsType(source, R.id.root_View, "field 'root_View'", NestedScrollView.class
    );
    target.nodate = Utils.findRequiredViewAsType(source, R.id.nodate, "field 'nodate'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFragment target = this.target;
    // target is cleared on the next line, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.nodate_evaluate = null;
    target.mCountTv = null;
    target.mPersentTv = null;
    target.mTagsRecyclerView = null;
    target.mDownIc = null;
    target.mDownIcRel = null;
    target.tv_caozuo = null;
    target.lin_chuxingren = null;
    target.root_View = null;
    target.nodate = null;

    // Removing the listeners stops them from keeping the fragment reachable through the views
    // after unbind.
    icrelView.setOnClickListener(null);
    icrelView = null;
    linChuxingrenView.setOnClickListener(null);
    linChuxingrenView = null;
  }
}
