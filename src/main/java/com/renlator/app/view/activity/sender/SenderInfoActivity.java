/*
 * Drives the sender's order screen from SenderInfoController through the SenderInfoCallBack hooks.
 * initViews passes the intent's extras to the controller, and every onResume asks it to update the
 * view. Taps and long presses come in through the public onClick and onLongClick, which dispatch
 * by view id. The hooks that set up a status's actions first call showNormal to hide every action,
 * then show only their own.
 */
package com.renlator.app.view.activity.sender;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps2d.MapView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.renlator.app.AndroidDisplay;
import com.renlator.app.R;
import com.renlator.app.model.bean.CARequest;
import com.renlator.app.model.bean.Express;
import com.renlator.app.model.bean.TripOrder;
import com.renlator.app.presenter.callback.SenderInfoCallBack;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.controller.SenderInfoController;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.PayPopupWindow;
import com.renlator.app.view.costom.StautsRefundView;
import com.renlator.app.view.costom.StautsView;
import com.synofen.xlib.image.ImageLoader;

import java.util.ArrayList;

/**
 * The sender's view of one parcel order (old generation): route, goods, consignee, the carrier,
 * and the actions the order's status allows (cancel, pay, confirm receipt, restart, review).
 * Extras as AndroidDisplay builds them: "data" a TripOrder, or "id" a request id (and "tripId").
 */
public class SenderInfoActivity extends BaseActivity implements SenderInfoCallBack {
    TextView mDate, mSAddress, mEAddress, mUserName, mConsigneeName, mConsigneePhone, mButton, mDesc,
            mReject, mWuliutv, mWulzuizhong, mPayBt, mCancelBt, mTotalvalue, mWuliuDate, mDetais,
            mImageCount, mLinkTv, mHeJiPrice, mAddMoney, mDizhiTv, mNameTv, mDianHuaTv, mDelTv,
            mWeightTip, mLookCertTv, reminder_shipment, mBukuanPriceTv, mStampPriceTv, mBangDaiPriceTv,
            mWeightTv, mIsDaimaiTv, mGoodsPriceTv, mKanDanPrice, mMingXiTv;
    ImageView mUserIcon, mChar, mChangeAddressImg, mImage;
    CTitleBar mCTitleBar;
    RelativeLayout kuaidirel, mBottom_rel, mAddAddressRel, mAddressRel, mDelRel, mStampRel, mBuKuanRel, mKanDanRel;
    CStatusView mCStatusView;
    MapView mMpaView;
    QMUILinearLayout mLayout, mLayout2;
    LinearLayout mLayout0, mDizhiTipLly, mInfoDetailsLly;
    SwipeRefreshLayout mSwipeRefreshLayout;
    StautsView mStatusView;
    StautsRefundView mRefundStatusView;
    View mLines;

    /**
     * Created on the first pay tap and reused after that, so it keeps the controller it was given
     * then.
     */
    private PayPopupWindow payPopup;

    @Override
    protected BasePresenter createPresenter() {
        return new SenderInfoController();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_senderinfo;
    }

