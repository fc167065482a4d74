/*
 * Shows a paged list of MyOrderInfo orders. Each row carries a nested list of sub-orders, a status
 * label and up to three action buttons whose taps are forwarded to a MyOrderAdapterCallback. For
 * each row, bindItemViewHolder writes the time and amounts, then bindSubOrders sizes the nested
 * RecyclerView and gives it a fresh MyOrderChildAdapter, then bindOperationButtons chooses the
 * label, colour and button visibility from the order type, and finally the click listeners are
 * set. The nested list keeps the row position in its tag, so a sub-item tap can be mapped back to
 * its parent order.
 */
package com.renlator.app.view.adapter.other.shopping_mall.epidemicarea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderDetailsItemInfo;
import com.renlator.app.model.bean.other.shopping_mall.epidemicarea.MyOrderInfo;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DateUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.other.shopping_mall.shopping_cart.MyOrderChildAdapter;

import java.util.List;

public class MyOrderAdapter extends LoadMoreRecyclerAdapter<MyOrderInfo, MyOrderAdapter.ViewHolder> {
    /**
     * Set in the constructor and used for resources and for building child adapters.
     */
    private Context context;
    /**
     * Null until setCallback is called. Every handler checks it, so taps before then are ignored.
     */
    private MyOrderAdapterCallback callback;


    public MyOrderAdapter(List<MyOrderInfo> items, RecyclerView recyclerView, Context mContext) {
        super(items, recyclerView);
        this.context = mContext;
    }


