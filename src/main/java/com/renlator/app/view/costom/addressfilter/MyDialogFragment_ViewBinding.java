/*
 * Binds MyDialogFragment's annotated fields to views in its inflated layout. The constructor looks
 * up each view by id, casts it and stores it in the fragment. It also routes clicks on the close,
 * clear and cancel views to onClick, and routes text changes and touches on the search box to
 * onEndTextChanged and onTouch. unbind nulls those fields and detaches every listener it added; it
 * can run only once per binding.
 */
package com.renlator.app.view.costom.addressfilter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.google.android.material.tabs.TabLayout;

public class MyDialogFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private MyDialogFragment target;

  /**
   * Views with listeners attached are kept here so that unbind can detach those listeners.
   */
  private View closeView;

  private View searchEditView;

  private TextWatcher searchTextWatcher;

  private View clearView;

  private View cancelView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public MyDialogFragment_ViewBinding(final MyDialogFragment target, View source) {
    this.target = target;
    // Each required lookup fails with an error that includes the description string if the id is
    // missing from the layout.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_address, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.imageView_close, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView_close, "field 'imageView'", ImageView.class);
    this.closeView = view;
    // The debouncing listener filters out clicks posted in quick succession before calling the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStartQueryView = Utils.findRequiredViewAsType(source, R.id.start_query_result, "field 'mStartQueryView'", SearchBar.class);
    view = Utils.findRequiredView(source, R.id.searchedt, "field 'mEdit', method 'onEndTextChanged', and method 'onTouch'");
    target.mEdit = Utils.castView(view, R.id.searchedt, "field 'mEdit'", EditText.class);
    this.searchEditView = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    this.searchTextWatcher = new TextWatcher() {
     
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEndTextChanged(p0, p1, p2, p3);
      }
    };
    ((TextView)view).addTextChangedListener(this.searchTextWatcher);
    // The fragment's return value is passed straight back, so its false result lets the EditText
    // handle the touch as usual.
    view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch( v,  event);
            }
        });
    view = Utils.findRequiredView(source, R.id.img_iv, "field 'mImgCha' and method 'onClick'");
    target.mImgCha = Utils.castView(view, R.id.img_iv, "field 'mImgCha'", ImageView.class);
    this.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDialogFragment target = this.target;
    // Fields are nulled first, then each stored view loses its listener and the reference to it.
    if (target != null) {
      this.target = null;
      target.tab = null;
      target.viewPager = null;
      target.imageView = null;
      target.mStartQueryView = null;
      target.mEdit = null;
      target.mImgCha = null;
      target.mCancel = null;
      target.tv_title = null;
      this.closeView.setOnClickListener(null);
      this.closeView = null;
      ((TextView)this.searchEditView).removeTextChangedListener(this.searchTextWatcher);
      this.searchTextWatcher = null;
      this.searchEditView.setOnTouchListener(null);
      this.searchEditView = null;
      this.clearView.setOnClickListener(null);
      this.clearView = null;
      this.cancelView.setOnClickListener(null);
      this.cancelView = null;
      return;
    }
    // Reached only when unbind is called a second time.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
