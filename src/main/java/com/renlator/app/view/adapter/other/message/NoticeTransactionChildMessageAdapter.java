/*
 * Renders the nested list of child notices under one transaction notice. Each row shows its
 * creation time with seconds, its title and its text. Only the first row can appear unread.
 * Connector views above the first row and below the last row are hidden, so the decorations stop
 * at both ends. The two overrides supply row creation and binding to the LoadMoreRecyclerAdapter
 * base.
 */
package com.renlator.app.view.adapter.other.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeTransactionChildMessageAdapter extends
        LoadMoreRecyclerAdapter<NoticeDto, NoticeTransactionChildMessageAdapter.ViewHolder> {

    /**
     * Taken from the RecyclerView the adapter is built for. It is used for string and colour
     * lookups while binding.
     */
    private Context context;

    public NoticeTransactionChildMessageAdapter(List<NoticeDto> items, RecyclerView recyclerView) {
        super(items, recyclerView);
        setItems(items);
        context = recyclerView.getContext();
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
        NoticeDto item = items.get(position);
        item.getFlag(context);
        String createTime = "";
        if (RenlaTorApplication.getInstance().isEnglish) {
            // createTime is read as milliseconds since the epoch and formatted in the device's
            // default time zone. The pattern includes seconds, unlike the minute-level pattern of
            // the parent list.
            createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.createTime));
        } else {
            createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.createTime));
        }
        holder.mData.setText(createTime);
        holder.mTitle.setText(item.title);
        // item.type must be non-null, because intValue unboxes it for the numeric checks below.
        long type = item.type.intValue();
        // Types 19 and 30 hide the user block, and their notice text is not written on this bind.
        if (type == 19 || type == 30) {
            holder.mUserLayout.setVisibility(View.GONE);
        } else {
            holder.mUserLayout.setVisibility(View.VISIBLE);
            if (item.type == 31) {
                if (type == 1 || type == 5) {
                    holder.mNotice.setText(context.getString(R.string.tip_sysreason, item.text));
                } else {
                    holder.mNotice.setText(item.text);
                }
            } else {
                holder.mNotice.setText(item.text);
            }
        }
        // Only the first child entry can be highlighted as unread
        if (position == 0) {
            if (item.isRead) {
                holder.child_Reddot.setBackgroundResource(R.drawable.shape_child_round_read);
                holder.mTitle.setTextColor(context.getResources().getColor(R.color.gray_677783));
                holder.mNotice.setTextColor(context.getResources().getColor(R.color.gray_677783));
            } else {
                holder.child_Reddot.setBackgroundResource(R.drawable.shape_child_round_dot);
                holder.mTitle.setTextColor(context.getResources().getColor(R.color.black_252C31));
                holder.mNotice.setTextColor(context.getResources().getColor(R.color.black_252C31));
            }
        } else {
            holder.child_Reddot.setBackgroundResource(R.drawable.shape_child_round_read);
            holder.mTitle.setTextColor(context.getResources().getColor(R.color.gray_677783));
            holder.mNotice.setTextColor(context.getResources().getColor(R.color.gray_677783));
        }
        try {
            // The last row hides its lower connector views. With a single item, that row is both
            // first and last, so both ends are hidden.
            if (position == getItems().size() - 1) {
                holder.bottom_view_line.setVisibility(View.GONE);
                holder.lin_center_line.setVisibility(View.GONE);
                // INVISIBLE keeps the view's space in the layout, whereas GONE removes it.
                holder.left_top_bottom.setVisibility(View.INVISIBLE);
            } else {
                holder.bottom_view_line.setVisibility(View.VISIBLE);
                holder.lin_center_line.setVisibility(View.VISIBLE);
                holder.left_top_bottom.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first row hides the connector above it, and every other row shows it. Both branches
        // set the views, so a recycled row never keeps another position's state.
        if (position == 0) {
            holder.left_top_top.setVisibility(View.INVISIBLE);
            holder.lin_top_line.setVisibility(View.GONE);
        } else {
            holder.left_top_top.setVisibility(View.VISIBLE);
            holder.lin_top_line.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_child_messageitem, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor, which assigns these
     * package-private fields through the matching _ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.data)
        TextView mData;
        @BindView(R.id.notice)
        TextView mNotice;
        @BindView(R.id.child_Reddots)
        View mDot;
        @BindView(R.id.user_lly)
        LinearLayout mUserLayout;
        @BindView(R.id.bottom_view_line)
        View bottom_view_line;
        @BindView(R.id.lin_center_line)
        LinearLayout lin_center_line;
        @BindView(R.id.left_top_bottom)
        View left_top_bottom;
        @BindView(R.id.left_top_top)
        View left_top_top;
        @BindView(R.id.lin_top_line)
        LinearLayout lin_top_line;
        @BindView(R.id.child_Reddot)
        View child_Reddot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
