/*
 * Shows a four-step refund progress strip inflated from status_view_layout, and advances it by
 * recolouring dots, connector lines and labels. Each constructor calls initView, which inflates
 * the layout, attaches it and binds the fields through ButterKnife. initView also hides the
 * second-row container. Callers then call updateStatus, which rewrites the labels for the
 * requesting side or the handling side and sets the description for the stage. It then applies
 * applyStageOne and, for the last stage, applyStageTwo, in that order. Nothing here resets a dot
 * or colour to its earlier look, so highlighting only moves forward.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlator.app.R;

public class StautsRefundView extends FrameLayout {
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
     * Eight connector segments; the refund stages recolour only line2, line5, line6 and line7.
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
    /**
     * Set to GONE right after binding, and no method in this class makes it visible again.
     */
    @BindView(R.id.status2secondLly)
    LinearLayout mStatus2secondLly;
    @BindView(R.id.desctatus)
    TextView mDescstatus;

    public StautsRefundView(@NonNull Context context) {
        super(context);
        initView();
    }

    public StautsRefundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StautsRefundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public StautsRefundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Inflating with a null parent ignores the root layout params in the XML, so the
        // LayoutParams passed on the next line decide the size: full width, and the height of the
        // content.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.status_view_layout, null);
        addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Binds against the inflated child rather than this frame, so every id is looked up under
        // that child, and binding fails if one is missing.
        ButterKnife.bind(this, mView);
        mStatus2secondLly.setVisibility(View.GONE);
    }

    /**
     * Holds the last isrequest flag passed to updateStatus and is false until the first call.
     */
    boolean isRequest;

    /**
     * @param pos refund stage: 0, 1 or 2
     */
    public void updateStatus(boolean isrequest, int pos, int requeststatus) {
        // Labels are set first so every stage shows the wording for the right side: true gives the
        // requester's labels, false the handler's. pos then picks the description and how many
        // stages are highlighted: 0 none, 1 stage one, 2 both. Any other pos changes only the
        // labels.
        this.isRequest = isrequest;
        if (isrequest) {
            mContent1.setText("等待处理");
            mContent3.setText("退款中");
            mContent4.setText("退款成功");
        } else {
            mContent1.setText("处理退款");
            mContent3.setText("退款处理中");
            mContent4.setText("处理完成");
        }
        switch (pos) {
            case 0:
                if (isrequest) {
                    //如果这笔退款申请对应的Request是你发布的
                    mDescstatus.setText("已申请退款，等待对方答复。");
                } else {
                    mDescstatus.setText("对方申请退款，3天未处理，系统自动退款");
                }
                break;
            // requeststatus matters only at this stage: 3 and 6 each pick a description, and any
            // other value keeps whatever description was shown before, though the stage colours
            // are still applied.
            case 1:
                if (isrequest) {
                    //如果这笔退款申请对应的Request是你发布的
                    if (requeststatus == 3) {
                        //已拒绝
                        mDescstatus.setText("对方已拒绝退款");
                    } else if (requeststatus == 6) {
                        mDescstatus.setText("对方已同意退款，请在支付账户中查看退款");
                    }
                } else {
                    if (requeststatus == 3) {
                        //已拒绝
                        mDescstatus.setText("已拒绝退款");
                    } else if (requeststatus == 6) {
                        //已同意同意退款
                        mDescstatus.setText("已同意退款");
                    }
                }
                // Stage one marks the first dot and label as finished and colours line2 and line5.
                // It then shows the third position as current, with the round dot and primary text
                // colour.
                applyStageOne();
                break;
            case 2:
                if (isrequest) {
                    //如果这笔退款申请对应的Request是你发布的
                    mDescstatus.setText("退款成功");
                } else {
                    mDescstatus.setText("退款成功");
                }
                // Order matters here: applyStageTwo repaints img3 and contenttv3, which
                // applyStageOne left as current, to the finished colour. Reversed, the third step
                // would stay marked as current.
                applyStageOne();
                applyStageTwo();
                break;
        }

    }


    /**
     * Writes only fixed resources, so repeated calls give the same result.
     */
    public void applyStageOne() {
        mImg1.setImageResource(R.drawable.shape_ffdfdf_dot);
        mContent1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mImg3.setImageResource(R.drawable.shape_round_dot);
        mLine2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mLine5.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mContent3.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }

    /**
     * Completes the strip by giving the third and fourth dots and labels the finished colour and
     * colouring line6 and line7. Called alone, it leaves the first step unhighlighted.
     */
    public void applyStageTwo() {
        mImg3.setImageResource(R.drawable.shape_ffdfdf_dot);
        mContent3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mImg4.setImageResource(R.drawable.shape_ffdfdf_dot);
        mLine6.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mLine7.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
        mContent4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FFDFDF));
    }


}
