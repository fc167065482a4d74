/*
 * Concrete binding for layout_home_tab. The constructor finds the root and six named views through
 * a fixed id-to-slot table, passes them to the parent, and schedules a binding pass. A dirty-flag
 * word, guarded by the instance lock, records whether a pass is pending. executeBindings only
 * clears that word, so no view value is written here, and setViewModel stores the model without
 * raising a flag or requesting a rebind.
 */
package com.renlator.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlator.app.R;
import com.renlator.app.mvvm.viewmodel.HomeTabViewModel;

public class LayoutHomeTabBindingImpl extends LayoutHomeTabBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the bindings array. Slot 0 is left for the root ConstraintLayout, so
   * the six ids use slots 1 to 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.statusBar, 1);
    sViewsWithIds.put(R.id.line, 2);
    sViewsWithIds.put(R.id.bgview, 3);
    sViewsWithIds.put(R.id.viewPager, 4);
    sViewsWithIds.put(R.id.bgviewalph, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Starts with all bits set. The constructor's invalidateAll overwrites it before any pass can
   * run.
   */
  private long mDirtyFlags = -1;

  public LayoutHomeTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 must stay one more than the highest slot in sViewsWithIds; a new id at slot 7 would
    // need 8 here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutHomeTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each view is taken from the slot the table gives it. For example, R.id.bgview maps to 3, so
    // bindings[3] becomes bgView. statusBar, in slot 1, is passed fourth to match the parameter
    // order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[1]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2 is accepted. Any other id returns false and leaves the model alone.
    if (2 == variableId) {
      setViewModel((com.renlator.app.mvvm.viewmodel.HomeTabViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeTabViewModel ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is read from the model or written to views; the pass only marks the binding as up
      // to date.
      mDirtyFlags = 0;
    }
  }
}
