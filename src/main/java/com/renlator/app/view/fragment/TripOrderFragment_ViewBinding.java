/*
 * Fills TripOrderFragment's view fields from an inflated layout and routes button clicks to
 * target.onClick. unbind clears all of this again. The constructor looks up each view by id with
 * the required-view helpers, which throw if the id is absent or the type does not match.
 */
package com.renlator.app.view.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;

public class TripOrderFragment_ViewBinding implements Unbinder {
    private TripOrderFragment target;

    private View clickView;

    @UiThread
    public TripOrderFragment_ViewBinding(final TripOrderFragment target, View source) {
        this.target = target;

      target.mRecyclerView=Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
      target.mNodataView=Utils.findRequiredView(source, R.id.nodate, "field 'mNodataView'");
      target.mNodateTip=Utils.findRequiredViewAsType(source, R.id.nodate_tip, "field 'mNodateTip'", TextView.class);
      target.horizontal_top_view=Utils.findRequiredViewAsType(source, R.id.horizontal_top_view, "field 'horizontal_top_view'",HorizontalScrollView.class);
      target.lin_center_view=Utils.findRequiredViewAsType(source, R.id.lin_center_view, "field 'lin_center_view'", LinearLayout.class);
        // The button is looked up once and then cast, so one View serves both as mNodateButton and
        // as the click source.
        View view = Utils.findRequiredView(source, R.id.button, "field 'mNodateButton' and method 'onClick'");
        target.mNodateButton = Utils.castView(view, R.id.button, "field 'mNodateButton'", TextView.class);
        target.nodateView=Utils.findRequiredViewAsType(source, R.id.nodateView, "field 'nodateView'", TextView.class);

        // Kept so that unbind can remove the listener afterwards.
        clickView=view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TripOrderFragment target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after unbinding.
        target.mRecyclerView = null;
        target.mNodataView = null;
        target.mNodateTip = null;
        target.horizontal_top_view=null;
        target.lin_center_view=null;
        target.mNodateButton = null;
        target.nodateView=null;

        clickView.setOnClickListener(null);clickView = null;
    }
}
