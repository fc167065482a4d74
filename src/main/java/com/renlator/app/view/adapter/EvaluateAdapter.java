/*
 * Renders EvaluateDto entries in a RecyclerView, reading them from the items list inherited from
 * LoadMoreRecyclerAdapter and filling rows through the two hooks it overrides. A row shows the
 * reviewer's name, head image, date, comment, rating text and rating image, plus up to three
 * thumbnails. A thumbnail tap reports the entry's whole image list and the tapped index. The
 * isMineEvaluate flag picks between showing a sender or carrier label and hiding that label with
 * its divider.
 */
package com.renlator.app.view.adapter;

import android.content.Context;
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
import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class EvaluateAdapter extends LoadMoreRecyclerAdapter<EvaluateDto, EvaluateAdapter.ViewHolder> {
    /**
     * Set in createItemViewHolder, so it is null until the first row is created. Binding always
     * follows creation.
     */
    Context context;
    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch below.
     */
    boolean isMineEvaluate;
    OnEvaluateImageClickListener listener;

    public EvaluateAdapter(List<EvaluateDto> mList, RecyclerView mRecyclerView, boolean ismineEvaluate, OnEvaluateImageClickListener onEvaluateImageClickListener) {
        super(mList, mRecyclerView);
        isMineEvaluate = ismineEvaluate;
        listener = onEvaluateImageClickListener;
    }

    @Override
    protected void bindItemViewHolder(EvaluateAdapter.ViewHolder holder, int position) {
        EvaluateDto dto = items.get(position);
        // The name is set before the try block, so it shows even when a later step throws.
        holder.mNameTv.setText(dto.realName);
        try {
            // Passes createTime divided by 1000, turned into a string by concatenating it with an
            // empty string.
            holder.mDate.setText(AppUtils.formatDateFromSeconds("" + dto.createTime / 1000));
            holder.mContent.setText(dto.comment);
            // The placeholder is set first, so a reused row shows it rather than the previous
            // reviewer's picture until the load finishes.
            holder.mHeadImg.setImageResource(R.drawable.empty_pic_head);
            holder.mTaiDuTv.setText(dto.getRatingcontent());
            if (isMineEvaluate) {
                // Type 1 shows the tip_evasender text; any other type shows tip_evacarrer.
                if (dto.type == 1) {
                    holder.mTtyptv.setText(R.string.tip_evasender);
                } else {
                    holder.mTtyptv.setText(R.string.tip_evacarrer);
                }
            } else {
                holder.mView1.setVisibility(View.GONE);
                holder.mTtyptv.setVisibility(View.GONE);
            }
            GlideHelper.loadFitCenterUrl(context, dto.imageUrl, holder.mHeadImg, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            holder.mRateImg.setImageResource(dto.getRatingDrawable());


            List<ImageBean> images = dto.images;
            // A null or empty image list hides the whole thumbnail row. Lists of one to three
            // images show that many thumbnails and hide the rest.
            if (images == null || images.size() == 0) {
                holder.mImgLly.setVisibility(View.GONE);
            } else {
                holder.mImgLly.setVisibility(View.VISIBLE);
                if (dto.images.size() == 1) {
                    holder.mImg1.setVisibility(View.VISIBLE);
                    holder.mImg2.setVisibility(View.GONE);
                    holder.mImg3.setVisibility(View.GONE);
                    // The appended query asks the image storage service for a fixed 100 by 100
                    // resize with rounded corners of radius 5.
                    GlideHelper.loadUrl(context,dto.images.get(0).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5",holder.mImg1);


                } else if (dto.images.size() == 2) {
                    holder.mImg1.setVisibility(View.VISIBLE);
                    holder.mImg2.setVisibility(View.VISIBLE);
                    holder.mImg3.setVisibility(View.GONE);
                    GlideHelper.loadUrl(context,dto.images.get(0).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5",holder.mImg1);
                    GlideHelper.loadUrl(context,dto.images.get(1).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5",holder.mImg2);

                } else if (dto.images.size() == 3) {
                    holder.mImg1.setVisibility(View.VISIBLE);
                    holder.mImg2.setVisibility(View.VISIBLE);
                    holder.mImg3.setVisibility(View.VISIBLE);
                    GlideHelper.loadUrl(context,dto.images.get(0).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5",holder.mImg1);
                    GlideHelper.loadUrl(context,dto.images.get(1).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5",holder.mImg2);
                    GlideHelper.loadUrl(context,dto.images.get(2).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5",holder.mImg3);
                }
            }
            // All three listeners are set regardless of the image count. Each passes the full list
            // with its fixed index 0, 1 or 2, and views set to GONE receive no taps.
            holder.mImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(dto.images, 0);
                }
            });
            holder.mImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(dto.images, 1);
                }
            });
            holder.mImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(dto.images, 2);
                }
            });


        } catch (Exception e) {
            // Any exception is only printed, and the row keeps whatever was set before the failing
            // step.
            e.printStackTrace();
        }
    }

    @Override
    protected EvaluateAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Captured here because the constructor receives no Context.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_layout, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Name_tv)
        TextView mNameTv;
        @BindView(R.id.Head_Img)
        ImageView mHeadImg;
        @BindView(R.id.rating_image)
        ImageView mRateImg;
        @BindView(R.id.date_tv)
        TextView mDate;
        @BindView(R.id.note_tv)
        TextView mContent;
        @BindView(R.id.img1)
        ImageView mImg1;
        @BindView(R.id.img2)
        ImageView mImg2;
        @BindView(R.id.img3)
        ImageView mImg3;
        @BindView(R.id.imgLly)
        LinearLayout mImgLly;
        @BindView(R.id.typetv)
        TextView mTtyptv;
        @BindView(R.id.view1)
        View mView1;
        @BindView(R.id.taidutv)
        TextView mTaiDuTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the entry's full image list and the index of the tapped thumbnail.
     */
    public interface OnEvaluateImageClickListener {
        void onImageClick(List<ImageBean> dto, int position);
    }


}
