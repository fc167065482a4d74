/*
 * Looks up every view that OrderPreviewActivity's bound fields refer to inside a given root view
 * and stores each one into the activity. It also attaches listeners that forward taps to the
 * activity's onClick and long presses to its onLongClick. The constructor does all lookups and
 * wiring in one pass, and unbind later reverses it by nulling the activity's view fields and
 * detaching every listener it attached. Each view that received a listener is also kept in a
 * private field here, because unbind needs it even where the activity has no field for that view.
 * A binding must be created on the UI thread after the activity's layout exists, and it can be
 * unbound only once, since a second call throws.
 */
package com.renlator.app.view.activity.carrier;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.StautsRefundView;
import com.renlator.app.view.costom.StautsView;
import com.renlator.app.view.costom.ViewPageImgView;
import com.renlator.app.view.costom.weight.VpSwipeRefreshLayout;
import com.renlator.app.view.widget.banner.widget.PointIndicator;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;

/**
 * Implements butterknife's Unbinder so the activity can release all of these view references and
 * listeners through a single unbind call.
 */
public class OrderPreviewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set in the constructor and cleared first in unbind, so a
     * null value means the bindings were already released.
     */
    private OrderPreviewActivity target;

    /**
     * These hold the raw views that had listeners attached, kept apart from the activity's typed
     * fields so unbind can remove those listeners. For imageBackView, charImgTopView and
     * imageSharedView the activity has no field at all, so these are the only references.
     */
    private View userIconView;
    private View noteView;
    private View inviteView;
    private View charImgView;
    private View peopleView;
    private View endPhoneView;
    private View descView;
    private View rejectView;
    private View kuaidiView;
    private View wulzuizhongView;
    private View tip3View;
    private View f2fDeliverView;
    private View linkTvView;
    private View sendCerView;
    private View userIconTopView;
    private View userIconTopsView;
    private View bottomXy2View;
    private View bottomXy1View;
    private View imageBackView;
    private View charImgTopView;
    private View imageSharedView;

    /**
     * Binds against the activity window's decor view, so every id is searched in the whole window.
     * It works only after setContentView has inflated the layout, because any id that is not found
     * makes the lookup throw.
     */
    @UiThread
    public OrderPreviewActivity_ViewBinding(OrderPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root under which every id is looked up. The required lookups throw
     * IllegalStateException at once when an id is missing or the view has the wrong class, instead
     * of leaving a null field, and the quoted description string is what that exception names. All
     * listener wiring also happens here, so once the constructor returns each bound control
     * already forwards its events to target.
     */
    @UiThread
    public OrderPreviewActivity_ViewBinding(final OrderPreviewActivity target, View source) {
        this.target = target;

        // Views that need no listener are looked up and cast in one call, with the Class argument
        // as the expected type. For example, container must be a QMUILinearLayout or the binding
        // fails.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLayout'", QMUILinearLayout.class);
        target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'mLayout2'", QMUILinearLayout.class);
        target.mLayout0 = Utils.findRequiredViewAsType(source, R.id.container0, "field 'mLayout0'", LinearLayout.class);
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'mStartAddress'", TextView.class);
        target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'mEndAddress'", TextView.class);
        // Reused for every view that needs both a typed field and a listener. The uncast View is
        // kept for the listener bookkeeping, while castView yields the typed reference for the
        // activity.
        View view;
        // One lookup serves both the field and the handler, so the description names both, and
        // that is the text an error would show.
        view = Utils.findRequiredView(source, R.id.user_icon, "field 'mUserIcon' and method 'onClick'");
        target.mUserIcon = Utils.castView(view, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
        userIconView = view;
        // After one debounced click, further debounced clicks on any view are ignored until the
        // main thread runs the re-enable step the library posts. A fast double tap on this icon
        // therefore calls target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click target routes to the same activity method with the clicked view as
                // its argument, so onClick can tell these controls apart only by that view, for
                // instance by its id.
                target.onClick(p0);
            }
        });
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", ImageView.class);
        target.mTripPrice = Utils.findRequiredViewAsType(source, R.id.trip_price, "field 'mTripPrice'", TextView.class);
        // note gets only a long-press handler, so an ordinary tap on it triggers nothing through
        // this binding.
        view = Utils.findRequiredView(source, R.id.note, "field 'mNote' and method 'onLongClick'");
        target.mNote = Utils.castView(view, R.id.note, "field 'mNote'", TextView.class);
        noteView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The boolean from the activity is handed back to Android, where true marks the
                // long press as consumed.
                return target.onLongClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.invite, "field 'mInvite' and method 'onClick'");
        target.mInvite = Utils.castView(view, R.id.invite, "field 'mInvite'", TextView.class);
        inviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.char_img, "field 'mCharImg' and method 'onClick'");
        target.mCharImg = Utils.castView(view, R.id.char_img, "field 'mCharImg'", ImageView.class);
        charImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field mPeople is filled from the id end_people, so a layout change has to keep that
        // id rather than one matching the field name.
        view = Utils.findRequiredView(source, R.id.end_people, "field 'mPeople' and method 'onLongClick'");
        target.mPeople = Utils.castView(view, R.id.end_people, "field 'mPeople'", TextView.class);
        peopleView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_phone, "field 'mEndPhone' and method 'onLongClick'");
        target.mEndPhone = Utils.castView(view, R.id.end_phone, "field 'mEndPhone'", TextView.class);
        endPhoneView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.desc, "field 'mDesc' and method 'onLongClick'");
        target.mDesc = Utils.castView(view, R.id.desc, "field 'mDesc'", TextView.class);
        descView = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Reject, "field 'mReject' and method 'onClick'");
        target.mReject = Utils.castView(view, R.id.Reject, "field 'mReject'", TextView.class);
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The whole kuaidirel RelativeLayout is clickable, so a tap anywhere inside it that no
        // child consumes reaches target.onClick.
        view = Utils.findRequiredView(source, R.id.kuaidirel, "field 'kuaidirel' and method 'onClick'");
        target.kuaidirel = Utils.castView(view, R.id.kuaidirel, "field 'kuaidirel'", RelativeLayout.class);
        kuaidiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mWuliutv = Utils.findRequiredViewAsType(source, R.id.wuliutv, "field 'mWuliutv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wulzuizhong, "field 'mWulzuizhong' and method 'onClick'");
        target.mWulzuizhong = Utils.castView(view, R.id.wulzuizhong, "field 'mWulzuizhong'", TextView.class);
        wulzuizhongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.send_lly = Utils.findRequiredViewAsType(source, R.id.send_lly, "field 'send_lly'", RelativeLayout.class);
        target.mFLayout = Utils.findRequiredViewAsType(source, R.id.fl_icon, "field 'mFLayout'", FrameLayout.class);
        target.mIncome = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'mIncome'", TextView.class);
        target.mStatus_tip = Utils.findRequiredViewAsType(source, R.id.status_tip, "field 'mStatus_tip'", TextView.class);
        target.mBottom_rel = Utils.findRequiredViewAsType(source, R.id.bottom_rel, "field 'mBottom_rel'", RelativeLayout.class);
        target.mEmptyTip = Utils.findRequiredViewAsType(source, R.id.emptyTip, "field 'mEmptyTip'", TextView.class);
        target.mAddress_tag = Utils.findRequiredViewAsType(source, R.id.address_tag, "field 'mAddress_tag'", ImageView.class);
        target.mSexImg = Utils.findRequiredViewAsType(source, R.id.sex_image, "field 'mSexImg'", ImageView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTip'", TextView.class);
        target.mTip2 = Utils.findRequiredViewAsType(source, R.id.tip_tv2, "field 'mTip2'", TextView.class);
        target.mAddressIc = Utils.findRequiredViewAsType(source, R.id.addressic, "field 'mAddressIc'", ImageView.class);
        target.mWuliudate = Utils.findRequiredViewAsType(source, R.id.wuliudate, "field 'mWuliudate'", TextView.class);
        // ViewPageImgView, like CTitleBar, StautsView, StautsRefundView and VpSwipeRefreshLayout,
        // must be the real class of the view with that id in the layout, since the cast is
        // checked.
        target.mViewPageImgView = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'mViewPageImgView'", ViewPageImgView.class);
        view = Utils.findRequiredView(source, R.id.tip_tv3, "field 'mTip3' and method 'onClick'");
        target.mTip3 = Utils.castView(view, R.id.tip_tv3, "field 'mTip3'", TextView.class);
        tip3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.f2fjiaofu, "field 'mF2fDeliver' and method 'onClick'");
        target.mF2fDeliver = Utils.castView(view, R.id.f2fjiaofu, "field 'mF2fDeliver'", TextView.class);
        f2fDeliverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mBottonRel2 = Utils.findRequiredViewAsType(source, R.id.bottom_rel2, "field 'mBottonRel2'", RelativeLayout.class);
        target.mJieDanTv = Utils.findRequiredViewAsType(source, R.id.tv_jiedan, "field 'mJieDanTv'", TextView.class);
        // link_tv is the only view given both a click and a long-press handler, so unbind must
        // clear two listeners on it.
        view = Utils.findRequiredView(source, R.id.link_tv, "field 'mLinkTv', method 'onClick', and method 'onLongClick'");
        target.mLinkTv = Utils.castView(view, R.id.link_tv, "field 'mLinkTv'", TextView.class);
        linkTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // Because this view also has a click listener, returning false here lets the touch
                // still count as a click when the finger lifts, so target.onClick runs after
                // target.onLongClick. Returning true suppresses that click.
                return target.onLongClick(p0);
            }
        });
        // Only the reference is stored, and this binding attaches no refresh listener to it.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
        target.mBukuantext = Utils.findRequiredViewAsType(source, R.id.bukuan_price, "field 'mBukuantext'", TextView.class);
        target.mBuKuRel = Utils.findRequiredViewAsType(source, R.id.bukuan_rel, "field 'mBuKuRel'", LinearLayout.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mystatusview, "field 'mStatusView'", StautsView.class);
        target.mRefundStatusView = Utils.findRequiredViewAsType(source, R.id.myrefundstatusview, "field 'mRefundStatusView'", StautsRefundView.class);
        target.mDaiMaiTv = Utils.findRequiredViewAsType(source, R.id.daimaibt, "field 'mDaiMaiTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sendcert, "field 'mSendCerTV' and method 'onClick'");
        target.mSendCerTV = Utils.castView(view, R.id.sendcert, "field 'mSendCerTV'", TextView.class);
        sendCerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // include_toolbar, like view_bangdai below, is bound as a plain View with no cast, so any
        // view class with that id is accepted.
        target.include_toolbar = Utils.findRequiredView(source, R.id.include_toolbar, "field 'include_toolbar'");
        view = Utils.findRequiredView(source, R.id.user_icon_top, "field 'user_icon_top' and method 'onClick'");
        target.user_icon_top = Utils.castView(view, R.id.user_icon_top, "field 'user_icon_top'", ImageView.class);
        userIconTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.fl_icon_top = Utils.findRequiredViewAsType(source, R.id.fl_icon_top, "field 'fl_icon_top'", FrameLayout.class);
        target.sex_image_top = Utils.findRequiredViewAsType(source, R.id.sex_image_top, "field 'sex_image_top'", ImageView.class);
        target.user_name_top = Utils.findRequiredViewAsType(source, R.id.user_name_top, "field 'user_name_top'", TextView.class);
        target.date_top = Utils.findRequiredViewAsType(source, R.id.date_top, "field 'date_top'", TextView.class);
        target.lin_container = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'lin_container'", LinearLayout.class);
        // The banner and its point indicator are only stored here, and none of their content or
        // paging is set up by this binding.
        target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mHomeBanner'", Banner.class);
        target.point_circle = Utils.findRequiredViewAsType(source, R.id.point_circle, "field 'point_circle'", PointIndicator.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
        target.relative_address = Utils.findRequiredViewAsType(source, R.id.relative_address, "field 'relative_address'", RelativeLayout.class);
        target.income_tv_top = Utils.findRequiredViewAsType(source, R.id.income_tv_top, "field 'income_tv_top'", TextView.class);
        target.tv_daimai = Utils.findRequiredViewAsType(source, R.id.tv_daimai, "field 'tv_daimai'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.trip_price_top = Utils.findRequiredViewAsType(source, R.id.trip_price_top, "field 'trip_price_top'", TextView.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
        // The field rating_top is read from the id rating_tops. The error text names the field
        // rather than the id, so a failure here mentions rating_top.
        target.rating_top = Utils.findRequiredViewAsType(source, R.id.rating_tops, "field 'rating_top'", ImageView.class);
        target.tv_bd_time = Utils.findRequiredViewAsType(source, R.id.tv_bd_time, "field 'tv_bd_time'", TextView.class);
        target.lin_bangdai = Utils.findRequiredViewAsType(source, R.id.lin_bangdai, "field 'lin_bangdai'", LinearLayout.class);
        target.view_bangdai = Utils.findRequiredView(source, R.id.view_bangdai, "field 'view_bangdai'");
        target.start_address_top = Utils.findRequiredViewAsType(source, R.id.start_address_top, "field 'start_address_top'", TextView.class);
        target.end_address_top = Utils.findRequiredViewAsType(source, R.id.end_address_top, "field 'end_address_top'", TextView.class);
        target.sex_image_tops = Utils.findRequiredViewAsType(source, R.id.sex_image_tops, "field 'sex_image_tops'", ImageView.class);
        target.fl_icon_tops = Utils.findRequiredViewAsType(source, R.id.fl_icon_tops, "field 'fl_icon_tops'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.user_icon_tops, "field 'user_icon_tops' and method 'onClick'");
        target.user_icon_tops = Utils.castView(view, R.id.user_icon_tops, "field 'user_icon_tops'", ImageView.class);
        userIconTopsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_xy2, "field 'bottom_xy2' and method 'onClick'");
        target.bottom_xy2 = Utils.castView(view, R.id.bottom_xy2, "field 'bottom_xy2'", TextView.class);
        bottomXy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_xy1, "field 'bottom_xy1' and method 'onClick'");
        target.bottom_xy1 = Utils.castView(view, R.id.bottom_xy1, "field 'bottom_xy1'", TextView.class);
        bottomXy1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_yg_lable = Utils.findRequiredViewAsType(source, R.id.tv_yg_lable, "field 'tv_yg_lable'", TextView.class);
        // image_back, char_img_top and image_shared are bound only for clicks. Their descriptions
        // name just the method and no activity field is set, so the activity reaches them only
        // through the view passed to onClick.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.char_img_top, "method 'onClick'");
        charImgTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_shared, "method 'onClick'");
        imageSharedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reverses everything the constructor did. CallSuper requires any subclass override to call
     * this version too.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before clearing the field, so the rest of the method can still
        // null out the activity's view fields.
        OrderPreviewActivity target = this.target;
        // A second call on an already released binding fails here rather than dereferencing null
        // further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call sees null and throws even if a step
        // below fails.
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree. Any activity code
        // that reads these fields after unbind gets null.
        target.mLayout = null;
        target.mLayout2 = null;
        target.mLayout0 = null;
        target.mCTitleBar = null;
        target.mDate = null;
        target.mStartAddress = null;
        target.mEndAddress = null;
        target.mUserIcon = null;
        target.mUserName = null;
        target.mRating = null;
        target.mTripPrice = null;
        target.mNote = null;
        target.mInvite = null;
        target.mCharImg = null;
        target.mPeople = null;
        target.mEndPhone = null;
        target.mDesc = null;
        target.mReject = null;
        target.kuaidirel = null;
        target.mWuliutv = null;
        target.mWulzuizhong = null;
        target.send_lly = null;
        target.mFLayout = null;
        target.mIncome = null;
        target.mStatus_tip = null;
        target.mBottom_rel = null;
        target.mEmptyTip = null;
        target.mAddress_tag = null;
        target.mSexImg = null;
        target.mTip = null;
        target.mTip2 = null;
        target.mAddressIc = null;
        target.mWuliudate = null;
        target.mViewPageImgView = null;
        target.mTip3 = null;
        target.mF2fDeliver = null;
        target.mBottonRel2 = null;
        target.mJieDanTv = null;
        target.mLinkTv = null;
        target.mSwipeRefreshLayout = null;
        target.mBukuantext = null;
        target.mBuKuRel = null;
        target.mStatusView = null;
        target.mRefundStatusView = null;
        target.mDaiMaiTv = null;
        target.mSendCerTV = null;
        target.include_toolbar = null;
        target.user_icon_top = null;
        target.fl_icon_top = null;
        target.sex_image_top = null;
        target.user_name_top = null;
        target.date_top = null;
        target.lin_container = null;
        target.mHomeBanner = null;
        target.point_circle = null;
        target.tv_from = null;
        target.tv_to = null;
        target.relative_address = null;
        target.income_tv_top = null;
        target.tv_daimai = null;
        target.tv_number = null;
        target.trip_price_top = null;
        target.tv_note = null;
        target.rating_top = null;
        target.tv_bd_time = null;
        target.lin_bangdai = null;
        target.view_bangdai = null;
        target.start_address_top = null;
        target.end_address_top = null;
        target.sex_image_tops = null;
        target.fl_icon_tops = null;
        target.user_icon_tops = null;
        target.bottom_xy2 = null;
        target.bottom_xy1 = null;
        target.tv_yg_lable = null;

        // Each listener is removed before its view is dropped. The anonymous listeners capture
        // target, so leaving them on the views would keep the activity reachable from any view
        // that outlives this binding.
        userIconView.setOnClickListener(null);
        userIconView = null;
        noteView.setOnLongClickListener(null);
        noteView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;
        charImgView.setOnClickListener(null);
        charImgView = null;
        peopleView.setOnLongClickListener(null);
        peopleView = null;
        endPhoneView.setOnLongClickListener(null);
        endPhoneView = null;
        descView.setOnLongClickListener(null);
        descView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
        kuaidiView.setOnClickListener(null);
        kuaidiView = null;
        wulzuizhongView.setOnClickListener(null);
        wulzuizhongView = null;
        tip3View.setOnClickListener(null);
        tip3View = null;
        f2fDeliverView.setOnClickListener(null);
        f2fDeliverView = null;
        // Both listeners set on link_tv are removed, because clearing only one would still keep
        // target reachable through the other.
        linkTvView.setOnClickListener(null);
        linkTvView.setOnLongClickListener(null);
        linkTvView = null;
        sendCerView.setOnClickListener(null);
        sendCerView = null;
        userIconTopView.setOnClickListener(null);
        userIconTopView = null;
        userIconTopsView.setOnClickListener(null);
        userIconTopsView = null;
        bottomXy2View.setOnClickListener(null);
        bottomXy2View = null;
        bottomXy1View.setOnClickListener(null);
        bottomXy1View = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        charImgTopView.setOnClickListener(null);
        charImgTopView = null;
        imageSharedView.setOnClickListener(null);
        // From here on, every view field in this binding and every bound field in the activity is
        // null, and the binding cannot be reused.
        imageSharedView = null;
    }
}
