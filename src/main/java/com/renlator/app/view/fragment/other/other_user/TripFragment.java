/*
 * Shows another user's evaluations: a paged review list, a three-column tag grid that folds to six
 * tags behind a toggle, and rating and count texts picked by userType. initView hands
 * activityDataType and userId to the presenter, which then calls back through the EvaluateCallBack
 * methods (showTags, showEvaluations, showUserStatus, showEvaluationCount, onStateChanged,
 * showEmptyState, onUserTypeChanged). The fold state lives in mDownIc's tag: 0 is folded, 1 is
 * unfolded. tagList keeps the last tag list so a toggle click can redraw it. onUserTypeChanged
 * must run before the first showEvaluations, because the adapter reads userType only when it is
 * created.
 */
package com.renlator.app.view.fragment.other.other_user;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ui.evaluation.EvaluateCallBack;
import com.renlator.app.presenter.controller.trip.TripFragmentPresenter;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.adapter.other.other_user.TripFragmentAdapter;
import com.renlator.app.view.adapter.other.other_user.TripFragmentTagAdapter;
import com.renlator.app.view.fragment.BaseFragment;
import com.renlator.app.presenter.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TripFragment extends BaseFragment<TripFragmentPresenter> implements EvaluateCallBack {

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate_evaluate)
    TextView nodate_evaluate;
    @BindView(R.id.counttv)
    TextView mCountTv;
    @BindView(R.id.persenttv)
    TextView mPersentTv;
    @BindView(R.id.tags)
    RecyclerView mTagsRecyclerView;
    @BindView(R.id.downic)
    ImageView mDownIc;
    @BindView(R.id.icrel)
    LinearLayout mDownIcRel;
    @BindView(R.id.tv_caozuo)
    TextView tv_caozuo;
    @BindView(R.id.lin_chuxingren)
    LinearLayout lin_chuxingren;
    @BindView(R.id.root_View)
    NestedScrollView root_View;
    @BindView(R.id.nodate)
    RelativeLayout nodate;
    /**
     * Set through onUserTypeChanged: 1 and 2 pick the label, rating and count texts, 3 is handed to
     * the list adapter, and any other value leaves the label unset and uses the generic count
     * text.
     */
    int userType = 0;

    TripFragmentAdapter evaluateAdapter;
    TripFragmentTagAdapter TagAdapter;

    /**
     * Defaults to 3 when the no-argument constructor is used, and is passed to
     * presenter.setCommentTarget in initView.
     */
    private int activityDataType = 3;
    List<String> tagList;
    private long userId;
    /**
     * -1 makes a click on lin_chuxingren post nothing; 0 posts 1 and any other index posts 0.
     */
    private int position = -1;

    public TripFragment() {
    }

    /**
     * If the system recreates the fragment, it uses the no-argument constructor, so
     * activityDataType, userId and position fall back to 3, 0 and -1.
     */
    @SuppressLint("ValidFragment")
    public TripFragment(int activityDataType, long userId,int position) {
        super();
        this.activityDataType = activityDataType;
        this.userId = userId;
        this.position = position;

    }


    @Override
    protected TripFragmentPresenter createPresenter() {
        return new TripFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.trip_fragment_layout;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // showTags and OnClick cast this tag to Integer, so it has to be set before either one
        // runs; 0 starts the grid folded.
        mDownIc.setTag(0);
        // With three columns, the six tags shown while folded fill exactly two rows.
        mTagsRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is laid out at full height inside root_View, so the outer NestedScrollView does
        // all the scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Gives the presenter its target before it loads anything, so later callbacks refer to
        // this user and data type.
        presenter.setCommentTarget(activityDataType, userId);
        // userType is only set once onUserTypeChanged has run; if initView comes first, neither
        // branch matches and the label keeps its layout text.
        if(userType==1){
            tv_caozuo.setText(getActivity().getResources().getString(R.string.chuxingren_value));
        }else if(userType==2){
            tv_caozuo.setText(getActivity().getResources().getString(R.string.qiudairen_value));
        }
    }

    @Override
    public void showTags(List<String> taglist) {
        ArrayList<String> tags;
        if (taglist!=null){
            tagList =taglist;
            tags = new ArrayList<>();
            mTagsRecyclerView.setVisibility(View.VISIBLE);
            if (taglist.size()<=6){
                //标签小于等于6不显示标签展开关闭按钮
                mDownIcRel.setVisibility(View.GONE);
                updateTagsLayout(false);
                tags.addAll(taglist);

            }else {
                mDownIcRel.setVisibility(View.VISIBLE);
                updateTagsLayout(true);
                if ((Integer) mDownIc.getTag() == 0) {
                    for (int i = 0; i < 6; i++) {
                        tags.add(taglist.get(i));
                    }
                } else {
                    tags.addAll(taglist);
                }
            }
            // Each call builds a new adapter rather than updating the old one, so every fold or
            // unfold redraws the whole grid.
            TagAdapter = new TripFragmentTagAdapter(tags, getActivity());
            mTagsRecyclerView.setAdapter(TagAdapter);
        }else {
            mDownIcRel.setVisibility(View.GONE);
            mTagsRecyclerView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lin_chuxingren, R.id.icrel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.lin_chuxingren:
                if(this.position !=-1){
                    if(this.position ==0){
                        // Listeners registered for the "TripFragmentCheck" tag on RxBus get 1 when
                        // this fragment sits at position 0, and 0 otherwise.
                        RxBus.getInstance().postToTag("TripFragmentCheck", 1);
                    }else {
                        RxBus.getInstance().postToTag("TripFragmentCheck", 0);
                    }

                }

                break;
            case R.id.icrel:
                if ((Integer) mDownIc.getTag() == 0) {
                    mDownIc.setTag(1);
                    mDownIc.setImageResource(R.drawable.upicon);
                } else {
                    mDownIc.setTag(0);
                    mDownIc.setImageResource(R.drawable.downicon);
                }
                // icrel is only visible after showTags got more than six tags, so tagList already
                // holds that list when this redraw runs.
                showTags(tagList);
                break;
        }
    }

    @Override
    public void showEvaluations(List<EvaluateDto> EvaluateBeans) {
        if(evaluateAdapter==null){
            // The userType==3 flag is fixed here, so changing userType afterwards does not reach
            // an adapter that already exists.
            evaluateAdapter = new TripFragmentAdapter(EvaluateBeans, mRecyclerView,userType==3 ,presenter);
            mRecyclerView.setAdapter(evaluateAdapter);
            evaluateAdapter.setLoadMoreListener(presenter);
        }else{
            evaluateAdapter.setItems(EvaluateBeans);
            evaluateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUserStatus(UserStatus userStatus) {
        // The view is shown for every userType, but only types 1 and 2 set its text; other types
        // keep the layout's text.
        mPersentTv.setVisibility(View.VISIBLE);
        if (userType == 1) {
            try {
                // Multiplies the rating by 20 and truncates. Example: 4.37 gives 87.4, which
                // becomes "87%". A null userStatus or a formatting error throws inside the try and
                // is only logged.
                mPersentTv.setText(getString(R.string.tip_tripratingpersent, (int) (userStatus.tripRating * 20) + "%"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (userType == 2) {
            try {
                mPersentTv.setText(getString(R.string.tip_tripratingpersent, (int) (userStatus.requestRating * 20) + "%"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.NoData) {
            if (evaluateAdapter!=null){
                evaluateAdapter.setAppending(false);
                evaluateAdapter.notifyDataSetChanged();
                if (evaluateAdapter.getItemCount() == 0) {
                    nodate_evaluate.setVisibility(View.VISIBLE);
                }else {
                    nodate_evaluate.setVisibility(View.GONE);
                }
            }else {
                nodate_evaluate.setVisibility(View.VISIBLE);
            }
        } else if(state == BaseCallBack.State.Success){
            if (evaluateAdapter!=null){
                evaluateAdapter.setAppending(true);
                evaluateAdapter.finishLoading();
                evaluateAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Sets the evaluation count text. Type 1 uses the request count text, type 2 the trip count
     * text, and any other type the generic one.
     */
    @Override
    public void showEvaluationCount(int total) {
        mCountTv.setVisibility(View.VISIBLE);
        // If formatting fails, the error is only logged and the count view stays visible with its
        // earlier text.
        try {
            if (userType == 1) {
                mCountTv.setText(getString(R.string.tip_requestevacount, "" + total));
            } else if (userType == 2) {
                mCountTv.setText(getString(R.string.tip_tripevacount, "" + total));
            } else {
                mCountTv.setText(getString(R.string.tip_myevacount, "" + total));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUserTypeChanged(int type) {
        userType = type;
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            nodate.setVisibility(View.VISIBLE);
            root_View.setVisibility(View.GONE);
        } else {
            nodate.setVisibility(View.GONE);
            root_View.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The new params are built from a ViewGroup.LayoutParams, so only width and height carry over.
     * Rules and margins from the layout are replaced by the START_OF rule and right margin set
     * here. Example: at density 2, 23dp becomes 46px.
     */
    public void updateTagsLayout(boolean isvisi) {
        //更新终点
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mTagsRecyclerView.getLayoutParams());
        lp.addRule(RelativeLayout.START_OF, R.id.icrel);
        if (isvisi) {
            lp.rightMargin = 0;
        } else {
            lp.rightMargin = DensityUtils.dp2px(getActivity(), 23);
        }
        mTagsRecyclerView.setLayoutParams(lp);
    }
}
