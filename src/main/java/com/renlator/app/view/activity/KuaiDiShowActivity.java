/*
 * Shows an express shipment's company name, tracking number, company logo and a list of tracking
 * records. All of these are pushed in by DeliveryCompanyController through the ExpressCallBack
 * methods, after initView passes it the intent extras. The copy button puts the number on the
 * clipboard. The edit area is shown only when the controller allows editing, and it opens a dialog
 * whose confirmed text goes back to the controller through sendDelivery.
 */
package com.renlator.app.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.KuaiDiRespones;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ExpressCallBack;
import com.renlator.app.presenter.controller.DeliveryCompanyController;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.KuaiDiShowAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.TwoButtonEditDialog;

import java.util.List;

public class KuaiDiShowActivity extends BaseActivity<DeliveryCompanyController> implements ExpressCallBack {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.nodate_view)
    TextView mNoDataView;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.company)
    TextView mCompany;

    @BindView(R.id.companyNum)
    TextView mCompanyNum;

    @BindView(R.id.copy)
    TextView mCopy;

    @BindView(R.id.companyimg)
    ImageView mConpanyImg;

    @BindView(R.id.edit)
    LinearLayout mEditRel;

    /**
     * Created on the first showExpressList call with that call's list and kept afterwards.
     */
    KuaiDiShowAdapter adapter;

    public void showEditDialog() {
        final TwoButtonEditDialog dialog = new TwoButtonEditDialog(this);
        // The dialog starts with the trimmed current number. The right button sends the dialog's
        // current content to sendDelivery; the left button's handler is empty.
        dialog.setContent(mCompanyNum.getText().toString().trim());
        dialog.setCallback(new TwoButtonEditDialog.TwoButtonListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                presenter.sendDelivery(dialog.getContent());
            }
        });
        dialog.show();
    }


    @Override
    public void showExpressInfo(String Company, String Num) {
        // A null or empty company name shows the fixed fallback label. The number is shown exactly
        // as given.
        if(TextUtils.isEmpty(Company)){
            mCompany.setText("其他");
        }else{
            mCompany.setText(Company);
        }
        mCompanyNum.setText(Num);

    }

    @Override
    public void showExpressList(List<KuaiDiRespones> data) {
        // The adapter is built and attached only once, from the first list received; later calls
        // only switch visibility.
        if (adapter == null) {
            adapter = new KuaiDiShowAdapter(data);
            mRecyclerView.setAdapter(adapter);
        }
        // A null or empty list shows the no-data text in place of the RecyclerView.
        if (data == null || data.size() == 0) {
            mNoDataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void copyNumber() {
        // Returns without copying when the number is blank after trimming. Otherwise it copies the
        // untrimmed text and shows a short confirmation.
        if (mCompanyNum == null || mCompanyNum.getText().toString().trim().length() == 0) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", mCompanyNum.getText().toString()));
        AppUtils.showShortTip(getString(R.string.tip_copsucc));
    }


    @OnClick({R.id.copy,R.id.edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.copy:
                copyNumber();
                break;
            case R.id.edit:
                showEditDialog();
                break;
        }
    }

    @Override
    protected DeliveryCompanyController createPresenter() {
        return new DeliveryCompanyController();
    }

    @Override
    public void setExpressEditable(boolean editable) {
        // GONE also removes the edit area's space from the layout.
        if (editable) {
            mEditRel.setVisibility(View.VISIBLE);
        } else {
            mEditRel.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCompanyLogo(String companyCode) {
        // The logo is read from kuaidiimage at the same index as the matching code in kuaidicode;
        // a code with no match gets ic_kuaidicaric. Each path recycles the TypedArray once,
        // because the loop breaks right after recycling and the flag skips the fallback branch.
        TypedArray companyIcons = getResources().obtainTypedArray(R.array.kuaidiimage);
        String[] companyCodes = getResources().getStringArray(R.array.kuaidicode);
        boolean flag = true;
        for(int i=0;i<companyCodes.length;i++){
            if(companyCode.equals(companyCodes[i])){
                mConpanyImg.setBackgroundResource(companyIcons.getResourceId(i, 0));
                companyIcons.recycle();
                flag = false;
                break;
            }
        }
        if(flag){
            mConpanyImg.setBackgroundResource(R.drawable.ic_kuaidicaric);
            companyIcons.recycle();
        }
    }

    @Override
    public void initView() {
        mCTitleBar.setup(true, getString(R.string.tip_express_details), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(KuaiDiShowActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // tid and rid are read as longs defaulting to 0, and data as a serialized list that is
        // null when absent. from defaults to false. The controller answers through the callback
        // methods above.
        presenter.loadDeliveryInfo(getIntent().getLongExtra("tid",0),
                getIntent().getLongExtra("rid",0),
                (List<KuaiDiRespones>) getIntent().getSerializableExtra("data"),
                getIntent().getStringExtra("Company"),
                getIntent().getStringExtra("Num"),
                getIntent().getStringExtra("companycode"),
                getIntent().getBooleanExtra("from",false)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kuai_di_show;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }
}
