/*
 * Shows the user's addresses in a RecyclerView by merging the entries the presenter delivers with
 * those stored locally through DbManager, and opens an AddressEditPopup to add or edit one.
 * initView sets up the title bar, passes the "from" intent extra to the presenter and asks it for
 * an area code. The AddressCallBack methods, such as showAddressList, showAddressEditor and
 * showAreaCode, feed results back into the view. The area code is kept in addressCode and handed
 * to each new-address popup, so a popup opened before a code arrives gets the empty default.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.dto.AddressDto;
import com.renlator.app.presenter.callback.AddressCallBack;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.controller.MyAddressPresenter;
import com.renlator.app.presenter.manager.DbManager;
import com.renlator.app.view.adapter.ComplexRecyclerViewAdapter;
import com.renlator.app.view.adapter.MyAddressAdapter;
import com.renlator.app.view.costom.AddressEditPopup;
import com.renlator.app.view.costom.CTitleBar;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity<MyAddressPresenter> implements AddressCallBack {


    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.nodataView)
    RelativeLayout mNodataView;
    @BindView(R.id.add_address)
    TextView mAdd_address;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    AddressEditPopup addressPopup;
    MyAddressAdapter addressAdapter;

    /**
     * Filled by showAreaCode and handed to a new-address popup; it stays empty until that
     * callback runs.
     */
    private String addressCode = "";

    /**
     * Only the add_address view is bound here, and it opens the popup in new-address mode.
     */
    @OnClick({R.id.add_address})
    public void Click(View view) {

        if (view.getId() == R.id.add_address) {

            showAddressPopup(null);

        }

    }


    /**
     * Opens the popup in edit mode, filled from the given entry.
     */
    @Override
    public void showAddressEditor(UserAddressBean model) {
        showAddressPopup(model);
    }

    @Override
    protected MyAddressPresenter createPresenter() {
        return new MyAddressPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_myaddresss;
    }


    /**
     * A null argument means a new address, built with the current addressCode; otherwise the popup
     * edits the given entry. In both cases the popup is anchored on the R.id.Layout view, receives
     * the presenter, and replaces the instance kept in addressPopup.
     */
    public void showAddressPopup(UserAddressBean data) {

        if (data == null) {
            addressPopup = new AddressEditPopup(findViewById(R.id.Layout), this, presenter, addressCode);

        } else {
            addressPopup = new AddressEditPopup(findViewById(R.id.Layout), this, presenter, data);

        }

    }

    @Override
    public void showAreaCode(String areaCode) {
        this.addressCode = areaCode;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.NoData) {

        } else if (state == BaseCallBack.State.Lodding) {

        } else if (state == BaseCallBack.State.Success) {

        }
    }

    /**
     * Merges the entries from DbManager.AddressDtolist() into datalist and builds a new adapter on
     * each call. The empty view appears only when the database has no entries and datalist is
     * null. A non-null but empty datalist with no local entries still shows an empty list.
     * Example: two entries in datalist and three local ones give five rows, and the last three are
     * marked isbendi.
     */
    @Override
    public void showAddressList(List<UserAddressBean> datalist) {

        List<AddressDto> address = DbManager.AddressDtolist();


        if (address.size() == 0 && datalist == null) {
            mCTitleBar.setFunction(false);
            mRecyclerView.setVisibility(View.GONE);
            mNodataView.setVisibility(View.VISIBLE);
            return;
        }

        if (address.size() != 0) {

            //获取本地地址列表
            if (datalist == null) {

                datalist = new ArrayList<>();
            }

            // Each local entry becomes a UserAddressBean flagged isbendi, with its database id
            // kept in locationid for the delete button. Entries are appended to the list passed
            // in, so a caller's list grows in place.
            for (int i = 0; i < address.size(); i++) {

                UserAddressBean userAddressBean = new UserAddressBean();
                userAddressBean.isbendi = true;
                userAddressBean.consignee = address.get(i).name;
                userAddressBean.phone = address.get(i).phone;
                userAddressBean.detail = address.get(i).address;
                userAddressBean.locationid = address.get(i).id;

                datalist.add(userAddressBean);

            }

        }

        mRecyclerView.setVisibility(View.VISIBLE);
        mNodataView.setVisibility(View.GONE);
        mCTitleBar.setFunction(true);

        // The final copy lets the click listener below reach the same list object.
        final List<UserAddressBean> currentList = datalist;

        addressAdapter = new MyAddressAdapter(this, datalist, presenter);

        addressAdapter.addItemButton(R.id.btn_layout, new ComplexRecyclerViewAdapter.ButtonClickListener() {
            @Override
            public void onItemButtonClick(int pson, ComplexRecyclerViewAdapter.ComplexViewHolder vh, Object data) {

                UserAddressBean model = (UserAddressBean) data;

                // Local entries are deleted from the database and the list is redrawn right here.
                // Any other entry is handed to the presenter by its id, and this method leaves the
                // list unchanged.
                if (model.isbendi) {

                    // All isbendi entries are stripped before the recursive call, because
                    // showAddressList appends the remaining database rows again and would
                    // otherwise double them. With 2 server rows and 3 local ones, deleting one
                    // local row leaves 2 list rows and 2 database rows, so 4 rows are shown.
                    DbManager.removeAddress(model.locationid);
                    currentList.remove(model);
                    // local entries are appended again from the database
                    for (int i = currentList.size() - 1; i >= 0; i--) {
                        if (currentList.get(i).isbendi) {
                            currentList.remove(i);
                        }
                    }
                    showAddressList(currentList);
                } else {

                    presenter.deleteAddress(model.id);
                }

            }
        });

        mRecyclerView.setAdapter(addressAdapter);

    }

    /**
     * Deletes only the database row; this method does not refresh the shown list.
     */
    @Override
    public void removeLocalAddress(long id) {

        DbManager.removeAddress(id);
    }


    @Override
    public void initView() {

        // The title bar's function button, labelled 添加 ("add"), opens the new-address popup just
        // as the add_address view does.
        mCTitleBar.setupWithText(true, getString(R.string.tip_myaddress), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {

                showAddressPopup(null);
            }

            @Override
            public void onBackClick() {
                MyAddressActivity.this.onBackPressed();
            }
        }, "添加");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The boolean extra "from" defaults to true when the intent lacks it.
        presenter.switchSelectMode(getIntent().getBooleanExtra("from", true));
        // Until showAreaCode stores a code, new-address popups receive the empty default.
        presenter.requestAreaCode();

    }


}
