/*
 * Runs the sender's form for a delivery request: recipient name, phone and address, start and end
 * locations picked from address suggestions, goods price, expense, a shipping checkbox and photos.
 * Field edits are forwarded to a MailController presenter, and most edits also restyle the commit
 * button through the controller's check. The controller calls back through the MailCallBack
 * methods to fill fields, show suggestion prices, lock locations or show a trip found by code.
 * startLocationText and endLocationText hold the last accepted location text, and the text
 * watchers compare against them so programmatic setText calls skip a new address search.
 */
package com.renlator.app.view.activity.sender;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.DataJsonBean;
import com.renlator.app.presenter.callback.MailCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.controller.MailController;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.Logger;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.PhotosAdapter;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectPhotoPopupWindow;
import com.renlator.app.view.costom.QueryView;
import com.renlator.app.view.costom.SoftKeyboardSizeWatchLayout;
import com.renlator.app.view.costom.TipDialog;
import com.synofen.xlib.image.ImageLoader;
import com.renlator.app.presenter.utils.DensityUtils;
import com.synofen.xlib.util.EditTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity side of the mail flow; every presenter call casts to MailController, so the presenter
 * built in createPresenter must be one.
 */
public class MailActivity extends BaseActivity implements MailCallBack {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.header_image)
    ImageView mTripHeaderImage;

    @BindView(R.id.container)
    SoftKeyboardSizeWatchLayout mContainer;

    @BindView(R.id.trip_layout)
    View mTripLayout;

    @BindView(R.id.end_address_layout)
    View mEndAddressLayout;

    @BindView(R.id.start_address_layout)
    View mStartAddressLayout;

    @BindView(R.id.statusview)
    CStatusView mCStatusView;

    /**
     * Index map: 0 end city tip, 1 name tip, 2 phone tip, 3 end address tip, 4 start location tip;
     * onFocusChange shows one while its field has focus.
     */
    @BindViews({R.id.tv_end_city_tip, R.id.name_tip, R.id.phone_tip, R.id.end_address_tip, R.id.start_location_tip})
    List<TextView> mTips;

    /**
     * Index map used throughout: 0 renlator_id, 1 name, 2 phone, 3 end_address, 4 good_price, 5
     * mark, 6 expense. Reordering these ids shifts every get(n) call below.
     */
    @BindViews({R.id.renlator_id, R.id.name, R.id.phone, R.id.end_address, R.id.good_price, R.id.mark, R.id.expense})
    List<EditText> mEditText;

    /**
     * Index map for onFocusChange: 0 renlator_id, 1 end_city, 2 name, 3 phone, 4 end_address, 5
     * start_location, 6 good_price, 7 mark.
     */
    @BindViews({R.id.line_renlator, R.id.line_end_city, R.id.line_name, R.id.line_phone, R.id.line_end_address, R.id.line_start_location, R.id.line_good_price, R.id.line_mark})
    List<View> mLine;

    /**
     * Order used by submitRequest, paired index by index with tipMessages: 0 name, 1 phone, 2 end
     * address, 3 mark, 4 end city, 5 start location, 6 goods price. Index 1 also gets the minimum
     * length check, so it must stay the phone field.
     */
    @BindViews({R.id.name, R.id.phone, R.id.end_address, R.id.mark, R.id.end_city, R.id.start_location, R.id.good_price})
    List<EditText> ImptyEditText;

    @BindView(R.id.images)
    RecyclerView mRecyclerView;

    @BindView(R.id.end_query_result)
    QueryView mEndQueryView;

    @BindView(R.id.start_query_result)
    QueryView mStartQueryView;

    @BindView(R.id.end_city)
    EditText mEndLoaction;

    @BindView(R.id.start_location)
    EditText mStartLoaction;

    @BindView(R.id.expense_tip)
    TextView mExpenseTip;

    @BindView(R.id.commit)
    TextView mCommit;


    @BindView(R.id.suggest_price)
    TextView mSuggestPrice;

    @BindView(R.id.search_layout)
    View mSearchLayout;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.trip_renlator_id)
    TextView mTripCarryIdText;

    @BindView(R.id.year)
    TextView mTripYearText;
    @BindView(R.id.month)
    TextView mTripMonthText;

    @BindView(R.id.trip_node)
    TextView mTripNote;

    @BindView(R.id.trip_start_address)
    TextView mTripStartAdress;

    @BindView(R.id.trip_end_address)
    TextView mTripEndAdress;
    /**
     * Last location text accepted from a suggestion, the controller or a trip; an equal field text
     * makes the watchers and the check methods return early.
     */
    String startLocationText;
    String endLocationText;

    @BindView(R.id.check_clude)
    CheckBox mCheckBox;

    @BindView(R.id.total_value)
    TextView mTotalText;

    /**
     * Holds the chosen photo URLs; getImages reads them back and submitRequest needs at least one.
     */
    private PhotosAdapter photoAdapter;
    private SelectPhotoPopupWindow pickerPopup;
    TipDialog tipDialog;
    // Messages shown for the matching entries of ImptyEditText when they are empty or invalid
    String[] tipMessages = null;

    /**
     * Replaced by each location search; a null or empty list lets checkStartLocation or
     * checkEndLocation clear an unaccepted entry.
     */
    List<DataJsonBean> startSuggestions = new ArrayList<>();
    List<DataJsonBean> endSuggestions = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call in this class casts to MailController, so an override of
        // newMailPresenter must return that type.
        return newMailPresenter();
    }

    /**
     * Factory hook for createPresenter, which may be overridden to supply a different
     * MailController.
     */
    protected MailController newMailPresenter() {
        return new MailController();
    }


    @Override
    public void initViews() {
        // Must keep the same order as ImptyEditText, because submitRequest picks the message by
        // the failing field's index.
        tipMessages = new String[]{getString(R.string.Tip_Input_Carryer_Name), getString(R.string.Tip_Input_Phone_Num), getString(R.string.tip_input_receiver_address), getString(R.string.tip_input_article_description), getString(R.string.tip_select_receiver_address),getString(R.string.tip_select_rigin_area),getString(R.string.tip_input_price_to_carrier)};
        mCTitleBar.setupWithIcon(true,  getString(R.string.profile_stats_requests), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                EditTextUtil.setSoftInputVisible(mStartLoaction, false,0);
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
                // The function icon toggles between the search-by-code layout and the two address
                // layouts; only the path that closes search calls setflag(1) on the controller.
                if (mSearchLayout.getVisibility() == View.VISIBLE) {
                    mSearchLayout.setVisibility(View.GONE);
                    mEndAddressLayout.setVisibility(View.VISIBLE);
                    mStartAddressLayout.setVisibility(View.VISIBLE);
                    ((MailController) presenter).setflag(1);
                } else {
                    mSearchLayout.setVisibility(View.VISIBLE);
                    mEndAddressLayout.setVisibility(View.GONE);
                    mStartAddressLayout.setVisibility(View.GONE);
                }
            }
        }, R.drawable.ce_search_white);

        // Photos are shown in a grid of three columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(photoAdapter = new PhotosAdapter(this, new PhotosAdapter.OnPhotoActionListener() {
            @Override
            public void onImageClicked(ImageView imageView, int pos) {

            }


            @Override
            public void onAddRequested() {
                if (pickerPopup == null) {
                    // Created on first use and reused afterwards. The presenter must also
                    // implement SelectPhotoFinishListener, or this cast fails.
                    pickerPopup = new SelectPhotoPopupWindow(MailActivity.this, (SelectPhotoPopupWindow.SelectPhotoFinishListener) presenter);
                }
                pickerPopup.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void onRemoved(String url) {
                // The adapter has dropped the photo; the controller reads the photos from it at commit.
                updateCommitButton();
            }
        }));
        ((MailController) presenter).Init(getIntent());


        // Picking a start suggestion hands the bean to the controller, writes its cn text into the
        // field and records it as accepted, then clears and hides the list.
        mStartQueryView.setOnItemClick(bean -> {
            ((MailController) presenter).setStartDataJson(bean);
            mStartLoaction.setText(bean.cn);
            mStartQueryView.clear();
            startLocationText = bean.cn;
            mStartQueryView.setVisibility(View.GONE);
            ((MailController) presenter).calculateSuggestionPrice(mEditText.get(4).getText().toString());
            updateCommitButton();
        });
        mStartQueryView.setOnScrollListener(()->{
            EditTextUtil.setSoftInputVisible(mStartLoaction,false,0);
        });

        mEndQueryView.setOnScrollListener(()->{
            EditTextUtil.setSoftInputVisible(mEndLoaction,false,0);

        });
        // Same flow as the start pick, but the controller is updated before the field text is set.
        mEndQueryView.setOnItemClick(bean -> {
            ((MailController) presenter).setEndDataJson(bean);
            ((MailController) presenter).setEndDataJson(bean);
            ((MailController) presenter).calculateSuggestionPrice(mEditText.get(4).getText().toString());
            mEndLoaction.setText(bean.cn);
            endLocationText = bean.cn;
            mEndQueryView.clear();
            mEndQueryView.setVisibility(View.GONE);
            updateCommitButton();
        });
        // When the soft keyboard closes, both location fields are checked so unaccepted text can
        // be cleared.
        mContainer.setOnResizeListener(new SoftKeyboardSizeWatchLayout.ResizeListener() {
            @Override
            public void onKeyboardShown(int i) {

            }

            @Override
            public void onKeyboardHidden() {
                checkEndLocation();
                checkStartLocation();
            }
        });


    }

    @Override
    public void setinfo(CARequest request) {
        // Fills the form from an existing request using the mEditText index map; each setText
        // fires that field's text watcher, so the controller and the commit button are updated as
        // fields fill.
        mEditText.get(1).setText(request.getEndAddress().getResident());
        mEditText.get(2).setText(request.getEndAddress().getAddressPhone());
        mEditText.get(3).setText(request.getEndAddress().getDescription());
        mEditText.get(4).setText(request.getTotal());
        mEditText.get(5).setText(request.getNote());
        // Each addAdapterUri call also refreshes the commit button style.
        for (int index = 0; index < request.getImages().size(); index++) {
            // Thumbnail URLs go into the adapter one by one.
            addAdapterUri(request.getImages().get(index).getThumbnailUrl());
        }
        if (request.getinclude_shipping()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
        mTotalText.setText(request.getsendPrice());
        // Expense is written after goods price, whose watcher has already asked the controller for
        // a suggestion price.
        mEditText.get(6).setText(request.getsendPrice());
    }

    @Override
    public void showSuggestionPrice(String price) {
        // One suggestion price goes to the hint label, the expense field and the total; writing
        // the expense field fires onExpenseTextChanged, which forwards it to the controller.
        mSuggestPrice.setText(price);
        mEditText.get(6).setText(price);
        mTotalText.setText(price);

    }

    // Clears the start location unless it matches a chosen suggestion
    private void checkStartLocation(){
        // TextUtils.equals compares by characters, so the Editable can match the stored String.
        if (TextUtils.equals(mStartLoaction.getText(),startLocationText)){
            return;
        }
        // Only clears when the last search for this text gave no suggestions; with suggestions
        // showing, the typed text stays.
        if (startSuggestions == null || startSuggestions.size() == 0){
            mStartLoaction.setText("");
        }
    }

    // Clears the end location unless it matches a chosen suggestion
    private void checkEndLocation(){
        if (TextUtils.equals(mEndLoaction.getText(),endLocationText)){
            return;
        }
        if (endSuggestions == null || endSuggestions.size() == 0){
            mEndLoaction.setText("");
        }
    }

    @Override
    public void showmEndLoaction(String endLocation) {
        // Recorded before setText so the end_city watcher returns without a search; the field is
        // then made read-only by removing cursor and focus.
        endLocationText = endLocation;
        mEndLoaction.setText(endLocation);
        // Puts the cursor after the last character of the new text.
        mEndLoaction.setSelection(endLocation.length());
        mEndLoaction.setCursorVisible(false);
        mEndLoaction.setFocusable(false);
        mEndLoaction.setFocusableInTouchMode(false);

    }

    @Override
    public void showmStartLoaction(String startLocation) {
        // Assigned before setText for the same reason as in showmEndLoaction; the start field is
        // then locked too.
        startLocationText = startLocation;
        mStartLoaction.setText(startLocation);
        mStartLoaction.setCursorVisible(false);
        mStartLoaction.setFocusable(false);
        mStartLoaction.setFocusableInTouchMode(false);
    }

    /** Called as the request goes to the server, after the photos are uploaded. */
    @Override
    public void showSubmitting() {
        mCStatusView.setVisibility(View.VISIBLE);
    }

    /**
     * Only restyles the commit button; a tap still goes through submitRequest, which checks the
     * fields again. The controller's check takes phone, goods price, expense, then name (as the
     * tip), mark and end address, not in mEditText index order.
     */
    public void updateCommitButton() {
        // Goods price is index 4 and expense is index 6; the expense is passed through
        // extractPrice so currency marks or separators do not fail the check.
        boolean isCommit = ((MailController) presenter).check(mEditText.get(2).getText().toString()
                , mEditText.get(4).getText().toString()
                , extractPrice(mEditText.get(6).getText().toString())
                , mEditText.get(1).getText().toString()
                , mEditText.get(5).getText().toString()
                , mEditText.get(3).getText().toString());
        // The selected shape marks the form as ready; the other shape is used otherwise.
        mCommit.setBackgroundResource(isCommit ? R.drawable.shape_round_corner_select : R.drawable.shape_phone_round_corner);
    }

    /**
     * Keeps the controller's end address in step with the field; a second handler for the same
     * field refreshes the commit button.
     */
    @OnTextChanged(value = R.id.end_address, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onEndAddressTextChanged(CharSequence tex, int i, int i1, int i2) {
        ((MailController) presenter).setEndAddress(tex.toString());


    }

    @OnTextChanged(value = R.id.renlator_id, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCarryIdTextChanged(CharSequence tex, int i, int i1, int i2) {
        // The search button looks active once the code has 6 or more characters; a tap on it is
        // not blocked below that length.
        if (tex.length() >= 6) {
            mSearch.setBackgroundResource(R.drawable.shape_round_corner_select);
        } else {
            mSearch.setBackgroundResource(R.drawable.shape_phone_round_corner);
        }

    }

    /**
     * Expense edits go to the controller and are mirrored into the total label.
     */
    @OnTextChanged(value = R.id.expense, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onExpenseTextChanged(CharSequence tex, int i, int i1, int i2) {
        ((MailController) presenter).setExpenseText(tex.toString());
        mTotalText.setText(tex);
        updateCommitButton();

    }

    @OnTextChanged(value = R.id.name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onNameTextChanged(CharSequence tex, int i, int i1, int i2) {
        updateCommitButton();
    }

    @OnTextChanged(value = R.id.phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPhoneTextChanged(CharSequence tex, int i, int i1, int i2) {
        updateCommitButton();

    }

    @OnTextChanged(value = R.id.end_address, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onEnd_addressTextChanged(CharSequence tex, int i, int i1, int i2) {
        updateCommitButton();
    }

    @OnTextChanged(value = R.id.mark, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onMarkTextChanged(CharSequence tex, int i, int i1, int i2) {
        updateCommitButton();
    }

    @Override
    public void showExpenseTip(String content) {
        mExpenseTip.setText(content);
    }

    @Override
    public void showSearch(String tripCode) {
        ((MailController) presenter).clickSearch(tripCode);
    }

    /**
     * Each goods price edit asks for a new suggested fee.
     */
    @OnTextChanged(value = R.id.good_price, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPriceTextChanged(CharSequence tex, int i, int i1, int i2) {
        ((MailController) presenter).calculateSuggestionPrice(tex.toString());
        updateCommitButton();
    }

    /**
     * Watches the start_location field; text equal to the accepted start skips the search, which
     * stops setText from the pick handlers or the controller from reopening the list.
     */
    @OnTextChanged(value = R.id.start_location, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onEndTextChanged(CharSequence tex, int i, int i1, int i2) {
        if (TextUtils.equals(tex,startLocationText)){
            return;
        }
        mStartQueryView.clear();

        // The result may be null; both null and empty are handled below.
        startSuggestions = DataJsonBean.fromAddresses(AppUtils.searchAddresses(tex.toString()));
        ViewGroup.LayoutParams params = mStartQueryView.getLayoutParams();
        // Show at most five suggestion rows
        if (startSuggestions != null && startSuggestions.size() > 0) {
            if (startSuggestions.size() >= 5) {
                // Rows are 44dp each, capped at five: 3 results give a height of 3 × dp2px(44),
                // and 8 results give 5 × dp2px(44) with the rest reached by scrolling.
                params.height = DensityUtils.dp2px(this, 44) * 5;
            } else {
                params.height = DensityUtils.dp2px(this, 44) * startSuggestions.size();
            }
            mStartQueryView.setVisibility(View.VISIBLE);
        } else {
            // With no results the list height drops to 0 but its visibility is left as it was.
            params.height = 0;
        }
        mStartQueryView.setLayoutParams(params);
        mStartQueryView.setData(startSuggestions);
    }

    /**
     * Watches the end_city field, mirroring the start location watcher with the end list and
     * endLocationText.
     */
    @OnTextChanged(value = R.id.end_city, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onStartTextChanged(CharSequence tex, int i, int i1, int i2) {
        if (TextUtils.equals(tex,endLocationText)){
            return;
        }
        mEndQueryView.clear();
        endSuggestions = DataJsonBean.fromAddresses(AppUtils.searchAddresses(tex.toString()));
        ViewGroup.LayoutParams params = mEndQueryView.getLayoutParams();
        if (endSuggestions != null && endSuggestions.size() > 0) {
            if (endSuggestions.size() >= 5) {
                params.height = DensityUtils.dp2px(this, 44) * 5;
            } else {
                params.height = DensityUtils.dp2px(this, 44) * endSuggestions.size();
            }
            mEndQueryView.setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
        }
        mEndQueryView.setLayoutParams(params);
        mEndQueryView.setData(endSuggestions);

    }

    @OnClick({R.id.cancel, R.id.commit, R.id.search, R.id.container, R.id.good_price, 2131297382, 2131297387})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                // Cancel closes the search layout and restores the address layouts without telling
                // the controller.
                if (mSearchLayout.getVisibility() == View.VISIBLE) {
                    mSearchLayout.setVisibility(View.GONE);
                    mEndAddressLayout.setVisibility(View.VISIBLE);
                    mStartAddressLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.commit:
                submitRequest();
                break;
            case R.id.search:
                ((MailController) presenter).clickSearch(mEditText.get(0).getText().toString());
                break;
            case R.id.container:
                // A tap on the background dismisses both suggestion lists and the keyboard.
                if (mEndQueryView.getVisibility() == View.VISIBLE) {
                    mEndQueryView.setVisibility(View.GONE);
                }
                if (mStartQueryView.getVisibility() == View.VISIBLE) {
                    mStartQueryView.setVisibility(View.GONE);
                }
                EditTextUtil.setSoftInputVisible(mEndLoaction,false,0);
                break;
            case R.id.good_price:

                // Only warns that both locations are needed for a suggested fee; the price field
                // still takes input.
                if (mEndLoaction.getText().toString().trim().length() == 0 || mStartLoaction.getText().toString().trim().length() == 0) {
                    showMissingInfoDialog(getString(R.string.Tip_Enter_Place_To_Get_suggested_Fee));
                }
                break;
            case R.id.suggest_price:
                ((MailController) presenter).setSuggestPrice();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mail;
    }

    // Keeps only digits and decimal points
    public String extractPrice(String sourcePrice) {
        // Keeps only digits and dots: "USD 12.50" gives "12.50", and null or "" gives "". Other
        // characters, including commas, are dropped.
        String price = "";
        if (sourcePrice != null && !"".equals(sourcePrice)) {
            for (int index = 0; index < sourcePrice.length(); index++) {
                if ((sourcePrice.charAt(index) >= '0' && sourcePrice.charAt(index) <= '9') || sourcePrice.charAt(index) == '.') {
                    price += sourcePrice.charAt(index);
                }
            }

        }
        return price;

    }

    public void showMissingInfoDialog(String content) {
        // The one TipDialog is created lazily and reused, and each call sets new title, text and
        // confirm label.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog.setTitleText(getString(R.string.Tip_Miss_Information));
        tipDialog.setContentText(content);
        tipDialog.setConfirmText(getString(R.string.confirm2));
        // The confirm callback does nothing.
        tipDialog.setCallback(new TipDialog.TipCallback() {
            @Override
            public void callBack() {

            }
        });
        tipDialog.show();
    }


    public void submitRequest() {
        // Fields are checked in ImptyEditText order and the first failure shows its message and
        // stops the loop. Example: name filled and phone "1234567" (7 characters after trim)
        // raises the phone tip, and later fields are not checked.
        boolean isIncomplete = false;
        for (int index = 0; index < ImptyEditText.size(); index++) {
            if (ImptyEditText.get(index).getText().toString().trim().length() > 0) {
                // The phone number needs at least 8 characters
                if (index == 1) {
                    if (ImptyEditText.get(index).getText().toString().trim().length() < 8) {
                        isIncomplete = true;
                        showMissingInfoDialog(tipMessages[index]);
                        break;
                    }
                }
            } else {
                isIncomplete = true;
                showMissingInfoDialog(tipMessages[index]);

                break;
            }
        }

        if (!isIncomplete) {
            // Photos are checked only after every field passes. commit then takes name, phone, end
            // address, mark, goods price, the digits-only expense and the shipping checkbox, in
            // that order.
            if (getImages() == null || getImages().size() == 0) {
                showMissingInfoDialog(getString(R.string.Tip_Sender_Submit_photo));
            } else {
                ((MailController) presenter).commit(mEditText.get(1).getText().toString(), mEditText.get(2).getText().toString(), mEditText.get(3).getText().toString(), mEditText.get(5).getText().toString(), mEditText.get(4).getText().toString(), extractPrice(mEditText.get(6).getText().toString()), mCheckBox.isChecked());
            }
        }
    }

    @Override
    public void setSuggestPrice(String totalPrice) {
        // Writing the expense field fires its text watcher, which sends the value to the
        // controller and refreshes the total and the commit button.
        mEditText.get(6).setText(totalPrice);
    }


    /**
     * Focus colors a field's underline with the accent color and blur restores gray; mLine and
     * mTips are indexed by the maps above.
     */
    @OnFocusChange({R.id.renlator_id, R.id.end_city, R.id.name, R.id.phone, R.id.end_address, R.id.start_location, R.id.good_price, R.id.mark})
    public void onFocusChange(View view, boolean isFocus) {
        switch (view.getId()) {
            case R.id.renlator_id:
                if (isFocus) {
                    mLine.get(0).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else {
                    mLine.get(0).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_E4EEF5));
                }
                break;
            case R.id.end_city:
                if (isFocus) {
                    mTips.get(0).setVisibility(View.VISIBLE);
                    mLine.get(1).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else {
                    // The end location is checked on blur, before its tip is hidden.
                    checkEndLocation();
                    mTips.get(0).setVisibility(View.INVISIBLE);
                    mLine.get(1).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_E4EEF5));
                }
                break;
            case R.id.name:
                if (isFocus) {
                    mTips.get(1).setVisibility(View.VISIBLE);
                    mLine.get(2).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else {
                    mTips.get(1).setVisibility(View.INVISIBLE);
                    mLine.get(2).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_E4EEF5));
                }
                break;
            case R.id.phone:
                if (isFocus) {
                    mTips.get(2).setVisibility(View.VISIBLE);
                    mLine.get(3).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else {
                    mTips.get(2).setVisibility(View.INVISIBLE);
                    mLine.get(3).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_E4EEF5));
                }
                break;
            case R.id.end_address:
                if (isFocus) {
                    mTips.get(3).setVisibility(View.VISIBLE);
                    mLine.get(4).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else {
                    mTips.get(3).setVisibility(View.INVISIBLE);
                    mLine.get(4).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_E4EEF5));
                }
                break;
            case R.id.start_location:
                if (isFocus) {
                    mTips.get(4).setVisibility(View.VISIBLE);
                    mLine.get(5).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else {
                    // The start location is checked on blur, just as the end location is.
                    checkStartLocation();
                    mTips.get(4).setVisibility(View.INVISIBLE);
                    mLine.get(5).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_E4EEF5));
                }
                break;
            case R.id.good_price:
                if (isFocus) {
                    // Focusing the price while either location is blank shows the same warning as
                    // a tap.
                    if (mEndLoaction.getText().toString().trim().length() == 0 || mStartLoaction.getText().toString().trim().length() == 0) {
                        showMissingInfoDialog(getString(R.string.Tip_Enter_Place_To_Get_suggested_Fee));
                    }
                    mLine.get(6).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else {
                    mLine.get(6).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_E4EEF5));
                }
                break;
            case R.id.mark:
                if (isFocus) {
                    mLine.get(7).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else {
                    mLine.get(7).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_E4EEF5));
                }
                break;
        }

    }

    @Override
    public void onStateChanged(State state) {
        // Loading maps to the progress view; Success and Error both just hide it.
        if (state == State.Lodding) {
            Logger.logMessage("\u8fdb\u6765\u4e86");
            showLoading();
        } else if (state == State.Success) {
            hideLoading();
        } else if (state == State.Error) {
            hideLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the controller gets it, for example to
        // take a picked or captured photo.
        super.onActivityResult(requestCode, resultCode, data);
        ((MailController) presenter).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((MailController) presenter).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void addAdapterUri(String url) {
        // Each added photo can complete the form, so the commit style is re-evaluated.
        photoAdapter.addPhoto(url);
        updateCommitButton();
    }

    @Override
    public List<String> getImages() {
        // Hands out the adapter's photo list, which submitRequest and the controller read.
        return photoAdapter.getPhotos();
    }

    @Override
    public void showErrorTrip() {
        // Uses the same shared dialog as showMissingInfoDialog to report an unknown trip code.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        tipDialog.setTitleText(getString(R.string.Trip_Code_Exception));
        tipDialog.setContentText(getString(R.string.Trip_Code_Not_Exit));
        tipDialog.setConfirmText(getString(R.string.Tip_ReInput));

        tipDialog.show();
    }

    @Override
    public void showSuccessTrip() {
        // A found trip replaces the address entry with the trip card and closes the search layout
        // and the end suggestion list.
        mTripLayout.setVisibility(View.VISIBLE);
        mEndAddressLayout.setVisibility(View.GONE);
        mStartAddressLayout.setVisibility(View.GONE);
        mEndQueryView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.GONE);
    }

    @Override
    public void showTripDate(String month, String day) {
        mTripYearText.setText(month);
        mTripMonthText.setText(day);
    }

    @Override
    public void showTripNote(String note) {
        mTripNote.setText(note);
    }

    @Override
    public void showTripStartAdress(String startAddress) {
        mTripStartAdress.setText(startAddress);
        // Assigned before setText so the start_location watcher sees a match and returns without
        // searching.
        startLocationText = startAddress;
        mStartLoaction.setText(startAddress);
    }

    @Override
    public void showTripEndAdress(String endAddress) {
        mTripEndAdress.setText(endAddress);
        // Recorded before setText so the end_city watcher returns without a search.
        endLocationText = endAddress;
        mEndLoaction.setText(endAddress);
    }

    @Override
    public void showTripCarryId(String carryId) {
        mTripCarryIdText.setText(carryId);
    }

    @Override
    public void showTripHeaderImag(String url) {
        // The carrier avatar loads circle-cropped, with a placeholder shown until it arrives.
        ImageLoader.with(this).placeholder(R.drawable.empty_pic_head).circleCrop().load(url).into(mTripHeaderImage);

    }
}
