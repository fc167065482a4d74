/*
 * Connects SelectHuiLvWindow to its inflated layout: the constructor assigns the window's bound
 * views, attaches a text watcher to each of the two input fields, and routes clicks on the siarel
 * row and the close view to OnClick. The input_edt watcher calls onrmbtvTextChanged and the rmbtv
 * watcher calls onTextChanged, so each handler's name refers to the field it writes rather than
 * the field it watches. unbind removes the same watcher and listener instances and clears the
 * window's fields.
 */
package com.renlator.app.view.costom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public class SelectHuiLvWindow_ViewBinding implements Unbinder {
  private SelectHuiLvWindow target;

  /**
   * Each field view and its watcher are kept as a pair, because removeTextChangedListener needs
   * the exact instance that was added.
   */
  private View viewInputEdt;

  private TextWatcher viewInputEdtTextWatcher;

  private View viewRmbTv;

  private TextWatcher viewRmbTvTextWatcher;

  private View viewSiarel;

  private View viewClose;

  @UiThread
  public SelectHuiLvWindow_ViewBinding(final SelectHuiLvWindow target, View source) {
    this.target = target;

    View view;
    target.mCountryicon = Utils.findRequiredViewAsType(source, R.id.countryicon, "field 'mCountryicon'", ImageView.class);
    target.mCountryName = Utils.findRequiredViewAsType(source, R.id.countryname, "field 'mCountryName'", TextView.class);
    // The view is fetched once and serves both as the mEdit field and as the source for its text
    // watcher.
    view = Utils.findRequiredView(source, R.id.input_edt, "field 'mEdit' and method 'onrmbtvTextChanged'");
    target.mEdit = Utils.castView(view, R.id.input_edt, "field 'mEdit'", EditText.class);
    viewInputEdt = view;
    // Only onTextChanged is forwarded; beforeTextChanged and afterTextChanged are left empty, so
    // the window reacts during each change, not after it.
    viewInputEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onrmbtvTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewInputEdtTextWatcher);
    // The same pattern is used for mRmbTv, wired to the window's onTextChanged, which converts in
    // the opposite direction.
    view = Utils.findRequiredView(source, R.id.rmbtv, "field 'mRmbTv' and method 'onTextChanged'");
    target.mRmbTv = Utils.castView(view, R.id.rmbtv, "field 'mRmbTv'", EditText.class);
    viewRmbTv = view;
    viewRmbTvTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewRmbTvTextWatcher);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framLayour, "field 'mFrameLayout'", FrameLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", QMUILinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'mRootView'", RelativeLayout.class);
    // The siarel and close views both go to the single OnClick method, which decides what to do by
    // switching on the view id.
    view = Utils.findRequiredView(source, R.id.siarel, "method 'OnClick'");
    viewSiarel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_close, "method 'OnClick'");
    viewClose = view;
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
    SelectHuiLvWindow target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountryicon = null;
    target.mCountryName = null;
    target.mEdit = null;
    target.mRmbTv = null;
    target.mFrameLayout = null;
    target.mContainer = null;
    target.mRecyclerView = null;
    target.mRootView = null;

    ((TextView) viewInputEdt).removeTextChangedListener(viewInputEdtTextWatcher);
    viewInputEdtTextWatcher = null;
    viewInputEdt = null;
    ((TextView) viewRmbTv).removeTextChangedListener(viewRmbTvTextWatcher);
    viewRmbTvTextWatcher = null;
    viewRmbTv = null;

    // Click listeners are detached before the references are dropped, so the views no longer hold
    // the window.
    viewSiarel.setOnClickListener(null);
    viewSiarel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
