/*
 * Fills a RecyclerView with NoticeDto rows, on top of LoadMoreRecyclerAdapter, which owns the
 * shared items list. createItemViewHolder inflates a row, and bindItemViewHolder fills it from the
 * item at that position. The bind step picks the date, title, text, unread dot, icon and details
 * label, most of them by the notice's numeric type. Taps and long presses go to the
 * NoticeItemClickListener supplied at construction. markAsRead, removeItem and setNoticeList
 * change items and then redraw the whole list.
 */
package com.renlator.app.view.adapter;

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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends LoadMoreRecyclerAdapter<NoticeDto, NoticeAdapter.ViewHolder> {
    private ImageLoader imageLoader;
    private NoticeAdapter.NoticeItemClickListener clickListener;
    private Context context;
    DisplayImageOptions displayOptions;

    public NoticeAdapter(List<NoticeDto> dataList, RecyclerView recyclerView, NoticeAdapter.NoticeItemClickListener itemClick) {
        super(dataList, recyclerView);
        this.imageLoader = ImageLoader.getInstance();
        this.setItems(dataList);
        this.context = recyclerView.getContext();
        this.clickListener = itemClick;
        // The same placeholder is shown while loading, for an empty URI and on failure. Images are
        // cached in memory and on disk and drawn with a 200 px corner radius.
        this.displayOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.empty_pic_head).showImageForEmptyUri(R.drawable.empty_pic_head).showImageOnFail(R.drawable.empty_pic_head).cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(200)).build();
    }

    @Override
    protected NoticeAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new NoticeAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_applyitem, parent, false));
    }

    @Override
    protected void bindItemViewHolder(NoticeAdapter.ViewHolder holder, final int position) {
        // bean and position are final so the click lambdas below can capture them for this row.
        final NoticeDto bean = this.items.get(position);
        bean.getFlag(this.context);
        RenlaTorApplication.getInstance();
        String createdStr;
        // Both branches use the same pattern, so the language flag does not change the text.
        // createTime is a boxed epoch-millisecond value shown in the device time zone. For
        // example, 5 March at 14:07 becomes 03-05 14:07, and a null createTime would throw here.
        if (RenlaTorApplication.isEnglish) {
            createdStr = (new SimpleDateFormat("MM-dd HH:mm")).format(new Date(bean.createTime.longValue()));
        } else {
            createdStr = (new SimpleDateFormat("MM-dd HH:mm")).format(new Date(bean.createTime.longValue()));
        }

        holder.mData.setText(createdStr);
        bean.getFlag(this.context);
        holder.mTitle.setText(bean.title);
        // These are defaults only. Every branch of the type chain further down either hides this
        // view or replaces this text.
        holder.mDetailsTv.setVisibility(View.VISIBLE);
        holder.mDetailsTv.setText(this.context.getString(R.string.tip_viewdetails));
        // Types 19 and 30 hide the whole user block, and mNotice is not set for them.
        if (bean.type == 19 || bean.type == 30) {
            holder.mUserLayout.setVisibility(View.GONE);
        } else {
            holder.mUserLayout.setVisibility(View.VISIBLE);
            // Tracing both branches, every type other than 19 and 30 ends up showing bean.text in
            // mNotice.
            if (bean.type == 31) {
                if (bean.type != 1 && bean.type != 5) {
                    holder.mNotice.setText(bean.text);
                } else {
                    holder.mNotice.setText(this.context.getString(R.string.tip_sysreason, new Object[]{bean.text}));
                }
            } else {
                holder.mNotice.setText(bean.text);
            }
        }
        // The dot is set both ways on each bind because recycled rows keep the previous item's
        // state.
        if (bean.isRead) {
            holder.mDot.setVisibility(View.GONE);
        } else {
            holder.mDot.setVisibility(View.VISIBLE);
        }

        // Types 81 to 87, except 82, get a fixed icon and no details label. Any other type shows
        // the details label, with the red-packet icon for 19 and the stamp icon otherwise.
        if (bean.type == 81) {
            holder.mDetailsTv.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.ic_sys_trip);
        } else if (bean.type == 83) {
            holder.mDetailsTv.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.ic_sys_feedback);
        } else if (bean.type == 84) {
            holder.mDetailsTv.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.ic_sys_report);
        } else if (bean.type == 85) {
            holder.mDetailsTv.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.ic_sys_request);
        } else if (bean.type == 86) {
            holder.mDetailsTv.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.ic_verifypass);
        } else if (bean.type == 87) {
            holder.mDetailsTv.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.ic_verifynopass);
        } else {
            holder.mDetailsTv.setVisibility(View.VISIBLE);
            holder.mDetailsTv.setText(this.context.getString(R.string.tip_chakanjianl));
            holder.image.setImageResource(bean.type == 19 ? R.mipmap.ic_hongbao : R.mipmap.ic_stampno);
        }

        // Listeners are replaced on every bind, so a recycled row reports its current bean and
        // position.
        holder.itemView.setOnClickListener((view) -> {
            this.handleItemClick(bean, position, view);
        });
        holder.itemView.setOnLongClickListener((view) -> {
            return this.handleItemLongClick(bean, position, view);
        });
    }

    private void handleItemClick(NoticeDto bean, int position, View view) {
        // The condition reduces to type 31, so only those taps are dropped. Every other type
        // reaches onItemClick.
        if (bean.type == 31 && bean.type != 86 && bean.type != 87) {
            return;
        }
        this.clickListener.onItemClick(bean, position);
    }

    private boolean handleItemLongClick(NoticeDto bean, int position, View view) {
        this.clickListener.onItemLongClick(bean, position);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }

    /**
     * Throws if position is out of range. The full refresh rebinds the row so the dot disappears.
     */
    public void markAsRead(int position) {
        this.items.get(position).isRead = true;
        this.notifyDataSetChanged();
    }

    /**
     * A full refresh, not a single-item removal notice, rebinds every row. The positions captured
     * by the click lambdas therefore match the shifted list.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself. Later changes the caller makes to that list show up
     * at the next refresh.
     */
    public void setNoticeList(List<NoticeDto> noticeList) {
        this.items = noticeList;
        this.notifyDataSetChanged();
    }

    /**
     * Implemented by the screen that owns the list. It receives the tapped notice and its adapter
     * position.
     */
    public interface NoticeItemClickListener {
        void onItemClick(NoticeDto notice, int position);

        void onItemLongClick(NoticeDto notice, int position);
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        CircleImageView image;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.data)
        TextView mData;
        @BindView(R.id.notice)
        TextView mNotice;
        @BindView(R.id.Reddot)
        View mDot;
        @BindView(R.id.user_lly)
        LinearLayout mUserLayout;
        @BindView(R.id.detail_tv)
        TextView mDetailsTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs NoticeAdapter$ViewHolder_ViewBinding, which fills the annotated fields from
            // this row's views.
            ButterKnife.bind(this, itemView);
        }
    }
}
