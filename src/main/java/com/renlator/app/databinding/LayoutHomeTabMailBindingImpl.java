/*
 * Connects the clickable views of layout_home_tab_mail to HomeTabMailViewModel. The constructor
 * maps 31 view slots, clears the tags on eight clickable views and the root, and creates one
 * PositionClickListener per view, each holding this binding and a distinct id. The first
 * executeBindings pass, scheduled by invalidateAll, attaches those listeners. Later clicks reach
 * onItemClick, which switches on the id and either posts a DisPlayType or calls setStartMode on
 * the current model. Dirty flags in a long, guarded by the instance lock, record whether a pass is
 * pending.
 */
package com.renlator.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlator.app.R;
import com.renlator.app.view.listener.PositionClickListener;
import com.renlator.app.mvvm.model.DisPlayType;
import com.renlator.app.mvvm.viewmodel.HomeTabMailViewModel;

public class LayoutHomeTabMailBindingImpl extends LayoutHomeTabMailBinding implements PositionClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 0 to 8 do not appear here. They hold the root and the eight clickable views whose tags
   * the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.map_iv, 9);
    sViewsWithIds.put(R.id.guiline1, 10);
    sViewsWithIds.put(R.id.mail_bg, 11);
    sViewsWithIds.put(R.id.logo1, 12);
    sViewsWithIds.put(R.id.logo2, 13);
    sViewsWithIds.put(R.id.logo3, 14);
    sViewsWithIds.put(R.id.logo4, 15);
    sViewsWithIds.put(R.id.mail_bg2, 16);
    sViewsWithIds.put(R.id.blue_dot, 17);
    sViewsWithIds.put(R.id.jess, 18);
    sViewsWithIds.put(R.id.line, 19);
    sViewsWithIds.put(R.id.red_dot, 20);
    sViewsWithIds.put(R.id.to, 21);
    sViewsWithIds.put(R.id.line2, 22);
    sViewsWithIds.put(R.id.service_bg, 23);
    sViewsWithIds.put(R.id.service_tv, 24);
    sViewsWithIds.put(R.id.ordertv, 25);
    sViewsWithIds.put(R.id.triptv, 26);
    sViewsWithIds.put(R.id.paytv, 27);
    sViewsWithIds.put(R.id.kuajingtv, 28);
    sViewsWithIds.put(R.id.qiantv, 29);
    sViewsWithIds.put(R.id.triptext, 30);
  }

  // views
  @NonNull
  private final android.widget.TextView clickableText;

  /**
   * The field numbers do not match the ids: mCallback2 carries id 8 and mCallback9 carries id 1.
   * Only the id picks the case in onItemClick.
   */
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback3;
  @Nullable
  private final View.OnClickListener mCallback4;
  @Nullable
  private final View.OnClickListener mCallback5;
  @Nullable
  private final View.OnClickListener mCallback6;
  @Nullable
  private final View.OnClickListener mCallback7;
  @Nullable
  private final View.OnClickListener mCallback8;
  @Nullable
  private final View.OnClickListener mCallback9;

  /**
   * Bit 0x1 marks a new view model, and bit 0x2 marks a full pass that re-attaches the listeners.
   */
  private long mDirtyFlags = -1;

  public LayoutHomeTabMailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 slots cover indices 0 to 30; 30 is the highest slot in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private LayoutHomeTabMailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.map_iv maps to slot 9, so bindings[9] is passed as mapIv. The root
    // NestedScrollView is in slot 0.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[17]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[28]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[22]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.view.View) bindings[16]
        , (android.widget.ImageView) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[29]
        , (android.view.View) bindings[20]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[30]
        , (android.widget.ImageView) bindings[26]
        );
    // The tags on the slot 1 to 8 views are cleared once mapBindings has found them.
    this.addressIcon.setTag(null);
    this.addressIcon2.setTag(null);
    this.endAddress.setTag(null);
    this.clickableText = (android.widget.TextView) bindings[2];
    this.clickableText.setTag(null);
    this.nestedScrollView.setTag(null);
    this.newUserBg.setTag(null);
    this.problemTv.setTag(null);
    this.rule.setTag(null);
    this.startAddress.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 8);
    mCallback3 = new PositionClickListener(this, 6);
    mCallback4 = new PositionClickListener(this, 4);
    mCallback5 = new PositionClickListener(this, 2);
    mCallback6 = new PositionClickListener(this, 7);
    mCallback7 = new PositionClickListener(this, 5);
    mCallback8 = new PositionClickListener(this, 3);
    mCallback9 = new PositionClickListener(this, 1);
    // Runs after the callbacks exist, because the pass it schedules attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns instead of OR-ing, so a pending 0x1 is dropped; executeBindings never tests
        // that bit.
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
    // Id 2 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
    // false.
    if (2 == variableId) {
      setViewModel((com.renlator.app.mvvm.viewmodel.HomeTabMailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeTabMailViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Sets only 0x1, and executeBindings acts only on 0x2. So this rebind writes nothing, and
      // the attached listeners pick up the new model when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so a flag raised while listeners are being
      // attached is kept for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // True on the first pass after construction and after any invalidateAll, but not on a pass
    // caused only by setViewModel.
    if ((dirtyFlags & 0x2L) != 0) {
        this.addressIcon.setOnClickListener(mCallback8);
        this.addressIcon2.setOnClickListener(mCallback7);
        this.endAddress.setOnClickListener(mCallback3);
        this.clickableText.setOnClickListener(mCallback5);
        this.newUserBg.setOnClickListener(mCallback9);
        this.problemTv.setOnClickListener(mCallback6);
        this.rule.setOnClickListener(mCallback2);
        this.startAddress.setOnClickListener(mCallback4);
    }
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // The field is read once, so the null check and the call below use the same model even if
    // setViewModel runs in between. With a null model every case does nothing, and an id outside 1
    // to 8 matches no case.
    com.renlator.app.mvvm.viewmodel.HomeTabMailViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    switch(sourceId) {
      // 2 is clickableText, and 1 (newUserBg) opens the same NEWUSER display. 4 and 3 come from
      // startAddress and addressIcon, and both call setStartMode(true).
      case 2: {
        // viewModel.postDisplayType(DisPlayType.NEWUSER)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.postDisplayType(DisPlayType.NEWUSER);
        }
        break;
      }
      // Id 8 comes from rule, through mCallback2, and posts USERSERVICR.
      case 8: {
        // viewModel.postDisplayType(DisPlayType.USERSERVICR)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.postDisplayType(DisPlayType.USERSERVICR);
        }
        break;
      }
      case 3: {
        // viewModel.setStartMode(true)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.setStartMode(true);
        }
        break;
      }
      // 6 is endAddress and 5 is addressIcon2; both call setStartMode(false). 7 is problemTv and
      // opens PROBLEM.
      case 6: {
        // viewModel.setStartMode(false)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.setStartMode(false);
        }
        break;
      }
      case 4: {
        // viewModel.setStartMode(true)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.setStartMode(true);
        }
        break;
      }
      case 1: {
        // viewModel.postDisplayType(DisPlayType.NEWUSER)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.postDisplayType(DisPlayType.NEWUSER);
        }
        break;
      }
      case 7: {
        // viewModel.postDisplayType(DisPlayType.PROBLEM)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.postDisplayType(DisPlayType.PROBLEM);
        }
        break;
      }
      case 5: {
        // viewModel.setStartMode(false)
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.setStartMode(false);
        }
        break;
      }
    }
  }
}
