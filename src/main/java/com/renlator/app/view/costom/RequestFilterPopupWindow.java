/*
 * Full-screen popup that collects a request filter (start address, end address and order-type
 * tags) and reports it to a FilterListener. Tapping either address field opens a MyDialogFragment
 * with this window as its pick listener. selectingStart records which field was tapped, so the
 * pick callbacks route the result through setAddress to the matching text view and field. Each
 * chosen address is saved to SessionPrefs by city code, and fillSavedAddresses restores both from
 * AddressManager's map when the window is built. Confirm calls applyFilter, or resetFilter when
 * nothing is chosen, and then slides the window out; clear resets the state but keeps the window
 * open.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;
import com.synofen.xlib.session.SessionPrefs;
import com.renlator.app.presenter.utils.DensityUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.Set;

public class RequestFilterPopupWindow extends PopupWindow implements MyDialogFragment.AddressSelectListener {

    /**
     * Tells setAddress which side to fill. The click handlers and fillSavedAddresses each set it
     * before setAddress can run for their side.
     */
    boolean selectingStart = false;
    /**
     * Reset to false by showAtBottom. The first focus of the start field only sets it, so the
     * cursor appears from the second focus onward.
     */
    boolean startFocused = false;
    FilterListener listener;
    View contentView;
    Context context;
    /**
     * Passed back unchanged in every applyFilter and resetFilter call.
     */
    int position;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.et_start_location)
    TextView mStartText;
    @BindView(R.id.et_end_location)
    TextView mEndText;
    @BindView(R.id.tfl_type_tags)
    TagFlowLayout mTypeTags;
    private AddressData endAddress;
    private AddressData startAddress;
    /**
     * Zero counts as "no time chosen" when confirm decides between applying and resetting.
     */
    private long filterTime;
    private int typeIndex = -1;
    /**
     * True when tag position 0 is among the selected tags; see updateTagSelection.
     */
    boolean allTagSelected = false;

    public RequestFilterPopupWindow(Context context, FilterListener listener, FragmentManager fm,
                                    int position) {
        super(context);
        this.context = context;
        this.position = position;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_tripfilter, null);
        // Binding must run before any use of mStartText, mEndText, mTypeTags or mCTitleBar below,
        // because they are null until it does.
        ButterKnife.bind(this, contentView);
        context.getResources().getStringArray(R.array.filter_tag);
        String[] orderTypes = context.getResources().getStringArray(R.array.filter_ordertype_tag);
        mStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the dialog opens, so the later onAddressPicked or onAddressConfirmed
                // writes to the start side.
                selectingStart = true;
                MyDialogFragment myDialogFragment = new MyDialogFragment(context.getResources().getString(R.string.tip_filteradd));
                Bundle bundle = new Bundle();
                // Passes the same start/end choice to the dialog through its arguments.
                bundle.putBoolean("isstart", true);
                myDialogFragment.setArguments(bundle);
                myDialogFragment.setPickListener(RequestFilterPopupWindow.this);
                myDialogFragment.show(fm, "zsb");
            }
        });
        mEndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the start handler with the end side selected.
                selectingStart = false;
                MyDialogFragment myDialogFragment = new MyDialogFragment(context.getResources().getString(R.string.tip_filteradd));
                Bundle bundle = new Bundle();
                bundle.putBoolean("isstart", false);
                myDialogFragment.setArguments(bundle);
                myDialogFragment.setPickListener(RequestFilterPopupWindow.this);
                myDialogFragment.show(fm, "zsb");
            }
        });
        // Each label in the order-type array becomes one tag, in array order. Position 0 is the
        // tag that updateTagSelection treats as "all".
        mTypeTags.setAdapter(new TagAdapter<String>(Arrays.asList(orderTypes)) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                // Builds a fresh TextView per tag with 20 dp horizontal and 6 dp vertical padding.
                // The selector background and colour-state list restyle it when the layout marks
                // it selected.
                TextView textView = new TextView(context);
                textView.setTextSize(13);
                textView.setPadding(DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 6));
                textView.setBackgroundResource(R.drawable.selector_trip_tag_bg);
                textView.setTextColor(context.getResources()
                        .getColorStateList(R.color.selector_trip_tag_textcolor));
                textView.setText(s);
                return textView;
            }
        });
        // Every selection change recomputes allTagSelected from the full set of selected
        // positions.
        mTypeTags.setOnSelectListener((Set<Integer> selection) -> {
            updateTagSelection(selection);
        });
        mStartText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The first focus after showAtBottom leaves the cursor hidden; only a later
                    // focus shows it.
                    if (startFocused) {
                        mStartText.setCursorVisible(true);
                    }
                    startFocused = true;
                }
            }
        });

        // The back button animates the window out instead of dismissing it at once.
        mCTitleBar.setup(true, context.getString(R.string.tip_filterreq), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                slideOutAndDismiss();
            }

            @Override
            public void onFunctionClick() {

            }
        });
        // Runs after binding because setAddress writes into the text fields.
        fillSavedAddresses();
        mCTitleBar.setTitleColor(ContextCompat.getColor(context, R.color.black_252C31));
        mCTitleBar.setTitleSize(18);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives input and key events. The soft-input mode below keeps
        // the keyboard hidden when the popup opens and pans rather than resizes.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color
                .transparent)));
        setClippingEnabled(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Clears the flag, then sets it if position 0 appears. For example, {2, 0} gives true, while
     * {1, 3} or an empty set gives false.
     */
    private void updateTagSelection(Set<Integer> selectPosSet) {
        allTagSelected = false;
        for (Integer integer : selectPosSet) {
            if (integer == 0) {
                allTagSelected = true;
            }
        }
    }

    private void confirmFilter() {
        // Passes the stored state as it is, so either address may be null here.
        listener.applyFilter(startAddress, endAddress, filterTime, position, typeIndex, allTagSelected);
    }

    @Override
    public void onPickCancelled() {

    }

    @Override
    public void onAddressPicked(AddressData addr) {
        // A pick and a confirm both store the address and add its city to history. A cancel
        // changes nothing.
        setAddress(addr, true);
    }

    @Override
    public void onAddressConfirmed(AddressData addr) {
        setAddress(addr, true);
    }

    public void slideOutAndDismiss() {
        // Slides the content down by its own height over 200 ms. Dismiss waits for onAnimationEnd,
        // because dismissing first would remove the view before the slide could be seen.
        TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setDuration(200);
        hideAnimation.setInterpolator(new AccelerateInterpolator());
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(hideAnimation);
    }

    public void fillSavedAddresses() {
        // Looks up each non-blank saved city code in AddressManager's map and sends it through
        // setAddress with history saving off. selectingStart is set before each call so each
        // restore lands in its own field. The locals shadow the fields; the fields themselves are
        // set inside setAddress.
        String start = SessionPrefs.getInstance().getRequestSearchStart();
        String end = SessionPrefs.getInstance().getRequestSearchEnd();
        AddressData startAddress = null;
        AddressData endAddress = null;
        if (AppUtils.isValidString(start)) {
            startAddress = AddressManager.getInstance().getAddressMap().get(start);
            selectingStart = true;
            setAddress(startAddress, false);
        }
        if (AppUtils.isValidString(end)) {
            endAddress = AddressManager.getInstance().getAddressMap().get(end);
            selectingStart = false;
            setAddress(endAddress, false);
        }
    }

    public AddressData copyAddress(AddressData addr) {
        // The copy carries only the id and the country, state and city codes; cnShort and any
        // other fields stay unset.
        AddressData cloneAddr = new AddressData();
        cloneAddr.addressId = addr.addressId;
        cloneAddr.countryCode = addr.countryCode;
        cloneAddr.stateCode = addr.stateCode;
        cloneAddr.cityCode = addr.cityCode;
        return cloneAddr;
    }

    public void setAddress(AddressData addr, boolean isFillAddress) {
        // Writes the short name to the side chosen by selectingStart, keeps a copy of the address,
        // and saves its city code to SessionPrefs for fillSavedAddresses. With isFillAddress true,
        // as from the dialog callbacks, the city is also added to location history; restores pass
        // false.
        if (selectingStart) {
            mStartText.setText(addr.cnShort);
            startAddress = copyAddress(addr);
            SessionPrefs.getInstance().setRequestSearchStart(addr.cityCode);
        } else {
            mEndText.setText(addr.cnShort);
            endAddress = copyAddress(addr);
            SessionPrefs.getInstance().setRequestSearchEnd(addr.cityCode);
        }
        if (isFillAddress) {
            LocationManager.getInstance().savaHistory(addr.cityCode);
        }
    }

    public void showAtBottom(View anchorView) {
        // Hides the start cursor and resets startFocused on every show, so the first focus after
        // opening shows no cursor.
        mStartText.setCursorVisible(false);
        startFocused = false;
        // Starts one own-height below its place and slides up over 200 ms once the window is
        // shown.
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        showAtLocation(anchorView, 80, 0, 0);
        showAnimation.setDuration(200);
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        contentView.startAnimation(showAnimation);
    }

    public interface FilterListener {
        /**
         * position is the constructor's value, and switchType receives typeIndex.
         */
        void applyFilter(AddressData strat, AddressData end, long timestamp, int position, int switchType, boolean all);

        void resetFilter(int position);
    }

    @OnClick({R.id.btn_confirm, R.id.clear})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clear empties both fields and drops the addresses, the time and the "all" flag. It
            // then tells the listener to reset and refreshes the tag views, leaving the window
            // open. The addresses saved in SessionPrefs are not touched.
            case R.id.clear:
                mStartText.setText("");
                mEndText.setText("");
                startAddress = null;
                endAddress = null;
                filterTime = 0;
                allTagSelected = false;
                listener.resetFilter(position);
                mTypeTags.onChanged();
                break;
            case R.id.btn_confirm:
                // With no address, no time and tag 0 unselected, confirming acts like a reset;
                // otherwise the filter is applied. Both paths slide the window out.
                if (startAddress == null && endAddress == null && filterTime == 0 && !allTagSelected) {
                    listener.resetFilter(position);
                    slideOutAndDismiss();
                    break;
                }
                confirmFilter();
                slideOutAndDismiss();
                break;
        }
    }

    @OnTextChanged(value = R.id.et_end_location, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onEndTextChanged(CharSequence text, int start, int before, int count) {
        // An empty field shows at 14 sp and a filled one at 18 sp, since setTextSize with one
        // argument uses sp.
        if (TextUtils.isEmpty(text)) {
            mEndText.setTextSize(14);
        } else {
            mEndText.setTextSize(18);
        }
    }

    @OnTextChanged(value = R.id.et_start_location, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onStartTextChanged(CharSequence text, int start, int before, int count) {
        // Same sizing rule as the end field: 14 sp when empty, 18 sp with text.
        if (TextUtils.isEmpty(text)) {
            mStartText.setTextSize(14);
        } else {
            mStartText.setTextSize(18);
        }
    }


}
