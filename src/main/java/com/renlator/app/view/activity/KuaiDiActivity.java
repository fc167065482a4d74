/*
 * Collects an express company and tracking number and submits them through
 * KuaiDiDeliveryController. The number comes either from typing and pressing the keyboard's search
 * action or from a QR scan through the QrManager singleton. Both paths ask the controller to look
 * the number up, and it answers through showNetNums or showKuaiDiInfo, which set companyCode and
 * the company label. Tapping the label opens ExpressPickerPopup preselected with companyCode.
 * Commit sends companyCode, the trimmed number and the rid, tid and mRequestDto intent extras.
 * initView registers this activity for scan results and onDestroy clears that. The back key, the
 * title-bar back and cancel all open a confirm dialog.
 */
package com.renlator.app.view.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.kuaidi.KuaiDiNetNum;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.KuaiDiCallBack;
import com.renlator.app.presenter.controller.KuaiDiDeliveryController;
import com.renlator.app.presenter.utils.click.PermissionHelper;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.ExpressPickerPopup;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.torlefen.sanshi.qrlibrary.scan.QrManager;
import com.synofen.xlib.util.EditTextUtil;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class KuaiDiActivity extends BaseActivity<KuaiDiDeliveryController> implements KuaiDiCallBack, QrManager.ScanCallback {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.company_tv)
    TextView mCompany;

    @BindView(R.id.Num_tv)
    EditText mNum;

    @BindView(R.id.line_company)
    View line_company;
    @BindView(R.id.line_Num)
    View line_Num;

    @BindView(R.id.cancel)
    TextView mCancel;

    @BindView(R.id.commit)
    TextView mCommit;

    /**
     * Code of the selected company, sent on commit and used to preselect the picker. It starts as
     * "shunfeng" and is replaced by showKuaiDiInfo or by the first lookup result in showNetNums.
     */
    String companyCode = "shunfeng";

    /**
     * Created on the first tap of the company label and reused afterwards, so the same popup
     * instance is shown each time.
     */
    ExpressPickerPopup companyPopup;

    @Override
    protected KuaiDiDeliveryController createPresenter() {
        return new KuaiDiDeliveryController();
    }

    /**
     * The right button leaves through onBackPressed; the left button's handler is empty, so it
     * only closes the dialog.
     */
    public void showExitDialog(){
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setTitleText(getString(R.string.tip_kuaidi_title_note));
        dialog.setContentText(getString(R.string.tip_kuaidi_content_note));
        dialog.setLeftText( getString( R.string.tip_kuadi_left_bt ) );
        dialog.setRightText(getString(R.string.tip_kuaidi_right_bt));
        dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
            @Override
            public void onRightClick() {
                onBackPressed();
            }

            @Override
            public void onLeftClick() {

            }
        });
        dialog.show();
    }

    private void setNumEditorListener() {
        this.mNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Acts only on the keyboard's search action; other actions return false so default
                // handling continues. The keyboard is hidden before the empty check, so an empty
                // field still closes it but starts no lookup and returns false.
                if( i == EditorInfo.IME_ACTION_SEARCH ) {
                    EditTextUtil.setSoftInputVisible( mNum, false, 10 );
                    if( TextUtils.isEmpty( mNum.getText().toString() ) ) {
                        return false;
                    }
                    if( presenter != null ) {
                        ( ( KuaiDiDeliveryController ) presenter ).queryKuaiDi( mNum.getText().toString() );
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * One handler for the scan icon, company label, commit and cancel, dispatched by view id.
     */
    @OnClick({R.id.image_qr,R.id.company_tv,R.id.commit,R.id.cancel})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.image_qr:
                // Scanning starts only after both the camera and storage permission groups are
                // granted; on denial nothing happens.
                PermissionHelper.getInstance().requestPermissions(KuaiDiActivity.this, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> data) {
                        startQrScan();
                    }

                    @Override
                    public void onDenied(List<String> data) {

                    }
                },Permission.Group.CAMERA,Permission.Group.STORAGE);
                break;
            case R.id.company_tv:
                // Hides the keyboard before the popup covers the bottom of the screen.
                EditTextUtil.setSoftInputVisible(mCompany,false,0);
                if( companyPopup == null ) {
                    companyPopup = new ExpressPickerPopup( this, presenter );
                }
                // Marks the current companyCode in the picker and passes this activity as the
                // receiver of the chosen company, then anchors the popup to the bottom of the root
                // view.
                companyPopup.selectExpressCode( companyCode, this );
                companyPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.commit://快递提交
                EditTextUtil.setSoftInputVisible( mNum, false, 10 );
                // Nothing is sent when the field is empty. If the intent lacks rid or tid, they
                // default to 0.
                if( TextUtils.isEmpty( mNum.getText().toString() ) ) {
                    return;
                }
                presenter.startDelivery( companyCode, mNum.getText().toString().trim(), "", "" ,
                        getIntent().getIntExtra("rid",0),
                        getIntent().getIntExtra("tid",0),
                        (RequestDto) getIntent().getSerializableExtra("mRequestDto")
                        );
                break;
            case R.id.cancel://取消
                showExitDialog();
                break;
        }
    }

    /**
     * Runs after each edit and switches the commit button between its highlighted and plain
     * styles. An empty text returns before any styling, so the button keeps whichever style it had
     * last.
     */
    @OnTextChanged(value = R.id.Num_tv, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void Num_tvTextChanged(CharSequence text) {
        if( TextUtils.isEmpty( text ) ) {
            return;
        }
        try {
            // Highlighting needs text that is still non-empty after trimming; for example "  "
            // selects the plain style.
            if (text.length() > 0 && mNum.getText().toString().trim().length() > 0 ) {
                mCommit.setBackgroundResource(R.drawable.shape_round_corner_select);
                mCommit.setTextColor(getResources().getColor(R.color.white_ffffff));
            } else {
                mCommit.setBackgroundResource(R.drawable.shape_phone_round_corner);
                mCommit.setTextColor(getResources().getColor(R.color.gray_A2B8C8));
            }
        } catch(Exception e ) {
            e.printStackTrace();
        }

    }

    @Override
    public void showKuaiDiInfo( String compyName, String compyCode) {
        mCompany.setText( compyName );
        companyCode = compyCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton's reference to this activity so later scan results do not reach a
        // destroyed screen.
        QrManager.getInstance().setCallback( null );
    }

    @OnFocusChange( value = { R.id.company_tv, R.id.Num_tv } )
    public void onFocusChange( View v, boolean hasFocus ) {
        switch ( v.getId() ) {
            case R.id.Num_tv:
                if ( hasFocus ) {
                    line_Num.setBackgroundColor( ContextCompat.getColor( this, R.color.colorAccent ) );
                } else {
                    line_Num.setBackgroundColor( ContextCompat.getColor( this, R.color.gray_E4EEF5 ) );
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts only the first back-key event; repeats from a held key and other keys go to
        // default handling. Returning true consumes the event, so the activity stays open until
        // the dialog's right button is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        mCTitleBar.setup(true, getString(R.string.tip_kuaidi_title), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                showExitDialog();
            }

            @Override
            public void onFunctionClick() {

            }
        });
        // Registers for scan results; onDestroy removes this registration.
        QrManager.getInstance().setCallback( this );
        setNumEditorListener();
    }

    private void startQrScan() {
        QrManager.getInstance().startScan( this );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kuai_di;
    }

    @Override
    public void onResult(String result) {
        // Setting the field also fires the text-changed handler, which restyles commit. The lookup
        // then runs directly, without the search action.
        mNum.setText( result );
        if( presenter != null ) {
            ( ( KuaiDiDeliveryController ) presenter ).queryKuaiDi( result );
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    public void showNetNums(List<KuaiDiNetNum> datas) {
        // Null or empty results leave companyCode and the label unchanged.
        if( datas == null || datas.size() == 0 ) {
            return;
        }
        // Uses only the first result's code and finds its name at the same index in kuaidiname as
        // the match in kuaidicode. For example, a code matched at index 2 shows kuaidiname[2]. An
        // unmatched code is still kept in companyCode, but the label shows the fixed fallback
        // text.
        companyCode = datas.get( 0 ).getComCode();
        String[] kuaidicode = getResources().getStringArray(R.array.kuaidicode);
        String[] kuaidiname = getResources().getStringArray(R.array.kuaidiname);
        int tag = -1;
        for (int i = 0; i < kuaidicode.length; i++) {
            if (companyCode.equals(kuaidicode[i])) {
                tag = i;
                mCompany.setText(kuaidiname[i]);
                break;
            }
        }
        if (tag == -1) {
            mCompany.setText("其他");
        }
    }
}
