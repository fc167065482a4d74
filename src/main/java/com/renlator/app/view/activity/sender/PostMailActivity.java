/*
 * Collects a shipping request from the user: start and end addresses, a description, photos, a
 * weight, a declared item price and a reward, and shows a running total. Text-change and click
 * handlers clean up what the user types, then ask PostRequestPresenter for a suggested price. The
 * presenter answers through the view methods (showReward, showSuggestedPrice, showTotal,
 * setPriceIncluded and others), which rewrite the same fields. State is shared across these paths
 * in totalOverridden, isSelectingStart, priceFocused and suggestedPrice. Submitting runs
 * checkInput, then setConversationInfo, fillSenderFromInput and submit on the presenter, in that
 * order; resetSubmitting is called if submit throws.
 */
package com.renlator.app.view.activity.sender;

import com.renlator.app.presenter.utils.click.FastClickChecker;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.AddressCallBack2;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.AppNavigator;
import com.renlator.app.presenter.controller.PostRequestPresenter;
import com.renlator.app.presenter.manager.LocationManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.PhotosAdapter;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectHuiLvWindow;
import com.renlator.app.view.costom.SoftKeyboardSizeWatchLayout;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.dialog.FeeTooLowDialog;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.renlator.app.view.costom.GuidePopup;
import com.renlator.app.view.costom.ExplainBangdaiPopup;
import com.renlator.app.view.costom.ExplainPopup;
import com.synofen.xlib.util.EditTextUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Two interfaces feed address results back in: the address picker dialog calls onAddressPicked,
 * onAddressConfirmed or onPickCancelled, and the presenter calls showStartAddress and
 * showEndAddress with address ids.
 */
