/*
 * Shows one product's detail screen: a banner of album pictures, the name, price and commission
 * text, a rich-text description, the first review with up to three images, a slide-in list of all
 * reviews, the chosen delivery address, service titles and a cart badge. initActivity reads the
 * product passed in the intent, builds the popups, the review list, three tabs and the listeners,
 * then asks CommodityDetailsPresenter to load details, comments, services and the cart count;
 * results come back through the CommodityDetailCallBack methods overridden here. Fields such as
 * detailsInfo, selectedSkus, selectedSpecMap and selectedAddress carry state between the spec
 * popup, address events and the order or cart submit. The scroll offsets of the review and detail
 * sections are measured on first need and cached, so the selected tab follows scrolling and tab
 * clicks scroll to a section. RxBus subscriptions made at startup are unregistered in onDestroy.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.CommodityEvaluationItemGroupInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.CommodityEvaluationItemInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.EpidemicAreaDetailsInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ProductAttributeInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.ServerDetailsItemInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.SkuStockItemInfo;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.balance.CommodityDetailCallBack;
import com.renlator.app.presenter.controller.balance.CommodityDetailsPresenter;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.presenter.utils.click.TabAnimationHelper;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.other.shopping_mall.epidemicarea.CommodityEvaluationItemAdapter;
import com.renlator.app.view.costom.dialog.pay.CommodityDetailsPopup;
import com.renlator.app.view.costom.dialog.pay.ServerSelectPopup;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;
import com.renlator.app.view.widget.RatingBar;
import com.renlator.app.view.widget.banner.BannerBandTakingImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.synofen.xlib.image.GlideHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zzhoujay.richtext.RichText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 疫区商品详情
 */
