/*
 * A full-screen, slide-in filter panel for trips. The user picks a start and end location, either
 * from hot-country tags or from an address dialog, and picks a date range tag; Confirm hands the
 * three values to OnFilterListener.onFilter, while Clear resets them and calls onClear. The values
 * live in mStartLocation, mEndLocation and mDateMillis. The tag listeners, the dialog callbacks
 * through applyLocation and the clear button all overwrite them, so the last action on each side
 * wins. A separate trip-code box queries the server and passes a found trip to onTripFound; open
 * the panel with showWithAnimation and close it with dismissWithAnimation.
 */
package com.renlator.app.view.costom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.renlator.app.R;
import com.renlator.app.model.Constants;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.Trip;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.util.EditTextUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class TripFilterPopupWindow extends PopupWindow implements MyDialogFragment.AddressSelectListener {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.tfl_start_tags)
    TagFlowLayout mStartTags;
    @BindView(R.id.tfl_end_tags)
    TagFlowLayout mEndTags;
    @BindView(R.id.tfl_date_tags)
    TagFlowLayout mTags;
    @BindView(R.id.et_start_location)
    TextView mStartText;
    @BindView(R.id.et_end_location)
    TextView mEndText;
    @BindView(R.id.searchedt)
    EditText mSearchEdt;
    /**
     * Root of the inflated layout; it is both the content view and the view that slides on show
     * and dismiss.
     */
    View mView;
    /**
     * 0 means no date chosen; otherwise it holds an epoch-millisecond time some days after the
     * moment the date tag was picked.
     */
    private long mDateMillis;
    /**
     * Null means no location chosen for that side.
     */
    private AddressData mStartLocation;
    private AddressData mEndLocation;

    /**
     * Called on confirm, clear and trip search, so it must not be null.
     */
    OnFilterListener mListener;
    Context mContext;

    public interface OnFilterListener {
        void onFilter(AddressData startLocation, AddressData endLocation, long startDate);

        void onTripFound(Trip trip);

        void onClear();
    }

    /**
     * Set by whichever location field was tapped last; applyLocation uses it to decide which side
     * a dialog pick fills.
     */
    boolean mStartSelected = false;
    /**
     * Reset on each show; after that, the start field shows its cursor only from its second focus
     * gain on.
     */
    boolean mFocusedOnce = false;

    /**
     * fragmentManager is captured by the location click listeners to show the address dialog.
     */
    public TripFilterPopupWindow(Context context, OnFilterListener li, FragmentManager fragmentManager) {
        super(context);
        mContext = context;
        mListener = li;

        mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_tripfilter, null);
        ButterKnife.bind(this, mView);

        // The cursor stays hidden until the box is touched, see onTouch.
        mSearchEdt.setCursorVisible(false);

        List<String> datas = new ArrayList<>();
        // Only the first 8 countries become tags. The tag position is later used directly as the
        // index into getHotCountry(), which works because the order is the same.
        for (int i = 0; i < AddressManager.getInstance().getHotCountry().size(); i++) {
            if (i < 8)
                datas.add(AddressManager.getInstance().getHotCountry().get(i).cn);
        }

        // Date tag positions 0, 1 and 2 map to 7, 14 and 28 days in the select listener below; any
        // other position leaves no date.
        String[] tags_date = context.getResources().getStringArray(R.array.filter_tag);

        // init listeners
        mStartText.setOnClickListener(v -> {
            // The side is recorded before the dialog opens, because the dialog callback carries no
            // side of its own.
            mStartSelected = true;
            MyDialogFragment f = new MyDialogFragment();
            Bundle bun = new Bundle();
            // Both location fields open the same dialog, and the picked location goes back through
            // onAddressPicked or onAddressConfirmed.
            bun.putBoolean("flag", true);
            f.setArguments(bun);
            f.setPickListener(this);
            f.show(fragmentManager, "zsb");
        });
        mEndText.setOnClickListener(v -> {
            mStartSelected = false;
            MyDialogFragment f = new MyDialogFragment();
            Bundle bun = new Bundle();
            bun.putBoolean("flag", true);
            f.setArguments(bun);
            f.setPickListener(this);
            f.show(fragmentManager, "zsb");
        });
        // The three adapters build identical tag views, so a change to the tag look must be made
        // in each.
        mStartTags.setAdapter(new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = new TextView(context);
                tv.setTextSize(13.0f);
                // Padding is 10dp left and right and 4dp top and bottom, converted to pixels for
                // this screen.
                tv.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 4));
                tv.setBackgroundResource(R.drawable.selector_trip_tag_bg);
                tv.setTextColor(context.getResources().getColorStateList(R.color.selector_trip_tag_textcolor));
                tv.setText(o);
                return tv;
            }
        });
        mEndTags.setAdapter(new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = new TextView(context);
                tv.setTextSize(13.0f);
                tv.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 4));
                tv.setBackgroundResource(R.drawable.selector_trip_tag_bg);
                tv.setTextColor(context.getResources().getColorStateList(R.color.selector_trip_tag_textcolor));
                tv.setText(o);
                return tv;
            }
        });
        mTags.setAdapter(new TagAdapter<String>(Arrays.asList(tags_date)) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = new TextView(context);
                tv.setTextSize(13.0f);
                tv.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 4), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 4));
                tv.setBackgroundResource(R.drawable.selector_trip_tag_bg);
                tv.setTextColor(context.getResources().getColorStateList(R.color.selector_trip_tag_textcolor));
                tv.setText(o);
                return tv;
            }
        });

        // The date is recomputed from the current time on every selection change. It starts at 0
        // and the selected position adds its days, so position 1 picked now gives now plus 14
        // days, and an empty selection leaves 0.
        mTags.setOnSelectListener(selectPosSet -> {
            mDateMillis = 0;
            Calendar c = Calendar.getInstance();
            for (Integer i : selectPosSet) {
                if (i == 0) {
                    c.add(Calendar.DAY_OF_MONTH, 7);
                    mDateMillis = c.getTimeInMillis();
                } else if (i == 1) {
                    c.add(Calendar.DAY_OF_MONTH, 14);
                    mDateMillis = c.getTimeInMillis();
                } else if (i == 2) {
                    c.add(Calendar.DAY_OF_MONTH, 28);
                    mDateMillis = c.getTimeInMillis();
                }
            }
        });
        // An empty selection leaves the start location null; a selected tag replaces any location
        // picked in the dialog and clears its text.
        mStartTags.setOnSelectListener(selectPosSet -> {
            mStartLocation = null;
            for (Integer i : selectPosSet) {
                if (AddressManager.getInstance().getHotCountry() != null) {
                    mStartText.setText("");
                    mStartLocation = AddressManager.getInstance().getHotCountry().get(i);
                }
            }
        });
        mEndTags.setOnSelectListener(selectPosSet -> {
            mEndLocation = null;
            for (Integer i : selectPosSet) {
                if (AddressManager.getInstance().getHotCountry() != null) {
                    mEndText.setText("");
                    mEndLocation = AddressManager.getInstance().getHotCountry().get(i);
                }
            }
        });
        // The first focus gain after showing only sets the flag, so the cursor appears from the
        // second one on.
        mStartText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mFocusedOnce) {
                        mStartText.setCursorVisible(true);
                    }
                    mFocusedOnce = true;
                }
            }
        });
        // Going back closes the panel without calling onFilter.
        mCTitleBar.setup(true, "筛选", new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                dismissWithAnimation();
            }

            @Override
            public void onFunctionClick() {
            }
        });

        mSearchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Codes are trimmed first. One shorter than 6 characters, such as " 12345 " which
                // trims to 5, shows a tip and consumes the action by returning true; other codes
                // start a search and return false, letting default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditTextUtil.setSoftInputVisible(mSearchEdt, false, 0);
                    String code = mSearchEdt.getText().toString().trim();
                    if (code.length() < 6) {
                        showMessage(mContext.getString(R.string.tip_search_tip));
                        return true;
                    }
                    searchTripByCode(code);
                }
                return false;
            }
        });
        mCTitleBar.setTitleColor(ContextCompat.getColor(context, R.color.white_ffffff));

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The panel's own background is transparent, so only the layout's drawing shows.
        ColorDrawable pw_bg = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        setBackgroundDrawable(pw_bg);
        // The keyboard starts hidden, and the window pans rather than resizes when the keyboard
        // appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 自定义提示弹框
     * @param msg
     */
    public void showMessage(String msg) {
        // A new TipDialog is built for every message, with a fixed title.
        TipDialog dialog = new TipDialog(mContext);
        dialog.setTitleText(mContext.getString(R.string.tip_information_message));
        dialog.setMessageText(msg);
        dialog.show();
    }

    /**
     * Returning false leaves the touch to the EditText itself, so it still takes focus; this only
     * reveals the cursor on a press.
     */
    @OnTouch(R.id.searchedt)
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mSearchEdt.setCursorVisible(true);
        }
        return false;
    }

    /**
     * Returns null for empty input or when no address data is loaded. Otherwise it returns every
     * entry whose query contains s as a case-sensitive substring, in data order; for example "ab"
     * matches a query "cabd".
     */
    private List<AddressData> searchData(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        List<AddressData> l = new ArrayList<>();
        List<AddressData> data = AddressManager.getInstance().getAllDatas();
        if (data == null)
            return null;
        for (AddressData n : data) {
            if (n.query.indexOf(s) > -1) {
                l.add(n);
            }
        }
        return l;
    }

    /**
     * Confirm logs an analytics event, then reports the filter, then slides the panel away.
     */
    @OnClick({R.id.btn_confirm, R.id.clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // 点击确定埋点统计
                AnalyticsHelper.logEvent(mContext, "filter-done-count");

                applyFilter();
                dismissWithAnimation();
                break;
            // Clear resets the texts and state first, then tells the listener, then calls
            // onChanged on each tag layout to rebuild its tags from the adapter.
            case R.id.clear:
                mStartText.setText("");
                mEndText.setText("");
                mStartLocation = null;
                mEndLocation = null;
                mDateMillis = 0;
                mListener.onClear();
                mTags.onChanged();
                mStartTags.onChanged();
                mEndTags.onChanged();
                break;
        }
    }

    /**
     * Each show resets the search box, both cursors and mFocusedOnce, then slides the panel up
     * over 200 ms from one own height below its place to 0. showAtLocation comes first so the view
     * is attached when the animation starts.
     */
    public void showWithAnimation(Activity activity) {
        mSearchEdt.setText("");
        mSearchEdt.setHint(R.string.tip_search_trip);
        mStartText.setCursorVisible(false);
        mSearchEdt.setCursorVisible(false);
        mFocusedOnce = false;
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        mView.startAnimation(animation);
    }

    /**
     * Null locations and a 0 date reach the listener as they are, meaning not chosen.
     */
    private void applyFilter() {
        mListener.onFilter(mStartLocation, mEndLocation, mDateMillis);
    }

    /**
     * Slides the panel down by its own height over 200 ms and dismisses the window only when the
     * slide ends, so it stays open until then.
     */
    public void dismissWithAnimation() {

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        mView.startAnimation(animation);
    }

    /**
     * A picked and a confirmed address are handled the same way; a cancelled pick changes nothing.
     */
    @Override
    public void onAddressPicked(AddressData addressData) {
        applyLocation(addressData);
    }

    @Override
    public void onAddressConfirmed(AddressData addressData) {
        applyLocation(addressData);
    }

    @Override
    public void onPickCancelled() {
    }

    /**
     * bean must not be null. The chosen side gets the address name and data, and its tag layout is
     * rebuilt so a dialog pick replaces any tag pick.
     */
    public void applyLocation(AddressData bean) {
        Logger.logMessage(mStartSelected + ":::" + bean.cn + "<------地址库测试--------->" + bean.toString());
        if (mStartSelected) {
            mStartText.setText(bean.cn);
            mStartLocation = bean;
            mStartTags.onChanged();
        } else {
            mEndText.setText(bean.cn);
            mEndLocation = bean;
            mEndTags.onChanged();
        }
    }

    /**
     * Sends a GET request with the common headers, the user parameters and trip_code. An error
     * hands null to handleTripResponse, which then returns without any message.
     */
    public void searchTripByCode(String trip_code) {

        HttpClient.get(new Constants().GET_TRIPS_INFO)
                .addCommonHeaders().addUserParams()
                .param("trip_code", trip_code).execute(new JsonCallback() {
            @Override
            public void onSuccess(HttpResponse<JSONObject> response) {
                super.onSuccess(response);
                if (response == null) return;
                handleTripResponse(response.body());
            }

            @Override
            public void onError(HttpResponse<JSONObject> response) {
                super.onError(response);
                handleTripResponse(null);
            }
        });
    }

    /**
     * On status 200, reads data.trip into a Trip and passes it on unless its carrier is the
     * current user, who gets a message instead; any other status shows the search tip. A missing
     * key or bad JSON throws inside the try and is only logged.
     */
    public void handleTripResponse(JSONObject response) {
        if (response == null) return;
        try {
            int statCode = response.getInt("status_code");
            if (statCode == 200) {
                JSONObject tripobj = response.getJSONObject("data").getJSONObject("trip");
                Trip searchedTrip = new Trip(tripobj);
                // The user cannot search for their own trip.
                if (searchedTrip.getCarrierId() != com.renlator.app.presenter.manager.UserInfoManager.getInstance().getUserInfo().userId) {
                    mListener.onTripFound(searchedTrip);
                } else {
                    showMessage("不能搜索自己的游箱哦");
                }
            } else {
                showMessage(mContext.getString(R.string.tip_search_tip));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("e--------->" + e.toString());
        }
    }
}
