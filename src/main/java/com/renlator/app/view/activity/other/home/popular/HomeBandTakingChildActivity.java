/*
 * Shows the detail screen for one carry request. initData reads a HomeBandTakingInfo from the
 * launching intent and asks the presenter to load details by its id. showBandChild, the callback
 * this activity implements, then fills the bound views from the returned HomeBandTakingChildInfo.
 * The @BindView fields are filled by the companion _ViewBinding class, which also routes five
 * clickable ids to onclick. childInfo is the state they share: showBandChild stores it, and the
 * banner tap handler and each click branch hand it back to the presenter.
 */
package com.renlator.app.view.activity.other.home.popular;

import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingChildInfo;
import com.renlator.app.model.bean.other.home.popular.HomeBandTakingInfo;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.home.HomeBandTakingChildCallBack;
import com.renlator.app.presenter.controller.home.HomeBandTakingChildPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.widget.RatingBar;
import com.renlator.app.view.widget.banner.BannerBandTakingImageLoader;
import com.renlator.app.view.widget.banner.widget.PointIndicator;
import com.synofen.xlib.image.GlideHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The type parameter ties BaseActivity to HomeBandTakingChildPresenter; the inherited presenter
 * field used below is of that type, and createPresenter supplies a new instance.
 */
public class HomeBandTakingChildActivity extends BaseActivity<HomeBandTakingChildPresenter> implements HomeBandTakingChildCallBack {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.point_circle)
    PointIndicator point_circle;
    @BindView(R.id.tfl_type_tags)
    TagFlowLayout tfl_type_tags;
    @BindView(R.id.image_header)
    ImageView image_header;
    @BindView(R.id.tv_band_taking_msg)
    TextView tv_band_taking_msg;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;
    @BindView(R.id.tv_lianjie_net)
    TextView tv_lianjie_net;
    @BindView(R.id.lin_lianjie)
    LinearLayout lin_lianjie;
    @BindView(R.id.tv_jg)
    TextView tv_jg;
    @BindView(R.id.tv_zl)
    TextView tv_zl;
    @BindView(R.id.tv_bangdai)
    TextView tv_bangdai;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.lin_commons)
    LinearLayout lin_commons;
    @BindView(R.id.tv_pj_num)
    TextView tv_pj_num;
    @BindView(R.id.tv_pj_msg)
    TextView tv_pj_msg;
    @BindView(R.id.bd_time)
    TextView bd_time;
    @BindView(R.id.image_bd_header)
    ImageView image_bd_header;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_pingjia_num)
    TextView tv_pingjia_num;
    @BindView(R.id.tv_pingfen)
    TextView tv_pingfen;
    @BindView(R.id.start_address2)
    TextView startAddress2;
    @BindView(R.id.end_address2)
    TextView endAddress2;
    @BindView(R.id.lin_images)
    LinearLayout lin_images;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    /**
     * Last value passed to showBandChild, possibly null; onBannerClick does nothing while it is
     * null, and the click branches pass it on to the presenter as is.
     */
    private HomeBandTakingChildInfo childInfo = null;
    private HomeBandTakingInfo bandInfo = null;

    //设置轮播页码
    private void setupBanner(Banner mHomeBanner, PointIndicator point_circle, List<String> listSources) {
        // A null or empty list hides both the banner and its indicator and returns before any
        // setup, so start() is not reached. From showBandChild the list is never empty, because
        // that method adds one empty string when there are no images.
        if (listSources == null || listSources.size() == 0) {
            point_circle.setVisibility(View.GONE);
            mHomeBanner.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back explicitly because an earlier call may have set both views to
        // GONE.
        point_circle.setVisibility(View.VISIBLE);
        mHomeBanner.setVisibility(View.VISIBLE);
        //设置图片加载器
        mHomeBanner.setImageLoader(new BannerBandTakingImageLoader());
        mHomeBanner.setBannerStyle(0);

        //加载图片
        mHomeBanner.setImages(listSources);
        //动画效果
        mHomeBanner.setBannerAnimation(Transformer.Stack);

        //设置每页停留时间2s
        mHomeBanner.setDelayTime(2000);
        //关闭自动播放
        mHomeBanner.isAutoPlay(false);

        //指示器位置
        mHomeBanner.setIndicatorGravity(6);

        // The indicator gets its count from the same list the banner was given, so the two stay in
        // step; a one-entry list gives a count of 1.
        point_circle.bindBanner(mHomeBanner, listSources.size());
        //轮播器的开始轮播
        mHomeBanner.start();
    }

    //轮播图片的监听
    private void initBannerListener() {
        // The method reference passes the tapped page position to onBannerClick; it is set once
        // from initData, whether or not details have arrived.
        banner.setOnBannerListener(this::onBannerClick);
    }

    /**
     * Fills the flow layout with one inflated band_taking_tag_item per tag, then fixes the
     * layout's height once the first layout pass is done.
     */
    private void setupTags(TagFlowLayout tagLayout, List<String> tags) {
        if (tags == null || tags.size() == 0) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        tagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with tagLayout as parent but attachToRoot false gives the item layout
                // params from that parent without adding it; the TagFlowLayout adds it itself.
                View view = LayoutInflater.from(HomeBandTakingChildActivity.this).inflate(R.layout.band_taking_tag_item, tagLayout, false);
                TextView tag_root_tv = (TextView) view.findViewById(R.id.tag_root_tv);
                tag_root_tv.setText(s);
                return view;
            }
        });
        // The height is read in a global layout callback because getHeight() returns 0 until the
        // tags have been measured and laid out.
        tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // The listener removes itself first so it runs once: setLayoutParams below
                    // causes another layout pass, which would otherwise call it again.
                    // removeOnGlobalLayoutListener exists only from API 16; older versions use the
                    // deprecated name.
                    if (Build.VERSION.SDK_INT >= 16) {
                        tagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        tagLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    int height = tagLayout.getHeight();
                    if (tagLayout.getVisibility() == View.VISIBLE) {
                        // A measured height above dp2px(30) is set to dp2px(50); a height at or
                        // below it becomes dp2px(25). For example, if dp2px(30) returns 60 and the
                        // layout measures 80, the height becomes dp2px(50).
                        if (height > DensityUtils.dp2px(HomeBandTakingChildActivity.this, 30.0F)) {
                            ViewGroup.LayoutParams params = tagLayout.getLayoutParams();
                            params.height = DensityUtils.dp2px(HomeBandTakingChildActivity.this, 50.0F);
                            tagLayout.setLayoutParams(params);
                        } else {
                            ViewGroup.LayoutParams params = tagLayout.getLayoutParams();
                            params.height = DensityUtils.dp2px(HomeBandTakingChildActivity.this, 25.0F);
                            tagLayout.setLayoutParams(params);
                        }
                    } else {
                        // If the layout is no longer visible when the callback runs, its height is
                        // set to 0.
                        ViewGroup.LayoutParams params = tagLayout.getLayoutParams();
                        params.height = 0;
                        tagLayout.setLayoutParams(params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the URL list from childInfo on each tap, the same way showBandChild does, so
     * position indexes the list the banner shows. With no images the list holds one empty string
     * and position 0.
     */
    private void onBannerClick(int position) {
        if (childInfo != null) {
            List<HomeBandTakingChildInfo.ImagesBean> images = childInfo.getImages();
            ArrayList<String> list = new ArrayList<>();
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    list.add(images.get(i).getImageUrl());
                }
            } else {
                list.add("");
            }
            presenter.showImages(list, position, banner);
        }
    }

    @Override
    protected HomeBandTakingChildPresenter createPresenter() {
        return new HomeBandTakingChildPresenter();
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    /**
     * The binding class wires each listed id to this method, and the switch picks the presenter
     * call by id. Every branch except back passes childInfo, which is still null if details have
     * not loaded.
     */
    @OnClick(value = {R.id.bottom_xy1, R.id.image_back, R.id.image_bd_header, R.id.image_shared, R.id.image_header})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.bottom_xy1:
                presenter.orderThisItem(childInfo);
                break;
            case R.id.image_back:// 返回
                // finishAfterTransition plays a shared-element return transition if the activity
                // has one, otherwise it simply finishes.
                finishAfterTransition();
                break;
            case R.id.image_bd_header: // bd头像
                presenter.onHelpClick(childInfo);
                break;
            case R.id.image_shared: // 分享
                presenter.shareTrip(childInfo);
                break;
            case R.id.image_header:
                presenter.onPortraitClick(childInfo);
                break;
        }
    }

    /**
     * Renders the loaded details in this order: banner, tags, note, item route, link row, first
     * comment, price fields, trip block, then the header image.
     */
    @Override
    public void showBandChild(HomeBandTakingChildInfo homeBandTakingChildInfo) {
        // Stored before the null check, so a null result also clears childInfo, and banner taps
        // then do nothing.
        this.childInfo = homeBandTakingChildInfo;
        if (homeBandTakingChildInfo != null) {
            // One outer try covers all rendering. An exception in any step prints its trace and
            // skips the steps after it, leaving those views as they were.
            try {
                List<HomeBandTakingChildInfo.ImagesBean> images = homeBandTakingChildInfo.getImages();
                List<String> list = new ArrayList<>();
                if (images != null && images.size() > 0) {
                    for (int i = 0; i < images.size(); i++) {
                        list.add(images.get(i).getImageUrl());
                    }
                } else {
                    // With no images the list gets one empty string, so setupBanner receives one
                    // page and keeps the banner visible instead of hiding it.
                    list.add("");
                }
                setupBanner(banner, point_circle, list);
                setupTags(tfl_type_tags, homeBandTakingChildInfo.getTags());
                tv_band_taking_msg.setText(homeBandTakingChildInfo.getNote());
                // Both address ids must be non-zero to look up route names through AppUtils. The
                // ids are passed as decimal strings, e.g. 1203 becomes "1203"; otherwise both
                // labels get the fixed text.
                if (homeBandTakingChildInfo.getStartAddressId() != 0 &&
                        homeBandTakingChildInfo.getEndAddressId() != 0) {
                    AppUtils.setRouteNames(startAddress, endAddress, homeBandTakingChildInfo.getStartAddressId() + "", homeBandTakingChildInfo.getEndAddressId() + "");
                } else {
                    startAddress.setText("未知地址");
                    endAddress.setText("未知地址");
                }
                // The link row appears only for a non-empty good URL; TextUtils.isEmpty treats
                // null and "" alike.
                if (TextUtils.isEmpty(homeBandTakingChildInfo.getGoodUrl())) {
                    lin_lianjie.setVisibility(View.GONE);
                } else {
                    lin_lianjie.setVisibility(View.VISIBLE);
                    tv_lianjie_net.setText(homeBandTakingChildInfo.getGoodUrl());
                }
                // Only the first comment is shown. Its rank drives both the star bar and the
                // number label, and its images fill up to three slots.
                List<HomeBandTakingChildInfo.CommentsBean> comments = homeBandTakingChildInfo.getComments();
                if (comments != null && comments.size() > 0) {
                    HomeBandTakingChildInfo.CommentsBean commentsBean = comments.get(0);
                    ratingbar.setSelectedNumber(commentsBean.getRank());
                    tv_pj_num.setText(commentsBean.getRank() + "");
                    tv_pj_msg.setText(commentsBean.getComment());
                    lin_commons.setVisibility(View.VISIBLE);
                    List<String> listComment = new ArrayList<>();
                    List<HomeBandTakingChildInfo.CommentsImageBean> comImages = commentsBean.getImages();
                    if (comImages != null && comImages.size() > 0) {
                        for (int i = 0; i < comImages.size(); i++) {
                            listComment.add(comImages.get(i).getImageUrl());
                        }
                    }
                    // Every branch sets all three slots, so slots shown or hidden by an earlier
                    // call are reset. One URL shows image1, two show image1 and image2, and three
                    // show all three.
                    if (listComment.size() == 0) {
                        lin_images.setVisibility(View.GONE);
                    } else {
                        lin_images.setVisibility(View.VISIBLE);
                        if (listComment.size() == 1) {
                            GlideHelper.loadUrl(this, listComment.get(0), image1);
                            image1.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.GONE);
                            image3.setVisibility(View.GONE);
                        } else if (listComment.size() == 2) {
                            GlideHelper.loadUrl(this, listComment.get(0), image1);
                            GlideHelper.loadUrl(this, listComment.get(1), image2);
                            image1.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.VISIBLE);
                            image3.setVisibility(View.GONE);
                        } else if (listComment.size() == 3) {
                            GlideHelper.loadUrl(this, listComment.get(0), image1);
                            GlideHelper.loadUrl(this, listComment.get(1), image2);
                            GlideHelper.loadUrl(this, listComment.get(2), image3);
                            image1.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.VISIBLE);
                            image3.setVisibility(View.VISIBLE);
                        } else {
                            //大于3个时，只显示前3个
                            GlideHelper.loadUrl(this, listComment.get(0), image1);
                            GlideHelper.loadUrl(this, listComment.get(1), image2);
                            GlideHelper.loadUrl(this, listComment.get(2), image3);
                            image1.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.VISIBLE);
                            image3.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    lin_commons.setVisibility(View.GONE);
                }
                // Price and reward are prefixed with the currency_value string, and weight gets a
                // literal kg suffix, e.g. a weight of 3 shows "3kg".
                tv_jg.setText(getResources().getString(R.string.currency_value) + homeBandTakingChildInfo.getItemValueDisplayTextNo());
                tv_zl.setText(homeBandTakingChildInfo.getWeight() + "kg");
                tv_bangdai.setText(getResources().getString(R.string.currency_value) + homeBandTakingChildInfo.getReward());
                HomeBandTakingChildInfo.TripBean trip = homeBandTakingChildInfo.getTrip();
                // The whole trip block, including the helper avatar, is skipped when trip is null,
                // so those views keep their earlier content.
                if (trip != null) {
                    // The Date constructor treats pickupDate as epoch milliseconds; only the month
                    // and day are shown.
                    bd_time.setText(DateFormat.format("MM月dd日",new Date(trip.getPickupDate())));
                    tv_userName.setText(trip.getRealName());
                    String tripNum = String.format(getResources().getString(R.string.trip_user_value), trip.getTrips() + "");
                    // Trip counts above 999 use the fixed trip_user_values string instead of the
                    // formatted count. For example, 42 shows trip_user_value formatted with "42",
                    // while 1000 shows trip_user_values.
                    tv_pingjia_num.setText(trip.getTrips() > 999 ? getResources().getString(R.string.trip_user_values) : tripNum);
                    tv_pingfen.setText(trip.getRating() + "");
                    if (trip.getStartAddressId() != 0 &&
                            trip.getEndAddressId() != 0) {
                        AppUtils.setRouteNames(startAddress2, endAddress2, trip.getStartAddressId() + "", trip.getEndAddressId() + "");
                    } else {
                        startAddress2.setText("未知地址");
                        endAddress2.setText("未知地址");
                    }
                    // An empty avatar URL clears image_bd_header so an earlier image is not left
                    // showing. Otherwise the image loads with a dp2px(2) white border, with
                    // empty_pic_head passed for both drawable arguments.
                    if (TextUtils.isEmpty(trip.getImageUrl())) {
                        GlideHelper.clearView(HomeBandTakingChildActivity.this, image_bd_header);
                    } else {
                        GlideHelper.loadBorderedUrl(HomeBandTakingChildActivity.this, trip.getImageUrl(), image_bd_header,
                                DensityUtils.dp2px(HomeBandTakingChildActivity.this, 2.0F),
                                getResources().getColor(R.color.white_ffffff),
                                R.drawable.empty_pic_head, R.drawable.empty_pic_head);
                    }
                }
                // The header image has its own try, so a failure here is printed and caught before
                // it reaches the outer handler.
                try {
                    if (TextUtils.isEmpty(homeBandTakingChildInfo.getImageUrl())) {
                        GlideHelper.clearView(HomeBandTakingChildActivity.this, image_header);
                    } else {
                        GlideHelper.loadBorderedUrl(HomeBandTakingChildActivity.this, homeBandTakingChildInfo.getImageUrl(), image_header,
                                DensityUtils.dp2px(HomeBandTakingChildActivity.this, 2.0F),
                                getResources().getColor(R.color.white_ffffff),
                                R.drawable.empty_pic_head, R.drawable.empty_pic_head);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the status bar style, then reads the serialized HomeBandTakingInfo stored under key
     * homeBandTakingInfo and asks the presenter for details by its id. A missing extra means no
     * load is requested; a failed cast is caught and printed, and no load is requested either.
     */
    @Override
    public void initData() {
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        try {
            HomeBandTakingInfo serializableExtra = (HomeBandTakingInfo) getIntent().getSerializableExtra("homeBandTakingInfo");
            bandInfo = serializableExtra;
            if (serializableExtra != null) {
                presenter.loadDetails(serializableExtra.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rating bar and the banner listener are set up after the try, so they still run if
        // reading the extra failed.
        ratingbar.setStartTotalNumber(5);
        ratingbar.setMotion(false);
        // 初始化banner监听
        initBannerListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_band_taking_child;
    }

}
