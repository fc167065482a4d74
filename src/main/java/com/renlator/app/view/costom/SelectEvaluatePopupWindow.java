/*
 * Shows a full-screen popup for rating something with one to five stars, free text and tags, and
 * reports the result to a caller-supplied listener. The constructor inflates the layout, binds the
 * views, sets a three-column grid, and requests the tag list; when tags arrive, an adapter is
 * installed that reports tag selection back through onSelectionChanged. Star taps go through
 * Onclick to setRating, and commit hands the text, score and comma-joined tags to
 * OnEvaluateSelectedListener without dismissing. showThenDismiss fades the content out, fades the
 * empty-state text in, and closes the window three seconds later.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.RequestDataSupport;
import com.renlator.app.model.dto.EvaluateTagDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.view.adapter.PushEvaluateAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;

import java.util.List;

public class SelectEvaluatePopupWindow extends BasePopupWindow implements PushEvaluateAdapter.OnEvaluateChangeListener {
    @BindView(R.id.content_tv)
    TextView mContent;

    @BindViews({R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5})
    List<ImageView> mImaViews;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;

    @BindView(R.id.emptyTV)
    TextView mEmptyTv;

    @BindView(R.id.contentrel)
    LinearLayout mContentRel;

    @BindView(R.id.rootview)
    RelativeLayout mRootView;

    /**
     * Defaults to 5, so a commit with no star tapped reports a score of 5; setRating later keeps
     * it in 1..5.
     */
    int rating = 5;
    /**
     * Replaced in the constructor by the tip_haoping_message string, which is what commit sends
     * when mContent is empty.
     */
    String content = "";
    int popupHeight = 0;

    OnEvaluateSelectedListener listener;
    Context context;

    RequestDataSupport requestData;
    List<EvaluateTagDto> evaluateTags;
    PushEvaluateAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Null until the adapter first calls onSelectionChanged; commit treats null and empty the same
     * and sends "".
     */
    List<String> selectedTags;
    /**
     * Chooses the argument to GetEvaluateTAG: 2 when true, 1 when false.
     */
    boolean fromCustomer;

    public interface OnEvaluateSelectedListener {
        void onEvaluated(String content, int score, String tags);
    }


    public SelectEvaluatePopupWindow(Context context, final OnEvaluateSelectedListener listener, boolean fromCustomer) {
        super(context);
        this.listener = listener;
        this.fromCustomer = fromCustomer;
        this.context = context;
        popupHeight = getHeight();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.popupwindow_selectevaluate, null);
        // Binding must come before any use of mRecyclerView, mContent and the other bound fields
        // below, which are null until then.
        ButterKnife.bind(this, v);
        content = context.getString(R.string.tip_haoping_message);

        layoutManager = new GridLayoutManager(context, 3);
        mRecyclerView.setLayoutManager(layoutManager);

        // The observer is registered under "TAG_EVALUATETAG" before GetEvaluateTAG is called, so
        // the response for that request has a receiver.
        requestData = new RequestDataSupport().addObserver("TAG_EVALUATETAG", new Observer<List<EvaluateTagDto>>() {
            @Override
            public void onDataChange(BaseResponse<List<EvaluateTagDto>> response) {
                // A null or empty tag list returns early, so no adapter is set and the grid stays
                // blank.
                if (response.data == null
                        || response.data.size() == 0) {
                    return;
                }
                //更新数据
                evaluateTags = response.data;
                // The adapter gets this window as its listener, which is how tag selections reach
                // selectedTags.
                mRecyclerView.setAdapter(adapter = new PushEvaluateAdapter(response.data,SelectEvaluatePopupWindow.this));
            }
        });
        requestData.GetEvaluateTAG(fromCustomer?2:1);

        this.setContentView(v);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        this.setAnimationStyle(R.style.FragmentDialogAnimation);  //设置动画
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); //样式
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setBackgroundDrawable(dw);    //这样可以实现点击取消

    }

    @OnClick({R.id.imageView_close, R.id.ratingrel1, R.id.ratingrel2, R.id.ratingrel3, R.id.ratingrel4, R.id.ratingrel5, R.id.commit})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.imageView_close:
                dismiss();
                break;
            case R.id.ratingrel1:
                setRating(0);
                break;
            case R.id.ratingrel2:
                setRating(1);
                break;
            case R.id.ratingrel3:
                setRating(2);
                break;
            case R.id.ratingrel4:
                setRating(3);
                break;
            case R.id.ratingrel5:
                setRating(4);
                break;
            case R.id.commit:
                // Typed text replaces the default content only when non-empty; once replaced, it
                // stays the stored content for later commits even if the field is cleared.
                if ((mContent.getText().toString() != null) && mContent.getText().toString().length() != 0) {
                    this.content = mContent.getText().toString();
                }
                this.listener.onEvaluated(content, rating,selectedTags!= null && selectedTags.size()>0?joinTags(selectedTags):"");
                break;
        }
    }

    /**
     * Joins the tags with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c" and
     * ["a"] gives "a"; null or empty input gives "".
     */
    public static String joinTags(List<String> tagest){
        StringBuilder builder = new StringBuilder();
        if(tagest == null || tagest.size()<=0)
            return builder.toString();

        for(int i = 0;i <tagest.size();i++){
            // Every element except the last gets a comma after it.
            if(i < tagest.size() -1){
                builder.append(tagest.get(i)+",");
            }else{
                builder.append(tagest.get(i));
            }
        }
        return builder.toString();
    }

    @Override
    public void onSelectionChanged(List<String> selected) {
        this.selectedTags = selected;
    }

    /**
     * rate is a zero-based star index; for setRating(2), rating becomes 3, stars 0 to 2 get
     * ic_yellowstar and stars 3 to 4 get ic_huistar.
     */
    public void setRating(int rate) {
        this.rating = rate + 1;
        // The loop relies on mImaViews being ordered rating1 to rating5, matching the indexes from
        // Onclick.
        for (int i = 0; i < mImaViews.size(); i++) {
            if (i <= rate) {
                mImaViews.get(i).setBackgroundResource(R.drawable.ic_yellowstar);
            } else {
                mImaViews.get(i).setBackgroundResource(R.drawable.ic_huistar);
            }
        }
    }

    /**
     * A null view or a negative duration skips the animation entirely, so the hide callback never
     * runs.
     */
    public void fadeView(View v, int duration, final float start,
                         final float end, final boolean hide) {
        AlphaAnimation alpha = new AlphaAnimation(start, end);
        if (v != null && duration >= 0) {
            alpha.setDuration(duration);
            // setFillAfter keeps the final alpha after the animation ends instead of snapping back
            // to the start value.
            alpha.setFillAfter(true);
            alpha.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When hide is true, the end callback hides mContentRel whatever view was
                    // animated; showThenDismiss passes mContentRel itself in that case.
                    if (hide) {
                        mContentRel.setVisibility(View.INVISIBLE);
                    }
                }
            });
            v.startAnimation(alpha);
        }
    }

    public void showThenDismiss() {
        // Both views are made visible first so the fades run from a visible state: mContentRel
        // goes from alpha 1 to 0 and mEmptyTv from 0 to 1 over 750 ms.
        mContentRel.setVisibility(View.VISIBLE);
        mEmptyTv.setVisibility(View.VISIBLE);
        fadeView(mContentRel, 750, 1, 0, true);
        fadeView(mEmptyTv, 750, 0, 1, false);
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // with one, normally the UI thread; dismiss runs 3000 ms later, well after the 750 ms
        // fades end.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 3000);
    }

}
