/*
 * Shows BbsEvaluateBean entries as evaluation rows with praise state and a short preview of
 * replies. Praise taps and row taps go to an EvaluateActionListener together with the row index.
 * LoadMoreRecyclerAdapter owns the items list and calls the create and bind hooks here.
 * createItemViewHolder records the Context that binding later uses for drawables and strings.
 * updateData replaces the list, and updatePraise changes one bean's praise flag and count in
 * place. Both then redraw every row.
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
import com.renlator.app.model.BbsEvaluateBean;
import com.renlator.app.presenter.utils.AppUtils;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class BbsEvaluateListAdapter extends LoadMoreRecyclerAdapter<BbsEvaluateBean, BbsEvaluateListAdapter.ViewHolder> {
    /**
     * Assigned only in createItemViewHolder, not in the constructor; binding reads it, which
     * relies on a holder being created before any row is bound.
     */
    Context context;

    EvaluateActionListener listener;

    public BbsEvaluateListAdapter(List<BbsEvaluateBean> items, RecyclerView recyclerView,EvaluateActionListener listener) {
        super(items, recyclerView);
        this.listener=listener;
    }

    public void updateData(List<BbsEvaluateBean> data){
        items=data;
        notifyDataSetChanged();
    }

    /**
     * Sets the praise flag and moves the count by one. For example, with a count of 7, iszan true
     * gives flag 1 and count 8, and false gives flag 0 and count 6. The current flag is not
     * checked first.
     */
    public void updatePraise(int position,boolean iszan){
       if(iszan){
           items.get(position).setPraise(1);
           items.get(position).setPraiseCount(items.get(position).getPraiseCount()+1);
       }else {
           items.get(position).setPraise(0);
           items.get(position).setPraiseCount(items.get(position).getPraiseCount()-1);
       }
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // This is the only place the field is set.
        context=parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bbs_evaluate_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(final ViewHolder holder, final int position) {

        GlideHelper.loadFitCenterUrl(context,items.get(position).getHeaderImage(),holder.mImg,R.drawable.empty_pic_head, R.drawable.empty_pic_head);
        holder.mName.setText(items.get(position).getRealName());
        holder.mDate.setText(AppUtils.formatDateFromSeconds(items.get(position).getCreateTime()/1000+""));
        holder.mDetails.setText(items.get(position).getContent());
        // The count is turned into text by string concatenation, because setText with a bare int
        // would be read as a resource id.
        holder.mZan2.setText(items.get(position).getPraiseCount()+"");

        // The tag is the opposite of the praise flag: 0 for a praised row and 1 otherwise. The
        // icon switches between ic_bbszan2 and ic_bbzan to match.
        if(items.get(position).getPraise()==1){
            //已赞
            holder.mZan2.setTag(0);
            holder.mZan2.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_bbszan2),null,null,null);
        }else {
            //未赞
            holder.mZan2.setTag(1);
            holder.mZan2.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_bbzan),null,null,null);
        }
        // With one reply only the first line is shown. With two replies both lines are shown. With
        // three or more, the first two are shown as "name:content" and the "look more" line gets
        // the rest: for 5 replies it receives "3".
        if(items.get(position).getList().size()>0){
            holder.mCommentLLY.setVisibility(View.VISIBLE);
            //多条只显示两条，并表示有多少条，后接点击查看
            switch (items.get(position).getList().size()){
                case 1:
                    // Every case sets the visibility of all three reply views, because a recycled
                    // holder may last have shown a different number of replies.
                    holder.mLookMore.setVisibility(View.GONE);
                    holder.mComment1.setText(items.get(position).getList().get(0).getRealName()+":"+items.get(position).getList().get(0).getContent());
                    holder.mComment1.setVisibility(View.VISIBLE);
                    holder.mComment2.setVisibility(View.GONE);
                    break;
                    case 2:
                        holder.mComment1.setVisibility(View.VISIBLE);
                        holder.mComment2.setVisibility(View.VISIBLE);
                        holder.mLookMore.setVisibility(View.GONE);
                        holder.mComment1.setText(items.get(position).getList().get(0).getRealName()+":"+items.get(position).getList().get(0).getContent());
                        holder.mComment2.setText(items.get(position).getList().get(1).getRealName()+":"+items.get(position).getList().get(1).getContent());
                        break;
                        default:
                            holder.mComment1.setVisibility(View.VISIBLE);
                            holder.mComment2.setVisibility(View.VISIBLE);
                            holder.mComment1.setText(items.get(position).getList().get(0).getRealName()+":"+items.get(position).getList().get(0).getContent());
                            holder.mComment2.setText(items.get(position).getList().get(1).getRealName()+":"+items.get(position).getList().get(1).getContent());
                            holder.mLookMore.setVisibility(View.VISIBLE);
                            // The number of hidden replies is passed as a string argument to the
                            // tip_chakanshengyu format resource.
                            holder.mLookMore.setText(context.getString(R.string.tip_chakanshengyu,(items.get(position).getList().size()-2)+""));
                            break;
            }

        }else {
            // No replies hide the whole reply area, including the preview lines.
            holder.mCommentLLY.setVisibility(View.GONE);
        }

        // Both handlers keep the bind-time position and fetch the item only when tapped. The index
        // they pass matches the one updatePraise takes.
        holder.mZan2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPraiseClick(position,items.get(position));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position,items.get(position));
            }
        });

    }

    /**
     * The fields are filled through the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userimg)
        ImageView mImg;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.Details)
        TextView mDetails;
        @BindView(R.id.zanview)
        TextView mZan2;
        @BindView(R.id.commentLLY)
        LinearLayout mCommentLLY;
        @BindView(R.id.comment1)
        TextView mComment1;
        @BindView(R.id.comment2)
        TextView mComment2;
        @BindView(R.id.lookmore)
        TextView mLookMore;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Receives taps on the praise view and on the whole row, each with the row index and its bean.
     */
    public interface EvaluateActionListener{
        void onPraiseClick(int index,BbsEvaluateBean itemBean);
        void onItemClick(int index,BbsEvaluateBean itemBean);
    }

}
