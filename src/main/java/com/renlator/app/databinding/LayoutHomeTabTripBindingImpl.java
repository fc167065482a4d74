/*
 * Binds a trip-posting layout to a HomeTabTripViewModel, copying six observable fields into views
 * and routing seven view clicks back to view-model methods. Each observable field owns one bit in
 * mDirtyFlags; a change sets that bit, and executeBindings later snapshots the bits and refreshes
 * only the views whose mask matches. Two text fields and a switch are two-way: inverse listeners
 * write user edits back into the same fields that executeBindings reads. Clicks go through
 * PositionClickListener instances that call onItemClick with a fixed id, which then reads the
 * current view model.
 */
package com.renlator.app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.renlator.app.R;
import com.renlator.app.view.listener.PositionClickListener;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel;

/**
 * Serves as the ItemClickCallback for its own seven PositionClickListener instances, so every
 * click lands in onItemClick tagged with the id the listener was built with.
 */
public class LayoutHomeTabTripBindingImpl extends LayoutHomeTabTripBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Stays null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists the views that have an id but no binding expression, with their slots (12 to 27) in
     * the 28-entry bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The seven click listeners are built once in the constructor and attached only in the
     * full-refresh pass (bit 0x80), so a new view model does not re-attach them.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Holds the view in slot 1; with no id it gets no field in the base class. Its visibility
     * follows userInfo.realCert and its click uses id 1.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener priceTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.endAddressText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(priceTv);
            // The view model is read at the moment of the edit, so an edit with no view model set,
            // or with a null field, is dropped instead of stored.
            com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = LayoutHomeTabTripBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPrice = viewModel.endAddressText;
                if (viewModelPrice != null) {
                    viewModelPrice.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way partner of setChecked on switchView, attached through
     * CompoundButtonBindingAdapter.setListeners in the full-refresh pass.
     */
    private androidx.databinding.InverseBindingListener switchViewandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back into viewModel.isAcceptTake
            boolean callbackArg_0 = switchView.isChecked();
            // Same null rules as the text listener: without a view model or with a null
            // isAcceptTake the new checked state is not kept.
            com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = LayoutHomeTabTripBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsAcceptBuy = viewModel.isAcceptTake;
                if (viewModelIsAcceptBuy != null) {
                    viewModelIsAcceptBuy.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Two-way partner of the weightTv text; the edited string goes to startAddressText, the field
     * whose bit is 1.
     */
    private androidx.databinding.InverseBindingListener weightTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.startAddressText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(weightTv);
            // Reads the view model at call time; a null view model or a null startAddressText
            // drops the edit.
            com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = LayoutHomeTabTripBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelWeight = viewModel.startAddressText;
                if (viewModelWeight != null) {
                    viewModelWeight.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // local field ids used with updateRegistration / onFieldChange
    private static final int INFLATE_weight_0 = 0;
    /**
     * Each id is both the slot passed to updateRegistration and the case in onFieldChange; the
     * matching dirty bit is 1 shifted left by the id, so id 1 maps to 0x2.
     */
    private static final int INFLATE_userInfo_1 = 1;
    private static final int INFLATE_isOpenMoreStatus_2 = 2;
    private static final int INFLATE_chekStatusEvent_3 = 3;
    private static final int INFLATE_isAcceptBuy_4 = 4;
    private static final int INFLATE_price_5 = 5;
    /**
     * Bits 0x1 to 0x20 mark the six fields, 0x40 a new view model and 0x80 a full refresh.
     * Starting at -1 reports pending work before the constructor's invalidateAll narrows it to
     * 0x80.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view in the list is cast into its slot by the constructor; the slot numbers must
        // match the casts there.
        sViewsWithIds.put(R.id.nestedScrollView, 12);
        sViewsWithIds.put(R.id.map_iv, 13);
        sViewsWithIds.put(R.id.guiline1, 14);
        sViewsWithIds.put(R.id.mail_bg, 15);
        sViewsWithIds.put(R.id.airimg, 16);
        sViewsWithIds.put(R.id.line1, 17);
        sViewsWithIds.put(R.id.moretv, 18);
        sViewsWithIds.put(R.id.moreiv, 19);
        sViewsWithIds.put(R.id.weightip, 20);
        sViewsWithIds.put(R.id.daimairel, 21);
        sViewsWithIds.put(R.id.nextimg, 22);
        sViewsWithIds.put(R.id.service_bg, 23);
        sViewsWithIds.put(R.id.title, 24);
        sViewsWithIds.put(R.id.blue_dot, 25);
        sViewsWithIds.put(R.id.rv_content, 26);
        sViewsWithIds.put(R.id.empty_view, 27);
    }

    /**
     * mapBindings walks the view tree once and fills a 28-slot array, which the private
     * constructor then hands to the base class by index.
     */
    public LayoutHomeTabTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private LayoutHomeTabTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, one for each INFLATE id from 0 to 5; the casts
        // below must follow the slot order fixed in sViewsWithIds and the layout.
        super(bindingComponent, root, 6
                , (com.renlator.app.view.costom.weight.VpSwipeRefreshLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[16]
                , (android.view.View) bindings[25]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (android.view.View) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[18]
                , (androidx.core.widget.NestedScrollView) bindings[12]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[26]
                , (android.widget.Switch) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[20]
                , (android.widget.EditText) bindings[8]
        );
        // Tags are cleared on the bound views, and the root gets the binding tag, so the view can
        // be traced back to this binding object.
        this.swipeRefresh.setTag(null);
        this.addressLayout.setTag(null);
        this.endAddress.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.moreTip.setTag(null);
        this.postTrip.setTag(null);
        this.priceTv.setTag(null);
        this.switchView.setTag(null);
        this.startAddress.setTag(null);
        this.dateTv.setTag(null);
        this.weekDate.setTag(null);
        this.weightTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 7);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback2 = new PositionClickListener(this, 2);
        // Sets only 0x80 and asks for a rebind, so the first executeBindings attaches every
        // listener and reads every field (each section mask includes 0x80).
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, like every write to mDirtyFlags, so a bit set on another thread is not
        // lost against the snapshot-and-clear in executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since 0x80 already forces every section of executeBindings
            // to run.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change notice by the slot it was registered under; an unknown slot returns
        // false and no rebind is requested.
        switch (localFieldId) {
            case INFLATE_weight_0:
                return onChangeViewModelWeight(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
            case INFLATE_userInfo_1:
                return onChangeViewModelUserInfo(((androidx.databinding.ObservableField<com.renlator.app.model.response.data.UserInfoData>) object), fieldId);
            case INFLATE_isOpenMoreStatus_2:
                return onChangeViewModelIsOpenMoreStatus(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case INFLATE_chekStatusEvent_3:
                return onChangeViewModelChekStatusEvent(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case INFLATE_isAcceptBuy_4:
                return onChangeViewModelIsAcceptBuy(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case INFLATE_price_5:
                return onChangeViewModelPrice(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets a bit (0x8 here) and returns true; any other id is ignored. The same
     * pattern holds for the five handlers below, each with its own bit.
     */
    private boolean onChangeViewModelChekStatusEvent(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelChekStatusEvent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes only the switch's checked state.
     */
    private boolean onChangeViewModelIsAcceptBuy(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsAcceptBuy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 drives addressLayout's visibility.
     */
    private boolean onChangeViewModelIsOpenMoreStatus(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsOpenMoreStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 belongs to endAddressText, the string shown in priceTv.
     */
    private boolean onChangeViewModelPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 drives the visibility of mboundView1 through realCert.
     */
    private boolean onChangeViewModelUserInfo(androidx.databinding.ObservableField<com.renlator.app.model.response.data.UserInfoData> ViewModelUserInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 belongs to startAddressText, the string shown in weightTv.
     */
    private boolean onChangeViewModelWeight(androidx.databinding.ObservableField<java.lang.String> ViewModelWeight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other variable id, so a caller can tell the layout does not
        // declare that variable.
        boolean variableSet = true;
        // BR.viewModel is the id of the viewModel variable; any other id is reported as not handled.
        if (com.renlator.app.BR.viewModel == variableId) {
            setViewModel(((com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel ViewModel) {
        // Stores the view model before marking bit 0x40; that bit is in every field mask (0xc1 to
        // 0xe0), so the next pass re-registers all six fields against the new object, or
        // unregisters them when it is null.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules the
        // rebind rather than running it inline.
        notifyPropertyChanged(com.renlator.app.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the bits and clears them under the lock, so a change arriving mid-pass sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        HomeTabTripViewModel viewModel = this.viewModel;

        // viewModel.startAddressText.get()
        String viewModelWeightGet = null;
        // viewModel.userInfo.get().realCert == 1 ? View.GONE : View.VISIBLE
        int viewModelUserInfoRealCertViewGONEViewVISIBLE = 0;
        // viewModel.isExpanded.get() ? View.VISIBLE : View.GONE
        int viewModelIsOpenMoreStatusViewVISIBLEViewGONE = 0;
        // viewModel.canSubmit.get()
        boolean viewModelChekStatusEventGet = false;
        // These two stay 0 and null unless the canSubmit section runs, and they are written to
        // postTrip only under the same mask.
        int viewModelChekStatusEventTextColor = 0;
        Drawable viewModelChekStatusEventBackground = null;
        // viewModel.isAcceptTake.get()
        boolean viewModelIsAcceptBuyGet = false;
        // viewModel.endAddressText.get()
        String viewModelPriceGet = null;

        // 0xff covers all six field bits plus 0x40 and 0x80, so a listeners-only pass never has to
        // read fields.
        if ((dirtyFlags & 0xffL) != 0) {

            // Mask 0xc1 is 0x1 | 0x40 | 0x80. For example, a change to startAddressText alone
            // gives 0x1 & 0xc1 = 1 and runs this block, while 0x8 & 0xc1 = 0 skips it.
            if ((dirtyFlags & 0xc1L) != 0) {

                // read viewModel.startAddressText.get()
                ObservableField<String> viewModelWeight;
                if (viewModel != null)
                {
                    viewModelWeight = viewModel.startAddressText;
                }
                else
                {
                    viewModelWeight = null;
                }
                // Moves this slot's change listener to the field now held by the view model; a
                // null field leaves the slot with nothing to watch.
                updateRegistration(INFLATE_weight_0, viewModelWeight);
                if (viewModelWeight != null) {
                    viewModelWeightGet = viewModelWeight.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                // read viewModel.userInfo.get()
                ObservableField<UserInfoData> userInfo;
                if (viewModel != null)
                {
                    userInfo = viewModel.userInfo;
                }
                else
                {
                    userInfo = null;
                }
                // A null userInfo field or a null value falls through to realCert 0, which is not
                // 1, so mboundView1 stays VISIBLE; only realCert == 1 hides it.
                updateRegistration(INFLATE_userInfo_1, userInfo);
                UserInfoData viewModelUserInfoGet = null;
                if (userInfo != null) {
                    viewModelUserInfoGet = userInfo.get();
                }
                // read viewModel.userInfo.get().realCert == 1
                boolean viewModelUserInfoRealCertInt1 = (viewModelUserInfoGet != null ? viewModelUserInfoGet.realCert : 0) == 1;
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelUserInfoRealCertInt1) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Computed under mask 0xc2 and applied under the same mask further down.
                viewModelUserInfoRealCertViewGONEViewVISIBLE = viewModelUserInfoRealCertInt1 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                // read viewModel.isExpanded.get()
                ObservableField<Boolean> viewModelIsOpenMoreStatus;
                if (viewModel != null)
                {
                    viewModelIsOpenMoreStatus = viewModel.isExpanded;
                }
                else
                {
                    viewModelIsOpenMoreStatus = null;
                }
                updateRegistration(INFLATE_isOpenMoreStatus_2, viewModelIsOpenMoreStatus);
                // safeUnbox turns a null Boolean into false, so a missing or unset isExpanded
                // leaves addressLayout GONE.
                boolean viewModelIsOpenMoreStatusGet = ViewDataBinding.safeUnbox(viewModelIsOpenMoreStatus != null ? viewModelIsOpenMoreStatus.get() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelIsOpenMoreStatusGet) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                viewModelIsOpenMoreStatusViewVISIBLEViewGONE = viewModelIsOpenMoreStatusGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                // read viewModel.canSubmit.get()
                ObservableField<Boolean> viewModelChekStatusEvent;
                if (viewModel != null)
                {
                    viewModelChekStatusEvent = viewModel.canSubmit;
                }
                else
                {
                    viewModelChekStatusEvent = null;
                }
                updateRegistration(INFLATE_chekStatusEvent_3, viewModelChekStatusEvent);
                // A null or unset canSubmit unboxes to false, which gives the grey text, the
                // non-highlighted shape and a disabled button.
                viewModelChekStatusEventGet = ViewDataBinding.safeUnbox(viewModelChekStatusEvent != null ? viewModelChekStatusEvent.get() : null);
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModelChekStatusEventGet) {
                        dirtyFlags |= 0x200L | 0x2000L | 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x100L | 0x1000L | 0x4000L;
                    }
                }
                // the post button is highlighted only while the check passes
                viewModelChekStatusEventTextColor = ViewDataBinding.getColorFromResource(postTrip, viewModelChekStatusEventGet ? R.color.white_ffffff : R.color.color_B6B9BB);
                // The drawable is loaded from postTrip's own context, so the theme that view uses
                // decides the resolved resources.
                viewModelChekStatusEventBackground = viewModelChekStatusEventGet
                        ? AppCompatResources.getDrawable(postTrip.getContext(), R.drawable.shape_round_blue_corner_select)
                        : AppCompatResources.getDrawable(postTrip.getContext(), R.drawable.shape_phone_round_corner);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                // read viewModel.isAcceptTake.get()
                ObservableField<Boolean> viewModelIsAcceptBuy;
                if (viewModel != null)
                {
                    viewModelIsAcceptBuy = viewModel.isAcceptTake;
                }
                else
                {
                    viewModelIsAcceptBuy = null;
                }
                updateRegistration(INFLATE_isAcceptBuy_4, viewModelIsAcceptBuy);
                // Like the others, a null isAcceptTake reads as false, so the switch is unchecked.
                viewModelIsAcceptBuyGet = ViewDataBinding.safeUnbox(viewModelIsAcceptBuy != null ? viewModelIsAcceptBuy.get() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                // read viewModel.endAddressText.get()
                ObservableField<String> viewModelPrice;
                if (viewModel != null)
                {
                    viewModelPrice = viewModel.endAddressText;
                }
                else
                {
                    viewModelPrice = null;
                }
                // Registered under slot 5, so a later set on endAddressText sets bit 0x20 and
                // refreshes only priceTv.
                updateRegistration(INFLATE_price_5, viewModelPrice);
                if (viewModelPrice != null) {
                    viewModelPriceGet = viewModelPrice.get();
                }
            }
        }
        // The write phase reuses each read mask, so a view is touched only when its own value was
        // recomputed in this pass.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.addressLayout.setVisibility(viewModelIsOpenMoreStatusViewVISIBLEViewGONE);
        }
        // Runs only on a full refresh; 0x40 alone does not reach here, which is fine because the
        // listeners read this.viewModel when they fire.
        if ((dirtyFlags & 0x80L) != 0) {
            this.endAddress.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback1);
            this.moreTip.setOnClickListener(mCallback6);
            this.postTrip.setOnClickListener(mCallback7);
            // The inverse listener pushes user edits back into viewModel.endAddressText; setText below
            // compares the text before writing it, so the round trip does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, priceTvandroidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchViewandroidCheckedAttrChanged);
            this.startAddress.setOnClickListener(mCallback2);
            this.dateTv.setOnClickListener(mCallback4);
            this.weekDate.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.weightTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, weightTvandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mboundView1.setVisibility(viewModelUserInfoRealCertViewGONEViewVISIBLE);
        }
        // Enabled state, background and text colour all come from the one canSubmit value, so an
        // invalid form shows a grey, unclickable button.
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapter.setBackground(this.postTrip, viewModelChekStatusEventBackground);
            this.postTrip.setEnabled(viewModelChekStatusEventGet);
            this.postTrip.setTextColor(viewModelChekStatusEventTextColor);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.priceTv, viewModelPriceGet);
        }
        // Runs after setListeners in a full pass, so the first setChecked already has the inverse
        // listener attached.
        if ((dirtyFlags & 0xd0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelIsAcceptBuyGet);
        }
        // Writes the startAddressText value into weightTv, the view whose edits flow back through
        // weightTvandroidTextAttrChanged.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.weightTv, viewModelWeightGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The id is the one passed to the PositionClickListener: 1 mboundView1, 2 startAddress, 3
        // endAddress, 4 dateTv, 5 weekDate, 6 moreTip, 7 postTrip.
        switch(sourceId) {
            case 1: {
                // Every branch reads this.viewModel at click time and does nothing when it is null, so
                // clicks arriving before setViewModel or after it is cleared are dropped.
                com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleExpandedRequest();
                }
                break;
            }
            case 2: {
                com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = this.viewModel;
                // Start and end address taps both call setIsStart, passing true here and false for
                // id 3, so the view model can tell which address is being picked.
                if (viewModel != null) {
                    viewModel.setIsStart(true);
                }
                break;
            }
            case 3: {
                com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setIsStart(false);
                }
                break;
            }
            case 4: {
                // Ids 4 and 5 (dateTv and weekDate) call the same postDate method, so either view
                // opens the same flow.
                com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.postDate();
                }
                break;
            }
            case 5: {
                com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.postDate();
                }
                break;
            }
            case 6: {
                // moreTip calls toggleExpanded, while mboundView1 (id 1) calls
                // toggleExpandedRequest; either way isExpanded can end up showing or hiding
                // addressLayout.
                com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleExpanded();
                }
                break;
            }
            case 7: {
                // postTrip is disabled whenever canSubmit is false, and a disabled view does not
                // fire its click listener, so submitTrip runs only while the check passes.
                com.renlator.app.mvvm.viewmodel.HomeTabTripViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.submitTrip();
                }
                break;
            }
        }
    }
}