    @Override
    public void initViews() {
        // The title starts empty; showStatus later writes the order's status text there.
        mCTitleBar.setup(true, "", new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        // Pull-to-refresh is turned off. The extras are read next: "data" cast to TripOrder, and
        // "id" and "tripId" as strings, each null when absent.
        mSwipeRefreshLayout.setEnabled(false);
        ((SenderInfoController) presenter).setPararms((TripOrder) getIntent().getSerializableExtra("data"),
                getIntent().getStringExtra("id"), getIntent().getStringExtra("tripId"));
    }

    @Override
    protected void onResume() {
        // onUpdateView runs on every resume, not only the first, so the screen is updated each
        // time it comes back to the foreground.
        super.onResume();
        ((SenderInfoController) presenter).onUpdateView();
    }

    public void onClick(View view) {
        // createPresenter is declared to return BasePresenter, so the controller's own methods
        // need this cast.
        SenderInfoController controller = (SenderInfoController) presenter;
        int id = view.getId();
        // The main button and the reject button both make the same controller call.
        if (id == R.id.button || id == R.id.Reject) {
            controller.button();
        } else if (id == R.id.cancel) {
            controller.cancel();
        } else if (id == R.id.pay) {
            // The popup is created lazily on the first pay tap.
            if (payPopup == null) {
                payPopup = new PayPopupWindow(this, controller);
            }
            // The popup is shown at the bottom of the window that the bottom bar belongs to.
            payPopup.showAtLocation(mBottom_rel, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.chat) {
            controller.clickChar();
        } else if (id == R.id.image) {
            controller.clickPhotos();
        } else if (id == R.id.wulzuizhong || id == R.id.kuaidirel) {
            controller.clickwulittv();
        }
    }

    /** A long press copies the pressed text (consignee, phone, address, order number, trip code). */
    public boolean onLongClick(View view) {
        // The pressed view must be a TextView, otherwise the cast throws ClassCastException. Its
        // text is put on the clipboard under the label "text".
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", ((TextView) view).getText()));
        AppUtils.showShortTip(getString(R.string.tip_copysucc));
        return true;
    }

    /** Hides every action; the status callbacks that follow show the ones that apply. */
    @Override
    public void showNormal() {
        // The bottom bar itself is made visible, because showclose may have hidden it earlier.
        mBottom_rel.setVisibility(View.VISIBLE);
        mButton.setVisibility(View.GONE);
        mReject.setVisibility(View.GONE);
        mPayBt.setVisibility(View.GONE);
        mCancelBt.setVisibility(View.GONE);
        kuaidirel.setVisibility(View.GONE);
    }

    @Override
    public void showUser(String headUrl, String realName, int ratingDrawable) {
        // The head picture is cropped to a circle, with empty_pic_head shown until it loads.
        ImageLoader.with(this).placeholder(R.drawable.empty_pic_head).circleCrop().load(headUrl).into(mUserIcon);
        mUserName.setText(realName);
    }

    @Override
    public void showOrderInfo(String orderNumber, String tripCode, String price, String goodsValue, String note) {
        mDetais.setText(orderNumber);
        mLinkTv.setText(tripCode);
        mBangDaiPriceTv.setText(price);
        mGoodsPriceTv.setText(goodsValue);
        mWeightTip.setText(note);
    }

    @Override
    public void showImages(ArrayList<String> urls) {
        new AndroidDisplay(this).gotoImagePagerActivity(urls, 0);
    }

    @Override
    public void showImage(String thumbnailUrl, String count) {
        ImageLoader.with(this).load(thumbnailUrl).into(mImage);
        mImageCount.setText(count);
    }

    @Override
    public void showAddress(String startCity, String endCity, String date) {
        mSAddress.setText(startCity);
        mEAddress.setText(endCity);
        mDate.setText(date);
    }

    @Override
    public void showkuaidi(String buttonText, Express express) {
        // The label goes on the main button first, then the express row is filled by the other
        // overload.
        showButton(buttonText);
        showkuaidi(express);
    }

    @Override
    public void showkuaidi(Express express) {
        kuaidirel.setVisibility(View.VISIBLE);
        // A null express still shows the row, with empty text; otherwise the row reads "company
        // number".
        mWuliutv.setText(express == null ? "" : express.getCompany() + " " + express.getExpressNumber());
    }

    @Override
    public void showwuliu(String latest) {
        mWulzuizhong.setText(latest);
    }

    @Override
    public void showcode(String tripCode) {
        mLinkTv.setText(tripCode);
    }

    @Override
    public void showStatus(CARequest.colortext colortext) {
        // The status text becomes the title bar's title.
        mCTitleBar.setTitle(colortext.getContent());
    }

    @Override
    public void showButton(String text) {
        mButton.setText(text);
        mButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showaccept(String cancelText, String buttonText) {
        // After the reset, only the cancel button and the main button are visible, each with its
        // given label.
        showNormal();
        mCancelBt.setText(cancelText);
        mCancelBt.setVisibility(View.VISIBLE);
        showButton(buttonText);
    }

    @Override
    public void showPayRes(boolean result) {
        AppUtils.showShortTip(getString(result ? R.string.tip_pay_success_message : R.string.tip_failure_to_pay_message));
    }

    @Override
    public void showPay() {
        // Pay and cancel are both visible, and cancel keeps whatever text it had before.
        showNormal();
        mPayBt.setVisibility(View.VISIBLE);
        mCancelBt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConsignee(String name, String phone, String address) {
        mConsigneeName.setText(name);
        mConsigneePhone.setText(phone);
        mDesc.setText(address);
    }

    @Override
    public void showRejectButton(String text) {
        mReject.setText(text);
        mReject.setVisibility(View.VISIBLE);
    }

    @Override
    public void showclose() {
        // The whole bottom bar is hidden; showNormal is what makes it visible again.
        mBottom_rel.setVisibility(View.GONE);
    }
}
