/*
 * Shows a pageable list of transaction notices. Each row has an avatar, time, title, text, unread
 * dot, up to three thumbnails and an expandable nested list of child notices. bindItemViewHolder
 * maps one NoticeDto onto a row and wires its handlers: clicks go back through ItemClickListener,
 * and the expand control flips the item's isDown flag and rebinds that row. markAsRead, removeItem
 * and replaceItems change the shared items list and refresh every row. Callers must pass positions
 * that exist in the list.
 */
package com.renlator.app.view.adapter.other.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.dto.NoticeDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.DensityUtils;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.synofen.xlib.image.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoticeTransactionMessageAdapter extends
        LoadMoreRecyclerAdapter<NoticeDto, NoticeTransactionMessageAdapter.ViewHolder> {
    private Context context;
    /**
     * Receives row taps, long presses and thumbnail taps. Row taps and long presses call it with
     * no null check, while thumbnail taps check for null first.
     */
    private ItemClickListener itemClickListener;

    /**
     * The Universal Image Loader singleton, used here only for the avatar.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Avatar options are built once per adapter. They use the head placeholder for loading, empty
     * and failed URLs, enable memory and disk caching, and round corners with a radius of 200
     * pixels.
     */
    DisplayImageOptions displayOptions;

    public NoticeTransactionMessageAdapter(List<NoticeDto> items, RecyclerView recyclerView, ItemClickListener clickListener,
                                           Context context) {
        super(items, recyclerView);
        setItems(items);
        this.context = context;
        this.itemClickListener = clickListener;
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_pic_head)
                .showImageForEmptyUri(R.drawable.empty_pic_head)
                .showImageOnFail(R.drawable.empty_pic_head)
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .build();
    }

    /**
     * Collects each image's full imageUrl, not the thumbnail shown in the row, and passes the list
     * with image_1 as the shared view. Nothing is sent when the listener is null or the item has
     * no images.
     */
    private void onImageGroupClick(final NoticeDto bean, final ViewHolder holder, View view) {
      if (itemClickListener != null) {
        if (bean.images != null && bean.images.size() > 0) {
          ArrayList<String> imageUrls = new ArrayList<>();
          for (int i = 0; i < bean.images.size(); i++) {
            imageUrls.add(bean.images.get(i).imageUrl);
          }
          if (imageUrls.size() > 0) {
            itemClickListener.onImagesClick(imageUrls, holder.image_1);
          }
        }
      }
    }

    private void onItemClick(final NoticeDto bean, final int position, View view) {
      // Notices of type 31 do not open on click
      if (bean.type == 31) {
            if(bean.type!=86&&bean.type!=87)
            return;
      }
      // Any type other than 31 forwards the item and the position captured when the row was bound.
      itemClickListener.onNoticeClick(bean, position);
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private boolean onItemLongClick(final NoticeDto bean, final int position, View view) {
      itemClickListener.onNoticeLongClick(bean, position);
      return true;
    }

    /**
     * Flips the item's expanded flag and rebinds only that row. The rebind then shows or hides the
     * nested child list according to isDown.
     */
    private void onToggleClick(final NoticeDto bean, final int position, View v) {
      try {
        bean.isDown = !bean.isDown;
        notifyItemChanged(position);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Sets isRead on the stored item, and the full refresh then hides its unread dot. An
     * out-of-range position throws from the list.
     */
    public void markAsRead(int posistion) {
        items.get(posistion).isRead = true;
        notifyDataSetChanged();
    }

    /**
     * A full refresh rebinds every visible row, so the positions captured by their click handlers
     * are renewed after the shift.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {
      final NoticeDto item = items.get(position);
      item.getFlag(context);
      String createTime = "";
      if (RenlaTorApplication.getInstance().isEnglish) {
        // createTime is epoch milliseconds, formatted in the device time zone to minute precision.
        createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.createTime));
      } else {
        createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.createTime));
      }
      holder.mData.setText(createTime);
      item.getFlag(context);
      holder.mTitle.setText((item.title));
      // item.type must be non-null, because intValue unboxes it for the numeric checks below.
      long type = item.type.intValue();
      // Types 19 and 30 hide the user block and leave the notice text unchanged.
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
      // The dot is set on every bind, so a recycled row never keeps the read state of its earlier
      // item.
      if (item.isRead) {
        holder.mDot.setVisibility(View.GONE);
      } else {
        holder.mDot.setVisibility(View.VISIBLE);
      }
      // Types 19, 30 and 31 show a fixed local icon instead of a downloaded avatar. Type 19 gets
      // ic_hongbao, and types 30 and 31 get ic_stampno.
      if (type == 19 || type == 30|| type == 31) {
        holder.image.setImageResource(type ==19 ? R.mipmap.ic_hongbao : R.mipmap.ic_stampno);
      } else {
        // Other types load imageUrl only when AppUtils.isValidString accepts it. Otherwise the
        // placeholder is set directly, with a zero, transparent border.
        if (AppUtils.isValidString(item.imageUrl)) {
          // The listener clears the border and sets the placeholder on start and on failure. On
          // completion it sets the bitmap itself, and falls back to the placeholder when the
          // bitmap is null or recycled.
          imageLoader.displayImage(item.imageUrl, holder.image, displayOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
              holder.image.setBorderWidth(0);
              holder.image.setBorderColor(ContextCompat.getColor(context,
                  R.color.colorTransparent));
              holder.image.setImageResource(R.drawable.empty_pic_head);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
              holder.image.setBorderWidth(0);
              holder.image.setBorderColor(ContextCompat.getColor(context,
                  R.color.colorTransparent));
              holder.image.setImageResource(R.drawable.empty_pic_head);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
              if (bitmap != null && !bitmap.isRecycled()) {
                holder.image.setImageBitmap(bitmap);
                // dp2px of 0 dp gives a zero-width border.
                holder.image.setBorderWidth(DensityUtils.dp2px(context, 0.0F));
              } else {
                holder.image.setImageResource(R.drawable.empty_pic_head);
              }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
          });
        } else {
          holder.image.setBorderWidth(0);
          holder.image.setBorderColor(ContextCompat.getColor(context,
              R.color.colorTransparent));
          holder.image.setImageResource(R.drawable.empty_pic_head);
        }
      }
      // Thumbnails use each image's thumbnailUrl with radius 10 and a white rounded drawable. The
      // count overlay frame_gd is hidden here and is shown again only when there are more than
      // three images.
      if (item.images != null && item.images.size() > 0) {
        holder.lin_image_group.setVisibility(View.VISIBLE);
        holder.frame_gd.setVisibility(View.GONE);
        // For example, two images show image_1 and image_2, hide image_3, and leave frame_gd
        // hidden.
        if (item.images.size() == 1) {
          holder.image_1.setVisibility(View.VISIBLE);
          holder.image_2.setVisibility(View.GONE);
          holder.image_3.setVisibility(View.GONE);
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(0).thumbnailUrl,holder.image_1,10,R.drawable.shape_corners_white,holder.image_1.getDrawable());
        } else if (item.images.size() == 2) {
          holder.image_1.setVisibility(View.VISIBLE);
          holder.image_2.setVisibility(View.VISIBLE);
          holder.image_3.setVisibility(View.GONE);
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(0).thumbnailUrl,holder.image_1,10,R.drawable.shape_corners_white,holder.image_1.getDrawable());
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(1).thumbnailUrl,holder.image_2,10,R.drawable.shape_corners_white,holder.image_2.getDrawable());
        } else if (item.images.size() == 3) {
          holder.image_1.setVisibility(View.VISIBLE);
          holder.image_2.setVisibility(View.VISIBLE);
          holder.image_3.setVisibility(View.VISIBLE);
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(0).thumbnailUrl,holder.image_1,10,R.drawable.shape_corners_white,holder.image_1.getDrawable());
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(1).thumbnailUrl,holder.image_2,10,R.drawable.shape_corners_white,holder.image_2.getDrawable());
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(2).thumbnailUrl,holder.image_3,10,R.drawable.shape_corners_white,holder.image_1.getDrawable());
        } else {
          // More than three images: show the first three plus a total count
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(0).thumbnailUrl,holder.image_1,10,R.drawable.shape_corners_white,holder.image_1.getDrawable());
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(1).thumbnailUrl,holder.image_2,10,R.drawable.shape_corners_white,holder.image_2.getDrawable());
          GlideHelper.loadRoundedUrlWithDrawable(context,item.images.get(2).thumbnailUrl,holder.image_3,10,R.drawable.shape_corners_white,holder.image_1.getDrawable());
          holder.image_1.setVisibility(View.VISIBLE);
          holder.image_2.setVisibility(View.VISIBLE);
          holder.image_3.setVisibility(View.VISIBLE);
          // For example, seven images load the first three thumbnails and show the overlay with 7
          // as the total count.
          holder.frame_gd.setVisibility(View.VISIBLE);
          holder.tv_imageCount.setText(String.format("共%d张",item.images.size()));
        }
      } else {
        // With null or empty images, the whole image group is hidden.
        holder.lin_image_group.setVisibility(View.GONE);
      }
      // Handlers are reassigned on every bind, so a recycled row always refers to its current item
      // and position.
      holder.lin_image_group.setOnClickListener((View v)-> onImageGroupClick(item,holder,v));
      holder.itemView.setOnClickListener((View v)-> onItemClick(item,position,v));
      holder.itemView.setOnLongClickListener((View v)-> onItemLongClick(item,position,v));
      // A new LinearLayoutManager is set on each bind and replaces any earlier one on this nested
      // view.
      holder.recycler_child_view.setLayoutManager(new LinearLayoutManager(context));
      if (item.childs != null && item.childs.size() > 0) {
        // A fresh child adapter is built on each bind over the item's childs list, with the base
        // adapter's footer turned off.
        NoticeTransactionChildMessageAdapter childMessageAdapter = new NoticeTransactionChildMessageAdapter(item.childs, holder.recycler_child_view);
        childMessageAdapter.setHideFooter(true);
        holder.recycler_child_view.setAdapter(childMessageAdapter);
        // isDown keeps the expanded state on the item itself, so it survives scrolling and
        // rebinding.
        if (item.isDown) {
          holder.recycler_child_view.setVisibility(View.VISIBLE);
        } else {
          holder.recycler_child_view.setVisibility(View.GONE);
        }
      } else {
        holder.recycler_child_view.setVisibility(View.GONE);
        // Clearing the adapter drops any child list left over from the item this row showed
        // before.
        holder.recycler_child_view.setAdapter(null);
      }

      // The expand control toggles isDown even when the item has no children. In that case the
      // rebind keeps the nested list hidden.
      holder.lin_select_more.setOnClickListener((View v) -> onToggleClick(item,position,v));
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_messageitem, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Assigns the caller's list object itself, so later changes the caller makes to that list
     * appear here after the next refresh.
     */
    public void replaceItems(List<NoticeDto> Noticelist) {
        items = Noticelist;
        notifyDataSetChanged();

    }

    /**
     * Callbacks to the hosting screen for a row tap, a long press, and a thumbnail tap. The
     * thumbnail callback receives the full image URLs and image_1 as the shared view.
     */
    public interface ItemClickListener {
        void onNoticeClick(NoticeDto bean, int position);

        void onNoticeLongClick(NoticeDto bean, int position);

        void onImagesClick(ArrayList<String> imageUrls, ImageView sharedView);
    }

    /**
     * Row views are filled by ButterKnife.bind through
     * NoticeTransactionMessageAdapter$ViewHolder_ViewBinding. The fields stay package-private so
     * that class can assign them.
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
        @BindView(R.id.image_1)
        ImageView image_1;
        @BindView(R.id.image_2)
        ImageView image_2;
        @BindView(R.id.image_3)
        ImageView image_3;
        @BindView(R.id.tv_imageCount)
        TextView tv_imageCount;
        @BindView(R.id.frame_gd)
        FrameLayout frame_gd;
        @BindView(R.id.lin_image_group)
        LinearLayout lin_image_group;
        @BindView(R.id.recycler_child_view)
        RecyclerView recycler_child_view;
        @BindView(R.id.lin_select_more)
        LinearLayout lin_select_more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
