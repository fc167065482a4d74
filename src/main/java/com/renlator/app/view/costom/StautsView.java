/*
 * Shows a four-step order progress strip inflated from status_view_layout, and advances it by
 * recolouring dots, connector lines and labels. Each constructor runs initView, which inflates the
 * layout, attaches it at full width with wrapped height, and binds the fields through ButterKnife.
 * Callers then use updateDetailStatus or updateStatus. updateDetailStatus sets the description for
 * the stage and applies applyStageOne, applyStageTwo and applyStageThree cumulatively.
 * updateStatus only sets the description for pos 4. Nothing resets the colours, so a view reused
 * for an earlier stage keeps the later highlighting.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;

public class StautsView extends FrameLayout {
    /**
     * All bound fields stay null until the bind call in initView finishes.
     */
    @BindView(R.id.img)
    ImageView mImg1;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.img4)
    ImageView mImg4;
    @BindView(R.id.contenttv)
    TextView mContent1;
    @BindView(R.id.contenttv2)
    TextView mContent2;
    @BindView(R.id.contenttv3)
    TextView mContent3;
    @BindView(R.id.contenttv4)
    TextView mContent4;
    /**
     * Eight connector segments: stage one colours line2 and line3, stage two colours line4 and
     * line5, and stage three colours line6 and line7.
     */
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.line3)
    View mLine3;
    @BindView(R.id.line4)
    View mLine4;
    @BindView(R.id.line5)
    View mLine5;
    @BindView(R.id.line6)
    View mLine6;
    @BindView(R.id.line7)
    View mLine7;
    @BindView(R.id.line8)
    View mLine8;
    @BindView(R.id.desctatus)
    TextView mDescstatus;


    public StautsView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StautsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StautsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public StautsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // A null parent means the layout's root params are ignored; the LayoutParams given to
        // addView set the size.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.status_view_layout, null);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Binds under the inflated child; the binder throws if any bound id is missing there.
        ButterKnife.bind(this, mView);
    }

    /**
     * Only pos 4 changes the description, with wording chosen by side, and no stage colours are
     * applied. The three labels are replaced only when isrequest is true; otherwise the layout's
     * own texts remain.
     */
    public void updateStatus(boolean isrequest, int pos, int requeststatus) {
        if (isrequest) {
            mContent1.setText((R.string.tip_statuspay));
            mContent2.setText((R.string.tip_waitpaisong));
            mContent3.setText((R.string.tip_shouhuo));
        }
        switch (pos) {
            case 4:
                if (isrequest) {
                    //如果这个反馈是基于你的request
                    mDescstatus.setText("您已签收，三天未处理系统将自动确认收货");
                } else {
                    mDescstatus.setText("对方已签收，三天未处理系统将自动确认收货");
                }
                break;
        }
    }

    /**
     * Highlighting is cumulative: pos 3 applies all three stages, 2 the first two, 1 the first,
     * and 0 none. Any other pos changes only the labels. For pos 1 and 2 the description depends
     * on both isrequest and requeststatus. An unmatched requeststatus keeps the previous
     * description but still applies that stage's colours. The labels are rewritten only for the
     * requester.
     */
    public void updateDetailStatus(boolean isrequest, int pos, int requeststatus, boolean ishasexpress) {
        // pos: 0 awaiting payment, 1 paid, 2 handed over, 3 completed and rated
        if (isrequest) {
            mContent1.setText((R.string.tip_statuspay));
            mContent2.setText((R.string.tip_waitpaisong));
            mContent3.setText((R.string.tip_shouhuo));
        }
        switch (pos) {
            // Cases run from the last stage down, but each one calls the stage methods in
            // ascending order, because each later method repaints the dot and label that the
            // previous one marked as current.
            case 3:
                mDescstatus.setText("交易成功已评价");
                applyStageOne();
                applyStageTwo();
                applyStageThree();
                break;
            case 2:
                if (isrequest) {
                    // At this stage, 28 branches further on ishasexpress to choose courier or
                    // in-person wording, while 29 shows the same text whichever side is viewing.
                    if (requeststatus == 28) {
                        if (ishasexpress) {//表示这个是使用快递交易
                            mDescstatus.setText("对方已选择快递交付，请验收并确认收货。");
                        } else {
                            //表示当面交付
                            mDescstatus.setText("出行人已选择当面交付，请当面验收并确认收货。");
                        }
                    } else if (requeststatus == 29) {
                        mDescstatus.setText("交易成功，待评价");
                    }
                } else {
                    if (requeststatus == 28) {
                        if (ishasexpress) {//表示这个是使用快递交易
                            mDescstatus.setText("已选择快递交付，等待对方确认收货。");
                        } else {
                            //表示当面交付
                            mDescstatus.setText("已选择当面交付，等待对方确认收货。");
                        }
                    } else if (requeststatus == 29) {
                        mDescstatus.setText("交易成功，待评价");
                    }
                }
                applyStageOne();
                applyStageTwo();


                break;
            case 1:
                //代表已经支付
                if (isrequest) {
                    // Example: isrequest false, pos 1, requeststatus 27 sets the delivering text
                    // for the handler. applyStageOne then marks step one finished and contenttv2
                    // current.
                    if (requeststatus == 25) {
                        mDescstatus.setText("付款成功，等待对方递送您的物品...");
                    } else if (requeststatus == 27) {
                        mDescstatus.setText("正在为您递送物品");
                    }
                } else {
                    if (requeststatus == 25) {
                        mDescstatus.setText("对方已付款，请赶紧发货哦");
                    } else if (requeststatus == 27) {
                        mDescstatus.setText("您正在递送物品...");
                    }
                }
                applyStageOne();
                break;
            case 0:
                if (isrequest) {
                    mDescstatus.setText("等待您支付，担保交易有保障");
                } else {
                    mDescstatus.setText("等待对方付款");
                }
                break;
        }
    }


    /**
     * Marks step one finished, joins it to step two with line2 and line3, and makes step two
     * current with the round dot and primary text colour.
     */
    public void applyStageOne() {
        mImg1.setImageResource(R.drawable.shape_ffdfdf_dot);
        mLine2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mLine3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mImg2.setImageResource(R.drawable.shape_round_dot);
        mContent1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mContent2.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }

    /**
     * Turns img2 and contenttv2 from current to finished, then makes step three current. It
     * expects applyStageOne to have run, or step one stays unhighlighted.
     */
    public void applyStageTwo() {
        mImg2.setImageResource(R.drawable.shape_ffdfdf_dot);
        mContent2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mImg3.setImageResource(R.drawable.shape_round_dot);
        mLine4.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mLine5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mContent3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }

    /**
     * Ends the strip: steps three and four both take the finished look, so no step is left marked
     * current, and line6 and line7 join them.
     */
    public void applyStageThree() {
        mImg3.setImageResource(R.drawable.shape_ffdfdf_dot);
        mContent3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mLine6.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mLine7.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mImg4.setImageResource(R.drawable.shape_ffdfdf_dot);
        mContent4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
    }


}
