/*
 * Implements the screen where a carrier posts a new trip or edits an existing one. The user picks
 * start and end cities through an address dialog, a departure date through a date picker, and can
 * fill in a remark, weight, price and a switch. The presenter receives the intent extras in
 * initViews and stores the city ids and the date, and it decides whether the form is complete. The
 * activity mirrors that decision in the post button after every change. View tags act as flags: on
 * the city and date views 1 means tappable and 0 means locked, and on the "more" row 0 means
 * collapsed and 1 means expanded.
 */
package com.renlator.app.view.activity.carrier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripStatusCallBack;
import com.renlator.app.presenter.controller.PostTripPresenter;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.presenter.utils.ViewAnimations;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.dialog.VerifyTruthDialog;
import com.renlator.app.view.costom.pickerview.dialog.DatePickerDialog;
import com.renlator.app.view.costom.weight.StatusBarHeightView;
import com.synofen.xlib.util.EditTextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Receives presenter callbacks through TripStatusCallBack and city choices through
 * MyDialogFragment.AddressSelectListener, and forwards every edit to the shared PostTripPresenter.
 */
public class PostTripActivity extends BaseActivity<PostTripPresenter> implements TripStatusCallBack, MyDialogFragment.AddressSelectListener {
    @BindView(R.id.titlebar)
    StatusBarHeightView mTitleRel;