public class PostMailActivity extends BaseActivity<PostRequestPresenter> implements AddressCallBack2,
        MyDialogFragment.AddressSelectListener {
    /**
     * Hold the short names last shown in the start and end address views, either the English or
     * the Chinese form depending on the application language flag.
     */
    String startAddressName;
    String endAddressName;

    @Override
    public void showReward(String reward) {
        // The reward text is written into the reward field after trailing zeros are trimmed.
        mReward.setText(trimZeros(reward));
    }


    @BindView(R.id.weightedt)
    EditText mWeight;
    @BindView(R.id.note)
    EditText mNote;
    @BindView(R.id.price)
    EditText mPrice;
    @BindView(R.id.reward)
    EditText mReward;
    @BindView(R.id.total_value)
    TextView mTotalValue;
    @BindView(R.id.start_address)
    TextView mStart;
    @BindView(R.id.end_address)
    TextView mEnd;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.lineview)
    View mLine1;
    @BindView(R.id.alertrel)
    RelativeLayout mAlertRel;
    @BindView(R.id.kgtv)
    TextView mKgTv;
    @BindView(R.id.user_advice)
    TextView mUser_advice;
    @BindView(R.id.statusview)
    CStatusView mCStatusView;
    @BindView(R.id.titlebar)
    CTitleBar titlebar;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.rootview)
    SoftKeyboardSizeWatchLayout mContainer;
    /**
     * Read from the "isConversation" intent extra in initData and handed to the presenter just
     * before every submit.
     */
    private boolean isConversation;
    /**
     * Created on the first showTipDialog call and reused afterwards, so its title, content and
     * callback are overwritten each time.
     */
    TipDialog tipDialog;
    @BindView(R.id.tv_image)
    ImageView mImageSelect;
    protected GuidePopup loadingDialog;


    /**
     * Runs on every edit of the weight field, including edits made by its own setText calls, so
     * each rewrite below re-enters this method with the corrected text. The nested call finishes
     * the recalculation for the new value.
     */
    @OnTextChanged(value = R.id.weightedt, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void CashierInputTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            mWeight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mKgTv.setTextColor(getResources().getColor(R.color.color_B9C4CE));
            mKgTv.setVisibility(View.GONE);
        } else {
            mWeight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mKgTv.setTextColor(getResources().getColor(R.color.black_252C31));
            mKgTv.setVisibility(View.VISIBLE);
            // A value over 100000 is replaced by "100000" and the method returns at once, because
            // the nested call triggered by setText handles the clamped text.
            try {
                if (!TextUtils.isEmpty(s) && Float.parseFloat(s.toString()) > 100000) {
                    mWeight.setText("100000");
                    mWeight.setSelection(6);
                    return;
                }
            } catch (NumberFormatException e) {
                // Text that is not a number, such as a lone ".", lands here and is left for the
                // dot rules below.
                e.printStackTrace();
            }
        }
        // Keeps at most two decimals. For "1.2345" the dot is at index 1 and the length is 6, so 6
        // - 1 - 1 = 4 > 2, and the text becomes subSequence(0, 4) = "1.23".
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                mWeight.setText(s);
                mWeight.setSelection(s.length());
            }
        }
        // substring(0) is the whole trimmed text, so only an input of exactly "." is turned into
        // "0." with the cursor after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            mWeight.setText(s);
            mWeight.setSelection(2);
        }

        // A leading zero that is not followed by a dot is cut back to the single zero: "05"
        // becomes "0", while "0.5" is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                mWeight.setText(s.subSequence(0, 1));
                mWeight.setSelection(1);
            }
        }
        // A suggestion is only requested when the price field holds a valid string; otherwise the
        // total is reset to "0" and the reward cleared, since nothing can be totalled without a
        // price.
        if (AppUtils.isValidString(mPrice.getText().toString())) {
            presenter.calculateSuggestPrice(getPriceValue(), mWeight.getText().toString(), mCheckBox.isChecked());
        } else {
            mTotalValue.setText("0");
            mReward.setText("");
        }
    }

    /**
     * The picker result fills whichever side isSelectingStart marks. The price field is made
     * editable only when presenter.checkAddresses() returns 3, the same value the price click
     * handler tests for.
     */
    @Override
    public void onAddressPicked(AddressData address) {
        setAddressData(address);
        setEditTextFocusable(mPrice, presenter.checkAddresses() == 3);
    }

    /**
     * Clearing totalOverridden here means that the next time the checkbox is unchecked, the total
     * is rebuilt from the reward. Text that is not numeric makes parseDouble throw out of this
     * method.
     */
    @Override
    public void showTotal(String total) {
        totalOverridden = false;
        mTotalValue.setText("" + formatMoney(Double.parseDouble(total)));
    }

    /**
     * Shows a single-button tip dialog, with a default title when title is null. Confirming it
     * focuses et and shows the keyboard, unless the price field triggered the tip. In that case
     * the keyboard is hidden and priceFocused is cleared, so the next confirm focuses again.
     */
    public void showTipDialog(final View et, String title, String info) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(PostMailActivity.this);
        }
        if (title == null) {
            tipDialog.setTitleText(getString(R.string.Tip_Miss_Information));
        } else {
            tipDialog.setTitleText(title);
        }
        tipDialog.setContent(info);
        tipDialog.setOk(getString(R.string.confirm2));
        tipDialog.setCallBack(new TipDialog.Callback2() {

            @Override
            public void onConfirm() {

                if (et != null) {
                    if (!priceFocused) {
                        et.requestFocus();
                        EditTextUtil.setSoftInputVisible(et, true, 200);
                    } else {
                        EditTextUtil.setSoftInputVisible(et, false, 50);
                        priceFocused = false;
                    }
                }

            }
        });
        tipDialog.show();
    }

    @Override
    public void showEndAddress(String addressId) {
        // A null id or "0" is treated as no address and leaves the end address untouched.
        if (addressId != null && !addressId.equals("0")) {
            // The name comes from AppUtils by id, and the suggestion is recomputed through
            // getPriceValue, which yields 0 for an empty price instead of throwing.
            endAddressName = AppUtils.getLocalizedAddressShortName(addressId);
            mEnd.setText(endAddressName);
            presenter.calculateSuggestPrice(getPriceValue(), mWeight.getText().toString(), mCheckBox.isChecked());
            EditTextUtil.setSoftInputVisible(mEnd, false, 0);
        }
    }

    @Override
    public void showRewardHint(String detail) {
        mReward.setHint(detail);
    }


    @Override
    public void updatePriceEditable() {

        setEditTextFocusable(mPrice, presenter.checkAddresses() == 3);
    }

    /**
     * After any reward change, including programmatic setText from showReward or the suggestion
     * click, the cursor is moved to the end of the text.
     */
    @OnTextChanged(value = R.id.reward, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void OnTotalfterTextChanged(Editable s) {
        mReward.setSelection(mReward.getText().toString().length());
    }


    /**
     * Applies the focus rule again even when nothing was picked, so the price field stays locked
     * while the addresses are incomplete.
     */
    @Override
    public void onPickCancelled() {
        setEditTextFocusable(mPrice, presenter.checkAddresses() == 3);
    }

    @Override
    public void onAddressConfirmed(AddressData address) {
        setAddressData(address);
        setEditTextFocusable(mPrice, presenter.checkAddresses() == 3);
    }

    /**
     * Rounds half-up to two decimals, then trims trailing zeros. 1.234 becomes 1.23 and gives
     * "1.23"; 4.0 gives "4.0" from doubleValue, which trimZeros turns into "4".
     */
    public String formatMoney(double money) {
        BigDecimal b = new BigDecimal(money);
        b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        return trimZeros("" + b.doubleValue());
    }

    @Override
    public void showWeight(double weight) {
        // A weight of exactly 0 leaves the weight field as it is.
        if (weight != 0) {
            // String concatenation of a double always includes a decimal part, so 2 is shown as
            // "2.0". The weight text handler then runs on that text.
            mWeight.setText("" + weight);
        }
    }

    /**
     * Replaces the adapter's photos and edit mode, then refreshes the visibility of the standalone
     * add-image button.
     */
    @Override
    public void showImages(List<String> imageList, boolean isorderedit) {
        photosAdapter.setPhotos(imageList);
        photosAdapter.setOrderEditMode(isorderedit);
        updateImageSelectVisibility();
    }

    @Override
    protected PostRequestPresenter createPresenter() {
        return new PostRequestPresenter();
    }

    @Override
    public void addPhoto(String photoPath) {
        photosAdapter.addPhoto(photoPath);
        updateImageSelectVisibility();
    }

    /**
     * isSelectingStart, set by onClick just before the picker opens, decides which side is filled.
     * The city code is saved to LocationManager history for either side.
     */
    public void setAddressData(AddressData data) {
        if (isSelectingStart) {
            // The application language flag picks between the English and Chinese short names for
            // both the label and the stored name.
            if (RenlaTorApplication.getInstance().isEnglish) {
                mStart.setText(data.enShort);
                startAddressName = data.enShort;
            } else {
                mStart.setText(data.cnShort);
                startAddressName = data.cnShort;
            }
            presenter.setStartAddress(data.addressId.intValue(), data.cityCode);
            try {
                // The price is parsed directly here. An empty or non-numeric price throws, is
                // caught, and skips the suggestion request; showStartAddress instead passes 0.
                presenter.calculateSuggestPrice(Double.parseDouble(mPrice.getText().toString()), mWeight.getText().toString(), mCheckBox.isChecked());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (RenlaTorApplication.getInstance().isEnglish) {
                mEnd.setText(data.enShort);
                endAddressName = data.enShort;
            } else {
                mEnd.setText(data.cnShort);
                endAddressName = data.cnShort;
            }
            presenter.setEndAddress(data.addressId.intValue(), data.cityCode);
            try {
                presenter.calculateSuggestPrice(Double.parseDouble(mPrice.getText().toString()), mWeight.getText().toString(), mCheckBox.isChecked());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        LocationManager.getInstance().savaHistory(data.cityCode);
    }

    /**
     * Logs each incoming url before appending them all to the adapter.
     */
    @Override
    public void addPhotos(List<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            Logger.logMessage(urls.get(i).toString());
        }
        photosAdapter.addPhotos(urls);
        updateImageSelectVisibility();
    }

    /**
     * Shared by every path that changes the photo list. The standalone add button is hidden once
     * at least one photo exists, and shown again when the list is empty.
     */
    private void updateImageSelectVisibility() {
        imagesChanged = true;
        if (photosAdapter.getPhotos().size() > 0) {
            mImageSelect.setVisibility(View.GONE);
        } else {
            mImageSelect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getPhotoCount() {
        return photosAdapter.getPhotos().size();
    }

    /**
     * Once the presenter reports the upload, the adapter is told to delete its saved local photos.
     */
    @Override
    public void onImagesUploaded() {
        photosAdapter.deleteSavedPhotos();
    }

    /**
     * Title-bar back and the hardware back key both end up here.
     */
    public void goBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_postmail2;
    }


    /**
     * Lodding shows the status view and loading indicator, Success and Error both hide them, and
     * any other state leaves the screen unchanged.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.Lodding) {
            mCStatusView.setVisibility(View.VISIBLE);
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            mCStatusView.setVisibility(View.GONE);
            hideLoading();
        } else if (state == BaseCallBack.State.Error) {
            mCStatusView.setVisibility(View.GONE);
            hideLoading();
        }
    }


    /**
     * Checks run in a fixed order and the first failure shows its own message and returns false:
     * addresses, description, at least one photo, non-zero price, non-zero reward and total, and
     * finally a minimum reward. For example, a reward of 25 passes every earlier check but is
     * below 30, so it opens FeeTooLowDialog instead of submitting.
     */
    private boolean checkInput() {
        // checkAddressesWithHint may be called twice here; either result, 1 or 2, stops validation
        // without a toast from this method.
        if (presenter.checkAddressesWithHint() == 1
                    || presenter.checkAddressesWithHint() == 2) {
            return false;
        } else if (TextUtils.isEmpty(mNote.getText().toString())) {
            ToastUtils.showToastWithFocus(getString(R.string.tip_input_article_description), mNote, true);
            return false;
        } else if (photosAdapter.getPhotos().size() == 0) {
            ToastUtils.showLongToastCenter(getString(R.string.Tip_Sender_Submit_photo));
            AnalyticsHelper.logEvent(this, UMEvent.post_request_noti_desc.name());
            return false;
        } else if (mPrice == null || mPrice.length() == 0 || getPriceValue() == 0) {
            ToastUtils.showLongToastCenter(getString(R.string.tip_input_price_to_carrier));
            AnalyticsHelper.logEvent(this, UMEvent.post_requset_noti_price.name());
            return false;
        } else if (mReward == null || mReward.getText().toString().length() == 0 ||
                getRewardValue() == 0
                || Double.parseDouble(mTotalValue.getText().toString()) == 0) {
            ToastUtils.showLongToastCenter(getString(R.string.tip_input_reward_to_carrier));
            AnalyticsHelper.logEvent(this, UMEvent.post_request_noti_reward.name());
            return false;
        } else if (getRewardValue() < 30) {
            showFeeTooLowDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Confirming submits the form anyway with the same sequence as the next button, or opens fast
     * login when userId is not positive. Cancel does nothing, so the form stays as it is.
     */
    public void showFeeTooLowDialog() {
        FeeTooLowDialog dialog = new FeeTooLowDialog(this);
        dialog.setCallback(new FeeTooLowDialog.FeeTooLowCallback() {
            @Override
            public void onConfirm() {
                if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
                    presenter.setConversationInfo(isConversation, intentTitle, targetId, portraitUri);
                    presenter.fillSenderFromInput("" + mNote.getText().toString(), photosAdapter.getPhotos(), getPriceValue(), getRewardValue(), mCheckBox.isChecked(), mWeight.getText().toString());
                    try {
                        presenter.submit();
                    } catch (Exception e) {
                        // A failed submit only resets the presenter's submitting state; the user
                        // can tap again.
                        presenter.resetSubmitting();
                    }
                } else {
                    new AppNavigator(PostMailActivity.this).openFastLogin();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Last suggestion sent by the presenter, copied into the reward field when the advice label is
     * tapped.
     */
    String suggestedPrice = "";
    /**
     * Created on the first tap of the start title and reused afterwards.
     */
    ExplainPopup startTitlePopup;

    /**
     * Strips trailing zeros only when the text has a dot after the first character. "10.50"
     * becomes "10.5", "3.0" becomes "3", and "100" is returned unchanged. Text that AppUtils does
     * not accept gives "0".
     */
    public String trimZeros(String str) {
        String s;
        if (AppUtils.isValidString(str)) {
            if (str.indexOf(".") > 0) {
                s = str.replaceAll("0+?$", "");//去掉多余的0
                s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
                return s;
            } else {
                return str;
            }
        }
        return "0";
    }

    @Override
    public void showPrice(String price) {
        mPrice.setText(price);
    }

    /**
     * Stores the suggestion and recomputes the total. When the checkbox is checked the total is
     * price plus reward, for example price 200 and reward 50 give "250". Otherwise it is the
     * reward alone, or "0" when the reward is empty. A parse failure skips everything that
     * follows, including the advice label.
     */
    @Override
    public void showSuggestedPrice(String text) {
        try {
            suggestedPrice = text;
            if (mCheckBox.isChecked()) {
                mTotalValue.setText("" + formatMoney(Double.parseDouble(mPrice.getText().toString()) + getRewardValue()));
            } else {
                if (AppUtils.isValidString(mReward.getText().toString())) {
                    mTotalValue.setText("" + formatMoney(Double.parseDouble(mReward.getText().toString())));
                } else {
                    mTotalValue.setText("0");
                }
            }
            // The label text is built from the suggestion prefix, the currency string and the
            // trimmed suggestion, and the label is then made visible.
            mUser_advice.setText(getString(R.string.placeholder_use_suggestion) + getResources().getString(R.string.currency_value) + trimZeros(text));
            mUser_advice.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNote(String note) {
        mNote.setText(note);
    }

    /**
     * Stores the suggestion without touching the label or the total.
     */
    @Override
    public void setSuggestedPrice(String text) {
        suggestedPrice = text;
    }

    @Override
    public void showWarning(String text) {
    }

    @Override
    public void showStartAddress(String addressId) {
        // Same rule as showEndAddress: null or "0" leaves the start address unchanged.
        if (addressId != null && !addressId.equals("0")) {
            startAddressName = AppUtils.getLocalizedAddressShortName(addressId);
            mStart.setText(startAddressName);
            presenter.calculateSuggestPrice(getPriceValue(), mWeight.getText().toString(), mCheckBox.isChecked());
            EditTextUtil.setSoftInputVisible(mStart, false, 0);
        }
    }

    /**
     * The index is not used; a missing start or end address gets the same toast and analytics
     * event.
     */
    @Override
    public void showMissingAddress(int index) {
        ToastUtils.showLongToastCenter(getString(R.string.tip_mail_content));
        AnalyticsHelper.logEvent(this, UMEvent.post_request_noti_address.name());
    }

    /**
     * These three strings come from the intent extras and are passed to
     * presenter.setConversationInfo before each submit.
     */
    String intentTitle;
    String targetId;
    String portraitUri;
    /**
     * Set when the price field gains focus or is tapped before the addresses are complete.
     * showTipDialog reads it to decide between refocusing the field and hiding the keyboard.
     */
    boolean priceFocused = false;

    /**
     * Returns 0 when the field is empty or unparsable, so callers cannot tell an empty price from
     * "0".
     */
    private double getPriceValue() {
        double price = 0;
        try {
            price = Double.parseDouble(mPrice.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Same rule as getPriceValue, applied to the reward field.
     */
    private double getRewardValue() {
        double price = 0;
        try {
            price = Double.parseDouble(mReward.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Each intent extra is read in its own try block, so a failure reading one leaves the others
     * set.
     */
    @Override
    public void initData() {
        try {
            isConversation = getIntent().getBooleanExtra("isConversation", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            intentTitle = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            targetId = getIntent().getStringExtra("targetId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            portraitUri = getIntent().getStringExtra("portraitUri");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The description cursor stays hidden until the first touch, which onTouch handles.
        mNote.setCursorVisible(false);
        StatusBarUtils.setStatusBarColor(this, -12024339);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        titlebar.setupWithText(true, getString(R.string.tip_request2),
                new CTitleBar.TitleBarCallback() {
                    @Override
                    public void onFunctionClick() {
                        // Showing the rate window is posted to the root view's queue, so it runs
                        // after the current click dispatch instead of inside it.
                        PostMailActivity.this.findViewById(R.id.rootview).post(new Runnable() {
                            @Override
                            public void run() {
                                if (huiLvWindow == null) {
                                    huiLvWindow = new SelectHuiLvWindow(PostMailActivity.this);
                                }
                                huiLvWindow.showAtLocation((View) PostMailActivity.this.findViewById(
                                        R.id.rootview), Gravity.BOTTOM, 0, 0);
                            }
                        });
                        AnalyticsHelper.logEvent(PostMailActivity.this, UMEvent.me_excahge_rate.name());
                    }

                    @Override
                    public void onBackClick() {
                        goBack();
                    }
                }, getString(R.string.tip_huilvs));

        titlebar.setFunctionTextColor(this, R.color.white_ffffff);
        titlebar.setmFunctionTxtSize(15);
        titlebar.setTitleSize(18);
        titlebar.setTitleColor(ContextCompat.getColor(this, R.color.white_ffffff));
        titlebar.setmBack(R.drawable.backwallet);
        titlebar.setTitleBold();

        mContainer.setOnResizeListener(new SoftKeyboardSizeWatchLayout.OnResizeListener() {
            @Override
            public void onKeyboardShown(int i) {
            }

            @Override
            public void onKeyboardHidden() {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is assigned here, before the presenter is initialised. Every view method
        // that uses photosAdapter depends on this assignment.
        mRecyclerView.setAdapter(photosAdapter = new PhotosAdapter(this, new PhotosAdapter.OnPhotoActionListener() {
            @Override
            public void onImageClicked(ImageView iv, int position) {
                // Tapping a photo opens the browser at that position and passes the tapped view
                // along with the full photo list.
                PhotoBrowseActivity.launchWithView(PostMailActivity.this, photosAdapter.getPhotos(), position, iv);
            }

            @Override
            public void onRemoved(String url) {
                // A removed photo is dropped from the presenter's request images as well, keeping
                // both lists in step.
                presenter.removeRequestImage(url);
                updateImageSelectVisibility();
            }

            @Override
            public void onAddRequested() {
                showPhotoPopup();
            }
        }));

        // The "data" extra may be absent, giving null. It is passed along with the isEdit,
        // ishomepage and tripId extras, where missing values give false, 0 and 0.
        SenderDTO entity = (SenderDTO) getIntent().getSerializableExtra("data");
        presenter.initSenderOrTrip(entity, getIntent().getBooleanExtra("isEdit", false), getIntent().getIntExtra("ishomepage", 0), getIntent().getLongExtra("tripId", 0));

        // Checking the box shows the reward plus price when a price is present, for example 50 +
        // 200 gives "250". Unchecking shows the reward alone, unless totalOverridden asks to keep
        // the presenter's total once. The flag is then cleared, so it protects a single change
        // only.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    totalOverridden = false;
                    if (!TextUtils.isEmpty(mPrice.getText().toString())) {
                        mTotalValue.setText("" + formatMoney(TextUtils.isEmpty(mReward.getText().toString()) ? 0 : Double.parseDouble(mReward.getText().toString()) + Double.parseDouble(mPrice.getText().toString())) + "");
                    }
                } else {
                    if (!totalOverridden) {
                        if (!TextUtils.isEmpty(mReward.getText().toString())) {
                            mTotalValue.setText("" + formatMoney(Double.parseDouble(mReward.getText().toString())));
                        } else {
                            mTotalValue.setText("0");
                        }
                    }
                    totalOverridden = false;
                }
            }
        });

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前窗口可视区域大小
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取被遮挡的高度
                int rootInvisibleHeight = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                // 如果rootInvisibleHeight高度大于10，则说明当前视图上移了，说明软键盘弹出了
                if (rootInvisibleHeight > 10) {
                    if (huiLvWindow != null && huiLvWindow.isShowing()) {
                        // 显示软键盘时
                        huiLvWindow.setRootHeight(true);
                    }
                } else {
                    // 隐藏软键盘时
                    if (huiLvWindow != null && huiLvWindow.isShowing()) {
                        huiLvWindow.setRootHeight(false);
                    }
                }

            }
        });

        mImg.setColorFilter(ContextCompat.getColor(this, R.color.gray_677783));

    }

    /**
     * True means the total on screen came from the presenter and must survive the next unchecking
     * of the checkbox. It is set only through setPriceIncluded and cleared by showTotal and the
     * checkbox listener.
     */
    boolean totalOverridden = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter after the base class has handled them.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    ExplainBangdaiPopup popupWindow;
    private PhotoPickPopup photoPopup;
    private PhotosAdapter photosAdapter;
    List<DataJsonBean> dataList = new ArrayList<>();
    List<DataJsonBean> extraDataList = new ArrayList<>();

    /**
     * Marks which address the next picker result fills. onClick sets it before opening the start
     * or end picker.
     */
    boolean isSelectingStart = false;

    private boolean isEditing = false;
    SelectHuiLvWindow huiLvWindow;

    @Override
    public void setChecked(boolean isChecked) {

    }

    /**
     * The flag is stored before setChecked, because the checkbox listener reads it. CompoundButton
     * only calls the listener when the checked state actually changes.
     */
    @Override
    public void setPriceIncluded(boolean included, boolean overridden) {
        totalOverridden = overridden;
        mCheckBox.setChecked(included);
    }

    @OnClick({R.id.dismiss, R.id.expressexplain, R.id.start_address, R.id.end_address, 2131298015, 2131298858,
            R.id.start_title, 2131299041, R.id.next, 2131298602, R.id.price, R.id.image_reduce, R.id.image_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.expressexplain:
                Toast toast = Toast.makeText(this, getString(R.string.tip_chengdan), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, DensityUtils.dp2px(this, 100));
                toast.show();
                break;
            case R.id.next:
                // Rapid repeat taps are ignored before validation, so a double tap cannot submit
                // twice.
                if (FastClickChecker.isFastDoubleClick()) {
                    return;
                }
                if (!checkInput()) {
                    return;
                }
                // A user without a positive userId is sent to fast login instead of submitting;
                // the form stays filled.
                if (UserInfoManager.getInstance().getUserInfo().userId > 0) {
                    presenter.setConversationInfo(isConversation, intentTitle, targetId, portraitUri);
                    presenter.fillSenderFromInput("" + mNote.getText().toString(), photosAdapter.getPhotos(), getPriceValue(), getRewardValue(), mCheckBox.isChecked(), mWeight.getText().toString());
                    try {
                        presenter.submit();
                    } catch (Exception e) {
                        presenter.resetSubmitting();
                    }
                } else {
                    new AppNavigator(PostMailActivity.this).openFastLogin();
                }
                break;
            case R.id.tv_image:
                EditTextUtil.setSoftInputVisible(mNote, false, 10);
                showPhotoPopup();
                break;
            case R.id.price:
                // Tapping the price before the addresses are complete sets priceFocused, so the
                // tip dialog's confirm hides the keyboard instead of refocusing.
                if (presenter.checkAddressesWithHint() != 3) {
                    priceFocused = true;
                }
                setEditTextFocusable(mPrice, presenter.checkAddresses() == 3);
                break;
            case R.id.image_add:
                changeWeight(mWeight, true);
                break;
            case R.id.image_reduce:
                changeWeight(mWeight, false);
                break;
            case R.id.start_address:
                // The flag must be set before the dialog is shown, since setAddressData reads it
                // when the pick arrives; the "isstart" argument tells the dialog which side it
                // serves.
                isSelectingStart = true;
                MyDialogFragment fragment = new MyDialogFragment(getResources().getString(R.string.tip_wupiszd));
                Bundle args = new Bundle();
                args.putBoolean("isstart", true);
                fragment.setArguments(args);
                fragment.setPickListener(PostMailActivity.this);
                fragment.show(getSupportFragmentManager(), "zsb");
                break;
            case R.id.start_title:
                if (startTitlePopup == null) {
                    startTitlePopup = new ExplainPopup(PostMailActivity.this);
                }
                startTitlePopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.end_address:
                isSelectingStart = false;
                MyDialogFragment dialogFragment = new MyDialogFragment(getResources().getString(R.string.tip_shouhuodiqu));
                Bundle bundle = new Bundle();
                bundle.putBoolean("isstart", false);
                dialogFragment.setArguments(bundle);
                dialogFragment.setPickListener(PostMailActivity.this);
                dialogFragment.show(getSupportFragmentManager(), "zsb");
                break;
            case R.id.dismiss:
                mLine1.setVisibility(View.GONE);
                mAlertRel.setVisibility(View.GONE);
                break;
            case R.id.user_advice:
                // An empty or invalid suggestion becomes "0" through trimZeros.
                mReward.setText(trimZeros(suggestedPrice));

                AnalyticsHelper.logEvent(PostMailActivity.this, UMEvent.post_request_suggestion_price.name());
                break;
            default:
                break;
        }
    }

    /**
     * Set whenever the photo list is refreshed through updateImageSelectVisibility.
     */
    boolean imagesChanged = false;

    /**
     * Only the price field reacts, and only when it gains focus: it runs the address check with
     * its hint and then applies the focus rule.
     */
    @OnFocusChange({R.id.start_address, R.id.end_address, R.id.price, R.id.reward})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.price:
                if (hasFocus) {
                    priceFocused = true;
                    presenter.checkAddressesWithHint();
                    setEditTextFocusable(mPrice, presenter.checkAddresses() == 3);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true for every key code, so no key event reaches the superclass handler; back is
     * routed to goBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return true;
    }


    /**
     * Enabling also requests focus, so every callback that finds the addresses complete moves
     * focus to the price field. Disabling stops the field from taking focus by touch.
     */
    private void setEditTextFocusable(EditText editText, boolean focusable) {
        if (focusable) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
            editText.requestFocus();
        } else {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }


    }

    /**
     * The popup is created once with the presenter and reused, anchored to the bottom of the root
     * view.
     */
    private void showPhotoPopup() {
        if (photoPopup == null) {
            photoPopup = new PhotoPickPopup(PostMailActivity.this, presenter);
        }
        photoPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Like the weight handler, this re-enters itself on each setText. Empty text resets the total
     * to "0" and clears the reward.
     */
    @OnTextChanged(value = R.id.price, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPriceTextChanged(CharSequence s, int start, int before, int count) {

        if (TextUtils.isEmpty(s)) {
            mPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTotalValue.setText("0");
            mReward.setText("");
        } else {
            mPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            try {
                if (!TextUtils.isEmpty(s) && Float.parseFloat(s.toString()) > 100000) {
                    mPrice.setText("100000");
                    mPrice.setSelection(6);
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Unlike weight, a leading zero is dropped here: "05" becomes "5" with the cursor
            // after it, while "0.5" is kept. The outer call still goes on with "05", which parses
            // as 5.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mPrice.setText(s.subSequence(1, s.length()));
                    mPrice.setSelection(1);
                }
            }
            // Text that does not parse, such as ".", is sent to the presenter as 0.
            double p = 0;
            try {
                p = Double.parseDouble(s.toString());
            } catch (Exception e) {
                Logger.logMessage("-------->" + e.toString());
            }

            presenter.setTotalValue(p);
            presenter.calculateSuggestPrice(p, mWeight.getText().toString(), mCheckBox.isChecked());
        }
    }

    /**
     * An empty field counts as 1, so adding gives "2". Subtracting only happens above 1, so "2.5"
     * becomes "1.5" and "1" stays "1". The result is rounded to two decimals by formatMoney, and a
     * parse failure leaves the field unchanged.
     */
    private void changeWeight(EditText et, boolean add) {
        try {
            String s = et.getText().toString();
            float f = Float.parseFloat(TextUtils.isEmpty(s.trim()) ? "1" : s);
            if (add) {
                f++;
            } else {
                if (f > 1) {
                    f--;
                }
            }
            if (f <= 0) {
                f = 1;
            }
            String ans = formatMoney(f);

            et.setText(ans);
            et.setSelection(ans.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the presenter after the base class sees them.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Bold text with no hint while the field has a value, normal text with a fixed hint when
     * empty. The total is price plus reward when the box is checked and the price is valid, for
     * example 100 + 20.5 gives "120.5". Otherwise it is the reward alone. An empty reward throws
     * in parseDouble and leaves the total as it was.
     */
    @OnTextChanged(value = R.id.reward, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            if (TextUtils.isEmpty(s)) {
                mReward.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mReward.setHint("人民币");
            } else {
                mReward.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mReward.setHint(null);
            }

            if (mCheckBox.isChecked()) {
                if (AppUtils.isValidString(mPrice.getText().toString())) {
                    mTotalValue.setText("" +
                            formatMoney(Double.parseDouble(mPrice.getText().toString()) + Double.parseDouble(s.toString())));
                } else {
                    mTotalValue.setText("" +
                            formatMoney(Double.parseDouble(s.toString())));
                }
            } else {
                mTotalValue.setText("" +
                        formatMoney(Double.parseDouble(s.toString())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first press shows the description cursor. Returning false lets the field handle the
     * touch as usual.
     */
    @OnTouch(R.id.note)
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mNote.setCursorVisible(true);
        }
        return false;
    }
}
