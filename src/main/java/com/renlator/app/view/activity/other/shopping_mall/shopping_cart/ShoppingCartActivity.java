/*
 * Shopping cart screen. It loads cart rows and recommended products through its presenter, shows
 * them in two lists, and renders freight, weight progress and total price from a separate freight
 * response. User actions (check, check-all, quantity change, delete, submit) go to the presenter
 * first. The matching callback then applies the change locally, using the row position or cart id
 * saved when the action started. Most cart changes end by reloading freight info and recomputing
 * the check-all icon, and RxBus subscriptions for refresh and address events live from initViews
 * until onDestroy.
 */
package com.renlator.app.view.activity.other.shopping_mall.shopping_cart;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.other.home.share.LocationInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartBottomInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartOrderItemGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartTopInfo;
import com.renlator.app.model.bean.other.shopping_mall.shopping_cart.ShoppingCartYFInfo;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.refund.ShoppingCartCallBack;
import com.renlator.app.presenter.controller.shopping.ShoppingCartPresenter;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.shopping_cart.ShoppingCartBottomAdapter;
import com.renlator.app.view.adapter.other.shopping_mall.shopping_cart.ShoppingCartTopAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The presenter reports back through the ShoppingCartCallBack methods here. A row counts as
 * selected when its checked value is 0, and the check-all icon, hasSelectedItems and submit all
 * rely on that rule.
 */
