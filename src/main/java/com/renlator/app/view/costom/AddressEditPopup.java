/*
 * Full-screen form popup that collects a consignee name, phone, address text, a default flag and a
 * dialing code, checks them, and passes a new UserAddressBean to an OnAddressSaveListener. The
 * first constructor either fills the form from an existing bean and reports an update, or starts
 * empty and reports an add. The second starts empty with a preset code and always reports an add.
 * Both constructors show the popup at the bottom of the given parent before returning, so callers
 * do not show it themselves. The code label opens a SelectAreaPopuWindow, which writes back
 * through onAreaSelected into the countryCode field that the save check reads.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.util.EditTextUtil;

import java.util.regex.Pattern;

public class AddressEditPopup extends PopupWindow  implements SelectAreaPopuWindow.OnAreaSelectedListener{
    CTitleBar titleBar;
    EditText nameEdit;
    EditText phoneEdit;
    EditText addressEdit;
    Switch defaultSwitch;
    TextView countryCodeView;
    /**
     * Dialing code without the plus sign. It stays "86" until a bean, a constructor argument or
     * the area picker replaces it, and while it is "86" the phone pattern check applies.
     */
    String countryCode = "86";

    /**
     * Pass null for addressBean to add a new address, or an existing bean to edit it; parent
     * anchors both this popup and the area picker.
     */
    public AddressEditPopup(final View parent, final Context context, final OnAddressSaveListener listener, final UserAddressBean addressBean) {
        super(context);
        // 加载布局
        LayoutInflater       inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView =   inflater.inflate(R.layout.add_address_layout, null);
        titleBar = (CTitleBar)menuView.findViewById(R.id.titlebar);
        nameEdit = (EditText)menuView.findViewById(R.id.name);
        phoneEdit = (EditText)menuView.findViewById(R.id.phone);
        addressEdit = (EditText)menuView.findViewById(R.id.address);
        defaultSwitch = (Switch)menuView.findViewById(R.id.s_v);
        countryCodeView = (TextView) menuView.findViewById(R.id.select_code);
        titleBar.setupWithText(true,context.getString(R.string.tip_myaddress), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                try {
                    // Any of the three fields empty stops the save with a tip and keeps the form
                    // open; whitespace-only text counts as filled, since only the length is
                    // tested.
                    if (nameEdit == null || phoneEdit == null || addressEdit == null ||
                            nameEdit.getText().toString().length() == 0 ||
                            phoneEdit.getText().toString().length() == 0
                            ||addressEdit.getText().toString().length() == 0) {
                        AppUtils.showShortTip(context.getString(R.string.tip_wanzhengzai));
                        return;
                    }

                    // The phone pattern is checked only for code "86"; with, say, "852" from the
                    // area picker, any non-empty phone passes. The pattern sees the trimmed text,
                    // but the bean below stores the text as typed.
                    if (countryCode.equals("86") && !isValidPhone(phoneEdit.getText().toString().trim())){
                        AppUtils.showShortTip(context.getResources().getString(R.string.input_phone_value));
                        return;
                    }

                    // The keyboard is hidden before the bean is built and the listener is called.
                    EditTextUtil.setSoftInputVisible(nameEdit,false,0);
                    EditTextUtil.setSoftInputVisible(phoneEdit,false,0);
                    EditTextUtil.setSoftInputVisible(addressEdit,false,0);

                    UserAddressBean userAddressBean = new UserAddressBean();
                    userAddressBean.setConsignee(nameEdit.getText().toString());
                    userAddressBean.setPhone(phoneEdit.getText().toString());
                    userAddressBean.setDetail(addressEdit.getText().toString());
                    // Status 2 marks the default address and 1 an ordinary one; loading reads the
                    // same pair and turns the switch on only for 2.
                    userAddressBean.setStatus(defaultSwitch.isChecked() ? 2 : 1);
                    userAddressBean.setCountryCode(countryCode);
                    // A new address takes the logged-in user's id from UserInfoManager. An edit
                    // copies id, userId, isbendi and locationid from the original bean, so the
                    // update carries the original's identity rather than fresh values.
                    if (addressBean ==null) {
                        userAddressBean.userId = UserInfoManager.getInstance().getUserInfo().userId;
                        listener.onAddAddress(userAddressBean);
                    } else {
                        userAddressBean.id = addressBean.id;
                        userAddressBean.userId = addressBean.userId;
                        userAddressBean.isbendi = addressBean.isbendi;
                        userAddressBean.locationid = addressBean.locationid;
                        listener.onUpdateAddress(userAddressBean);
                    }

                    // Reached only when both checks passed and the listener returned; a failed
                    // check leaves the form open for correction.
                    dismiss();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBackClick() {
                dismiss();
            }
        }, context.getString(R.string.tip_save_title));

        // Edit mode fills the fields and puts the cursor at the end of the name. With a null bean
        // nothing here runs, so the code label keeps the layout's own text while countryCode stays
        // "86".
        if (addressBean != null) {
            nameEdit.setText(addressBean.consignee);
            nameEdit.setSelection(nameEdit.getText().toString().length());
            phoneEdit.setText(addressBean.phone);
            addressEdit.setText(addressBean.detail);
            if(addressBean.status==2){
                defaultSwitch.setChecked(true);
            }else{
                defaultSwitch.setChecked(false);
            }
            // A stored code that fails AppUtils.isValidString leaves countryCode at "86", and the
            // label shows "+86".
            if (AppUtils.isValidString(addressBean.countryCode)){
                countryCode = addressBean.countryCode;
                countryCodeView.setText("+"+addressBean.countryCode);
            } else {
                countryCodeView.setText("+"+countryCode);
            }


        }

        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The area picker calls back onAreaSelected on this popup.
                SelectAreaPopuWindow selectAreaPopuWindow = new SelectAreaPopuWindow(context,AddressEditPopup.this);
                selectAreaPopuWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        });
        // 设置弹出窗体的View
        this.setContentView(menuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Showing is the constructor's last step, after content, size, focus and background are
        // set.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Pattern.matches needs the whole string to match, so only 11 digits starting with 1 pass:
     * "10000000000" passes, while "+8610000000000" or a 10-digit string fails.
     */
    private boolean isValidPhone(String phone){
        String regex = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        Pattern compile = Pattern.compile(regex);
        return Pattern.matches(regex, phone);
    }

    /**
     * Called by the area picker. The new code changes both the label and whether the next save
     * applies the phone pattern.
     */
    @Override
    public void onAreaSelected(String number) {
        countryCode = number;
        countryCodeView.setText("+"+countryCode);
    }

    /**
     * One method fires per successful save: onAddAddress for new entries, onUpdateAddress for
     * edits of a passed-in bean.
     */
    public interface OnAddressSaveListener{
        void onAddAddress(UserAddressBean bean);
        void onUpdateAddress(UserAddressBean bean);
    }

    /**
     * Add-only variant. A null or empty code leaves countryCode at "86" and the label untouched;
     * any other code and its "+" label are applied at once. The save path matches the first
     * constructor's add branch.
     */
    public AddressEditPopup(final View parent, final Context context, final OnAddressSaveListener listener, String code) {
        super(context);
        // 加载布局
        LayoutInflater       inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView =   inflater.inflate(R.layout.add_address_layout, null);
        titleBar = (CTitleBar)menuView.findViewById(R.id.titlebar);
        nameEdit = (EditText)menuView.findViewById(R.id.name);
        phoneEdit = (EditText)menuView.findViewById(R.id.phone);
        addressEdit = (EditText)menuView.findViewById(R.id.address);
        defaultSwitch = (Switch)menuView.findViewById(R.id.s_v);
        countryCodeView = (TextView) menuView.findViewById(R.id.select_code);
        if (!TextUtils.isEmpty(code)) {
            countryCode = code;
            countryCodeView.setText("+"+countryCode);
        }
        titleBar.setupWithText(true,context.getString(R.string.tip_myaddress), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                try {

                    if (nameEdit == null || phoneEdit == null || addressEdit == null ||
                            nameEdit.getText().toString().length() == 0 ||
                            phoneEdit.getText().toString().length() == 0
                            ||addressEdit.getText().toString().length() == 0) {
                        AppUtils.showShortTip(context.getString(R.string.tip_wanzhengzai));
                        return;
                    }

                    if (countryCode.equals("86") && !isValidPhone(phoneEdit.getText().toString().trim())){
                        AppUtils.showShortTip(context.getResources().getString(R.string.input_phone_value));
                        return;
                    }

                    EditTextUtil.setSoftInputVisible(nameEdit,false,0);
                    EditTextUtil.setSoftInputVisible(phoneEdit,false,0);
                    EditTextUtil.setSoftInputVisible(addressEdit,false,0);

                    UserAddressBean userAddressBean = new UserAddressBean();
                    userAddressBean.setConsignee(nameEdit.getText().toString());
                    userAddressBean.setPhone(phoneEdit.getText().toString());
                    userAddressBean.setDetail(addressEdit.getText().toString());
                    userAddressBean.setStatus(defaultSwitch.isChecked() ? 2 : 1);
                    userAddressBean.setCountryCode(countryCode);
                    // As in the first constructor's add branch, userId comes from the logged-in
                    // user, and no address id is set.
                    userAddressBean.userId = UserInfoManager.getInstance().getUserInfo().userId;
                    listener.onAddAddress(userAddressBean);
                    dismiss();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBackClick() {
                dismiss();
            }
        }, context.getString(R.string.tip_save_title));

        countryCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectAreaPopuWindow(context,AddressEditPopup.this).showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            }
        });
        // 设置弹出窗体的View
        this.setContentView(menuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

}
