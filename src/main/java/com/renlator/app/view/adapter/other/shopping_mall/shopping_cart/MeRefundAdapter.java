/*
 * Shows one row per refund record in a RecyclerView through LoadMoreRecyclerAdapter, which calls
 * createItemViewHolder to inflate me_refund_item_layout and bindItemViewHolder to fill a row from
 * items at a position. A bound row shows the refund time, a status label whose text and color
 * depend on the refund type, the product image, name and count, a price built from the apply and
 * postage amounts, and a joined attribute line. The Context given to the constructor supplies
 * resources and the image-loading context at bind time.
 */
package com.renlator.app.view.adapter.other.shopping_mall.shopping_cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class MeRefundAdapter extends LoadMoreRecyclerAdapter<MyOrderDetailsItemInfo, MeRefundAdapter.ViewHolder> {

    /**
     * Used at bind time for string and color resources and as the GlideHelper context.
     */
    private Context context;

    public MeRefundAdapter(List<MyOrderDetailsItemInfo> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, final int position) {
        // Any exception while binding is caught and printed, for example a null apply bean or a
        // null refund type. Views set before the failure keep their new values, and the rest keep
        // whatever the recycled holder showed last.
        try {
            final MyOrderDetailsItemInfo myOrderDetailsItemInfo = items.get(position);
            MyOrderDetailsItemInfo.ApplyBean applyBean = myOrderDetailsItemInfo.getApply();

            // sq_time_values is used as a format string; its argument is the refund time formatted
            // by DateUtils with the pattern "yyyy-MM-dd HH:mm".
            holder.tv_top_time.setText(String.format(context.getResources().getString(R.string.sq_time_values), DateUtils.formatTime(myOrderDetailsItemInfo.getRefundTime(), "yyyy-MM-dd HH:mm")));

            //REFUND_APPLY 申请退款,REFUND_OF 处理退款,REFUSE 拒绝退款,COMPLETE 退款完成
            String orderStatus = myOrderDetailsItemInfo.getRefundType();
            // A switch on a null String throws NullPointerException, which ends in the catch
            // below. REFUND_APPLY and REFUND_OF share one label. Each branch sets both text and
            // color, so a reused holder never keeps the previous row's status style.
            switch (orderStatus) {
                case "REFUND_APPLY"://申请退款
                case "REFUND_OF"://处理退款
                    holder.tv_top_type.setText(context.getResources().getString(R.string.tip_funding));
                    holder.tv_top_type.setTextColor(context.getResources().getColor(R.color.color_FF3B30));
                    break;
                case "COMPLETE"://退款完成
                    holder.tv_top_type.setText(context.getResources().getString(R.string.yituikuan_value));
                    holder.tv_top_type.setTextColor(context.getResources().getColor(R.color.color_333333));
                    break;
                case "REFUSE"://拒绝退款
                    holder.tv_top_type.setText(context.getResources().getString(R.string.jj_tuik_values));
                    holder.tv_top_type.setTextColor(context.getResources().getColor(R.color.color_FF3B30));
                    break;
                // Any other type blanks the label and resets the color to color_333333.
                default:
                    holder.tv_top_type.setText("");
                    holder.tv_top_type.setTextColor(context.getResources().getColor(R.color.color_333333));
                    break;
            }

            GlideHelper.loadUrlCenterCrop(context, myOrderDetailsItemInfo.getProductPic(), holder.image_sp);
            holder.tv_sp_name.setText(myOrderDetailsItemInfo.getProductName());
            holder.tv_sp_number.setText(context.getResources().getString(R.string.numbers_values) + myOrderDetailsItemInfo.getCount());
            // The apply and postage amounts are combined inside the parentheses before the
            // empty-string prefix turns the result into text for AppUtils.formatDecimal. The
            // currency_value string goes in front.
            holder.tv_bottom_price.setText(context.getResources().getString(R.string.currency_value) + AppUtils.formatDecimal(""+(applyBean.getApplyAmount()+applyBean.getPostageAmount())));
            List<MyOrderDetailsItemInfo.ProductAttrBean> productAttrList = myOrderDetailsItemInfo.getProductAttrList();
            // Entries are joined as key, full-width colon, value, with ";" between entries and
            // none after the last. For example, the pairs (color, red) and (size, L) give
            // "color：red;size：L".
            if (productAttrList != null && productAttrList.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < productAttrList.size(); i++) {
                    MyOrderDetailsItemInfo.ProductAttrBean productAttrBean = productAttrList.get(i);
                    if (i == productAttrList.size() - 1) {
                        stringBuffer.append(productAttrBean.getKey() + "：" + productAttrBean.getValue());
                    } else {
                        stringBuffer.append(productAttrBean.getKey() + "：" + productAttrBean.getValue() + ";");
                    }
                }

                if (TextUtils.isEmpty(stringBuffer.toString())) {
                    // Visibility is set in both branches because holders are reused and an earlier
                    // row may have left the line hidden.
                    holder.tv_sp_colors.setVisibility(View.GONE);
                } else {
                    holder.tv_sp_colors.setVisibility(View.VISIBLE);
                    holder.tv_sp_colors.setText(stringBuffer.toString());
                }
            } else {
                // A null or empty attribute list hides the line.
                holder.tv_sp_colors.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching the row to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.me_refund_item_layout, parent, false));
    }


    /**
     * Fields are filled by ButterKnife.bind through MeRefundAdapter$ViewHolder_ViewBinding, each
     * matched by its R.id.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_top_time)
        TextView tv_top_time;
        @BindView(R.id.tv_top_type)
        TextView tv_top_type;
        @BindView(R.id.image_sp)
        ImageView image_sp;
        @BindView(R.id.tv_sp_name)
        TextView tv_sp_name;
        @BindView(R.id.tv_sp_number)
        TextView tv_sp_number;
        @BindView(R.id.tv_sp_colors)
        TextView tv_sp_colors;
        @BindView(R.id.tv_bottom_price)
        TextView tv_bottom_price;


        public ViewHolder(View itemView) {
            super(itemView);
            // After this call every field is non-null, because the binding requires each id to be
            // present in itemView.
            ButterKnife.bind(this, itemView);
        }

    }


}