public class ShoppingCartActivity extends BaseActivity<ShoppingCartPresenter> implements ShoppingCartCallBack, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.shopping_cart_top_recycler)
    RecyclerView shopping_cart_top_recycler;

    @BindView(R.id.shopping_cart_bottom_recycler)
    RecyclerView shopping_cart_bottom_recycler;

    @BindView(R.id.relative_layout_shopping_cart_top)
    RelativeLayout relative_layout_shopping_cart_top;

    @BindView(R.id.lin_bottom_type)
    LinearLayout lin_bottom_type;

    @BindView(R.id.tv_yunfei_top)
    TextView tv_yunfei_top;

    @BindView(R.id.lin_empty_view)
    LinearLayout lin_empty_view;

    @BindView(R.id.image_check_all)
    ImageView image_check_all;

    @BindView(R.id.tv_check_all)
    TextView tv_check_all;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.tv_z_price)
    TextView tv_z_price;

    @BindView(R.id.lin_group_progress)
    LinearLayout lin_group_progress;

    @BindView(R.id.tv_sy_number)
    TextView tv_sy_number;

    @BindView(R.id.lin_top_group_max_weight)
    LinearLayout lin_top_group_max_weight;

    @BindView(R.id.progress_bar_weight)
    ProgressBar progress_bar_weight;

    @BindView(R.id.tv_bottom_progress_current)
    TextView tv_bottom_progress_current;

    @BindView(R.id.tv_bottom_progress_max)
    TextView tv_bottom_progress_max;

    @BindView(R.id.tv_xiadan)
    TextView tv_xiadan;

    /**
     * Both widths are package-private because the progress layout listeners read and write them.
     * progressWidth stays 0 until the row has been measured, and while it is 0 the current label
     * is not positioned.
     */
    int progressWidth = 0;
    int maxLabelWidth = 0;

    private ShoppingCartTopAdapter topAdapter;
    private List<ShoppingCartTopInfo> topList;

    private ShoppingCartBottomAdapter bottomAdapter;
    private List<ShoppingCartBottomInfo> bottomList;

    private boolean topScrolling = false;
    private boolean bottomScrolling = false;

    /**
     * True only after a non-empty list was found with every row at checked value 0; it decides
     * which value the check-all tap sends.
     */
    private boolean allChecked = false;
    /**
     * Row index of the last check or delete tap.
     */
    private int checkedPosition = -1;
    /**
     * Cart id of the row whose check state was sent; onCheckStateChanged uses it to find that row
     * again instead of relying on a position.
     */
    private int checkedCartId = -1;
    /**
     * Row and requested quantity of the last quantity change, applied to the list in
     * onQuantityUpdated.
     */
    private int quantityPosition = -1;
    private int quantity = 0;
    /**
     * Row to drop in onCartItemDeleted; -1 means no delete tap has happened yet.
     */
    private int removePosition = -1;

    /**
     * Non-null while registered. subscribeEvents tests these for null to avoid registering twice,
     * and onDestroy resets them.
     */
    private Observable<Boolean> updateCartSubscription = null;
    private Observable<UserAddressBean> addressSubscription = null;
    /**
     * Address chosen by the user; while it is null, freight is priced from the device location
     * instead.
     */
    private UserAddressBean selectedAddress = null;

    private ShoppingCartYFInfo freightInfo = null;

    /**
     * Counts rows with checked value 0 and sets allChecked only when all rows are counted, e.g. 3
     * of 3 gives true and 2 of 3 gives false. An empty list leaves the flag unchanged, a null
     * adapter clears it, and the icon then follows the flag.
     */
    private void updateCheckAllState(){
        if(topAdapter != null){
            List<ShoppingCartTopInfo> allData = topAdapter.getData();
            if(allData != null && allData.size() > 0){
                int cc = 0;
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getChecked() == 0) {
                        cc++;
                    }
                }
                if(cc == allData.size()){
                    allChecked = true;
                }else{
                    allChecked = false;
                }
            }
        }else{
            allChecked = false;
        }
        if(allChecked){
            image_check_all.setImageResource(R.mipmap.shopping_cart_check_select);
        }else{
            image_check_all.setImageResource(R.mipmap.shopping_cart_check_none);
        }
    }

    /**
     * An empty max value hides the max label and drops the bar's right margin, without touching
     * the current label. Otherwise both texts are set and placement is deferred to
     * ProgressLayoutListener, because label widths are only known after the next layout pass.
     */
    private void updateProgress(String currentValue, String maxValue, float progress) {
        if (TextUtils.isEmpty(maxValue)) {
            tv_bottom_progress_max.setVisibility(View.GONE);
            maxLabelWidth = 0;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progress_bar_weight.getLayoutParams();
            layoutParams.setMargins(0, 0, maxLabelWidth, 0);
            progress_bar_weight.setLayoutParams(layoutParams);
        } else {
            if (TextUtils.isEmpty(currentValue)) {
                // The shown text falls back to "0kg", while the listener still receives the
                // original empty value.
                tv_bottom_progress_current.setText("0kg");
            } else {
                tv_bottom_progress_current.setText(currentValue);
            }
            tv_bottom_progress_max.setVisibility(View.VISIBLE);
            tv_bottom_progress_max.setText(maxValue);
            tv_bottom_progress_max.getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener(this, currentValue, progress));
        }
    }

    /**
     * Uses the adapters created by initRecyclers, so it has to run after it.
     */
    private void bindListeners(){
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> onBottomItemClick(adapter, view, position));
        topAdapter.setOnItemClickListener((adapter, view, position) -> onTopItemClick(adapter, view, position));
        // Quantity steppers in the cart rows report here with the row position and the requested
        // quantity.
        topAdapter.setCallback((position, quantity) -> onQuantityChanged(position, quantity));
    }

    private void initRecyclers(){
        // init top recycler
        topList = new ArrayList<>();
        shopping_cart_top_recycler.setNestedScrollingEnabled(false);
        shopping_cart_top_recycler.setLayoutManager(new LinearLayoutManager(this));
        topAdapter = new ShoppingCartTopAdapter(topList, this);
        shopping_cart_top_recycler.setAdapter(topAdapter);
        // Pauses image loading while this list drags or settles, and resumes on idle only if this
        // list did the pausing. Each list keeps its own flag.
        shopping_cart_top_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    topScrolling = true;
                    GlideHelper.pauseLoading(ShoppingCartActivity.this);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (topScrolling) {
                        GlideHelper.resumeLoading(ShoppingCartActivity.this);
                    }
                    topScrolling = false;
                }
            }
        });
        // Only the check icon and the delete text of a row go to onTopChildClick; an item click
        // elsewhere opens the product.
        topAdapter.addChildClickViewIds(R.id.image_check, R.id.tv_delete_item);
        topAdapter.setOnItemChildClickListener((adapter, view, position) -> onTopChildClick(adapter, view, position));
        topAdapter.getLoadMoreModule().setEnableLoadMore(false);

        // init bottom recycler
        bottomList = new ArrayList<>();
        shopping_cart_bottom_recycler.setNestedScrollingEnabled(false);
        // Recommended products are shown in a two-column grid.
        shopping_cart_bottom_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        bottomAdapter = new ShoppingCartBottomAdapter(bottomList, this);
        shopping_cart_bottom_recycler.setAdapter(bottomAdapter);
        shopping_cart_bottom_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    bottomScrolling = true;
                    GlideHelper.pauseLoading(ShoppingCartActivity.this);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (bottomScrolling) {
                        GlideHelper.resumeLoading(ShoppingCartActivity.this);
                    }
                    bottomScrolling = false;
                }
            }
        });
        bottomAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }

    /**
     * Each subscription is created only while its field is null, so a second call does not add
     * another listener.
     */
    private void subscribeEvents(){
        if(updateCartSubscription == null){
            updateCartSubscription = RxBus.getInstance().register("updateShoppingCart", Boolean.class);
            updateCartSubscription.subscribe(update -> onUpdateCart(update));
        }

        if(addressSubscription == null){
            addressSubscription = RxBus.getInstance().register("userAddressBeanObservable", UserAddressBean.class);
            addressSubscription.subscribe(address -> onAddressSelected(address));
        }
    }

    /**
     * Adds a one-shot listener that stores the progress row width after the next layout. It is
     * re-armed each time the cart area is shown again.
     */
    private void measureProgressWidth() {
        lin_group_progress.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            lin_group_progress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            lin_group_progress.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        progressWidth = lin_group_progress.getWidth();
                    }
                });
    }

    /**
     * True when at least one row has checked value 0; false for a null adapter or an empty list.
     */
    private boolean hasSelectedItems(){
        boolean result = false;
        if (topAdapter != null) {
            List<ShoppingCartTopInfo> list = topAdapter.getData();
            if (list != null && list.size() > 0) {
                int cc = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getChecked() == 0) {
                        cc++;
                    }
                }
                if(cc > 0)
                {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * A failed lookup or cast for the tapped position is printed and ignored.
     */
    private void onBottomItemClick(final BaseQuickAdapter adapter, final View view, final int position){
        try {
            final ShoppingCartBottomInfo info = (ShoppingCartBottomInfo) adapter.getData().get(position);
            presenter.openProductDetails(info.getId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onTopItemClick(final BaseQuickAdapter adapter, final View view, final int position){
        try {
            final ShoppingCartTopInfo info = (ShoppingCartTopInfo) adapter.getData().get(position);
            presenter.openProductDetails(info.getProductId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Position and quantity are stored before the request, so onQuantityUpdated can apply them to
     * the same row.
     */
    private void onQuantityChanged(final int position, final int quantity){
        try {
            quantityPosition = position;
            this.quantity = quantity;
            // Sends product, sku, new quantity and the row's cart id; the list itself changes only
            // in onQuantityUpdated.
            final ShoppingCartTopInfo info = (ShoppingCartTopInfo) topAdapter.getData().get(position);
            if(info != null) {
                presenter.updateQuantity(info.getProductId(), info.getSkuId(), quantity, info.getCartId(), info.getCartId());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The position is recorded before the lookup, so it is set even when the row cannot be read.
     */
    private void onTopChildClick(final BaseQuickAdapter adapter, final View view, final int position){
        checkedPosition = position;
        ShoppingCartTopInfo info = null;
        try {
            info = (ShoppingCartTopInfo) adapter.getData().get(position);
        } catch (Exception e){
            e.printStackTrace();
        }

        int id = view.getId();
        switch (id) {
            case R.id.image_check: {
                if (info == null) {
                    return;
                }
                // Only rows with status 0 can change their check state. Status 1 shows one
                // message; status 2 and any other non-zero value show the default message.
                if (info.getFailureStatus() == 0) {
                    checkedCartId = info.getCartId();
                    // Sends the cart id as a string along with the row's current checked value;
                    // the local toggle waits for onCheckStateChanged.
                    presenter.changeCheckState("" + info.getCartId(), info.getChecked(), info.getSkuId());
                } else {
                    String msg = getResources().getString(R.string.sp_nokucun_values);
                    if (info.getFailureStatus() == 1) {
                        msg = getResources().getString(R.string.sp_xiajia_values);
                    } else if (info.getFailureStatus() == 2) {
                        msg = getResources().getString(R.string.sp_nokucun_values);
                    }
                    AppUtils.showShortTip(msg);
                }
                break;
            }
            case R.id.tv_delete_item: {
                // Stored before the null check; onCartItemDeleted removes whatever position this
                // field holds.
                removePosition = position;
                if(info == null){
                    return;
                }
                // Deletes one cart id; the row leaves the list only when onCartItemDeleted is
                // called.
                presenter.deleteCartItems(new int[]{info.getCartId()});
                break;
            }
        }
    }

    /**
     * Events posted under "updateShoppingCart" reload page 1 of the cart with the spinner shown; a
     * false value does nothing.
     */
    private void onUpdateCart(final Boolean updateCart){
        if(updateCart){
            mSwipeRefreshLayout.setRefreshing(true);
            // refresh cart
            presenter.loadCartItems(true);
        }
    }

    /**
     * Requests freight first, then cart page 1 and recommendations; each result arrives through
     * the callback methods below.
     */
    private void setUpData() {
        refreshAddressCart();
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadCartItems(true);
        presenter.loadRecommendedItems();
    }

    /**
     * Each address event replaces the chosen address and reprices freight by its id; null events
     * are ignored.
     */
    private void onAddressSelected(final UserAddressBean userAddressBean){
        if(userAddressBean != null){
            selectedAddress = userAddressBean;
            presenter.loadFreightInfo("", "" + selectedAddress.addressId);
        }
    }

    @Override
    public void showCartTopItems(List<ShoppingCartTopInfo> list, int mStartPage) {
        if (topAdapter == null) return;
        mSwipeRefreshLayout.setRefreshing(false);
        if (mStartPage == 1) {
            topList.clear();
        }
        if(list != null && list.size() > 0)
        {
            topList.addAll(list);
            shopping_cart_top_recycler.setVisibility(View.VISIBLE);
            relative_layout_shopping_cart_top.setVisibility(View.VISIBLE);
            lin_bottom_type.setVisibility(View.VISIBLE);
            // The progress row is measured again because the cart area may have been hidden until
            // now.
            measureProgressWidth();
            lin_empty_view.setVisibility(View.GONE);
            // Jumps back to the top only when page 1 was loaded.
            if (mStartPage == 1) {
                try {
                    shopping_cart_top_recycler.scrollToPosition(0);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        else
        {
            if (mStartPage == 1) {
                shopping_cart_top_recycler.setVisibility(View.GONE);
                relative_layout_shopping_cart_top.setVisibility(View.GONE);
                lin_bottom_type.setVisibility(View.GONE);
                lin_empty_view.setVisibility(View.VISIBLE);
            }
        }

        // This pass can only set allChecked to true; updateCheckAllState below recomputes it in
        // full.
        if(topAdapter != null){
            topAdapter.notifyDataSetChanged();
            List<ShoppingCartTopInfo> allData = topAdapter.getData();
            if(allData != null && allData.size() > 0){
                int cc = 0;
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getChecked() == 0) {
                        cc++;
                    }
                }
                if(cc == allData.size()){
                    allChecked = true;
                }
            }
        }
        // Reprices freight for the new cart contents.
        refreshAddressCart();
        updateCheckAllState();
    }

    @Override
    public void onCheckStateChanged(){
        if(topAdapter != null){
            // Toggles locally between 0 and 1 after the server accepts. The row is found by the
            // cart id of the tapped item.
            List<ShoppingCartTopInfo> data = topAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ShoppingCartTopInfo info = data.get(i);
                if (info.getCartId() == checkedCartId) {
                    info.setChecked(info.getChecked() == 0 ? 1 : 0);
                    topAdapter.notifyItemChanged(i);
                    break;
                }
            }
            // A check change alters which rows are counted, so freight and totals are reloaded and
            // the check-all icon is recomputed.
            refreshAddressCart();
            updateCheckAllState();
        }
    }

    @Override
    public void onQuantityUpdated(){
        if(topAdapter != null){
            // Applies the quantity saved in onQuantityChanged; while the index is still -1, no row
            // is changed.
            if(quantityPosition >= 0){
                ShoppingCartTopInfo info = topAdapter.getData().get(quantityPosition);
                info.setQuantity(quantity);
                topAdapter.notifyItemChanged(quantityPosition);
            }
        }
        refreshAddressCart();
        updateCheckAllState();
    }

    @Override
    public void showCartBottomItems(List<ShoppingCartBottomInfo> list) {
        // Replaces the recommended list; a null or empty result leaves it empty.
        bottomList.clear();
        if (list != null && list.size() > 0) {
            bottomList.addAll(list);
        }
        bottomAdapter.notifyDataSetChanged();
    }

    @Override
    public void clearCartBottomItems() {
        bottomList.clear();
        bottomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCartTopItemsFailed(int mStartPage) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Only a failed first page clears the cart and shows the empty view; a failed later page
        // keeps the rows already shown.
        if (mStartPage == 1) {
            topList.clear();
            shopping_cart_top_recycler.setVisibility(View.GONE);
            relative_layout_shopping_cart_top.setVisibility(View.GONE);
            lin_bottom_type.setVisibility(View.GONE);
            lin_empty_view.setVisibility(View.VISIBLE);
        }
        if (bottomAdapter != null) {
            bottomAdapter.notifyDataSetChanged();
        }
        refreshAddressCart();
        updateCheckAllState();
    }

    /**
     * With no chosen address, freight is requested with "latitude,longitude" from the app's last
     * known location, or with an empty location when none is known. With a chosen address, it is
     * requested by that address id.
     */
    public void refreshAddressCart(){
        String location = "";
        if(selectedAddress == null){
            String latitude = "";
            String longitude = "";
            LocationInfo locationInfo = RenlaTorApplication.getInstance().getLocation();
            if (locationInfo != null) {
                latitude = locationInfo.getmLatitude() + "";
                longitude = locationInfo.getmLongitude() + "";
                location = latitude + "," + longitude;
            }
            presenter.loadFreightInfo(location, "");
        } else {
            presenter.loadFreightInfo("", "" + selectedAddress.addressId);
        }
    }

    @Override
    protected ShoppingCartPresenter createPresenter() {
        return new ShoppingCartPresenter();
    }

    @Override
    public void showYfInfo(ShoppingCartYFInfo info) {
        // Fills in remaining weight, the weight progress row, commission, the total, the submit
        // label and the freight line. Any exception is printed, and views not yet updated keep
        // their old text.
        try{
            freightInfo = info;
            if(info != null)
            {
                tv_sy_number.setText(String.format(getResources().getString(R.string.shopping_cart_sy_zl_values),
                        info.getRemainingWeight()));
                updateProgress(info.getWeight() + "kg", info.getBoxWeight() + "kg", info.getPercentage());
                tv_xiadan.setText(String.format(getResources().getString(R.string.fan_values_msg),
                        AppUtils.formatDecimal("" + info.getCommission())));
                // The total is amount plus postage, e.g. 10 plus 2 is formatted as 12.
                tv_z_price.setText(getResources().getString(R.string.currency_value)
                        + AppUtils.formatDecimal("" + (info.getAmount() + info.getPostage())));

                // When the response's checked value is above 0, it is inserted into the submit
                // text; otherwise the plain submit label is used.
                if(info.getChecked() > 0){
                    tv_submit.setText(String.format(getResources().getString(R.string.jiesuan_submit_values),
                            "" + info.getChecked()));
                }else{
                    tv_submit.setText(getResources().getString(R.string.jiesuan_old_submit_values));
                }

                int addressid = info.getAddressId();
                AddressData addressData = AddressManager.getInstance().selectAddressId(""+addressid);
                AddressData countryData = null;
                String country = "";
                if (addressData != null) {
                    // A level-1 entry is itself used as the country, while deeper entries look up
                    // their country by countryCode. The language flag picks the English or Chinese
                    // name.
                    if (addressData.lv == 1) {
                        country = RenlaTorApplication.isEnglish ? addressData.en : addressData.cn;
                    } else {
                        countryData = AddressManager.getInstance().selectCountrys(addressData.countryCode);
                        country = RenlaTorApplication.isEnglish ? countryData.en : countryData.cn;
                    }
                }

                // When the address id is not found, the country part of the message stays empty.
                String msg = String.format(getResources().getString(R.string.location_yunfei_values),
                        country, AppUtils.formatDecimal(""+info.getPostage()));
                tv_yunfei_top.setText(msg);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAreaDetails(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        // Opens the area details and logs an analytics event for the tap.
        presenter.openAreaDetails(epidemicAreaDetailsInfo);
        AnalyticsHelper.logEvent(this, UMEvent.banner_commodity.name());
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            // 18 is the request code that onclick passes to selectAddress; the returned address
            // replaces the chosen one and freight is repriced.
            if (requestCode == 18) {
                if (resultCode == RESULT_OK) {
                    try {
                        selectedAddress = (UserAddressBean) data.getSerializableExtra("userAddressBean");
                        presenter.loadFreightInfo("", "" + selectedAddress.addressId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        mCTitleBar.setupWithText(true, getResources().getString(R.string.shopping_cart_values),
                new CTitleBar.TitleBarCallback() {
                    @Override
                    public void onBackClick() {
                        onBackPressed();
                    }

                    @Override
                    public void onFunctionClick() {
                    }
                }, "");
        // Order matters: adapters must exist before listeners are bound and before data requests
        // can deliver rows, and the progress row is armed for measuring before the first freight
        // result positions labels.
        initRecyclers();
        measureProgressWidth();
        bindListeners();
        setUpData();
        // Subscribes last, so any refresh or address event arrives after the lists and presenter
        // calls are in place.
        subscribeEvents();
    }

    @Override
    public void onCartItemDeleted(){
        try {
            if (topAdapter != null) {
                // Removes the row saved at the delete tap; while removePosition is -1, only the
                // count event and the refreshes below run.
                if(removePosition >= 0){
                    topAdapter.getData().remove(removePosition);
                    topAdapter.notifyDataSetChanged();
                    // Closes any rows left swiped open.
                    topAdapter.closeSwipedLayouts();
                    List<ShoppingCartTopInfo> allData = topAdapter.getData();
                    if (allData == null || allData.size() == 0) {
                        shopping_cart_top_recycler.setVisibility(View.GONE);
                        relative_layout_shopping_cart_top.setVisibility(View.GONE);
                        lin_bottom_type.setVisibility(View.GONE);
                        lin_empty_view.setVisibility(View.VISIBLE);
                    } else {
                        shopping_cart_top_recycler.setVisibility(View.VISIBLE);
                        relative_layout_shopping_cart_top.setVisibility(View.VISIBLE);
                        lin_bottom_type.setVisibility(View.VISIBLE);
                        measureProgressWidth();
                        lin_empty_view.setVisibility(View.GONE);
                    }
                }
            }
            // Notifies other screens that listen on this tag that the cart count changed.
            RxBus.getInstance().postToTag("mallCartCountObservable", Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshAddressCart();
        updateCheckAllState();
    }

    @Override
    public void onCartRefresh(){
        // Presenter-triggered reload of cart page 1, with the refresh spinner shown.
        mSwipeRefreshLayout.setRefreshing(true);
        // refresh cart
        presenter.loadCartItems(true);
    }

    @Override
    protected void onDestroy() {
        // Unregisters both RxBus tags and clears the fields, so the null checks in subscribeEvents
        // stay accurate.
        super.onDestroy();
        try {
            if (updateCartSubscription != null) {
                RxBus.getInstance().unregister("updateShoppingCart", updateCartSubscription);
                updateCartSubscription = null;
            }
            if(addressSubscription != null){
                RxBus.getInstance().unregister("userAddressBeanObservable", addressSubscription);
                addressSubscription = null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // refresh cart
        presenter.loadCartItems(true);
        // Pull-to-refresh reloads cart page 1 and recommendations; the spinner is cleared in
        // showCartTopItems or onCartTopItemsFailed.
        presenter.loadRecommendedItems();
    }

    @OnClick({R.id.lin_check_all, R.id.add_shopping, R.id.tv_yunfei_top, R.id.tv_submit, R.id.tv_qu_gg})
    public void onclick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.lin_check_all: {
                // Sends the opposite of the current state: 1 when every row is selected, 0
                // otherwise.
                if(allChecked){
                    presenter.checkAll(1);
                }else{
                    presenter.checkAll(0);
                }
                break;
            }
            case R.id.tv_submit:{
                // Collects the rows with checked value 0 into one group and submits it with the
                // chosen address, which may be null.
                if(!hasSelectedItems()){
                    AppUtils.showShortTip(getResources().getString(R.string.select_sp_hint_values));
                    break;
                }
                List<ShoppingCartTopInfo> data = topAdapter.getData();
                if(data != null && data.size() > 0){
                    ShoppingCartOrderItemGroupInfo group = new ShoppingCartOrderItemGroupInfo();
                    List<ShoppingCartTopInfo> selectedList = new ArrayList<>();
                    for(int i = 0; i < data.size(); i++){
                        ShoppingCartTopInfo info = data.get(i);
                        if(info.getChecked() == 0){
                            selectedList.add(info);
                        }
                    }
                    group.setListData(selectedList);
                    presenter.submitOrder(group, selectedAddress);
                }
                break;
            }
            case R.id.tv_qu_gg:
            case R.id.add_shopping:{
                presenter.openShoppingMall();
                break;
            }
            // Opens address selection with request code 18, passing the current address id or -1
            // when none is chosen; the result comes back in onActivityResult.
            case R.id.tv_yunfei_top:{
                if(selectedAddress != null){
                    presenter.selectAddress(18, selectedAddress.id);
                }else{
                    presenter.selectAddress(18, -1L);
                }
                break;
            }
        }
    }
}