    @BindView(R.id.contentrel)
    RelativeLayout mContentRel;
    @BindView(R.id.et_start_location_tip)
    TextView mStartLocation;
    @BindView(R.id.et_end_location_tip)
    TextView mEndLocation;
    @BindView(R.id.tv_date)
    TextView mDate;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.weekdate)
    TextView mWeekDate;
    @BindView(R.id.line2)
    View mLine2;

    @BindView(R.id.weekdaterel)
    LinearLayout mWeekRel;

    @BindView(R.id.morerel)
    LinearLayout mMoreLly;

    @BindView(R.id.startrel)
    RelativeLayout mStarRel;
    @BindView(R.id.addrel)
    RelativeLayout mAddRel;

    @BindView(R.id.moretip)
    TextView mMoreTip;
    @BindView(R.id.miv)
    ImageView mIv;

    @BindView(R.id.et_remark)
    EditText mRemark;
    @BindView(R.id.weighttv)
    EditText mWeightEdt;
    @BindView(R.id.pricetv)
    EditText mPriceEdt;
    @BindView(R.id.post_trip)
    TextView mPostTrip;

    @BindView(R.id.statusview)
    CStatusView mCStatusView;
    @BindView(R.id.s_v)
    Switch mSwitch;
    @BindView(R.id.img)
    ImageView mImg;


    /**
     * Created in initViews; nothing else on this screen uses it.
     */
    private VerifyTruthDialog verifyDialog;
    private DatePickerDialog datePicker;
    /**
     * Date the picker is reopened on. It is null on the first opening, and later openings parse it
     * back from the date label.
     */
    Date selectedDate = null;
    private int pendingValue;
    /**
     * Set just before an address dialog opens, so that applyAddress knows whether the chosen city
     * is the start or the end.
     */
    boolean selectingStart = false;

    String startLocationName;
    String endLocationName;
    /**
     * Records the content panel's top position at the moment the "more" section expands.
     */
    int contentScrollTop = 0;

    @BindView(R.id.tip)
    TextView mTip;
    @BindView(R.id.alertrel)
    RelativeLayout mAlertRel;
    /**
     * Once true, getAlertOffset leaves out the alert row's height, because that row is gone.
     */
    boolean tipDismissed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_posttrip2;
    }

    @Override
    protected PostTripPresenter createPresenter() {
        return new PostTripPresenter();
    }

    /**
     * Enables the button only when the presenter reports the form complete and the date label is
     * not empty. Otherwise it is greyed and disabled. Every field change calls this so the button
     * never falls out of step.
     */
    private void updatePostButton() {
        boolean canSubmit = presenter.isFormComplete() && !TextUtils.isEmpty(mDate.getText().toString());
        if (canSubmit) {
            mPostTrip.setBackgroundResource(R.drawable.shape_round_blue_corner_select);
            mPostTrip.setTextColor(ContextCompat.getColor(this, R.color.white_ffffff));
            mPostTrip.setEnabled(true);
        } else {
            mPostTrip.setBackgroundResource(R.drawable.shape_phone_round_corner);
            mPostTrip.setTextColor(ContextCompat.getColor(this, R.color.gray_A2B8C8));
            mPostTrip.setEnabled(false);
        }
    }

    private void setupPostListener() {
        mPostTrip.setOnClickListener(view -> submitTrip(view));
    }

    /**
     * Passes the raw field text and the switch state to the presenter, which does any parsing or
     * validation.
     */
    private void submitTrip(View v) {
        if (presenter != null) {
            presenter.submitTrip(mRemark.getText().toString(), mWeightEdt.getText().toString(),
                    mPriceEdt.getText().toString(), mSwitch.isChecked());
        }
    }

    /**
     * selectingStart decides which label and which presenter id are updated. The app language flag
     * picks enShort or cnShort for the shown name, and the id sent to the presenter is addressId
     * in both cases. Each applied city's cityCode is also saved to the location history.
     */
    public void applyAddress(AddressData bean) {
        if (selectingStart) {
            if (RenlaTorApplication.getInstance().isEnglish) {
                startLocationName = bean.enShort;
                mStartLocation.setText(startLocationName);
            } else {
                startLocationName = bean.cnShort;
                mStartLocation.setText(startLocationName);
            }
            presenter.setStartCityId(bean.addressId);
        } else {
            if (RenlaTorApplication.getInstance().isEnglish) {
                endLocationName = bean.enShort;
                mEndLocation.setText(endLocationName);
            } else {
                endLocationName = bean.cnShort;
                mEndLocation.setText(endLocationName);
            }
            presenter.setEndCityId(bean.addressId);
        }
        updatePostButton();
        LocationManager.getInstance().savaHistory(bean.cityCode);
    }


    /**
     * Confirming an address and picking one both lead to the same update.
     */
    @Override
    public void onAddressConfirmed(AddressData bean) {
        applyAddress(bean);
    }

    @Override
    public void onAddressPicked(AddressData bean) {
        applyAddress(bean);
    }

    /**
     * Lodding shows the loader, and both Success and Error hide it. Any other state leaves the
     * loader as it is.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.Lodding) {
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            hideLoading();
        } else if (state == BaseCallBack.State.Error) {
            hideLoading();
        }
    }

    /**
     * Only makes the status view visible.
     */
    @Override
    public void onTripRefresh() {
        mCStatusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPickCancelled() {

    }

    /**
     * Shows the centered "not released" message.
     */
    @Override
    public void onTripEnd() {
        ToastUtils.showLongToastCenter(getResources().getString(R.string.not_release));
    }

    /**
     * Formats the millisecond time as yyyy-MM-dd in the default locale, then hands that string to
     * AppUtils for the weekday departure text.
     */
    public String formatWeekDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateStr = sdf.format(new Date(time));
        return AppUtils.getWeekdayDepartureText("" + dateStr);
    }

    /**
     * Uses the same yyyy年MM月dd日 pattern that the label is written in. If the label does not parse,
     * for example when it is empty, the stack trace is printed and null is returned.
     */
    public Date parseSelectedDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        Date d = null;
        try {
            d = sdf.parse(mDate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 显示行程状态
     *
     * @param isedit  是否编辑
     * @param dataDto 行程
     */
    @Override
    public void showTripStatus(boolean isedit, TripDto dataDto) {
        // In edit mode the city and date views get tag 0, so onClick ignores taps on them and they
        // stay locked.
        if (isedit) {
            mStartLocation.setTag(0);
            mEndLocation.setTag(0);
            mWeekRel.setTag(0);

            presenter.setStartCityId(dataDto.startAddressId);
            presenter.setEndCityId(dataDto.endAddressId);
            mStartLocation.setText(AppUtils.getLocalizedAddressShortName("" + dataDto.startAddressId));
            mEndLocation.setText(AppUtils.getLocalizedAddressShortName("" + dataDto.endAddressId));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            // The label uses the same pattern that parseSelectedDate and the picker callback
            // parse, so the saved date round-trips.
            String dateStr = sdf.format(dataDto.pickupDate);
            mDate.setText(dateStr);

            if (AppUtils.isValidString(dataDto.note)) {
                mRemark.setText(dataDto.note);
            }
            // A zero weight leaves the field empty instead of showing "0.0". The price is handled
            // the same way below.
            if (dataDto.carryWeight != 0.0) {
                String str = dataDto.carryWeight + "";
                mWeightEdt.setText(str);
            }

            if (dataDto.accpetTake) {
                mSwitch.setChecked(true);
            } else {
                mSwitch.setChecked(false);
            }

            if (dataDto.thinkPrice != 0.0) {
                String price2 = dataDto.thinkPrice + "";
                mPriceEdt.setText(price2);
            }

            // The presenter gets the date directly, because no picker callback runs in edit mode.
            presenter.setDepartureTime(dataDto.pickupDate);
            updatePostButton();
        } else if (dataDto != null) {
            presenter.setStartCityId(dataDto.startAddressId);
            presenter.setEndCityId(dataDto.endAddressId);
            mStartLocation.setText(AppUtils.getLocalizedAddressShortName("" + dataDto.startAddressId));
            mEndLocation.setText(AppUtils.getLocalizedAddressShortName("" + dataDto.endAddressId));
            updatePostButton();
        }
    }

    @OnClick({R.id.back, R.id.et_start_location_tip, R.id.et_end_location_tip,
            R.id.weekdaterel, R.id.morerel, R.id.dismiss
            , R.id.addrel
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onRetry();
                break;

            case R.id.et_start_location_tip:
                // Opens the departure dialog only while the view is unlocked. selectingStart must
                // be set first so that the callback fills the start side.
                if ((Integer) mStartLocation.getTag() == 1) {
                    selectingStart = true;
                    MyDialogFragment mydlg = new MyDialogFragment(getResources().getString(R.string.tip_place_of_departure));
                    Bundle b = new Bundle();
                    b.putBoolean("isstart", true);
                    mydlg.setArguments(b);
                    mydlg.setPickListener(this);
                    mydlg.show(getSupportFragmentManager(), "zsb");
                }
                break;
            case R.id.et_end_location_tip:
                // Same as the start case, but for the destination, with selectingStart cleared.
                if ((Integer) mEndLocation.getTag() == 1) {
                    selectingStart = false;
                    MyDialogFragment mydlg = new MyDialogFragment(getResources().getString(R.string.destination));
                    Bundle b = new Bundle();
                    b.putBoolean("isstart", false);
                    mydlg.setArguments(b);
                    mydlg.setPickListener(this);
                    mydlg.show(getSupportFragmentManager(), "zsb");
                }
                break;


            case R.id.weekdaterel:
                if ((Integer) mWeekRel.getTag() == 1) {
                    // The picker is built only once. The first opening uses a null selectedDate,
                    // and later openings reopen on the date currently in the label.
                    if (datePicker == null) {
                        selectedDate = null;
                        (datePicker = new DatePickerDialog.DatePickerBuilder(this, new DatePickerDialog.DatePickerListener() {
                            @Override
                            public void onDateSelected(int year, int month, int day, String dateDesc) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                                try {
                                    // Both dates are cut to the day, so picking today at any hour
                                    // still counts as not in the past.
                                    Date selected = DateUtils.truncateDate(sdf.parse(dateDesc), Calendar.DAY_OF_MONTH);

                                    Date n = DateUtils.truncateDate(new Date(), Calendar.DAY_OF_MONTH);
                                    // A past date is replaced by today. Calendar months count from
                                    // 0, so the month is passed as get(MONTH) + 1. A dialog then
                                    // tells the user that the choice is not allowed.
                                    if (selected.compareTo(n) < 0) {
                                        mDate.setText(sdf.format(n));
                                        Calendar c = Calendar.getInstance();

                                        mWeekDate.setText(formatWeekDate(System.currentTimeMillis()));


                                        presenter.setDepartureDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));


                                        presenter.showDisallowDialog(new TipDialog.Callback2() {
                                            @Override
                                            public void onConfirm() {

                                            }
                                        });

                                    } else {

                                        mDate.setText(dateDesc); // yyyy年MM月dd日
                                        // Here the picker's values go straight to the presenter,
                                        // so its month is 1-based, like the + 1 used above.
                                        presenter.setDepartureDate(year, month, day);


                                        Calendar c = Calendar.getInstance();
                                        // Converts back to Calendar's 0-based month. For example,
                                        // picker month 3 becomes Calendar month 2, which is March.
                                        c.set(year, month - 1, day);
                                        mWeekDate.setText(formatWeekDate(c.getTimeInMillis()));
                                    }
                                    updatePostButton();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                                .setConfirmText(getString(R.string.FinishedTip))
                                .setCancelText(getString(R.string.cancel))
                                .setTitleTextSize(14)
                                .setButtonTextSize(18)
                                .setTitleColor(ContextCompat.getColor(this, R.color.coloTitleText))
                                .setButtonColor(ContextCompat.getColor(this, R.color.coloTitleText))
                                .setMinYear(1990)
                                .setMaxYear(2550)
                                .setCyclic(true)
                                .setSelectedDate(new Date())
                                .build()
                        ).setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });

                    } else {
                        selectedDate = parseSelectedDate();
                    }
                    // The keyboard of the remark field is hidden before the picker opens.
                    EditTextUtil.setSoftInputVisible(mRemark, false, 0);
                    datePicker.show(this, selectedDate);
                }
                break;
            case R.id.morerel:
                // Expanding swaps the arrow icon, shows the extra fields and slides the content up
                // by getAlertOffset over 1000 ms. Collapsing plays the same slide in reverse and
                // hides the extra fields again. The tag flips so the next tap does the opposite.
                if ((Integer) mMoreLly.getTag() == 0) {
                    mIv.setImageResource(R.drawable.upicon);
                    mMoreLly.setTag(1);
                    contentScrollTop = mContentRel.getTop();
                    mAddRel.setVisibility(View.VISIBLE);
                    mMoreTip.setVisibility(View.INVISIBLE);
                    ViewAnimations.translateY(mContentRel, 1000, 0, -getAlertOffset());
                } else {
                    mIv.setImageResource(R.drawable.downicon);
                    mMoreLly.setTag(0);
                    ViewAnimations.translateY(mContentRel, 1000, -getAlertOffset(), 0);
                    mAddRel.setVisibility(View.GONE);
                    mMoreTip.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dismiss:
                // Setting the flag before hiding the views means that later slide offsets leave
                // out the alert row.
                tipDismissed = true;
                mLine2.setVisibility(View.GONE);
                mAlertRel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the tip's height to the alert's height plus 34 dp while the alert is shown, and adds
     * only 24 dp once it is dismissed. For example, a 40 px tip with a 60 px alert and 34 dp of
     * 102 px gives 202 px. Measured heights are 0 until layout has run.
     */
    public int getAlertOffset() {
        return mTip.getMeasuredHeight() + (!tipDismissed ? (mAlertRel.getMeasuredHeight() + DensityUtils.dp2px(this, 34)) : DensityUtils.dp2px(this, 24));
    }

    @Override
    public void initViews() {
        // The tags are set before initEditMode, so the 0 tags set in showTripStatus for edit mode
        // override these defaults.
        mStartLocation.setTag(1);
        mEndLocation.setTag(1);
        mWeekRel.setTag(1);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        mMoreLly.setTag(0);
        mPostTrip.setEnabled(false);
        // The remark cursor stays hidden until the field is first touched, which onTouch handles.
        mRemark.setCursorVisible(false);
        // Extras passed on: "data", "isedit" (default false), "tripdata" and "activityType"
        // (default -1).
        presenter.initEditMode((RequestDto) getIntent().getSerializableExtra("data"),
                getIntent().getBooleanExtra("isedit", false),
                (TripDto) getIntent().getSerializableExtra("tripdata"), getIntent().getIntExtra("activityType", -1));

        mImg.setColorFilter(ContextCompat.getColor(this, R.color.gray_677783));

        verifyDialog = new VerifyTruthDialog(this);

        setupPostListener();
    }

    @OnTouch({R.id.et_remark})
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false still lets the EditText handle the touch itself, including focus and
        // keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mRemark.setCursorVisible(true);
        }
        return false;
    }

    //输入小数点后两位 Input 2 decimal places after the decimal point
    @OnTextChanged(value = R.id.weighttv, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void CashierInputTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    mWeightEdt.setText(s);
                    mWeightEdt.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mWeightEdt.setText(s);
                mWeightEdt.setSelection(2);
            }
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mWeightEdt.setText(s.subSequence(0, 1));
                    mWeightEdt.setSelection(1);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //价格输入小数点后两位
    @OnTextChanged(value = R.id.pricetv, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void PriceInputTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    mPriceEdt.setText(s);
                    mPriceEdt.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mPriceEdt.setText(s);
                mPriceEdt.setSelection(2);
            }
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mPriceEdt.setText(s.subSequence(0, 1));
                    mPriceEdt.setSelection(1);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
