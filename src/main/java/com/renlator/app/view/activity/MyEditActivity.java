/*
 * Lets the user edit their profile (photo, real name, gender, email, birthday, hometown, job,
 * school and intro) and shows how complete it is as a percentage. initView sets up the title bar
 * and calls loadUserInfo, which fills the fields from UserInfoManager and records the starting
 * gender. After that, field changes rerun updateProgress. Save hands the field texts to
 * EditProfilePresenter.saveProfile. Back compares the fields with the stored values through
 * hasUnsavedChanges and asks before leaving, and photo, activity and permission results go to the
 * presenter.
 */
package com.renlator.app.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ProfileCallBack;
import com.renlator.app.presenter.controller.EditProfilePresenter;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.renlator.app.view.costom.pickerview.dialog.DatePickerDialog;
import com.renlator.app.view.costom.weight.CheckBox;
import com.synofen.xlib.util.EditTextUtil;
import com.synofen.xlib.image.GlideHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyEditActivity extends BaseActivity<EditProfilePresenter> implements ProfileCallBack {
    /**
     * Created on the first tap of the header row and reused after that; onDestroy dismisses and
     * clears it.
     */
    private PhotoPickPopup headPopup;
    /**
     * Built by the first showBirthdayPicker call and reused on later calls.
     */
    private DatePickerDialog birthdayPicker;
    /**
     * Set when the stored header URL differs from the fixed default image, and counted as one of
     * the nine items in updateProgress.
     */
    boolean hasCustomHeader;
    /**
     * Set by showProfileEmpty; once it is true, hasUnsavedChanges reports changes whatever the
     * fields hold.
     */
    boolean modified;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.header_image)
    ImageView mImageView;
    @BindView(R.id.persenttv)
    TextView mPersentTv;
    @BindView(R.id.birthdayTv)
    TextView mBirthdayTv;
    @BindView(R.id.mancheck)
    CheckBox mManCK;
    @BindView(R.id.femalecheck)
    CheckBox mFemaleCK;
    @BindView(R.id.real_name)
    EditText mEditText;
    @BindView(R.id.ll_name)
    LinearLayout mLinearLayout;
    @BindView(R.id.et_email)
    EditText mEditTextEmail;
    @BindView(R.id.tiprel)
    LinearLayout mTipRel;
    @BindView(R.id.usersign)
    EditText mUserSign;
    @BindView(R.id.et_home)
    EditText mHomeEdt;
    @BindView(R.id.et_job)
    EditText mJobEdt;
    @BindView(R.id.et_school)
    EditText mSchoolEdt;

    /**
     * loadUserInfo sets both to "F" or "M". Taps change only gender, and any difference between
     * the two counts as an unsaved change.
     */
    private String initialGender = "";
    private String gender = "";

    /**
     * Pads the birthday month and day to two digits: 5 gives "05" and 12 gives "12".
     */
    public static String formatTwoDigits(int number) {
        return (number < 10) ? ("0" + number) : String.valueOf(number);
    }

    /**
     * The left button closes the dialog and calls onRetry, while the right button's handler does
     * nothing.
     */
    public void showDiscardDialog() {
        final TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setTitleText("放弃修改？");
        dialog.setContentText("如果放弃修改，你修改的内容将会消失");
        dialog.setRightText("继续编辑");
        dialog.setLeftText("放弃修改");
        dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
                onRetry();
            }

            @Override
            public void onRightClick() {
            }
        });
        dialog.show();
    }

    /**
     * Date handed to the picker when it opens. It is null on the first opening and is parsed from
     * mBirthdayTv on later ones.
     */
    Date birthdayDate = null;

    /**
     * Returns null when the birthday text does not parse as yyyy-MM-dd, for example while it is
     * still empty.
     */
    public Date parseBirthday() {
        SimpleDateFormat sdf01 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date mBirthday = null;
        try {
            mBirthday = sdf01.parse(mBirthdayTv.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mBirthday;
    }

    @Override
    public void showProfileText(String url) {
        GlideHelper.loadFitCenterUrlSimple(this, url, mImageView);
    }

    /**
     * While true, the text-change handlers rerun updateProgress. loadUserInfo turns it off while
     * it sets the fields, so progress is computed once at the end instead of after every setText.
     */
    boolean suppressListeners = true;

    /**
     * Counts nine items, each filled when nonblank after trimming: custom header, name, gender,
     * email, intro, birthday, hometown, school and job. Float division keeps the fraction before
     * truncation, so 4 filled items give 4/9*100 = 44.4, shown as 44. The tip row is hidden when
     * no item or every item is filled.
     */
    public void updateProgress() {

        float text = hasCustomHeader ? 1.0F : 0.0F;

        if (!TextUtils.isEmpty(getTrimmedText(mEditText))) {
            text++;
        }

        if (mFemaleCK.isChecked() || mManCK.isChecked()) {
            text++;
        }

        if (!TextUtils.isEmpty(getTrimmedText(mEditTextEmail))) {
            text++;
        }
        if (!TextUtils.isEmpty(getTrimmedText(mUserSign))) {
            text++;
        }
        if (!TextUtils.isEmpty(getTrimmedText(mBirthdayTv))) {
            text++;
        }
        if (!TextUtils.isEmpty(getTrimmedText(mHomeEdt))) {
            text++;
        }
        if (!TextUtils.isEmpty(getTrimmedText(mSchoolEdt))) {
            text++;
        }
        if (!TextUtils.isEmpty(getTrimmedText(mJobEdt))) {
            text++;
        }

        if (text == 0 || text == 9) {
            mTipRel.setVisibility(View.GONE);
        } else {
            mTipRel.setVisibility(View.VISIBLE);
            mPersentTv.setText("" + (int) ((text / 9) * 100));
        }

    }

    /**
     * Builds today's date shifted back 18 years as text and parses it; one is added to
     * Calendar.MONTH because it counts from 0. Returns null if parsing fails.
     */
    public Date getDefaultBirthday() {
        SimpleDateFormat sdf01 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date mBirthday = null;
        String dateString = ((Calendar.getInstance().get(Calendar.YEAR) - 18) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        System.out.println(dateString);
        try {
            mBirthday = sdf01.parse(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mBirthday;
    }

    /**
     * Any exception while reading the text yields an empty string, which updateProgress counts as
     * unfilled.
     */
    public String getTrimmedText(TextView edt) {
        try {
            return edt.getText().toString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void showProfileEmpty() {
        modified = true;
    }

    /**
     * editinfo is the stored value and info the field text. Null and empty count as equal, so
     * (null, "") is unchanged, ("a", "") is changed, and ("a", "a") is unchanged.
     */
    public boolean isFieldChanged(String editinfo, String info) {
        if (TextUtils.isEmpty(editinfo)) {

            return !TextUtils.isEmpty(info);

        } else {
            if (TextUtils.isEmpty(info)) return true;
        }

        return !editinfo.equals(info);
    }

    @Override
    public void onProfileSaved() {
        TipDialog dialog = new TipDialog(this);
        dialog.setTitleText(getString(R.string.tip_error_save_message));
        dialog.setContent(getString(R.string.tip_input_email_content));
        dialog.show();
    }

    @Override
    protected EditProfilePresenter createPresenter() {
        return new EditProfilePresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_myedit;
    }

    /**
     * Stops at the first difference it finds. Name, email, hometown, job, school and intro go
     * through isFieldChanged untrimmed, gender is compared with initialGender, and birthday goes
     * through isBirthdayChanged.
     */
    public boolean hasUnsavedChanges() {
        if (modified) {
            return true;
        }
        if (isFieldChanged(UserInfoManager.getInstance().getUserInfo().realName, mEditText.getText().toString())) {
            return true;
        }
        if (!gender.equals(initialGender)) {
            return true;
        }
        if (isFieldChanged(UserInfoManager.getInstance().getUserInfo().email, mEditTextEmail.getText().toString())) {
            return true;
        }
        if (isFieldChanged(UserInfoManager.getInstance().getUserInfo().hometown, mHomeEdt.getText().toString())) {
            return true;
        }
        if (isBirthdayChanged(UserInfoManager.getInstance().getUserInfo().birthday,
                mBirthdayTv.getText().toString())) {
            return true;
        }
        if (isFieldChanged(UserInfoManager.getInstance().getUserInfo().job, mJobEdt.getText().toString())) {
            return true;
        }
        if (isFieldChanged(UserInfoManager.getInstance().getUserInfo().school, mSchoolEdt.getText().toString())) {
            return true;
        }
        if (isFieldChanged(UserInfoManager.getInstance().getUserInfo().intro, mUserSign.getText().toString())) {
            return true;
        }

        return false;
    }

    /**
     * A stored 0 means no birthday, so only nonempty text counts as a change. Otherwise the stored
     * millisecond value is formatted as yyyy-MM-dd and compared with the text.
     */
    public boolean isBirthdayChanged(long localBirthday, String birthdayText) {
        if (localBirthday == 0) {
            return !TextUtils.isEmpty(birthdayText);
        }
        return !new SimpleDateFormat("yyyy-MM-dd").format(new Date(localBirthday)).equals(birthdayText);
    }


    /**
     * The first call builds a cyclic picker spanning 1950 to next year, opening by default on the
     * date 18 years back. Later calls open it on the parsed mBirthdayTv text instead. A picked
     * date is written as yyyy-MM-dd with padded month and day, passed to the presenter, and
     * counted in progress.
     */
    public void showBirthdayPicker() {

        if (birthdayPicker == null) {

            birthdayDate = null;
            DatePickerDialog.DatePickerBuilder builder = new DatePickerDialog.DatePickerBuilder(this, new DatePickerDialog.DatePickerListener() {

                @Override
                public void onDateSelected(int year, int month, int day, String dateDesc) {
                    mBirthdayTv.setText(year + "-" + formatTwoDigits(month) + "-" + formatTwoDigits(day));
                    presenter.setBirthday(year, month, day);
                    updateProgress();
                }
            }).setConfirmText(getString(R.string.FinishedTip)).setCancelText(getString(R.string.cancel)).
                    setButtonTextSize(14).setViewTextSize(18).setCancelColor(ContextCompat.getColor(this, R.color.coloTitleText)).
                    setConfirmColor(ContextCompat.getColor(this, R.color.coloTitleText)).setMinYear(1950)
                    .setMaxYear(Calendar.getInstance().get(Calendar.YEAR) + 1).
                            setCyclic(true).setDefaultDate(getDefaultBirthday()).setDismissOnOutside(true);

            birthdayPicker = builder.build();

            birthdayPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });


        } else {
            birthdayDate = parseBirthday();
        }

        // The soft keyboard is hidden on all six text fields so it does not cover the picker.
        EditTextUtil.setSoftInputVisible(mHomeEdt, false, 0);
        EditTextUtil.setSoftInputVisible(mJobEdt, false, 0);
        EditTextUtil.setSoftInputVisible(mSchoolEdt, false, 0);
        EditTextUtil.setSoftInputVisible(mUserSign, false, 0);
        EditTextUtil.setSoftInputVisible(mEditText, false, 0);
        EditTextUtil.setSoftInputVisible(mEditTextEmail, false, 0);
        birthdayPicker.showPicker(this, birthdayDate);
    }

    /**
     * Fills the fields with suppressListeners false, then runs updateProgress once and sets the
     * flag back to true.
     */
    public void loadUserInfo() {
        suppressListeners = false;

        if (UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl != null) {
            String headerThumbnailUrl = UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl;
            new NewConstants();
            // A header equal to the fixed default image address does not count toward progress.
            if (!headerThumbnailUrl.equals("https://cdn.app.example/default/empty_pic_head.png")) {
                hasCustomHeader = true;
            }
            GlideHelper.loadFitCenterUrl(this, UserInfoManager.getInstance().getUserInfo().headerThumbnailUrl,
                    mImageView, R.drawable.empty_pic_head, R.drawable.empty_pic_head);

        }

        // Any gender other than "F" is shown and recorded as "M", so after this both gender and
        // initialGender hold one of those two values.
        if (UserInfoManager.getInstance().getUserInfo().gender.equals("F")) {
            gender = "F";
            initialGender = "F";
            mFemaleCK.setChecked(true);

        } else {
            gender = "M";
            initialGender = "M";
            mManCK.setChecked(true);

        }

        mEditText.setText(UserInfoManager.getInstance().getUserInfo().realName);
        mEditTextEmail.setText(UserInfoManager.getInstance().getUserInfo().email);
        // A null intro becomes empty text, while name and email are set as they are.
        mUserSign.setText(UserInfoManager.getInstance().getUserInfo().intro == null ? "" : UserInfoManager.getInstance().getUserInfo().intro);

        // Posted so the cursor moves to the end after the text has been applied.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mEditText.setSelection(mEditText.getText().length());
            }
        });

        // Job, hometown and school are set only when AppUtils.isValidString accepts them;
        // otherwise those fields keep what the layout gave them.
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().job)) {
            mJobEdt.setText(UserInfoManager.getInstance().getUserInfo().job);
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().hometown)) {
            mHomeEdt.setText(UserInfoManager.getInstance().getUserInfo().hometown);
        }
        if (AppUtils.isValidString(UserInfoManager.getInstance().getUserInfo().school)) {
            mSchoolEdt.setText(UserInfoManager.getInstance().getUserInfo().school);
        }

        // A birthday of 0 means none is stored, so the text stays empty.
        if (UserInfoManager.getInstance().getUserInfo().birthday != 0) {

            mBirthdayTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(UserInfoManager.getInstance().getUserInfo().birthday)));
        }

        updateProgress();
        suppressListeners = true;
    }


    @OnClick({R.id.birthdayrel, R.id.manlly, R.id.femalelly, R.id.headlly})
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.birthdayrel:
                showBirthdayPicker();
                break;

            // Each gender row checks its own box and unchecks the other, which keeps exactly one
            // checked.
            case R.id.manlly:

                mManCK.setChecked(true);
                mFemaleCK.setChecked(false);
                gender = "M";
                updateProgress();
                break;

            case R.id.femalelly:

                mManCK.setChecked(false);
                mFemaleCK.setChecked(true);
                gender = "F";
                updateProgress();
                break;
            case R.id.headlly:
                // Created once with the presenter and shown at the bottom of R.id.container.
                if (headPopup == null) {
                    headPopup = new PhotoPickPopup(this, presenter);
                }

                headPopup.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
                break;

        }
    }

    /**
     * Shows the loading view during Lodding and hides it on Success or Error; any other state
     * changes nothing.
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
     * Results are forwarded to the presenter after the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses the photo popup so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headPopup != null) {
            headPopup.dismiss();
            headPopup = null;
        }
    }


    @Override
    public void initView() {
        // The function button saves, and back asks before discarding when hasUnsavedChanges finds
        // a difference.
        mCTitleBar.setupWithText(true, getString(R.string.tip_edit_information), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                try {
                    AnalyticsHelper.logEvent(MyEditActivity.this, UMEvent.me_setting_personal_detail_save.name());

                    EditTextUtil.setSoftInputVisible(mEditText, false, 50);
                    EditTextUtil.setSoftInputVisible(mEditTextEmail, false, 50);
                    // Hometown, job and school are trimmed before saving, while name, email and
                    // intro are passed as typed. Any exception thrown in this block is printed and
                    // the save does not happen.
                    presenter.saveProfile(mEditText.getText().toString(), gender, mEditTextEmail.getText().toString(), mUserSign.getText().toString(),
                            mHomeEdt.getText().toString().trim(), mJobEdt.getText().toString().trim(), mSchoolEdt.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBackClick() {
                if (hasUnsavedChanges()) {
                    showDiscardDialog();
                } else {
                    onRetry();
                }
            }
        }, getString(R.string.tip_save_title));

        loadUserInfo();

    }

    /**
     * Clears the name if it begins with a space and cuts it to 20 characters when longer. Each
     * setText fires this handler again with the new text, so a 25-character paste is cut once and
     * the second pass finds 20 characters and stops.
     */
    @OnTextChanged(value = R.id.real_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onExpenseTextChanged(CharSequence s, int start, int before, int count) {

        if (suppressListeners) {
            updateProgress();
        }

        if (s.toString().startsWith(" ")) {
            mEditText.setText("");
        }
        if (s.length() > 20) {
            mEditText.setText(s.toString().substring(0, 20));
            mEditText.setSelection(start);
        }

    }

    /**
     * This and the handlers below only refresh progress, and they skip it while loadUserInfo fills
     * the fields.
     */
    @OnTextChanged(value = R.id.et_email, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onEmailTextChanged(CharSequence s, int start, int before, int count) {
        if (suppressListeners) {
            updateProgress();
        }
    }

    @OnTextChanged(value = R.id.et_home, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onHomeTextChanged(CharSequence s, int start, int before, int count) {
        if (suppressListeners) {
            updateProgress();
        }
    }

    @OnTextChanged(value = R.id.et_job, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onJobTextChanged(CharSequence s, int start, int before, int count) {
        if (suppressListeners) {
            updateProgress();
        }
    }

    @OnTextChanged(value = R.id.et_school, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onSchoolTextChanged(CharSequence s, int start, int before, int count) {
        if (suppressListeners) {
            updateProgress();
        }
    }

    @OnTextChanged(value = R.id.usersign, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onSignTextChanged(CharSequence s, int start, int before, int count) {
        if (suppressListeners) {
            updateProgress();
        }
    }


    /**
     * Back runs the same unsaved-change check as the title bar, and returning true marks every key
     * as handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedChanges()) {
                showDiscardDialog();
            } else {
                onRetry();
            }
        }
        return true;
    }

    @OnFocusChange({R.id.real_name, R.id.et_email})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.real_name:
                break;
            case R.id.et_email:
                break;
        }
    }

    /**
     * Permission results are forwarded to the presenter as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
