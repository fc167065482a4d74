/*
 * Displays the products of one order as list rows and decides, for each row, which action label
 * the row's bottom button shows. The whole list shares one order state, set through setOrderType,
 * while each item supplies its own refund sub-state and comment status. bindItemViewHolder fills
 * the product image, name, price, count and first attribute, then passes both states to
 * updateBottomButtons. A tap on the button hands the order state, comment status, refund
 * sub-state, item and row position to the listener set via setCallback. setOrderType should be
 * called before rows bind, because the empty default hides every bottom bar.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class MyOrderDetaiilsItemAdapter extends LoadMoreRecyclerAdapter<MyOrderDetailsItemInfo, MyOrderDetaiilsItemAdapter.ViewHolder> {
    /**
     * Resolves strings, colors and images during binding; it is supplied by the constructor.
     */
    private Context context;
    /**
     * Stays null until setCallback is called; button taps are ignored while it is null.
     */
    private OrderActionListener callback;
    /**
     * Starts empty, which makes updateBottomButtons hide the bottom bar for every row.
     */
    private String orderType = "";

    public MyOrderDetaiilsItemAdapter(List<MyOrderDetailsItemInfo> dataList, RecyclerView recyclerView, Context mContext) {
        super(dataList, recyclerView);
        this.context = mContext;
    }

    /**
     * Receives button taps with the adapter-wide order state and the item's own states, so the
     * listener can tell which label the tapped button showed.
     */
    public interface OrderActionListener {
        void onOrderAction(String orderType, int commentStatus, String subType,
                           MyOrderDetailsItemInfo myOrderDetailsItemInfo, int position);
    }

    /**
     * Chooses the visibility, text and style of the bottom bar from the order state first, then
     * from the item's refund sub-state or comment status. Every branch sets the bar's visibility,
     * because a reused holder may still carry the look of another row.
     */
    private void updateBottomButtons(Context mContext, String orderType, String subType, int commentStatus,
                                     LinearLayout lin_order_details_bottom, TextView tv_bottom_left_type2) {
        if (TextUtils.isEmpty(orderType)) {
            lin_order_details_bottom.setVisibility(View.GONE);
            tv_bottom_left_type2.setVisibility(View.GONE);
            return;
        }

        // Order states are compared as exact strings; any value not listed falls to default. In
        // the NOTARIZE, WAIT_SHIPMENT and VERIFY branches subType must be non-null, because equals
        // is called on it.
        switch (orderType) {
            case "WAIT_PAYMENT": // 待付款
                lin_order_details_bottom.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.GONE);
                break;

            case "NOTARIZE":
                // The three refund sub-states take the refund path; every other sub-state, INIT
                // included, shows the comment button instead. Example: REFUND_APPLY gives the
                // inactive tip_funding label, while INIT with commentStatus 1 gives the active
                // select_pj_msg label.
                if (subType.equals("REFUND_OF") || subType.equals("REFUND_APPLY") || subType.equals("COMPLETE")) {
                    lin_order_details_bottom.setVisibility(View.VISIBLE);
                    if (subType.equals("INIT")) {
                        // 退款按钮
                        tv_bottom_left_type2.setVisibility(View.VISIBLE);
                        applyButtonStyle(mContext, true, tv_bottom_left_type2, mContext.getResources().getString(R.string.tip_refund));
                    } else if (subType.equals("REFUND_OF") || subType.equals("REFUND_APPLY")) {
                        // 退款中
                        tv_bottom_left_type2.setVisibility(View.VISIBLE);
                        applyButtonStyle(mContext, false, tv_bottom_left_type2, mContext.getResources().getString(R.string.tip_funding));
                    } else if (subType.equals("COMPLETE")) {
                        // 已退款
                        tv_bottom_left_type2.setVisibility(View.VISIBLE);
                        applyButtonStyle(mContext, false, tv_bottom_left_type2, mContext.getResources().getString(R.string.tip_refund_mess2));
                    } else if (subType.equals("REFUSE")) {
                        // 重新提交退款按钮
                        tv_bottom_left_type2.setVisibility(View.VISIBLE);
                        applyButtonStyle(mContext, true, tv_bottom_left_type2, mContext.getResources().getString(R.string.cxtuikuan_values));
                    } else {
                        lin_order_details_bottom.setVisibility(View.GONE);
                    }
                } else {
                    // 评价按钮
                    lin_order_details_bottom.setVisibility(View.VISIBLE);
                    // Comment status 1 selects the select_pj_msg label and any other value the
                    // pingjia_value label; both use the active style.
                    if (commentStatus == 1) {
                        tv_bottom_left_type2.setVisibility(View.VISIBLE);
                        applyButtonStyle(mContext, true, tv_bottom_left_type2, mContext.getResources().getString(R.string.select_pj_msg));
                    } else {
                        tv_bottom_left_type2.setVisibility(View.VISIBLE);
                        applyButtonStyle(mContext, true, tv_bottom_left_type2, mContext.getResources().getString(R.string.pingjia_value));
                    }
                }
                break;

            // A refunded order shows the inactive tip_refund_mess2 label whatever the item's
            // sub-state is.
            case "REFUND": // 已退款
                lin_order_details_bottom.setVisibility(View.VISIBLE);
                tv_bottom_left_type2.setVisibility(View.VISIBLE);
                applyButtonStyle(mContext, false, tv_bottom_left_type2, mContext.getResources().getString(R.string.tip_refund_mess2));
                break;

            // Awaiting-shipment and VERIFY orders share one branch. INIT offers an active refund
            // button, REFUND_OF or REFUND_APPLY show an inactive in-progress label, COMPLETE shows
            // an inactive refunded label and REFUSE shows an active resubmit label.
            case "WAIT_SHIPMENT": // 待发货
            case "VERIFY":
                lin_order_details_bottom.setVisibility(View.VISIBLE);
                if (subType.equals("INIT")) {
                    // 退款按钮
                    tv_bottom_left_type2.setVisibility(View.VISIBLE);
                    applyButtonStyle(mContext, true, tv_bottom_left_type2, mContext.getResources().getString(R.string.tip_refund));
                } else if (subType.equals("REFUND_OF") || subType.equals("REFUND_APPLY")) {
                    // 退款中
                    tv_bottom_left_type2.setVisibility(View.VISIBLE);
                    applyButtonStyle(mContext, false, tv_bottom_left_type2, mContext.getResources().getString(R.string.tip_funding));
                } else if (subType.equals("COMPLETE")) {
                    // 已退款
                    tv_bottom_left_type2.setVisibility(View.VISIBLE);
                    applyButtonStyle(mContext, false, tv_bottom_left_type2, mContext.getResources().getString(R.string.tip_refund_mess2));
                } else if (subType.equals("REFUSE")) {
                    // 重新提交退款按钮
                    tv_bottom_left_type2.setVisibility(View.VISIBLE);
                    applyButtonStyle(mContext, true, tv_bottom_left_type2, mContext.getResources().getString(R.string.cxtuikuan_values));
                } else {
                    // Other sub-states hide the whole bar; the button keeps whatever visibility it
                    // had but is not shown while its parent is gone.
                    lin_order_details_bottom.setVisibility(View.GONE);
                }
                break;

            case "CLOSE":
                lin_order_details_bottom.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.GONE);
                break;

            default:
                lin_order_details_bottom.setVisibility(View.GONE);
                tv_bottom_left_type2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * When isActivity is true the button gets color_FF4332 text on view_logistics_bg, otherwise
     * color_999999 text on view_logistics_bg2. Both the color and the background are set in either
     * case, so a reused button loses its old look.
     */
    private void applyButtonStyle(Context context, boolean isActivity, TextView view, String title) {
        if (isActivity) {
            view.setTextColor(context.getResources().getColor(R.color.color_FF4332));
            view.setBackgroundResource(R.drawable.view_logistics_bg);
        } else {
            view.setTextColor(context.getResources().getColor(R.color.color_999999));
            view.setBackgroundResource(R.drawable.view_logistics_bg2);
        }
        view.setText(title);
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        // items is held by LoadMoreRecyclerAdapter, and position must be a valid index into it.
        final MyOrderDetailsItemInfo myOrderDetailsItemInfo = items.get(position);

        GlideHelper.loadUrlCenterCrop(context, myOrderDetailsItemInfo.getProductPic(), holder.image_sp);
        holder.tv_sp_name.setText(myOrderDetailsItemInfo.getProductName());
        // Price and count are appended to localized prefix strings by concatenation.
        holder.tv_sp_price.setText(context.getResources().getString(R.string.currency_value) +
                myOrderDetailsItemInfo.getProductPrice());
        holder.tv_sp_number.setText(context.getResources().getString(R.string.numbers_values) +
                myOrderDetailsItemInfo.getCount());

        try {
            // The divider is hidden only under the last row, so it separates rows but does not
            // trail the list. Both branches set it because holders are reused.
            if (position == items.size() - 1) {
                holder.view_bottom_line.setVisibility(View.GONE);
            } else {
                holder.view_bottom_line.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<MyOrderDetailsItemInfo.ProductAttrBean> productAttrList =
                    myOrderDetailsItemInfo.getProductAttrList();
            // Only the first attribute is shown, as key, a full-width colon and value. A missing
            // or empty list, a null first entry or an empty key hides the line. Example: key Color
            // and value Red show Color：Red.
            if (productAttrList != null && productAttrList.size() > 0) {
                MyOrderDetailsItemInfo.ProductAttrBean productAttrBean = productAttrList.get(0);
                if (productAttrBean != null && !TextUtils.isEmpty(productAttrBean.getKey())) {
                    holder.tv_sp_colors.setVisibility(View.VISIBLE);
                    holder.tv_sp_colors.setText(productAttrBean.getKey() + "：" + productAttrBean.getValue());
                } else {
                    holder.tv_sp_colors.setVisibility(View.GONE);
                }
            } else {
                holder.tv_sp_colors.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The item's refund type is passed as the sub-state, while the order state comes from the
        // adapter-wide field.
        updateBottomButtons(context, orderType, myOrderDetailsItemInfo.getRefundType(), myOrderDetailsItemInfo.getCommentStatus(),
                holder.lin_order_details_bottom, holder.tv_bottom_left_type2);

        // The listener is replaced on each bind so that it captures this row's item and position.
        holder.tv_bottom_left_type2.setOnClickListener(v -> onBottomButtonClick(myOrderDetailsItemInfo, position, v));
    }

    /**
     * Reads the orderType field when the tap happens, not when the row was bound.
     */
    private void onBottomButtonClick(final MyOrderDetailsItemInfo myOrderDetailsItemInfo, final int position, View v) {
        if (callback != null) {
            callback.onOrderAction(orderType, myOrderDetailsItemInfo.getCommentStatus(), myOrderDetailsItemInfo.getRefundType(),
                    myOrderDetailsItemInfo, position);
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.my_order_details_item_layout, parent, false));
    }

    public void setCallback(OrderActionListener callback) {
        this.callback = callback;
    }

    /**
     * Bound rows do not refresh here, so rows already on screen keep their old buttons until they
     * are bound again.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class, which is why they
     * must not be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_sp)
        ImageView image_sp;
        @BindView(R.id.tv_sp_name)
        TextView tv_sp_name;
        @BindView(R.id.tv_sp_price)
        TextView tv_sp_price;
        @BindView(R.id.tv_sp_number)
        TextView tv_sp_number;
        @BindView(R.id.tv_sp_colors)
        TextView tv_sp_colors;
        @BindView(R.id.tv_bottom_left_type2)
        TextView tv_bottom_left_type2;
        @BindView(R.id.lin_order_details_bottom)
        LinearLayout lin_order_details_bottom;
        @BindView(R.id.view_bottom_line)
        View view_bottom_line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
