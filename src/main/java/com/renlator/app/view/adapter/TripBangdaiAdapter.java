/*
 * Shows a list of RequestDto rows in a RecyclerView and sends row and button clicks back to a
 * BangdaiItemListener. onCreateViewHolder inflates the item layout, and the ViewHolder gets its
 * views from ButterKnife. onBindViewHolder then fills each row with the image count and first
 * thumbnail, name, formatted reward, status label, bottom button, avatar with a background tinted
 * from its colours, and an optional link line. Because holders are recycled, every optional part
 * is reset or hidden before it is filled. dataList is read by every bind and click handler, and
 * setDataList swaps it and redraws all rows.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class TripBangdaiAdapter extends RecyclerView.Adapter<TripBangdaiAdapter.ViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows, so no bind or click ever indexes it.
     */
    List<RequestDto> dataList;
    private Context context;
    private BangdaiItemListener itemListener;
    /**
     * Set only by the four-argument constructor and false otherwise.
     */
    boolean isApply = false;


    /**
     * The context comes from the RecyclerView and is used for image loads and for resolving
     * strings, colours and drawables in every bind.
     */
    public TripBangdaiAdapter(List<RequestDto> dataList, RecyclerView recyclerView, BangdaiItemListener itemListener) {
        this.dataList = dataList;
        this.context = recyclerView.getContext();
        this.itemListener = itemListener;
    }

    /**
     * Same as the three-argument constructor, and also sets isApply.
     */
    public TripBangdaiAdapter(List<RequestDto> dataList, RecyclerView recyclerView, BangdaiItemListener itemListener, boolean isapply) {
        this.dataList = dataList;
        this.context = recyclerView.getContext();
        this.itemListener = itemListener;
        this.isApply = isapply;
    }

    @NonNull
    @Override
    public TripBangdaiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout parameters of the root resolve.
        return new TripBangdaiAdapter.ViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_tripbangdai, parent, false));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Each bind rewrites every view the row uses. Click listeners capture the bind-time position
     * and ColorText, so a click reports the row and button type that were shown.
     */
    @Override
    public void onBindViewHolder(@NonNull final TripBangdaiAdapter.ViewHolder holder, final int position) {
        // When there are no images, the count is cleared and the image set back to the
        // placeholder, so a recycled holder does not show the previous row's count and thumbnail.
        if (dataList.get(position).images != null && dataList.get(position).images.size() > 0) {
            // Shows the image count as plain text, for example "3" for three images. Only the
            // first image's thumbnailUrl is loaded.
            holder.count.setText(dataList.get(position).images.size() + "");
            GlideHelper.loadUrl(context, dataList.get(position).images.get(0).thumbnailUrl, holder.image);
        } else {
            holder.count.setText("");
            // Clearing cancels any Glide request still running for this view, so a late result
            // cannot replace the placeholder set next.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.emptyviewic);
        }
        holder.OwnerName.setText(dataList.get(position).realName);
        holder.mPrice.setText(AppUtils.formatDecimal(dataList.get(position).getReward()));
        // billingType decides whether mDaimaiTv is shown. GONE frees its space when false.
        holder.mDaimaiTv.setVisibility(dataList.get(position).billingType ? View.VISIBLE : View.GONE);

        // The ColorText gives the label text, a colour resource and a background resource, plus
        // bottomType, which picks the button style and is passed to the listener on click.
        RequestDto.ColorText colortext = dataList.get(position).getNewColorTextSender(context);
        holder.tv_right_label.setText(colortext.getContent());
        // getColortext is a colour resource id, so it is resolved through Resources rather than
        // used as a colour value.
        holder.tv_right_label.setTextColor(context.getResources().getColor(colortext.getColortext()));
        holder.tv_right_label.setBackgroundResource(colortext.getTvBg());
        bindRightButton(colortext.bottomType, holder.tv_cz_right, dataList.get(position).isCommented);
        holder.tv_cz_right.setOnClickListener(view -> onColorTextClick(position, colortext, view));

        holder.itemView.setOnClickListener(view -> onItemClick(position, view));

        // Clears the previous row's tint and avatar before any load. The URL tag lets the load
        // callbacks check that this holder still shows the same avatar.
        holder.frameLayout.setBackground(null);
        holder.OwnerImg.setImageResource(R.drawable.empty_pic_head);
        holder.frameLayout.setTag(dataList.get(position).imageUrl);
        // An avatar URL counts only if it is non-null, non-empty and not the literal text "null".
        if (dataList.get(position).imageUrl != null && dataList.get(position).imageUrl.length() != 0 && !dataList.get(position).imageUrl.equals("null")) {
            holder.frameLayout.setVisibility(View.VISIBLE);
            final String avatarUrl = dataList.get(position).imageUrl;
            GlideHelper.loadFitCenterDrawableWithIcons(context, dataList.get(position).imageUrl, R.drawable.empty_pic_head, R.drawable.empty_pic_head, new GlideHelper.DrawableCallback() {
                @Override
                public void onResourceReady(@NonNull Drawable bitmap, @Nullable Transition<? super Drawable> transition) {
                    // When the holder has been rebound to a row with another URL, the tag differs
                    // and this late result is dropped.
                    if (!avatarUrl.equals(holder.frameLayout.getTag())) return;
                    holder.OwnerImg.setImageDrawable(bitmap);
                    // Assumes the loaded drawable is a BitmapDrawable. Palette picks the light
                    // muted colour and falls back to gray when none is found.
                    Bitmap bt = ((BitmapDrawable) bitmap).getBitmap();
                    int mutedColor = Palette.from(bt).generate().getLightMutedColor(Color.GRAY);
                    GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
                    gradientDrawable.setColor(mutedColor);//颜色
                    // Corner radius 100 and a 2-pixel stroke in the same colour give a rounded,
                    // evenly tinted backdrop behind the avatar.
                    gradientDrawable.setCornerRadius(100);//角度
                    gradientDrawable.setStroke(2, mutedColor);
                    holder.frameLayout.setBackground(gradientDrawable);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // Uses the same tag check, so a load starting for an old URL does not wipe the
                    // current row's background.
                    if (!avatarUrl.equals(holder.frameLayout.getTag())) return;
                    holder.frameLayout.setBackground(null);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable drawable) {
                    if (!avatarUrl.equals(holder.frameLayout.getTag())) return;
                    // On failure the tint is removed and the head placeholder is put back.
                    holder.frameLayout.setBackground(null);
                    holder.OwnerImg.setImageResource(R.drawable.empty_pic_head);
                }
            });
        }
        // new URL can throw MalformedURLException. The catch only prints it, and because this
        // block comes last, the rest of the row is already bound.
        try {
            if (!TextUtils.isEmpty(dataList.get(position).goodUrl) && !dataList.get(position).goodUrl.equals("null")) {
                holder.mEcoLly.setVisibility(View.VISIBLE);
                // A link starting with "http" is shown as its host only, which drops the scheme,
                // path and query. Any other non-empty value is shown as it is.
                holder.mEcoTv.setText(dataList.get(position).goodUrl.startsWith("http") ? (new URL(dataList.get(position).goodUrl)).getHost() : dataList.get(position).goodUrl);
                // The shop icon is loaded only for an http(s) address. Otherwise the generic link
                // icon replaces whatever the recycled view held.
                if (!TextUtils.isEmpty(dataList.get(position).ecIcon) && !dataList.get(position).ecIcon.equals("null") && dataList.get(position).ecIcon.startsWith("http")) {
                    GlideHelper.loadUrl(context, dataList.get(position).ecIcon, holder.mEcoIv);
                } else {
                    holder.mEcoIv.setImageResource(R.drawable.ic_linkcircle);
                }
            } else {
                // Rows without a link hide the whole link line, including its icon and text.
                holder.mEcoLly.setVisibility(View.GONE);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Its fields are filled by the ButterKnife.bind call in its constructor. The ids must exist in
     * item_tripbangdai, or binding throws when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.price_tv)
        TextView mPrice;
        @BindView(R.id.OwnerImg)
        ImageView OwnerImg;
        @BindView(R.id.OwnerName)
        TextView OwnerName;
        @BindView(R.id.image_count)
        TextView count;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.ZhuanTaiTV)
        TextView mStatus;
        @BindView(R.id.fl_icon)
        FrameLayout frameLayout;
        @BindView(R.id.ecolly)
        LinearLayout mEcoLly;
        @BindView(R.id.ecotv)
        TextView mEcoTv;
        @BindView(R.id.ecoicon)
        ImageView mEcoIv;
        @BindView(R.id.daimaibt)
        TextView mDaimaiTv;
        @BindView(R.id.tv_right_label)
        TextView tv_right_label;
        @BindView(R.id.tv_cz_right)
        TextView tv_cz_right;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Forwards the row, its data and the bottomType shown at bind time. It does nothing when no
     * listener was supplied.
     */
    private void onColorTextClick(final int position, final RequestDto.ColorText colortext, View v) {
        if (itemListener != null) {
            itemListener.onBottomButtonClick(position, dataList.get(position), colortext.bottomType);
        }
    }

    /**
     * Hands the listener the RequestDto at the bind-time position.
     */
    private void onItemClick(final int position, View v) {
        itemListener.onItemClick(dataList.get(position));
    }

    /**
     * Callbacks for row taps and for the bottom button; onBottomButtonClick receives
     * ColorText.bottomType as its type.
     */
    public interface BangdaiItemListener {
        void onRightLabelClick(RequestDto requestDto);

        void onBottomButtonClick(int position, RequestDto requestDto,int type);

        void onItemClick(RequestDto requestDto);
    }

    /**
     * Keeps a reference to the given list and redraws every row, since no finer change notice is
     * sent.
     */
    public void setDataList(List<RequestDto> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    // Shows and styles the bottom action button according to the item's bottom type
    private void bindRightButton(int type, TextView rightButton, Integer isCommented) {
        // Types 1, 2, 3 and 8 hide the button but keep its space, and types 4, 5 and 7 always show
        // a fixed label. Type 6 depends on isCommented, while 0 and any unknown type remove the
        // button entirely.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 8:
                rightButton.setVisibility(View.INVISIBLE);
                break;
            case 4:
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(context.getString(R.string.qu_fh_value));
                rightButton.setTextColor(context.getResources().getColor(R.color.color_212223));
                rightButton.setBackgroundResource(R.drawable.qiudai_bg);
                break;
            case 5:
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(context.getString(R.string.tip_tixingshou));
                rightButton.setTextColor(context.getResources().getColor(R.color.color_212223));
                rightButton.setBackgroundResource(R.drawable.qiudai_bg);
                break;
            case 6:
                // isCommented is unboxed by these comparisons, so it must be non-null for type 6.
                // A value of 0 or 1 shows the button, and any other value, for example 2, hides
                // it.
                if (isCommented == 0 || isCommented == 1) {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setText(context.getString(R.string.pingjia_value));
                    rightButton.setTextColor(context.getResources().getColor(R.color.color_212223));
                    rightButton.setBackgroundResource(R.drawable.qiudai_bg);
                } else {
                    rightButton.setVisibility(View.INVISIBLE);
                }
                break;
            case 7:
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(context.getString(R.string.ty_tuik_value));
                rightButton.setTextColor(context.getResources().getColor(R.color.color_212223));
                rightButton.setBackgroundResource(R.drawable.qiudai_bg);
                break;
            // GONE, unlike INVISIBLE above, lets the rest of the row take the button's space.
            case 0:
            default:
                rightButton.setVisibility(View.GONE);
                break;
        }
    }
}
