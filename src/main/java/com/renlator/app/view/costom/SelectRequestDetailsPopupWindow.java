/*
 * Shows a bottom-anchored dialog with a request's fee breakdown. newInstance puts the RequestDto
 * and the two flags into the fragment arguments; onCreateView inflates and binds the layout,
 * onViewCreated reads the arguments back and fills the views through bindDetails, and onStart
 * sizes and places the window. That lifecycle order matters: isBottom is set in onViewCreated
 * before onStart reads it. The window does not dim what is behind it and lets touches outside it
 * pass through.
 */
package com.renlator.app.view.costom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SelectRequestDetailsPopupWindow extends DialogFragment {
    @BindView(R.id.stamprel)
    RelativeLayout mStampRel;
    @BindView(R.id.bukuanrel)
    RelativeLayout mBuKuanRel;
    @BindView(R.id.kandanrel)
    RelativeLayout mKanDanRel;
    @BindView(R.id.shijiprice)
    TextView mShijiPriceTv;
    @BindView(R.id.bukuanprice)
    TextView mBukuanPriceTv;
    @BindView(R.id.stampprice)
    TextView mStampPriceTv;
    @BindView(R.id.bangdaiprice)
    TextView mBangDaiPriceTv;
    @BindView(R.id.weiighttv)
    TextView mWeightTv;
    @BindView(R.id.isdaimaiprice)
    TextView mIsDaimaiTv;
    @BindView(R.id.goodsprice)
    TextView mGoodsPriceTv;
    @BindView(R.id.shijitip)
    TextView mShijiTip;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.kandanprice)
    TextView mKanDanPrice;

    /**
     * pendingCode and pendingCount are not read or written anywhere here.
     */
    private int pendingCode;
    private int pendingCount;
    boolean isTrip;
    boolean isBottom;

    /**
     * The arguments survive fragment re-creation, which is why the values are passed through the
     * Bundle rather than set on fields; the keys must match those read in onViewCreated.
     */
    public static SelectRequestDetailsPopupWindow newInstance(RequestDto requestDto, boolean isTrip, boolean isBottom) {
        SelectRequestDetailsPopupWindow fragment = new SelectRequestDetailsPopupWindow();
        Bundle args = new Bundle();
        args.putBoolean("istrip", isTrip);
        args.putBoolean("isbottom", isBottom);
        args.putSerializable("mReuestDto", requestDto);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.Img})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.Img:
                dismiss();
                break;
        }
    }

    /**
     * A trip shows its total income and hides the stamp row; any other request shows the actual
     * payment, a stamp row only when a stamp price exists, and a kandan row only for type 3 with a
     * positive kan total. Goods price, purchase mode, transit price, weight and offset rows are
     * filled in both cases.
     */
    public void bindDetails(RequestDto requestDto) {
        if (isTrip) { // 如果是行程
            mTitle.setText(R.string.tip_srdetais);
            mShijiTip.setText(R.string.tip_totalis);
            mStampRel.setVisibility(View.GONE);
            mShijiPriceTv.setText(AppUtils.formatDecimal(requestDto.getTotalIncome()));
        } else { // 如果不是行程
            mTitle.setText(R.string.tip_feemingxi);
            mShijiTip.setText(R.string.tip_shijipay2);
            mShijiPriceTv.setText(AppUtils.formatDecimal(requestDto.getshijizhifu()));
            //如果需要贴邮花取
            if (requestDto.getStampprice() == null) {
                mStampRel.setVisibility(View.GONE);
            } else {
                mStampPriceTv.setText(requestDto.getStampprice());
                mStampRel.setVisibility(View.VISIBLE);
            }
            // compareTo returns 1 only when totalPrice is greater than zero, so a zero total keeps
            // the row as the layout left it.
            if (requestDto.type == 3 && requestDto.kan.totalPrice != null && requestDto.kan.totalPrice.compareTo(BigDecimal.ZERO) == 1) {
                mKanDanRel.setVisibility(View.VISIBLE);
                mKanDanPrice.setText(AppUtils.formatDecimal(requestDto.getKanPrice()));
            }
        }
        mGoodsPriceTv.setText(AppUtils.formatDecimal(requestDto.getItemValueDisplayTextNo()));
        if (requestDto.billingType) {
            mIsDaimaiTv.setText(R.string.tip_daimai);
        } else {
            mIsDaimaiTv.setText(R.string.tip_buyself);
        }
        mBangDaiPriceTv.setText(AppUtils.formatDecimal(requestDto.getTransitTextNo()));
        // A weight of 0 hides the weight text; otherwise it is passed as a string into the
        // tip_mailweight format.
        if (requestDto.weight == 0) {
            mWeightTv.setVisibility(View.GONE);
        } else {
            mWeightTv.setVisibility(View.VISIBLE);
            mWeightTv.setText(getString(R.string.tip_mailweight, requestDto.weight + ""));
        }
        // A null offset counts as zero; only a positive offset shows the row, cut to two decimals
        // with RoundingMode.DOWN, so 1.239 is formatted from "1.23".
        BigDecimal offsetAmount = requestDto.offsetAmount == null ? BigDecimal.ZERO : requestDto.offsetAmount;
        if (offsetAmount.compareTo(BigDecimal.ZERO) >= 1) {
            mBuKuanRel.setVisibility(View.VISIBLE);
            mBukuanPriceTv.setText(AppUtils.formatDecimal(offsetAmount.setScale(2, RoundingMode.DOWN).toPlainString()));
        } else {
            mBuKuanRel.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.popupwindow_selectereqdetails, container);
        ButterKnife.bind(this, contentView);
        // Window features must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The display metrics are read into dm but not used afterwards.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing FLAG_DIM_BEHIND keeps the screen behind undimmed, and FLAG_NOT_TOUCH_MODAL
        // sends touches outside the dialog to the windows behind it.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // With bottom gravity, y is the offset up from the bottom edge: a wrap-height panel sits
        // 60dp up, while the full-height variant is offset by 1dp.
        params.gravity = Gravity.BOTTOM;
        if (isBottom) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.y = DensityUtils.dp2px(getActivity(), 60.0F);
        } else {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.y = DensityUtils.dp2px(getActivity(), 1.0F);
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read before bindDetails, since bindDetails branches on isTrip.
        RequestDto requestDto = (RequestDto) getArguments().getSerializable("mReuestDto");
        isBottom = getArguments().getBoolean("isbottom", false);
        isTrip = getArguments().getBoolean("istrip", false);
        bindDetails(requestDto);
        super.onViewCreated(view, savedInstanceState);
    }
}
