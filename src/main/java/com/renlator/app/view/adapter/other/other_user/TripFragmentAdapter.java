/*
 * Binds a paged list of EvaluateDto evaluations into rows of item_evaluate_layout: name, date,
 * comment, avatar, rating image and text, an optional type label and up to three photo thumbnails.
 * LoadMoreRecyclerAdapter supplies the items list and calls createItemViewHolder and
 * bindItemViewHolder. The Context used by Glide is captured when a holder is created, so binding
 * depends on creation having happened first. A tap on a thumbnail goes to the ImageClickListener
 * with the row's full image list and the tapped slot index, 0, 1 or 2.
 */
package com.renlator.app.view.adapter.other.other_user;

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
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class TripFragmentAdapter
        extends LoadMoreRecyclerAdapter<EvaluateDto, TripFragmentAdapter.ViewHolder> {
    /**
     * Taken from the parent ViewGroup in createItemViewHolder, not from the constructor, so it
     * stays null until a holder has been created.
     */
    Context context;
    ImageClickListener listener;
    /**
     * When true the type label is filled in; when false the label and its separator view are
     * hidden.
     */
    boolean mineEvaluate;

    /**
     * list and recyclerView go to LoadMoreRecyclerAdapter. listener is not checked for null and is
     * called directly from the thumbnail click handlers.
     */
    public TripFragmentAdapter(List<EvaluateDto> list, RecyclerView recyclerView, boolean isMineEvaluate, ImageClickListener listener) {
        super(list, recyclerView);
        mineEvaluate = isMineEvaluate;
        this.listener = listener;
    }

    @Override
    protected void bindItemViewHolder(ViewHolder viewHolder, int i) {

        final EvaluateDto info = items.get(i);
        viewHolder.mNameTv.setText(info.realName);
        // Any exception thrown while binding is printed and swallowed, so the rest of this row's
        // setup is skipped.
        try {
            // createTime is divided by 1000 and joined with an empty string, which turns 5000 into
            // "5"; formatDateFromSeconds receives that string.
            viewHolder.mDate.setText(AppUtils.formatDateFromSeconds(info.createTime / 1000 + ""));

            viewHolder.mContent.setText(info.comment);
            // The placeholder is set first, so a recycled row does not keep the previous avatar
            // while the Glide load below is pending.
            viewHolder.mHeadImg.setImageResource(R.drawable.empty_pic_head);
            viewHolder.mTaiDuTv.setText(info.getRatingcontent());

            if (mineEvaluate){
                // A type of 1 selects tip_evasender; every other value, including 0, selects
                // tip_evacarrer.
                if (info.type!=1){
                    viewHolder.mTtyptv.setText(R.string.tip_evacarrer);
                }else {
                    viewHolder.mTtyptv.setText(R.string.tip_evasender);
                }
            }else {
                viewHolder.mView1.setVisibility(View.GONE);
                viewHolder.mTtyptv.setVisibility(View.GONE);
            }


            GlideHelper.loadFitCenterUrl(context, info.imageUrl, viewHolder.mHeadImg, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            viewHolder.mRateImg.setImageResource(info.getRatingDrawable());
            List<ImageBean> images = info.images;
            // thumbnails are requested from OSS as 100x100 images with rounded corners
            if (images != null&&images.size()!=0) {
                // The strip is shown only when the list is non-null and non-empty; an empty list
                // is treated like null and hides the whole strip.
                viewHolder.mImgLly.setVisibility(View.VISIBLE);
                // The one-, two- and three-image cases each set the visibility of all three slots,
                // so a recycled row does not keep a thumbnail from its previous item. Every URL
                // gets the same resize suffix appended.
                if (info.images.size() ==1){
                    viewHolder.mImg1.setVisibility(View.VISIBLE);
                    viewHolder.mImg2.setVisibility(View.GONE);
                    viewHolder.mImg3.setVisibility(View.GONE);

                    GlideHelper.loadUrl(context, info.images.get(0).imageUrl+"?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", viewHolder.mImg1);
                }else if (info.images.size() ==2){
                    viewHolder.mImg1.setVisibility(View.VISIBLE);
                    viewHolder.mImg2.setVisibility(View.VISIBLE);
                    viewHolder.mImg3.setVisibility(View.GONE);

                    GlideHelper.loadUrl(context, info.images.get(0).imageUrl+"?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", viewHolder.mImg1);
                    GlideHelper.loadUrl(context, info.images.get(1).imageUrl+"?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", viewHolder.mImg2);

                }else if (info.images.size() ==3){
                    viewHolder.mImg1.setVisibility(View.VISIBLE);
                    viewHolder.mImg2.setVisibility(View.VISIBLE);
                    viewHolder.mImg3.setVisibility(View.VISIBLE);

                    GlideHelper.loadUrl(context, info.images.get(0).imageUrl+"?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", viewHolder.mImg1);
                    GlideHelper.loadUrl(context, info.images.get(1).imageUrl+"?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", viewHolder.mImg2);

                    GlideHelper.loadUrl(context, info.images.get(2).imageUrl+"?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", viewHolder.mImg3);
                }
            }else{
                viewHolder.mImgLly.setVisibility(View.GONE);
            }

            // Handlers are set on all three slots even when a slot is hidden. Each one passes the
            // whole info.images list and its fixed slot index, reached through the final info
            // captured above.
            viewHolder.mImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImageClick(info.images,0);
                }
            });
            viewHolder.mImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImageClick(info.images,1);
                }
            });
            viewHolder.mImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onImageClick(info.images,2);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Stores the parent's Context for the Glide calls in bindItemViewHolder. Inflating with
        // attachToRoot false leaves adding the view to RecyclerView.
        context=viewGroup.getContext();
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_evaluate_layout, viewGroup, false));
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
            // Fills the @BindView fields from itemView, so every listed id must exist in
            // item_evaluate_layout.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the tapped row's image list and the slot index, 0 to 2.
     */
    public interface ImageClickListener{
        void onImageClick(List<ImageBean> data,int position);
    }
}