public class CommodityDetailsActivity extends BaseActivity<CommodityDetailsPresenter>
        implements CommodityDetailCallBack, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shows detailsInfo's album pictures; a click on a slide opens previewAlbum at that slide's
     * position.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Filled by RichText from the description; images inside it open previewDescriptionImages when
     * clicked.
     */
    @BindView(R.id.commodity_details_image)
    TextView commodity_details_image;//产品详情HTML
    /**
     * image1 to image3 show the first three images of the highlighted review, and each click opens
     * the image browser at index 0, 1 or 2.
     */
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    /**
     * Shows the area picture of the highlighted review, hidden when it has none.
     */
    @BindView(R.id.image_national_flag)
    ImageView image_national_flag;
    @BindView(R.id.image_user_header)
    ImageView image_user_header;
    /**
     * Passed to CommodityDetailsPopup when it is created in setUpViews.
     */
    @BindView(R.id.lin_bottom_commodity)
    LinearLayout lin_bottom_commodity;
    @BindView(R.id.lin_images)
    LinearLayout lin_images;
    @BindView(R.id.lin_nestedScrollView)
    LinearLayout lin_nestedScrollView;
    /**
     * Its screen Y, minus the toolbar height, becomes detailsScrollTop, the offset where tab 2
     * starts.
     */
    @BindView(R.id.lin_sp_details)
    LinearLayout lin_sp_details;
    /**
     * Holds three tabs whose indices 0, 1 and 2 must match the switch in scrollToTab and the
     * ranges in updateTabOnScroll.
     */
    @BindView(R.id.my_tablayout)
    TabLayout my_tablayout;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    /**
     * Its screen Y, minus the toolbar height, becomes evaluationScrollTop, the offset where tab 1
     * starts.
     */
    @BindView(R.id.relative_evaluation)
    RelativeLayout relative_evaluation;
    /**
     * Visible in the normal detail view and hidden while the review list is shown, when
     * tv_top_title takes its place.
     */
    @BindView(R.id.relative_top_title)
    RelativeLayout relative_top_title;
    /**
     * Its alpha fades in with scrolling, and its measured height offsets both section positions so
     * they land just below it.
     */
    @BindView(R.id.relative_top_toolbar)
    RelativeLayout relative_top_toolbar;
    /**
     * Shows the cart count, capped at "99+", and is hidden when the count is zero or less.
     */
    @BindView(R.id.shopping_cart_number)
    TextView shopping_cart_number;//购物车数量
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_commodity_name)
    TextView tv_commodity_name;
    @BindView(R.id.tv_commodity_price)
    TextView tv_commodity_price;
    /**
     * Shows the formatted praise rate; clicking it slides in the full review list.
     */
    @BindView(R.id.tv_hp_number)
    TextView tv_hp_number;
    @BindView(R.id.tv_pj_msg)
    TextView tv_pj_msg;
    @BindView(R.id.tv_sheng_shared)
    TextView tv_sheng_shared;
    /**
     * Shows the total review count in parentheses.
     */
    @BindView(R.id.tv_sp_pj_number)
    TextView tv_sp_pj_number;
    @BindView(R.id.tv_to_location_value)
    TextView tv_to_location_value;
    @BindView(R.id.tv_to_server_value)
    TextView tv_to_server_value;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    /**
     * Its visibility doubles as the screen mode: VISIBLE means the review-list mode, which changes
     * what back, refresh and scrolling do.
     */
    @BindView(R.id.top_recyclerView)
    RecyclerView top_recyclerView;//评价
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * Anchor view for the service popup.
     */
    @BindView(R.id.rootview)
    ConstraintLayout rootview;

    /**
     * Set first from the intent extra and then replaced by each non-null result of
     * showAreaDetails; while null, refresh, share and submit do nothing useful.
     */
    private EpidemicAreaDetailsInfo detailsInfo = null;
    private CommodityDetailsPopup specDialog;//底部选择规格的弹框
    private CommodityEvaluationItemAdapter evaluationAdapter;//评价列表
    private List<CommodityEvaluationItemInfo> evaluationList;//评价列表
    /**
     * A value of zero or less means not yet measured; it is measured again on the next scroll or
     * tab click until it turns positive, and then kept.
     */
    private int evaluationScrollTop = 0;//商品评价的滚动位置
    /**
     * Cached the same way as evaluationScrollTop: zero or less means it must still be measured.
     */
    private int detailsScrollTop = 0;//商品详情的滚动位置
    /**
     * Stays 0 until the first global layout of the toolbar; until then a fixed 69dp is used
     * instead.
     */
    private int toolbarHeight = 0;//头部的工具栏的高度
    /**
     * Saved when the review list opens, because review mode forces the toolbar opaque;
     * setTopMode(false) restores it.
     */
    private float toolbarAlpha = 0;//头部的工具栏的透明度
    /**
     * Set on drag or settle and cleared on idle, so image loading is only resumed after it was
     * paused.
     */
    private boolean isScrolling = false;//评价列表是否正在滚动。滚动的时候需要停止图片的加载
    private ServerSelectPopup serverPopup;
    /**
     * Registered once in subscribeEvents and unregistered in onDestroy.
     */
    private Observable<UserAddressBean> addressSubscription = null;//选择地址
    /**
     * Set from the address picker's result or from an RxBus event; its id is passed back to
     * chooseArea and it goes into submitOrder.
     */
    private UserAddressBean selectedAddress = null;//选中的地址
    /**
     * Null until showServerDetails runs; the service popup will not open while it is null.
     */
    List<ServerDetailsItemInfo> serverList = null;
    /**
     * Written by onSpecSelected; onCommit accepts the order or cart action only when it holds
     * exactly one SKU with spec data.
     */
    private List<SkuStockItemInfo> selectedSkus = null;//选中的商品SKU
    /**
     * Written by onSpecSelected; onCommit requires one entry per product attribute.
     */
    private Map<Integer, Integer> selectedSpecMap = null;//选中的商品规格
    private Observable<Boolean> finishAllSubscription;//结束当前界面的事件
    /**
     * The review last passed to bindEvaluation, read by the three image click handlers.
     */
    private CommodityEvaluationItemInfo currentEvaluation = null;

    //--------------------------------------------------------------------------------------------------------------------------------------
    private void setTopMode(boolean isTop) {
        // true enters review-list mode with an opaque toolbar, the plain title and the list shown;
        // false returns to the detail view with the alpha saved in toolbarAlpha.
        if (isTop) {
            relative_top_toolbar.setAlpha(1);
            tv_top_title.setVisibility(View.VISIBLE);
            relative_top_title.setVisibility(View.GONE);
            top_recyclerView.setVisibility(View.VISIBLE);
        } else {
            relative_top_toolbar.setAlpha(toolbarAlpha);
            tv_top_title.setVisibility(View.GONE);
            relative_top_title.setVisibility(View.VISIBLE);
            top_recyclerView.setVisibility(View.GONE);
            // A refresh started while in review mode reloads comments, so any spinner still
            // running is stopped when leaving that mode.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 轮播图
     */
    private void setupBanner(Banner mHomeBanner, List<String> listSources) {
        // A null or empty picture list hides the banner instead of starting an empty carousel.
        if (listSources != null && listSources.size() != 0) {
            mHomeBanner.setVisibility(View.VISIBLE);
            mHomeBanner.setImageLoader(new BannerBandTakingImageLoader());
            mHomeBanner.setBannerStyle(2);
            mHomeBanner.setImages(listSources);
            mHomeBanner.setBannerAnimation(Transformer.Stack);
            // Each slide stays 2000 ms before the next one plays.
            mHomeBanner.setDelayTime(2000);
            mHomeBanner.isAutoPlay(true);
            mHomeBanner.setIndicatorGravity(7);
            mHomeBanner.start();
        } else {
            mHomeBanner.setVisibility(View.GONE);
        }
    }


    /**
     * 绑定实体
     */
    private void bindDetails(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        // A null product, such as a missing intent extra, leaves every view as it was.
        if (epidemicAreaDetailsInfo == null) return;
        // Any exception stops the remaining bindings but is only printed, so the screen stays open
        // with partial data.
        try {
            //产品Html详情
            if (!TextUtils.isEmpty(epidemicAreaDetailsInfo.getDescription())) {
                // Only a non-empty description is rendered; an empty one keeps the previous text
                // in the view.
                RichText.from(epidemicAreaDetailsInfo.getDescription())
                        .imageClick((urls, position) -> {
                            previewDescriptionImages(urls, position);
                        }).into(commodity_details_image);
            }
            //轮播图
            setupBanner(banner, epidemicAreaDetailsInfo.getAlbumPics());
            tv_commodity_name.setText(epidemicAreaDetailsInfo.getName());//产品名称
            //产品价格
            tv_commodity_price.setText(getResources().getString(R.string.currency_value) + AppUtils.formatDecimal("" + epidemicAreaDetailsInfo.getPrice()));
            //分享赚钱
            tv_sheng_shared.setText(String.format(getResources().getString(R.string.zhuan_qs_values), "" + epidemicAreaDetailsInfo.getCommission()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置监听器
     */
    private void setListeners() {
        // Pull-to-refresh goes to this activity's onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);//下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);

        //滚动监听器。动态调整Tab的选中项
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, i, i1, i2, i3) -> {
            // Each scroll change of the page is forwarded to updateTabOnScroll, which fades the
            // toolbar and moves the tab selection.
            updateTabOnScroll(v, i, i1, i2, i3);
        });
        //规格弹框提交监听
        specDialog.setDismissListener(new CommodityDetailsPopup.CommodityDetailsListener() {
            @Override
            public void dismiss() {

            }

            @Override
            public void onCommit(String value, int type) {//规格弹框提交监听
                // An empty quantity ends the commit with no tip.
                if (TextUtils.isEmpty(value)) return;
                if (detailsInfo != null) {
                    List<ProductAttributeInfo> attributeList = detailsInfo.getProductAttributeList();
                    // The checks below run only for a product with at least one attribute.
                    if (attributeList != null && attributeList.size() > 0) {
                        if (selectedSkus == null || selectedSkus.size() == 0) {
                            //没有选择规格值--->提示选择规格值
                            AppUtils.showShortTip(getResources().getString(R.string.select_guig_values));
                            return;
                        }
                        //检查是否选择规格项
                        if (selectedSkus.size() != 1 ||//不止一个规格
                                selectedSkus.get(0).getSpData() == null ||//没有选择规格
                                selectedSkus.get(0).getSpData().size() <= 0 ||//没有选择规格
                                selectedSpecMap == null ||//没有选择规格
                                selectedSpecMap.size() != attributeList.size()) {//没有选择规格
                            //没有选择规格值--->提示选择规格值
                            AppUtils.showShortTip(getResources().getString(R.string.select_guig_values));
                            return;
                        }
                        try {
                            // The quantity text is parsed as an int; a non-number throws and is
                            // caught below, so nothing is submitted and the dialog stays open. For
                            // example, stock 3 with value "5" shows the stock tip and returns.
                            if (selectedSkus.get(0).getStock() < Integer.parseInt(value)) {
                                // The tip text depends on the action type, 1 for buying and 2 for
                                // the cart, the same values passed to specDialog.show.
                                if (type == 1) {
                                    AppUtils.showShortTip(getResources().getString(R.string.kuicun_msg_values));
                                } else if (type == 2) {
                                    AppUtils.showShortTip(getResources().getString(R.string.kuicun_msg_cart_values));
                                }
                                return;
                            }
                            if (type == 1) {//立即购买
                                // The cast expects onSpecSelected to have delivered an ArrayList;
                                // any exception is caught below and the dialog stays open.
                                presenter.submitOrder(detailsInfo, value,
                                        selectedAddress, (ArrayList<SkuStockItemInfo>) selectedSkus);
                                AnalyticsHelper.logEvent(CommodityDetailsActivity.this, UMEvent.commodity_details_confirmation_of_order.name());
                            } else if (type == 2) {//加入购物车
                                try {
                                    // The cart update sends the product id, the id of the single
                                    // selected SKU and the parsed quantity.
                                    int prodId = detailsInfo.getId(); //产品Id
                                    int skuId = selectedSkus.get(0).getId(); //SkuId
                                    presenter.updateCart(prodId, skuId, Integer.parseInt(value));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The dialog closes only after a submit call was made; each failed
                            // check returns earlier and leaves it open for correction.
                            if (specDialog != null && specDialog.isShowing()) {//关闭弹窗
                                specDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With no product loaded, only the stock tip for the action type is shown.
                    if (type == 1) {
                        AppUtils.showShortTip(getResources().getString(R.string.kuicun_msg_values));
                    } else if (type == 2) {
                        AppUtils.showShortTip(getResources().getString(R.string.kuicun_msg_cart_values));
                    }
                }
            }

            // Called when the spec choice changes; the newest selection replaces the older one and
            // is shown back in the dialog for onCommit to check later.
            @Override
            public void onSpecSelected(List<SkuStockItemInfo> mapListData, String showValue, Map<Integer, Integer> mapSelect) {
                // 规格、属性已选择
                selectedSkus = mapListData;
                selectedSpecMap = mapSelect;//选中的规格值
                if (specDialog != null)
                    specDialog.showSelectedSku(mapListData, showValue);
            }
        });
        //轮播图点击的监听器
        banner.setOnBannerListener(position -> previewAlbum(position));
        //获取头部工具栏的高度
        relative_top_toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on the first layout pass and removes itself, so the height is read only once;
            // before JELLY_BEAN only the older method name exists.
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    relative_top_toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    relative_top_toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A height of 0 here keeps the 69dp fallback in use for section offsets.
                toolbarHeight = relative_top_toolbar.getHeight();
            }
        });
        //预览产品评价
        evaluationAdapter.setItemCallback((imageUrls, position) -> {
            previewEvaluationImages(imageUrls, position);
        });
        //第一个评价图片预览
        image1.setOnClickListener(v -> previewFirstEvaluationImage(v));
        //第二个评价图片预览
        image2.setOnClickListener(v -> previewSecondEvaluationImage(v));
        //第三个评价图片预览
        image3.setOnClickListener(v -> previewThirdEvaluationImage(v));
    }

    /**
     * 绑定第一条商品评价，传null时隐藏评价
     */
    private void bindEvaluation(CommodityEvaluationItemInfo evaluationInfo) {
        // Stored before the null check, so a cleared review also clears what the image clicks
        // open.
        currentEvaluation = evaluationInfo;
        // null hides every part of the review; callers pass it to clear the header when the first
        // page is empty.
        if (evaluationInfo == null) {
            image_user_header.setVisibility(View.GONE);
            tv_user_name.setVisibility(View.GONE);
            ratingbar.setVisibility(View.GONE);
            tv_pj_msg.setVisibility(View.GONE);
            lin_images.setVisibility(View.GONE);
            image_national_flag.setVisibility(View.GONE);
        } else {
            //显示评论的图片
            List<String> imageurls = evaluationInfo.getImages();
            // One, two, or three or more images fill that many slots; with five images, for
            // example, only the first three are shown.
            if (imageurls != null && imageurls.size() != 0) {
                lin_images.setVisibility(View.VISIBLE);
                if (imageurls.size() == 1) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    GlideHelper.loadUrl(this, imageurls.get(0), image1);
                } else if (imageurls.size() == 2) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.GONE);
                    GlideHelper.loadUrl(this, imageurls.get(0), image1);
                    GlideHelper.loadUrl(this, imageurls.get(1), image2);
                } else if (imageurls.size() > 2) {
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    GlideHelper.loadUrl(this, imageurls.get(0), image1);
                    GlideHelper.loadUrl(this, imageurls.get(1), image2);
                    GlideHelper.loadUrl(this, imageurls.get(2), image3);
                }
            } else {
                lin_images.setVisibility(View.GONE);
            }
            //显示评分
            if (evaluationInfo.getScore() > 0) {
                ratingbar.setSelectedNumber(evaluationInfo.getScore());
                ratingbar.setVisibility(View.VISIBLE);
            } else {
                ratingbar.setVisibility(View.GONE);
            }
            //用户昵称
            if (TextUtils.isEmpty(evaluationInfo.getUserName())) {
                tv_user_name.setVisibility(View.GONE);
            } else {
                tv_user_name.setVisibility(View.VISIBLE);
                tv_user_name.setText(evaluationInfo.getUserName());
            }
            //用户图像
            if (TextUtils.isEmpty(evaluationInfo.getUserAvatar())) {
                image_user_header.setVisibility(View.GONE);
            } else {
                image_user_header.setVisibility(View.VISIBLE);
                // The avatar is drawn with a 1dp white border and empty_pic_head as its fallback
                // drawables.
                GlideHelper.loadBorderedUrl(this, evaluationInfo.getUserAvatar(), image_user_header,
                        DensityUtils.dp2px(this, 1.0F),
                        getResources().getColor(R.color.white_ffffff), R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            }
            //评价内容
            if (TextUtils.isEmpty(evaluationInfo.getContent())) {
                tv_pj_msg.setVisibility(View.GONE);
            } else {
                tv_pj_msg.setVisibility(View.VISIBLE);
                tv_pj_msg.setText(evaluationInfo.getContent());
            }
            //地区图片
            if (TextUtils.isEmpty(evaluationInfo.getAreaPic())) {
                image_national_flag.setVisibility(View.GONE);
            } else {
                image_national_flag.setVisibility(View.VISIBLE);
                GlideHelper.loadUrl(this, evaluationInfo.getAreaPic(), image_national_flag);
            }
        }
    }

    /**
     * 初始化评价列表
     */
    private void initEvaluationList() {
        // This list object is shared with the adapter and is changed in place by
        // showEvaluationGroup and onPageChanged, never replaced.
        evaluationList = new ArrayList<>();
        top_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // evaluationAdapter is assigned here, and setListeners uses it, so this method must run
        // before setListeners.
        top_recyclerView.setAdapter(evaluationAdapter = new CommodityEvaluationItemAdapter(evaluationList, top_recyclerView, this));
        top_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses while the list is dragged or flinging and resumes when it
                // settles, which keeps scrolling smooth.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScrolling = true;
                    GlideHelper.pauseLoading(CommodityDetailsActivity.this);//暂停加载
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The flag makes sure a resume only follows a pause, not every idle event.
                    if (isScrolling) {//正在滚动
                        GlideHelper.resumeLoading(CommodityDetailsActivity.this);//恢复加载
                    }
                    isScrolling = false;
                }
            }
        });
        // The presenter is the adapter's load-more listener, which pages more comments into
        // showEvaluationGroup.
        evaluationAdapter.setLoadMoreListener(presenter);
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        //结束疫区相关界面的事件
        finishAllSubscription = RxBus.getInstance().register("finishEpidemicAreaAll", Boolean.class);
        // An event value of true calls onRetry.
        finishAllSubscription.subscribe(finish -> onEpidemicAreaFinished(finish));
        //订阅收货地址的选择
        if (addressSubscription == null) {
            addressSubscription = RxBus.getInstance().register("userAddressBeanObservable", UserAddressBean.class);
            // Address events from elsewhere in the app update selectedAddress and the shown text.
            addressSubscription.subscribe(address -> onAddressChanged(address));
        }
    }

    /**
     * 显示地址的名称
     */
    private void showAddress(UserAddressBean address) {
        // A null address leaves the current text as it is.
        if (address != null) {
            // The address is looked up by its addressId as a string.
            AddressData addressData = AddressManager.getInstance().selectAddressId("" + address.addressId);
            // If the lookup fails, the level is not 1 to 3, or the country lookup fails, this
            // empty value is shown and clears the text.
            String value = "";//最终的显示值
            if (addressData != null) {
                String cvalue = "";
                // Level 1 shows its own name in the app language.
                if (addressData.lv == 1) {
                    if (RenlaTorApplication.getInstance().isEnglish) {
                        cvalue = addressData.en;
                    } else {
                        cvalue = addressData.cn;
                    }
                    value = cvalue;
                } else if (addressData.lv == 2) {
                    // Level 2 shows the country name, a hyphen and the level's short name, in the
                    // app language.
                    AddressData addressCountry = AddressManager.getInstance().selectCountrys(addressData.countryCode);
                    if (addressCountry != null) {
                        if (RenlaTorApplication.getInstance().isEnglish) {
                            cvalue = addressCountry.en;
                        } else {
                            cvalue = addressCountry.cn;
                        }
                        if (RenlaTorApplication.getInstance().isEnglish) {
                            value = cvalue + "-" + addressData.enShort;
                        } else {
                            value = cvalue + "-" + addressData.cnShort;
                        }
                    }
                } else if (addressData.lv == 3) {
                    // Level 3 starts from the country name alone and adds the two parts of its
                    // full name only when that name splits into exactly two.
                    AddressData addressCountry = AddressManager.getInstance().selectCountrys(addressData.countryCode);
                    if (addressCountry != null) {
                        if (RenlaTorApplication.getInstance().isEnglish) {
                            cvalue = addressCountry.en;
                        } else {
                            cvalue = addressCountry.cn;
                        }
                        value = cvalue;
                        if (RenlaTorApplication.getInstance().isEnglish) {
                            // English names split on ", " and their two parts are reversed: a name
                            // "X, Y" under country C shows "C-Y-X".
                            String[] tip = addressData.en.split(", ");
                            if (tip != null && tip.length == 2) {
                                value = cvalue + "-" + tip[1] + "-" + tip[0];
                            }
                        } else {
                            // Chinese names split on the full-width comma and keep their order:
                            // "X，Y" under country C shows "C-X-Y".
                            String[] tip = addressData.cn.split("，");
                            if (tip != null && tip.length == 2) {
                                value = cvalue + "-" + tip[0] + "-" + tip[1];
                            }
                        }
                    }
                }
            }
            tv_to_location_value.setText(value);
        }
    }

    /**
     * 初始化Tab
     */
    private void initTabs() {
        // Cleared first so a repeated call does not add a second set of tabs.
        my_tablayout.removeAllTabs();
        my_tablayout.addTab(my_tablayout.newTab().setText(getResources().getString(R.string.commodity_value)));//索引0
        my_tablayout.addTab(my_tablayout.newTab().setText(getResources().getString(R.string.profile_stats_rating)));//索引1
        my_tablayout.addTab(my_tablayout.newTab().setText(getResources().getString(R.string.details_value)));//索引2
        // Tab 0 is selected to match the page being at the top.
        my_tablayout.getTabAt(0).select();//默认选中第0个
    }

    private void bindTabClicks() {
        // Each tab's view is read by reflection, and clicking it scrolls the page to that section.
        if (my_tablayout == null) return;
        //通过反射取得每个Tab的视图并绑定点击事件
        for (int tabIndex = 0; tabIndex < my_tablayout.getTabCount(); tabIndex++) {
            TabLayout.Tab tab = my_tablayout.getTabAt(tabIndex);
            // A missing tab ends the loop, so the tabs after it get no click listener.
            if (tab == null) return;
            Class c = tab.getClass();
            Field mView = null;
            try {
                // If the field "view" is not found, the exception is printed and the "mView" field
                // is tried next.
                mView = c.getDeclaredField("view");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //找不到view字段时使用mView字段
                if (mView == null) {
                    mView = c.getDeclaredField("mView");
                }
                mView.setAccessible(true);//可以访问私有的
                View tabView = (View) mView.get(tab);
                // A null view ends the loop for the rest of the tabs too.
                if (tabView == null) return;
                // The tag holds the tab index, which scrollToTab reads back.
                tabView.setTag(tabIndex);
                // The click scrolls the page; the selected tab then follows from updateTabOnScroll
                // as the scroll goes on.
                tabView.setOnClickListener(v -> scrollToTab(tabView, v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected CommodityDetailsPresenter createPresenter() {
        // Returns a new CommodityDetailsPresenter each time it is called.
        return new CommodityDetailsPresenter();
    }

    //---------------------------------------------------------------------------------------------------

    /**
     * 状态改变
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {
    }

    /**
     * 显示购物车数量
     */
    @Override
    public void onError(int cartnumber) {
        // Examples: 150 shows "99+", 7 shows "7", and 0 hides the badge.
        if (cartnumber > 0) {
            shopping_cart_number.setVisibility(View.VISIBLE);
            if (cartnumber > 99) {
                shopping_cart_number.setText("99+");
            } else {
                shopping_cart_number.setText(cartnumber + "");
            }
        } else {
            shopping_cart_number.setVisibility(View.GONE);
        }

    }

    /**
     * 商品评价更新之后
     */
    @Override
    public void onPageChanged(int limit) {
        // Both the refresh spinner and the adapter's loading state are stopped first, whatever the
        // page.
        swipeRefreshLayout.setRefreshing(false);
        evaluationAdapter.finishLoading();
        // For the first page, the list, the count, the praise rate and the highlighted review are
        // cleared.
        if (limit == 1) {
            evaluationList.clear();
            tv_hp_number.setVisibility(View.GONE);
            tv_sp_pj_number.setVisibility(View.GONE);
            bindEvaluation(null);//清空之前的评价
        }
        try {
            if (evaluationAdapter != null) {
                // Appending is turned off, so the adapter no longer asks for more pages.
                evaluationAdapter.setAppending(false);
                evaluationAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示服务的描述
     */
    @Override
    public void showServerDetails(List<ServerDetailsItemInfo> listDate) {
        // Stored even when null, and a null list keeps the service popup from opening.
        serverList = listDate;
        if (listDate != null) {
            try {
                if (listDate.size() > 0) {
                    String value = "";
                    // The titles are joined by single spaces with none at the end: ["A", "B", "C"]
                    // gives "A B C".
                    for (int i = 0; i < listDate.size(); i++) {
                        if (i == (listDate.size() - 1)) {
                            value += listDate.get(i).getTitle();
                        } else {
                            value += listDate.get(i).getTitle() + " ";
                        }
                    }
                    // An empty list, or titles that join to an empty string, keep the previous
                    // text.
                    if (!TextUtils.isEmpty(value)) {
                        tv_to_server_value.setText(value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加入购物车成功，刷新购物车数量和商品详情
     */
    @Override
    public void onEmpty() {
        // After the tip, the cart count is reloaded, two RxBus tags announce the change, and the
        // product details are fetched again with the spinner shown.
        AppUtils.showShortTip(getResources().getString(R.string.add_shopping_cart_msg_values));
        presenter.loadCartCount();
        try {
            RxBus.getInstance().postToTag("updateShoppingCart", true);
            RxBus.getInstance().postToTag("mallCartCountObservable", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (detailsInfo != null) {
            swipeRefreshLayout.setRefreshing(true);
            presenter.loadProductDetails(detailsInfo.getId());
        }
    }

    /**
     * 显示商品详情
     */
    @Override
    public void showAreaDetails(EpidemicAreaDetailsInfo epidemicAreaDetailsInfo) {
        // The spinner stops whether or not the load returned data.
        swipeRefreshLayout.setRefreshing(false);
        // A null result keeps the earlier detailsInfo, and bindDetails then returns at once
        // without changing views.
        if (epidemicAreaDetailsInfo != null) {
            this.detailsInfo = epidemicAreaDetailsInfo;
        }
        bindDetails(epidemicAreaDetailsInfo);
    }

    /**
     * 商品评价列表
     */
    @Override
    public void showEvaluationGroup(CommodityEvaluationItemGroupInfo evaluationList, int limit) {
        // A limit of 1 marks the first page, which replaces the list; any other value appends to
        // it.
        swipeRefreshLayout.setRefreshing(false);
        evaluationAdapter.finishLoading();
        // With no group returned, the first page clears the list and the highlighted review, and
        // appending stops.
        if (evaluationList == null) {//没有新的列表
            if (limit == 1) {
                this.evaluationList.clear();
                tv_hp_number.setVisibility(View.GONE);
                bindEvaluation(null);//清空之前的评价
            }
            if (evaluationAdapter != null) {
                evaluationAdapter.setAppending(false);
            }
            if (evaluationAdapter != null) {
                evaluationAdapter.notifyDataSetChanged();
            }
        } else {//存在新的列表
            List<CommodityEvaluationItemInfo> listData = evaluationList.getCommentList();
            // A new first page empties the shared list and turns appending back on for the pages
            // that follow.
            if (limit == 1) {
                this.evaluationList.clear();
                try {
                    if (evaluationAdapter != null) {
                        evaluationAdapter.setAppending(true);//设置全部数据没有加载
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (listData != null && listData.size() > 0) {
                if (limit == 1) {
                    // A count of 12 shows "(12)"; zero or less hides it.
                    if (evaluationList.getCount() > 0) {
                        tv_sp_pj_number.setText("(" + evaluationList.getCount() + ")");
                        tv_sp_pj_number.setVisibility(View.VISIBLE);
                    } else {
                        tv_sp_pj_number.setVisibility(View.GONE);
                    }
                    //好评率
                    String hprate = evaluationList.getPraiseRate();
                    // An empty rate or "0" hides the label; "95" is put into the haopinlv_value
                    // format as "95%".
                    if (TextUtils.isEmpty(hprate) || hprate.equals("0")) {
                        tv_hp_number.setVisibility(View.GONE);
                    } else {
                        tv_hp_number.setVisibility(View.VISIBLE);
                        hprate = String.format(getResources().getString(R.string.haopinlv_value), hprate + "%");
                        tv_hp_number.setText(hprate);
                    }
                    // The first item of the first page becomes the highlighted review.
                    bindEvaluation(listData.get(0));
                }
                // New items are added to the same list the adapter already holds.
                this.evaluationList.addAll(listData);
                evaluationAdapter.setItems(this.evaluationList);
                // A page with fewer than 20 items is taken as the last: 15 items turn appending
                // off, while exactly 20 keep it on, and the next request may return an empty page.
                if (listData.size() < 20) {
                    if (evaluationAdapter != null) {
                        evaluationAdapter.setAppending(false);
                    }
                }
            } else {
                // An empty page stops appending, and on the first page it also clears the count,
                // the rate and the highlighted review.
                if (evaluationAdapter != null) {
                    evaluationAdapter.setAppending(false);
                }
                if (limit == 1) {
                    tv_hp_number.setVisibility(View.GONE);
                    tv_sp_pj_number.setVisibility(View.GONE);
                    bindEvaluation(null);//清空之前的评价
                }
            }
            evaluationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 地址选择界面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 18 is the same one passed to chooseArea in onclick.
            if (requestCode == 18 && resultCode == RESULT_OK) {
                try {
                    // If reading the extra throws, selectedAddress keeps its earlier value, and
                    // that value is shown again.
                    selectedAddress = (UserAddressBean) data.getSerializableExtra("userAddressBean");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showAddress(selectedAddress);
            }
        }
    }

    /**
     * 返回键的监听
     */
    @Override
    public void onBackPressed() {
        // While the review list is shown, back slides it out and restores the detail view when the
        // animation ends, instead of leaving the screen.
        if (top_recyclerView.getVisibility() == View.VISIBLE) {//关闭评论界面
            TabAnimationHelper.getInstance().slideOutToRight(top_recyclerView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    top_recyclerView.clearAnimation();
                    // The mode switch waits for the animation to end, so the list stays visible
                    // while it slides.
                    setTopMode(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Activity 释放
     */
    @Override
    protected void onDestroy() {
        // Each release below has its own try block, so one failure does not skip the rest.
        super.onDestroy();
        try {
            if (finishAllSubscription != null) {
                // The tags must match the ones used to register in subscribeEvents.
                RxBus.getInstance().unregister("finishEpidemicAreaAll", finishAllSubscription);
                finishAllSubscription = null;
            }
            if (addressSubscription != null) {
                RxBus.getInstance().unregister("userAddressBeanObservable", addressSubscription);
                addressSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (specDialog != null) {
                // The keyboard helper is released before the dialog is dismissed and dropped.
                specDialog.releaseKeyboardHelper();
                specDialog.dismiss();
                specDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (serverPopup != null) {
                serverPopup.dismiss();
                serverPopup = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Recycles RichText's resources used for the description.
            RichText.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (banner != null) {
                // The banner's resources are released and the field set to null so it is not
                // touched again.
                banner.releaseBanner();
                banner = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any running slide animation of TabAnimationHelper is cancelled after the views are
        // released.
        TabAnimationHelper.getInstance().cancelAnimations();
    }

    /**
     * 暂停时复位规格弹框
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (specDialog != null && specDialog.isShowing()) {
            // Only a dialog that is showing has its content position reset when the screen pauses.
            specDialog.resetContentPosition();
        }
    }

    //---------------------------------------------------------------------------------------------

    /**
     * 滚动到Tab指定的位置
     */
    private void scrollToTab(View tabViewGroup, View v) {
        try {
            // The index is the tag set in bindTabClicks.
            int index = (int) tabViewGroup.getTag();
            // Each offset is the section's screen Y minus the toolbar height, or minus 69dp before
            // the height is known; a section at 1500px with a 200px toolbar gives 1300.
            if (evaluationScrollTop <= 0) {
                if (toolbarHeight > 0) {
                    evaluationScrollTop = TabAnimationHelper.getInstance().getViewScreenY(relative_evaluation) - toolbarHeight;
                } else {
                    evaluationScrollTop = TabAnimationHelper.getInstance().getViewScreenY(relative_evaluation) - DensityUtils.dp2px(this, 69.0F);
                }
            }
            if (detailsScrollTop <= 0) {
                if (toolbarHeight > 0) {
                    detailsScrollTop = TabAnimationHelper.getInstance().getViewScreenY(lin_sp_details) - toolbarHeight;
                } else {
                    detailsScrollTop = TabAnimationHelper.getInstance().getViewScreenY(lin_sp_details) - DensityUtils.dp2px(this, 69.0F);
                }
            }
            // If either offset is still zero or less, because layout is not ready yet, the click
            // does nothing.
            if (evaluationScrollTop <= 0 || detailsScrollTop <= 0) {
                return;
            }
            switch (index) {
                case 0:
                    // Each case starts a fling and then smooth-scrolls to the cached offset, or to
                    // the top for tab 0.
                    nestedScrollView.fling(0);
                    nestedScrollView.smoothScrollTo(0, 0);
                    break;
                case 1:
                    nestedScrollView.fling(evaluationScrollTop);
                    nestedScrollView.smoothScrollTo(0, evaluationScrollTop);
                    break;
                case 2:
                    nestedScrollView.fling(detailsScrollTop);
                    nestedScrollView.smoothScrollTo(0, detailsScrollTop);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        //正在显示评论详情
        if (top_recyclerView.getVisibility() == View.VISIBLE) {
            // In review mode a refresh reloads the comments with the same call initActivity uses
            // for the first load.
            presenter.loadComments(true);
        } else {
            // With no product there is nothing to load, so the spinner is stopped at once.
            if (detailsInfo == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // In the detail view a refresh reloads the product by id, and showAreaDetails stops
            // the spinner when the result comes back.
            presenter.loadProductDetails(detailsInfo.getId());
        }
    }

    /**
     * 滚动监听器改变Tab选中页
     */
    private void updateTabOnScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            // Scrolling behind the review list changes neither the toolbar nor the tabs.
            if (top_recyclerView.getVisibility() != View.GONE) return;
            // The toolbar alpha grows over the first 375dp of scroll: at 3x density that is
            // 1125px, so scrollY 450 gives alpha 0.4, and anything past it gives 1.
            int imageheight = DensityUtils.dp2px(this, 375.0F);
            if (scrollY <= imageheight) {
                relative_top_toolbar.setAlpha((float) scrollY / imageheight);
            } else {
                relative_top_toolbar.setAlpha(1);
            }
            // These offsets are measured the same way as in scrollToTab and share the same cached
            // fields.
            if (evaluationScrollTop <= 0) {
                if (toolbarHeight > 0) {
                    evaluationScrollTop = TabAnimationHelper.getInstance().getViewScreenY(relative_evaluation) - toolbarHeight;
                } else {
                    evaluationScrollTop = TabAnimationHelper.getInstance().getViewScreenY(relative_evaluation) - DensityUtils.dp2px(this, 69.0F);
                }
            }
            if (detailsScrollTop <= 0) {
                if (toolbarHeight > 0) {
                    detailsScrollTop = TabAnimationHelper.getInstance().getViewScreenY(lin_sp_details) - toolbarHeight;
                } else {
                    detailsScrollTop = TabAnimationHelper.getInstance().getViewScreenY(lin_sp_details) - DensityUtils.dp2px(this, 69.0F);
                }
            }
            // Until both offsets are known, only the toolbar alpha follows the scroll.
            if (evaluationScrollTop <= 0 || detailsScrollTop <= 0) {
                return;
            }
            // Below evaluationScrollTop the first tab is selected, from it up to detailsScrollTop
            // the second, and from there the third; with offsets 1300 and 2400, scrollY 1800
            // selects tab 1.
            if (scrollY <= 0) {
                // A tab is selected only when it changes, so each scroll event does not select the
                // same tab again.
                if (my_tablayout.getSelectedTabPosition() != 0) {
                    my_tablayout.getTabAt(0).select();
                }
            } else if (scrollY < evaluationScrollTop) {
                if (my_tablayout.getSelectedTabPosition() != 0) {
                    my_tablayout.getTabAt(0).select();
                }
            } else if (scrollY >= evaluationScrollTop && scrollY < detailsScrollTop) {
                if (my_tablayout.getSelectedTabPosition() != 1) {
                    my_tablayout.getTabAt(1).select();
                }
            } else if (scrollY >= detailsScrollTop) {
                if (my_tablayout.getSelectedTabPosition() != 2) {
                    my_tablayout.getTabAt(2).select();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //预览商品详情图片
    private void previewDescriptionImages(List urls, int position) {
        try {
            // Positions outside the list are ignored.
            if (position < 0 || position >= urls.size()) return;
            // The list is cast to ArrayList, and any exception is printed rather than opening the
            // browser.
            PhotoBrowseActivity.launchWithDownload(this, (ArrayList<String>) urls, position, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //界面的View初始化
    private void setUpViews() {
        // Both popups are created here, before setListeners attaches listeners to specDialog.
        specDialog = new CommodityDetailsPopup(this, lin_bottom_commodity);
        serverPopup = new ServerSelectPopup(this);
        ratingbar.setMotion(false);
    }

    /**
     * 展示商品图片集
     */
    private void previewAlbum(int position) {
        try {
            // Uses the album of the product currently loaded; with no product or an empty album,
            // nothing opens.
            if (detailsInfo == null) return;
            ArrayList<String> urls = (ArrayList<String>) detailsInfo.getAlbumPics();
            if (urls == null || urls.size() <= 0) return;
            // The banner view is passed to the presenter along with the URLs and the clicked
            // position.
            presenter.browsePhotos(urls, position, banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预览评论的网络图片
     */
    private void previewEvaluationImages(List imageUrls, int position) {
        try {
            // The list given by the adapter's item callback is cast to ArrayList before the
            // browser opens.
            PhotoBrowseActivity.launch(this, (ArrayList<String>) imageUrls, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预览评价的图片
     */
    private void browseImages(ArrayList<String> imageUrls, int position) {
        try {
            // Shared by the three image click handlers.
            PhotoBrowseActivity.launch(this, imageUrls, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预览评价的第一个图片
     */
    private void previewFirstEvaluationImage(View v) {
        // Opens the highlighted review's images at index 0; nothing happens without a review or
        // images.
        if (currentEvaluation != null) {
            List<String> images = currentEvaluation.getImages();
            if (images != null && images.size() > 0) {
                try {
                    browseImages((ArrayList<String>) images, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 预览评价的第二个图片
     */
    private void previewSecondEvaluationImage(View v) {
        // Opens the highlighted review's images at index 1.
        if (currentEvaluation != null) {
            List<String> images = currentEvaluation.getImages();
            if (images != null && images.size() > 0) {
                try {
                    browseImages((ArrayList<String>) images, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 预览评价的第三个图片
     */
    private void previewThirdEvaluationImage(View v) {
        // Opens the highlighted review's images at index 2.
        if (currentEvaluation != null) {
            List<String> images = currentEvaluation.getImages();
            if (images != null && images.size() > 0) {
                try {
                    browseImages((ArrayList<String>) images, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 收到结束疫区相关界面的事件
     */
    private void onEpidemicAreaFinished(Boolean finish) {
        // Only a true event value calls onRetry.
        if (finish) {
            onRetry();
        }
    }

    /**
     * 地址改变
     */
    private void onAddressChanged(UserAddressBean userAddressBean) {
        // Null events are ignored; any other address replaces selectedAddress and is shown.
        if (userAddressBean != null) {
            this.selectedAddress = userAddressBean;
            showAddress(selectedAddress);
        }
    }

    //---------------------------------------------------------------------------------------------------
    @OnClick({R.id.image_back, R.id.lin_add_shopping_cart, R.id.lin_select_server, R.id.lin_select_location, R.id.tv_hp_number,//顶部
            R.id.lin_shopping_cart, R.id.relative_commodity_commit, R.id.lin_kefu,//底部
            R.id.tv_sheng_shared//分享赚钱
    })
    public void onclick(View view) {
        // One handler serves every id listed in the annotation.
        switch (view.getId()) {
            case R.id.lin_kefu://客服
                // The lin_kefu click calls openCartIfLoggedIn and logs an analytics event.
                presenter.openCartIfLoggedIn();
                AnalyticsHelper.logEvent(this, UMEvent.commodity_details_contact_customer_service.name());
                break;
            case R.id.lin_select_location://选择地址
                if (selectedAddress != null) {
                    // Passes request code 18 and the current address id, or -1 when none is
                    // chosen; the choice returns in onActivityResult.
                    presenter.chooseArea(18, selectedAddress.id);
                } else {
                    presenter.chooseArea(18, -1L);
                }
                break;
            case R.id.lin_select_server://服务
                // The popup opens only when the root view, the popup and the service list exist
                // and the popup is not already showing.
                if (rootview == null) return;
                if (serverPopup == null || serverPopup.isShowing()) return;
                if (rootview == null || serverList == null) return;
                serverPopup.showServers(rootview, Gravity.BOTTOM, 0, 0, serverList);
                AnalyticsHelper.logEvent(this, UMEvent.commodity_details_service.name());
                break;
            case R.id.image_back://返回
                // Mirrors onBackPressed: while the review list is shown it slides out, otherwise
                // the screen finishes after its transition.
                if (top_recyclerView.getVisibility() == View.VISIBLE) {
                    TabAnimationHelper.getInstance().slideOutToRight(top_recyclerView, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            top_recyclerView.clearAnimation();
                            setTopMode(false);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    finishAfterTransition();
                }
                break;
            case R.id.relative_commodity_commit://立即购买：显示规格弹框
                if (specDialog != null) {
                    // Mode 1 is the type that onCommit later gets for buying, and it submits an
                    // order.
                    specDialog.show(detailsInfo, 1);
                    AnalyticsHelper.logEvent(this, UMEvent.commodity_details_Immediate_purchase.name());
                }
                break;
            case R.id.lin_add_shopping_cart://购物车
                // The lin_add_shopping_cart click calls openAddressIfLoggedIn.
                presenter.openAddressIfLoggedIn();
                break;
            case R.id.lin_shopping_cart://加入购物车：显示规格弹框
                if (specDialog != null) {
                    // Mode 2 is the type that onCommit later gets for updating the cart.
                    specDialog.show(detailsInfo, 2);//规格选择弹框显示
                }
                break;
            case R.id.tv_hp_number://显示评价列表
                // Only opens when hidden, so repeated clicks do not restart the animation.
                if (top_recyclerView.getVisibility() == View.GONE) {
                    top_recyclerView.setVisibility(View.VISIBLE);
                    TabAnimationHelper.getInstance().slideInFromRight(top_recyclerView, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The alpha is saved before setTopMode(true) forces it to 1, so
                            // closing the list can restore it.
                            toolbarAlpha = relative_top_toolbar.getAlpha();
                            setTopMode(true);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    //商品评价统计
                    AnalyticsHelper.logEvent(CommodityDetailsActivity.this, UMEvent.commodity_details_evaluate.name());
                }
                break;
            case R.id.tv_sheng_shared:
                if (detailsInfo != null) {
                    // Sharing needs a loaded product.
                    presenter.shareDetails(detailsInfo);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout.
        return R.layout.activity_commodity_details;
    }

    @Override
    public void initActivity() {
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // The cache directory is set before bindDetails can first render the description.
        RichText.initCacheDir(this);
        try {//获取界面传过来的值
            // The intent's product supplies the id to fetch right away; the spinner shows until
            // showAreaDetails runs.
            detailsInfo = (EpidemicAreaDetailsInfo) getIntent().getSerializableExtra("epidemicAreaDetailsInfo");
            if (detailsInfo != null) {
                //加载产品详情
                swipeRefreshLayout.setRefreshing(true);
                presenter.loadProductDetails(detailsInfo.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read or cast leaves detailsInfo null, so the loads below are skipped.
            detailsInfo = null;
        }
        // The order matters: setUpViews creates specDialog and initEvaluationList creates
        // evaluationAdapter, both used by setListeners, and initTabs must come before
        // bindTabClicks.
        setUpViews();//初始化视图
        initEvaluationList();//初始化评论列表
        initTabs();//初始化Tab选择
        bindTabClicks();//绑定Tab点击事件
        setListeners();//必要的回调的监听
        // Shows the intent's product at once, until the fetched details replace it.
        bindDetails(detailsInfo);//初始界面
        try {//获取评论
            if (detailsInfo != null) {
                // The product id is set on the presenter before the first comments load.
                presenter.setProductId(detailsInfo.getId());
                presenter.loadComments(true);//评论
                presenter.loadServerDetails(detailsInfo.getId());//请求服务描述
                presenter.loadCartCount();//初始化购物车个数
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //订阅事件
        subscribeEvents();
    }

}
