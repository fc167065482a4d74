/*
 * Lets the user enter or edit a delivery address (name, phone, ID number, region, detail) plus a
 * dialing code, then hands it to EditAddressPresenter to save. initData reads a UserAddressBean
 * from the "userAddressBean" intent extra and prefills the fields; when there is none, it asks the
 * presenter to load area codes instead. The region comes from MyDialogFragment, whose callbacks
 * all go through setAddress, and the dialing code comes from a SelectAreaPopuWindow that shares
 * the presenter and reports back via onStatusMessage. save checks all five text fields, copies
 * them into userAddress and calls presenter.saveAddress; onCountdown with a positive count stores
 * it as the bean's id and posts the bean over RxBus.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.PaymentCallBack;
import com.renlator.app.presenter.controller.balance.EditAddressPresenter;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectAreaPopuWindow;
import com.renlator.app.view.costom.addressfilter.MyDialogFragment;

public class EditAddressActivity extends BaseActivity<EditAddressPresenter> implements
        PaymentCallBack, MyDialogFragment.AddressSelectListener {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;//头部栏
    @BindView(R.id.tv_select_location)
    TextView tv_select_location;//选择的地址
    @BindView(R.id.select_code)
    TextView mSelectCode;//区号
    @BindView(R.id.ed_addressee)
    EditText ed_addressee;//姓名
    @BindView(R.id.ed_phone)
    EditText ed_phone;//手机号
    @BindView(R.id.ed_id_number)
    EditText ed_id_number;//身份证
    @BindView(R.id.tv_details_location)
    EditText tv_details_location;//详细地址
    /**
     * Built on the first dialing-code tap and reused after that; onDestroy dismisses it.
     */
    private SelectAreaPopuWindow areaPopup;
    private AddressData selectedAddress = null;
    /**
     * Null when adding a new address until save creates it; when editing, this is the bean from
     * the intent, so save overwrites that same object.
     */
    private UserAddressBean userAddress = null;
    /**
     * Stays -1 until a stored address or a picked region supplies one. save copies it unchanged,
     * because its emptiness check looks at the region label, not at this value.
     */
    private int addressId = -1;

    /**
     * A null bean returns at once and leaves every field empty.
     */
    private void fillAddressFields(UserAddressBean addressBean) {
        if (addressBean == null) {
            return;
        }
        this.addressId = addressBean.addressId;
        this.ed_addressee.setText(addressBean.consignee);
        this.ed_phone.setText(addressBean.phone);

        this.ed_id_number.setText(addressBean.idCard);
        // The id is looked up as a string. A level-1 region shows only its own name; any other
        // level shows the country name and the short name joined by a comma, e.g.
        // "CountryName,ShortName".
        AddressData data = AddressManager.getInstance().selectAddressId(addressBean.addressId + "");
        String str = "";
        if (data != null) {
            if (data.lv == 1) {
                str = RenlaTorApplication.getInstance().isEnglish ? data.en : data.cn;
            } else {
                // As in setAddress, a country that is not found leaves the label empty.
                AddressData temp = AddressManager.getInstance().selectCountrys(data.countryCode);
                if (temp != null) {
                    str = RenlaTorApplication.getInstance().isEnglish ? (temp.en + "," + data.enShort) : (temp.cn + "," + data.cnShort);
                }
            }
        }
        this.tv_select_location.setText(str);
        this.tv_details_location.setText(addressBean.detail);
        // The dialing code is shown and pushed to the presenter only when it is a valid string.
        // The presenter copy matters because save reads the code from the presenter, not from this
        // label.
        if (AppUtils.isValidString(addressBean.countryCode)) {
            mSelectCode.setText("+" + addressBean.countryCode);
            presenter.setAreaCode(addressBean.countryCode);
        }
    }

    @Override
    public void onAddressPicked(AddressData addressBean) {
        setAddress(addressBean);
    }

    @Override
    protected EditAddressPresenter createPresenter() {
        return new EditAddressPresenter();
    }

    /**
     * Both dialog callbacks land here. It records the id, then builds the label as in
     * fillAddressFields, except the separator is " / ", so country "A" with short name "B" shows
     * "A / B".
     */
    public void setAddress(AddressData addressData) {
        addressId = addressData.addressId;
        selectedAddress = addressData;
        String str = "";
        if (addressData.getLv() == 1) {
            str = RenlaTorApplication.getInstance().isEnglish ? addressData.en : addressData.cn;
        } else {
            AddressData temp = AddressManager.getInstance().selectCountrys(addressData.countryCode);
            str = "";
            if (temp != null) {
                str = RenlaTorApplication.getInstance().isEnglish ? temp.en : temp.cn;
                str += RenlaTorApplication.getInstance().isEnglish ? " / " + addressData.enShort : " / " + addressData.cnShort;
            }
        }
        tv_select_location.setText(str);
    }

    @Override
    public void onAddressConfirmed(AddressData data) {
        setAddress(data);
    }

    @Override
    public void onStatusMessage(String areaCode) {
        this.mSelectCode.setText("+" + areaCode);
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (areaPopup != null)
                areaPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.lin_select_location, R.id.select_code, R.id.tv_commodity_popup_commit})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.lin_select_location:
                selectLocation();
                break;
            case R.id.select_code:
                selectAreaCode();
                break;
            case R.id.tv_commodity_popup_commit:
                save();
                break;
        }
    }

    private void selectLocation() {
        // This activity registers itself as the pick listener, so a picked or confirmed region
        // comes back through setAddress.
        MyDialogFragment myDialogFragment = new MyDialogFragment(getResources().getString(R.string.select_location_value));
        Bundle arguments = new Bundle();
        arguments.putBoolean("isstart", true);
        myDialogFragment.setArguments(arguments);
        myDialogFragment.setPickListener(this);
        myDialogFragment.show(getSupportFragmentManager(), "zsb");
    }

    @Override
    public void onCountdown(long count) {
        // Acts only once save has created or received a bean and the count is positive; zero or
        // negative does nothing. It posts the bean on one tag and true on the other, then calls
        // onRetry.
        if (userAddress != null && count > 0) {
            AnalyticsHelper.logEvent(this, UMEvent.address_save_and_use.name());
            userAddress.id = count;
            RxBus.getInstance().postToTag("userAddressBeanObservable", userAddress);
            RxBus.getInstance().postToTag("finishSelectReceivingAddressActivity", true);
            this.onRetry();
        }
    }

    private void save() {
        // The bean is created before the checks run, so a save that fails a check still leaves
        // userAddress non-null and the next save reuses it. The checks run in order: name, phone,
        // ID, region label, detail. The first empty field shows the shared tip and stops.
        if (userAddress == null) {
            userAddress = new UserAddressBean();
            userAddress.userId = UserInfoManager.getInstance().getUserInfo().userId;
            userAddress.setStatus(2);
        }

        if (TextUtils.isEmpty(ed_addressee.getText().toString())) {
            AppUtils.showShortTip(getResources().getString(R.string.tip_wanzhengzai));
            return;
        }

        if (TextUtils.isEmpty(ed_phone.getText().toString())) {
            AppUtils.showShortTip(getResources().getString(R.string.tip_wanzhengzai));
            return;
        }

        if (TextUtils.isEmpty(ed_id_number.getText().toString())) {
            AppUtils.showShortTip(getResources().getString(R.string.tip_wanzhengzai));
            return;
        }

        if (TextUtils.isEmpty(tv_select_location.getText().toString())) {
            AppUtils.showShortTip(getResources().getString(R.string.tip_wanzhengzai));
            return;
        }

        if (TextUtils.isEmpty(tv_details_location.getText().toString())) {
            AppUtils.showShortTip(getResources().getString(R.string.tip_wanzhengzai));
            return;
        }

        userAddress.consignee = ed_addressee.getText().toString();
        userAddress.phone = ed_phone.getText().toString();
        userAddress.idCard = ed_id_number.getText().toString();
        userAddress.addressId = addressId;
        // Taken from the presenter, which fillAddressFields or the popup set; it may be unset if
        // neither ran.
        userAddress.countryCode = presenter.getAreaCode();
        userAddress.detail = tv_details_location.getText().toString();

        presenter.saveAddress(userAddress);
    }

    private void selectAreaCode() {
        // Given the presenter so a picked code reaches the same state that save reads.
        if (areaPopup == null)
            this.areaPopup = new SelectAreaPopuWindow(this, presenter);
        // A popup already on screen is dismissed before it is shown again at the bottom of
        // rootview.
        if (areaPopup != null && areaPopup.isShowing()) {
            areaPopup.dismiss();
        }
        areaPopup.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onPickCancelled() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void initData() {
        mCTitleBar.setupWithText(true, getResources().getString(R.string.edit_address_value), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        }, "");
        // A failed cast or fill leaves userAddress null (fields may be partly filled), which takes
        // the new-address path below.
        try {
            this.userAddress = (UserAddressBean) getIntent().getSerializableExtra("userAddressBean");
            fillAddressFields(this.userAddress);

        } catch (Exception e) {
            e.printStackTrace();
            this.userAddress = null;
        }
        // Area codes load only for a new address; an edited one already pushed its code in
        // fillAddressFields.
        if (this.userAddress == null) {
            presenter.loadAreaCodes();
        }
    }
}
