/*
 * Shows one request's details in a full-screen popup: route short names, weight, the first image,
 * the note, goods value, transit fee and a summed total. The constructor inflates the layout and
 * lets ButterKnife fill the view fields and the click handler. Only after that does it call
 * bindData, which reads those fields. Back and menu clicks go out through ActionListener, while
 * the collapse control closes the popup itself.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SelectMailDetailsPopupWindow extends PopupWindow{
    @BindView(R.id.image)
    ImageView mImage;//背景图片
    @BindView(R.id.start_address)
    TextView  mStartAddress;//开始地点
    @BindView(R.id.end_address)
    TextView  mEndAddress;//结束地点
    @BindView(R.id.note)
    TextView mNote;//订单描述
    @BindView(R.id.goodsprice)
    TextView mGoodsPrice;//包裹价格
    @BindView(R.id.trainsfee)
    TextView mTranisFee;//运费
    @BindView(R.id.HeJiprce)
    TextView mHeJiPrice;//合计价格
    @BindView(R.id.weighttv)
    TextView mWeightTv;//重量
    ActionListener listener;
    private Context context;

    /**
     * Back and menu are only forwarded to the listener, which must be non-null. The collapse
     * control dismisses without telling the listener.
     */
    @OnClick({R.id.downdetails,R.id.back,R.id.meun})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                listener.onBack();
                break;
            case R.id.meun:
                listener.onMenu();
                break;
            case R.id.downdetails:
                dismiss();
                break;
        }
    }

    public  SelectMailDetailsPopupWindow(Context context, RequestDto requestDto, ActionListener listener)
    {
        super(context);
        this.listener = listener;
        this.context = context;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  view = mLayoutInflater.inflate(R.layout.popupwindow_showmaildetails,null);
        // Must run before bindData, because the view fields stay null until ButterKnife assigns
        // them.
        ButterKnife.bind(this, view);
        bindData(requestDto);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x0000);
        setBackgroundDrawable(cd);
    }

    /**
     * Returns at once for a null request, leaving the layout's own texts and images in place.
     */
    public void bindData(RequestDto requestDto){
        if(requestDto==null){
            return ;
        }
        // A zero id counts as unset and is passed on as null, so setRouteShortNames gets either
        // the id as a string or null.
        String departId = null;
        String destId = null;
        if(requestDto.startAddressId!=0){
            departId=requestDto.startAddressId+"";
        }
        if(requestDto.endAddressId!=0){
            destId=requestDto.endAddressId+"";
        }
        AppUtils.setRouteShortNames(mStartAddress, mEndAddress, departId, destId);
        // Weight is shown only when nonzero: 2.5 becomes the formatted number followed by "kg".
        // Otherwise the view keeps the visibility the layout gives it.
        if(requestDto.weight!=0){
            mWeightTv.setVisibility(View.VISIBLE);
            mWeightTv.setText(AppUtils.formatDecimal(requestDto.weight + "")+"kg");
        }
        List<ImageBean> images = requestDto.images;
        // Only the first image's thumbnail is loaded, with corner radius 5 and the same
        // placeholder used for both loading and error.
        if(images!=null&&!images.isEmpty()&&images.get(0).thumbnailUrl!=null){
            GlideHelper.loadRoundedUrlWithIcons(context, requestDto.images.get(0).thumbnailUrl, mImage, 5, R.drawable.emptyviewic,R.drawable.emptyviewic);
        }
        mNote.setText(requestDto.note);
        mGoodsPrice.setText(AppUtils.formatDecimal(requestDto.getItemValueDisplayText()));
        mTranisFee.setText(AppUtils.formatDecimal(requestDto.getTransitText()));
        // The total is truncated, not rounded, to two places. With billingType true, a value of
        // 12.345 plus a fee of 3.009 gives 15.354, shown as 15.35. With billingType false only the
        // fee counts, so 3.009 becomes 3.00 before formatDecimal.
        BigDecimal totalPrice= BigDecimal.ZERO;
        if(requestDto.billingType){
            totalPrice=requestDto.totalValue.add(requestDto.transitFee).setScale(2, RoundingMode.DOWN);
        }else {
            totalPrice=requestDto.transitFee.setScale(2, RoundingMode.DOWN);
        }
        // The currency string from resources is prefixed, and toPlainString keeps very large or
        // small totals out of exponent notation.
        mHeJiPrice.setText(context.getResources().getString(R.string.currency_value)+AppUtils.formatDecimal(totalPrice.toPlainString()));
    }

    public interface ActionListener{
        void onBack();
        void onMenu();
    }
}
