/*
 * Drives phone verification in two steps on one screen. The user enters a number, passes the
 * drag-image check, and then types a code into the code input view. A successful drag check hands
 * the number, token and secret to the presenter's checkUserExist. The presenter is also the code
 * view's completion listener, and the SettingsCallBack methods below are the screen's side of that
 * exchange. setSwitchState toggles between the send layout and the code-input layout, and the back
 * key undoes that toggle before leaving.
 */
package com.renlator.app.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.SettingsCallBack;
import com.renlator.app.presenter.controller.PhoneVerifyPresenter2;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.renlator.app.view.costom.dialog.DragImageDialog;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.weight.VerifyCodeInputView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.util.EditTextUtil;

public class PhoneVerifyActivity extends BaseActivity<PhoneVerifyPresenter2> implements SettingsCallBack {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.veriy_codeinput)
    VerifyCodeInputView mVerifyCodeInputView;
    @BindView(R.id.qmui_phone)
    QMUILinearLayout mPhoneLayout;

    @BindView(R.id.et_phoneverify)
    EditText mPhone;
    @BindView(R.id.select_code)
    TextView mSelectCode;
    @BindView(R.id.send)
    TextView mSend;

    @BindView(R.id.input_error_tip)
    TextView mTip;
    @BindView(R.id.send_phone_tip)
    TextView mSendTip;

    @BindView(R.id.fill_verify_layout)
    LinearLayout mInputLayout;
    @BindView(R.id.phone_verify_layout)
    LinearLayout mSendLayout;
    @BindView(R.id.gifiv)
    ImageView mGifiv;

    /**
     * Created lazily on the first area-code click and reused after that; it is dismissed and
     * cleared in onDestroy.
     */
    private SelectAreaPopuWindow areaPopup;
    /**
     * Created in initView. A send click refreshes it, and only a successful result leads to
     * checkUserExist.
     */
    private DragImageDialog dragDialog;// 合法性验证

    @Override
    protected PhoneVerifyPresenter2 createPresenter() {
        return new PhoneVerifyPresenter2();
    }
    @Override
    public void showFailure(String message) {
        // Writes the message after a plus sign into the area-code selector text.
        mSelectCode.setText("+"+message);
    }

    /**
     *  清楚验证码输入框内容
     */

    public void clearVerifyCode(){
        mVerifyCodeInputView.clearCode();
    }


    @Override
    public void showSuccessMessage(String message) {
        mSendTip.setText(message);
    }
    /**
     *
     * 切换状态
     * @param success
     */
    @Override
    public void setSwitchState(boolean success){
        // true shows the code-input layout with an emptied code, and false returns to the
        // phone-number layout. Either branch leaves exactly one of the two layouts visible.
        if(success){
            clearVerifyCode();
            mInputLayout.setVisibility(View.VISIBLE);
            mSendLayout.setVisibility(View.GONE);
        }else{
            mSendLayout.setVisibility(View.VISIBLE);
            mInputLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Success and Error both just hide loading, and any other state leaves the indicator as it
        // is.
        if (state == BaseCallBack.State.Lodding) {
            showLoading();
        } else if (state == BaseCallBack.State.Success) {
            hideLoading();
        }else if (state == BaseCallBack.State.Error) {
            hideLoading();
        }
    }

    @Override
    public void onBackPressed() {
        // While the code-input layout is up, back returns to the phone layout and hides the error
        // tip instead of leaving, so leaving takes a second back press.
        if(mInputLayout.getVisibility()==View.VISIBLE){
            mInputLayout.setVisibility(View.GONE);
            mSendLayout.setVisibility(View.VISIBLE);
            mTip.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.select_code, R.id.rootview,R.id.get_verify,R.id.input_error_tip,R.id.send})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.input_error_tip:
                // Tapping the error tip clears the typed code and makes the tip INVISIBLE. That
                // keeps its space in the layout, unlike the GONE used on back.
                clearVerifyCode();
                setEnabledState(false);
                break;
            case R.id.rootview:
                EditTextUtil.setSoftInputVisible(mPhone, false, 0);
                break;
            case R.id.get_verify:
               setSwitchState(false);
               break;

            case R.id.send:
                // Send does not call the presenter directly: it only refreshes the drag check, and
                // the number is read later in the drag callback.
                setEnabledState(false);
                dragDialog.refresh();
                break;

            case R.id.select_code:
                // Hides the keyboard so it does not cover the popup, which is anchored at the
                // bottom of the root view.
                EditTextUtil.setSoftInputVisible(mPhone, false, 0);
                if (areaPopup == null) {
                    areaPopup = new SelectAreaPopuWindow(this, presenter);
                }
                areaPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity destroyed before initView or any area-code click
        // created these objects.
        if (areaPopup != null) {
            areaPopup.dismiss();
            areaPopup = null;
        }
        if (dragDialog != null) {
            dragDialog.release();
            dragDialog = null;
        }
    }
    @Override
    public void reset() {
        mVerifyCodeInputView.clearCode();
    }

    @Override
    public void showSubmitResult(String msg, String content, String okString, boolean action){
        TipDialog dialog = new TipDialog(this);
        dialog.setTitleText(msg);
        dialog.setContent(content);
        dialog.setOk(okString);
        dialog.setCallBack(new TipDialog.Callback2() {
            @Override
            public void onConfirm() {
                // Only when action is true does confirm call onRetry and dismiss. With false, this
                // callback leaves the dialog open.
                if (action) {
                    onRetry();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     *
     * 展示绑定手机、注册错误信息
     * @param hintFlag 是否展示错误信息
     */
    @Override
    public void setEnabledState(boolean hintFlag){
        // false hides the tip with INVISIBLE rather than GONE, so the layout around it does not
        // shift.
        mTip.setVisibility(hintFlag?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public void initView() {
        GlideHelper.loadGifResource(this,R.drawable.login_animated_loop_png,mGifiv);
        mPhoneLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this,5), QMUIDisplayHelper.dp2px(this,5), 0.25f);
        mCTitleBar.setup(true, "", new CTitleBar.TitleBarCallback() {
                   @Override
                   public void onBackClick() {
                       onBackPressed();
                   }

                   @Override
                   public void onFunctionClick() {

                   }
        });
        // The presenter itself receives the completed code from the code input view.
        mVerifyCodeInputView.setOnCompleteListener(presenter);
        // The user type comes from the intent extra "type" and is 0 when the extra is absent.
        presenter.setUserType(getIntent().getIntExtra("type",0));
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the look changes: with 7 or more characters, for example a 7-digit number,
                // the selected shape is used, and 6 or fewer keep the plain shape.
                if (mPhone.getText().length() > 6) {
                    mSend.setBackgroundResource(R.drawable.shape_round_corner_select);
                } else {
                    mSend.setBackgroundResource(R.drawable.shape_phone_round_corner);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The dialog must exist before showImageVerify sets its callback. Swapping these two lines
        // would dereference null.
        dragDialog = new DragImageDialog(this);
        showImageVerify();
    }

    private void showImageVerify() {
        dragDialog.setCallback(new DragImageDialog.DragImageCallback() {
            @Override
            public void onResult(boolean isSuccess, String token, String secrect) {
                // The number is read when the result arrives, so edits made while the dialog was
                // open are what gets checked. A failed check does nothing.
                if (isSuccess) presenter.checkUserExist(mPhone.getText().toString(), token, secrect);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phoneverify;
    }
}