    @Override
    protected void bindItemViewHolder(ViewHolder holder, final int position) {
        final MyOrderInfo info = items.get(position);
        // Uses the update time with seconds, unlike the create time shown in the e-commerce list.
        holder.tv_top_time.setText(DateUtils.formatTime(info.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"));
        // The left-to-right + adds getRealAmount and getPostageAmount before the empty string is
        // appended. With numeric getters, 10.5 and 2 give "12.5" before formatting.
        holder.tv_yingfk.setText(context.getResources().getString(R.string.currency_value) + AppUtils.formatDecimal(info.getRealAmount() + info.getPostageAmount() + ""));
        holder.tv_yunf.setText(String.format(context.getResources().getString(R.string.yunf_value), AppUtils.formatDecimal(info.getPostageAmount() + "")));
        //初始化子订单数据集合
        bindSubOrders(this.context, info.getSubList(), holder.order_child_recycler, position);
        // 绑定各种状态的Button
        bindOperationButtons(info, holder.lin_operation, holder.tv_bottom_complete_type,
                holder.tv_bottom_left_type, holder.tv_bottom_right_type, holder.tv_top_type);

        // Listeners are set again on every bind so each lambda captures this row's info.
        // setOnClickListener replaces the listener left by a recycled row rather than adding
        // another.
        holder.itemView.setOnClickListener(view -> {
            handleItemClick(info, view);
        });
        // All three buttons get listeners whatever their visibility. A GONE or INVISIBLE view
        // receives no taps, so only the buttons shown for the current order type can fire.
        holder.tv_bottom_complete_type.setOnClickListener(view -> {
            handleCompleteClick(info, view);
        });
        holder.tv_bottom_left_type.setOnClickListener(view -> {
            handleLeftClick(info, view);
        });
        holder.tv_bottom_right_type.setOnClickListener(view -> {
            handleRightClick(info, view);
        });
    }

    /**
     * 绑定底部操作按钮
     *
     * @param myOrderInfo           订单数据
     * @param lin_operation         操作容器
     * @param tv_bottom_complete_type 完成状态按钮
     * @param tv_bottom_left_type     左侧操作按钮
     * @param tv_bottom_right_type    右侧操作按钮
     */
    private void bindOperationButtons(MyOrderInfo myOrderInfo, LinearLayout lin_operation,
                                      TextView tv_bottom_complete_type,
                                      TextView tv_bottom_left_type,
                                      TextView tv_bottom_right_type,
                                      TextView tv_top_type) {
        // 边界检查
        if (myOrderInfo == null) return;
        //获取当前的订单状态
        List<MyOrderDetailsItemInfo> subList = myOrderInfo.getSubList();
        // Every case below sets the visibility of the container and all three buttons, because a
        // recycled row may still hold another order's settings.
        String status = myOrderInfo.getOrderType();
        switch (status) {
            case "WAIT_PAYMENT":
                // 等待支付
                lin_operation.setVisibility(View.VISIBLE);
                // Waiting for payment shows only the right button, with a payment label and the
                // status text in a highlight colour.
                tv_bottom_left_type.setVisibility(View.GONE);
                tv_bottom_right_type.setVisibility(View.VISIBLE);
                tv_bottom_complete_type.setVisibility(View.GONE);
                tv_bottom_right_type.setText(context.getResources().getString(R.string.tip_statuspay));
                tv_top_type.setText(context.getResources().getString(R.string.dfk_value));
                tv_top_type.setTextColor(context.getResources().getColor(R.color.color_FE564D));
                break;
            case "WAIT_SHIPMENT":
                // 等待发货
                lin_operation.setVisibility(View.VISIBLE);
                // Same layout as the payment case, but the right button carries the
                // tixingfahuo_value text.
                tv_bottom_left_type.setVisibility(View.GONE);
                tv_bottom_right_type.setVisibility(View.VISIBLE);
                tv_bottom_complete_type.setVisibility(View.GONE);
                tv_bottom_right_type.setText(context.getResources().getString(R.string.tixingfahuo_value));
                tv_top_type.setText(context.getResources().getString(R.string.dfh_value));
                tv_top_type.setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            // The only order type that shows both the left and right buttons.
            case "VERIFY":
                // 等待收货
                lin_operation.setVisibility(View.VISIBLE);
                tv_bottom_left_type.setVisibility(View.VISIBLE);
                tv_bottom_right_type.setVisibility(View.VISIBLE);
                tv_bottom_complete_type.setVisibility(View.GONE);
                tv_bottom_left_type.setText(context.getResources().getString(R.string.select_wl_value));
                tv_bottom_right_type.setText(context.getResources().getString(R.string.tip_shouhuo));
                tv_top_type.setText(context.getResources().getString(R.string.dsh_value));
                tv_top_type.setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            // Shows the complete button with the same select_wl_value text that VERIFY puts on the
            // left button, so these taps reach onCompleteClick rather than onLeftClick.
            case "NOTARIZE":
                // 确认收货/已完成
                lin_operation.setVisibility(View.VISIBLE);
                tv_bottom_right_type.setVisibility(View.GONE);
                tv_bottom_complete_type.setVisibility(View.VISIBLE);
                tv_bottom_complete_type.setText(context.getResources().getString(R.string.select_wl_value));
                tv_bottom_left_type.setVisibility(View.GONE);
                tv_top_type.setText(context.getResources().getString(R.string.yiwc_value));
                tv_top_type.setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            case "CLOSE":
                // 关闭
                lin_operation.setVisibility(View.INVISIBLE);
                tv_bottom_left_type.setVisibility(View.GONE);
                tv_bottom_right_type.setVisibility(View.GONE);
                tv_bottom_complete_type.setVisibility(View.GONE);
                tv_top_type.setText(context.getResources().getString(R.string.yicacel_value));
                tv_top_type.setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            case "REFUND":
                // 退款
                lin_operation.setVisibility(View.INVISIBLE);
                tv_bottom_left_type.setVisibility(View.GONE);
                tv_bottom_right_type.setVisibility(View.GONE);
                tv_bottom_complete_type.setVisibility(View.GONE);
                tv_top_type.setText(context.getResources().getString(R.string.yituikuan_value));
                tv_top_type.setTextColor(context.getResources().getColor(R.color.color_666666));
                break;
            // Handled like the default case, with no buttons and an empty status label.
            case "REFUND_OF":
                lin_operation.setVisibility(View.INVISIBLE);
                tv_bottom_left_type.setVisibility(View.GONE);
                tv_bottom_right_type.setVisibility(View.GONE);
                tv_bottom_complete_type.setVisibility(View.GONE);
                tv_top_type.setText("");
                break;
            // Any unlisted order type hides every button and clears the label.
            default:
                lin_operation.setVisibility(View.INVISIBLE);
                tv_bottom_left_type.setVisibility(View.GONE);
                tv_bottom_right_type.setVisibility(View.GONE);
                tv_bottom_complete_type.setVisibility(View.GONE);
                tv_top_type.setText("");
                break;
        }
    }


    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, since RecyclerView adds it
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_item_layout,
                parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top_time)
        TextView tv_top_time;
        @BindView(R.id.tv_top_type)
        TextView tv_top_type;
        @BindView(R.id.tv_yingfk)
        TextView tv_yingfk;
        @BindView(R.id.tv_yunf)
        TextView tv_yunf;
        @BindView(R.id.lin_operation)
        LinearLayout lin_operation;
        @BindView(R.id.tv_bottom_left_type)
        TextView tv_bottom_left_type;
        @BindView(R.id.tv_bottom_right_type)
        TextView tv_bottom_right_type;
        @BindView(R.id.tv_bottom_complete_type)
        TextView tv_bottom_complete_type;
        @BindView(R.id.order_child_recycler)
        RecyclerView order_child_recycler;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested list refuses vertical scrolling, so drags go to the outer list. Its
            // height is instead fixed in bindSubOrders.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Auto-measure asks the layout manager to measure from its children. The manager is
            // created once per holder and survives recycling.
            manager.setAutoMeasureEnabled(true);
            order_child_recycler.setLayoutManager(manager);
        }


    }


    /**
     * 初始化并绑定子订单数据
     *
     * @param context
     * @param subList
     * @param order_child_recycler
     * @param position
     */
    private void bindSubOrders(Context context, List<MyOrderDetailsItemInfo> subList, RecyclerView order_child_recycler, int position) {
        // The tag is rewritten on every bind because holders are recycled. handleSubItemClick
        // reads it back to find the parent order.
        order_child_recycler.setTag(position);
        if (subList != null && subList.size() != 0) {
            order_child_recycler.setVisibility(View.VISIBLE);
            // 根据数量调整RecyclerView的高度
            ViewGroup.LayoutParams lp = order_child_recycler.getLayoutParams();
            // Height is fixed at dp_74 per sub-order. For example, three sub-orders give three
            // times the dp_74 pixel size, so each child row gets that much space.
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.dp_74) * subList.size();
            order_child_recycler.setLayoutParams(lp);
            // A new child adapter is created on each bind rather than reused, so the nested list
            // always shows this order's subList.
            MyOrderChildAdapter childAdapter = new MyOrderChildAdapter(subList,order_child_recycler, context);
            childAdapter.setHideFooter(true);
            order_child_recycler.setAdapter(childAdapter);
            // The lambda captures the nested RecyclerView, not the position, so the parent
            // position is read from the tag at tap time.
            childAdapter.setCallBack(() -> handleSubItemClick(order_child_recycler));
        } else {
            order_child_recycler.setVisibility(View.GONE);
            // The adapter is removed when there are no sub-orders, so a recycled row keeps no
            // previous order's children, even while hidden.
            order_child_recycler.setAdapter(null);
        }
    }


    /**
     * 处理子项目点击事件
     *
     * @param order_child_recycler
     */
    private void handleSubItemClick(final RecyclerView order_child_recycler) {
        if (callback != null) {
            try {
                // 获取所属订单的position
                int parentPosition = (int) order_child_recycler.getTag();
                final MyOrderInfo info = items.get(parentPosition);
                // A sub-order tap is reported through onItemClick, the same as a tap on the whole
                // row.
                callback.onItemClick(info);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 处理订单项点击事件
     *
     * @param info
     * @param v
     */
    private void handleItemClick(final MyOrderInfo info, View v) {
        if (callback != null) {
            callback.onItemClick(info);
        }
    }

    /**
     * 处理完成按钮点击事件
     *
     * @param info
     */
    private void handleCompleteClick(final MyOrderInfo info, View view) {
        if (callback != null) {
            callback.onCompleteClick(info);
        }
    }


    /**
     * 处理左侧按钮点击事件
     *
     * @param info
     */
    private void handleLeftClick(final MyOrderInfo info, View v) {
        if (callback != null) {
            callback.onLeftClick(info);
        }
    }

    /**
     * 处理右侧按钮点击事件
     *
     * @param info
     */
    private void handleRightClick(final MyOrderInfo info, View v) {
        if (callback != null) {
            callback.onRightClick(info);
        }
    }

    /**
     * Receives every tap from a row. Each method gets that row's MyOrderInfo, and which button
     * method can fire depends on the buttons bindOperationButtons made visible.
     */
    public interface MyOrderAdapterCallback {
        //整个itemView的回调
        void onItemClick(MyOrderInfo info);

        //处理完成按钮点击事件
        void onCompleteClick(MyOrderInfo info);

        //处理左侧按钮点击事件
        void onLeftClick(MyOrderInfo info);

        //处理右侧按钮点击事件
        void onRightClick(MyOrderInfo info);
    }

    /**
     * Replaces any earlier callback. Passing null stops all forwarding, because every handler
     * checks for null.
     */
    public void setCallback(MyOrderAdapterCallback callBack) {
        this.callback = callBack;
    }
}
