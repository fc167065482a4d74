/*
 * Lists the evaluations of one user and shows their count, rating percentage and tags, all pushed
 * in by EvaluatePresenter2 through callbacks after initViews hands it the target type and user id.
 * Tags beyond six are collapsed behind a toggle whose state lives in the tag of mDownIc, 0 for
 * collapsed and 1 for expanded. The evaluation adapter is built on the first list callback and
 * refilled after that, with the presenter as its load-more listener. State callbacks switch
 * appending and the empty text.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EvaluateCallBack2;
import com.renlator.app.presenter.controller.EvaluatePresenter2;
import com.renlator.app.view.adapter.EvaluateAdapter;
import com.renlator.app.view.adapter.EvaluateTagAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.presenter.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a user's ratings; type is set by setCommentType and decides which texts and percentages are
 * shown.
 */
@Route(path = "/comment/list")
public class EvaluateActivity extends BaseActivity<EvaluatePresenter2> implements EvaluateCallBack2 {
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.nodate_evaluate)
    TextView nodate_evaluate;
    @BindView(R.id.counttv)
    TextView mCountTv;
    /**
     * Full tag list from the last showTags call, kept so the toggle can redraw it.
     */
    List<String> tagList;
    @BindView(R.id.persenttv)
    TextView mPersentTv;
    @BindView(R.id.tags)
    RecyclerView mTagsRecyclerView;
    @BindView(R.id.downic)
    ImageView mDownIc;
    @BindView(R.id.icrel)
    LinearLayout mDownIcRel;
    EvaluateAdapter adapter;
    EvaluateTagAdapter tagAdapter;
    /**
     * 0 until setCommentType is called; 1 and 2 choose the texts in showEvaluateCount and
     * showUserState, and 3 is passed to the adapter as a flag.
     */
    int type = 0;

    @Override
    public void showTags(List<String> taglist) {
        if (taglist != null) {
            tagList = taglist;
            List<String> showList = new ArrayList<>();
            mTagsRecyclerView.setVisibility(View.VISIBLE);
            // With more than six tags the toggle is shown and the right margin dropped; for
            // example, eight tags show the first six while collapsed and all eight while expanded.
            if (taglist.size() > 6) {
                mDownIcRel.setVisibility(View.VISIBLE);
                updateTagsLayout(true);
                // collapsed state shows only the first six tags
                if ((int) mDownIc.getTag() == 0) {
                    for (int i = 0; i < 6; i++) {
                        showList.add(taglist.get(i));
                    }
                } else {
                    showList.addAll(taglist);
                }
            } else {
                mDownIcRel.setVisibility(View.GONE);
                updateTagsLayout(false);
                showList.addAll(taglist);
            }
            // A new adapter is built on every call, so each toggle rebuilds the grid.
            mTagsRecyclerView.setAdapter(tagAdapter = new EvaluateTagAdapter(showList, EvaluateActivity.this));
        } else {
            mDownIcRel.setVisibility(View.GONE);
            mTagsRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserState(UserStatus userStatus) {
        mPersentTv.setVisibility(View.VISIBLE);
        if (type == 1) {
            // Ratings are scaled by 20 and truncated, so 4.5 becomes "90%" and 4.33 becomes "86%";
            // types other than 1 and 2 leave the previous text in place.
            mPersentTv.setText(getString(R.string.tip_tripratingpersent, (int) (userStatus.tripRating * 20.0) + "%"));
        } else if (type == 2) {
            mPersentTv.setText(getString(R.string.tip_tripratingpersent, (int) (userStatus.requestRating * 20.0) + "%"));
        }
    }

    @Override
    protected EvaluatePresenter2 createPresenter() {
        return new EvaluatePresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initViews() {
        // The tag must be set before showTags or OnClick reads it, as both cast it to int.
        mDownIc.setTag(0);
        mCTitleBar.setup(true, "", new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {

            }
        });
        // Tags are laid out three per row.
        mTagsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Extras must not be null; type defaults to 3 and is passed to the presenter, while the
        // field is only set by setCommentType.
        presenter.setCommentTarget(getIntent().getExtras().getInt("type", 3), getIntent().getExtras().getLong("userid"));
    }

    public void updateTagsLayout(boolean isvisi) {
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(mTagsRecyclerView.getLayoutParams());
        // Tags sit to the start of the toggle; the right margin is 0 when the toggle shows and 23
        // dp, converted to pixels, when it is hidden.
        layoutParams.addRule(RelativeLayout.START_OF, R.id.icrel);
        if (isvisi == true) {
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = DensityUtils.dp2px(this, 23);
        }
        mTagsRecyclerView.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.icrel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.icrel:
                // Flips the collapsed state and its icon, then redraws from the stored list.
                if ((int) mDownIc.getTag() == 0) {
                    mDownIc.setTag(1);
                    mDownIc.setImageResource(R.drawable.upicon);
                } else {
                    mDownIc.setTag(0);
                    mDownIc.setImageResource(R.drawable.downicon);
                }
                showTags(tagList);
                break;
        }
    }

    @Override
    public void showEvaluations(List<EvaluateDto> EvaluateBeans) {
        if (adapter == null) {
            // type == 3 is read only here, so a type set after the first list arrives does not
            // reach the adapter.
            adapter = new EvaluateAdapter(EvaluateBeans, mRecyclerView, type == 3, presenter);
            mRecyclerView.setAdapter(adapter);
            adapter.setLoadMoreListener(presenter);
        } else {
            adapter.setItems(EvaluateBeans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.NoData) {
            // On NoData appending stops, and the empty text shows only when the adapter holds no
            // items or no list has arrived yet.
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
                if(adapter.getItemCount() == 0) {
                    nodate_evaluate.setVisibility(View.VISIBLE);
                } else {
                    nodate_evaluate.setVisibility(View.GONE);
                }
            } else {
                nodate_evaluate.setVisibility(View.VISIBLE);
            }
        } else if (state == BaseCallBack.State.Success) {
            if (adapter != null) {
                // On Success appending is turned back on and the pending load finished, so more
                // pages can be requested.
                adapter.setAppending(true);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showEvaluateCount(int total) {
        mCountTv.setVisibility(View.VISIBLE);
        // Type 1 uses the request count text, type 2 the trip count text, and any other type the
        // user's own count text.
        if (type == 1) {
            mCountTv.setText(getString(R.string.tip_requestevacount, "" + total));
        } else if (type == 2) {
            mCountTv.setText(getString(R.string.tip_tripevacount, "" + total));
        } else {
            mCountTv.setText(getString(R.string.tip_myevacount, "" + total));
        }
    }

    @Override
    public void setCommentType(int type) {
        this.type = type;
    }

}
