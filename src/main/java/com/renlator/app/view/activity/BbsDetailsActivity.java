/*
 * Shows one thread taken from the serialized BbsListBean extra and hands praise, share, comment
 * posting and loading to BbsDetailsPresenter. initView fills the header from the bean and wires
 * the clicks to the presenter. It then passes the same bean to loadThreadDetails. The presenter
 * answers through the callbacks that set the comment count, the praise state, the comment list,
 * popups and per-row likes. The comment adapter is created on the first list and updated after
 * that. appendEvaluations takes the same path, so appended pages also end up in updateData.
 */
package com.renlator.app.view.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlator.app.R;
import com.renlator.app.model.BbsEvaluateBean;
import com.renlator.app.model.bean.BbsListBean;
import com.renlator.app.presenter.callback.BbsEvaluateCallBack;
import com.renlator.app.presenter.controller.BbsDetailsPresenter;
import com.renlator.app.view.adapter.BbsEvaluateListAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.EvaluatePopup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One BBS thread (extra "data", a BbsListBean): its picture, praise, comments and a comment box.
 */
public class BbsDetailsActivity extends BaseActivity<BbsDetailsPresenter> implements BbsEvaluateCallBack {

    CTitleBar mTitleBar;
    TextView mTitle;
    TextView mTime;
    ImageView mImage;
    TextView mPraise;
    TextView mCount;
    RecyclerView mRecyclerView;
    EditText mInput;
    /**
     * Null until the first showEvaluations call; showEvaluateLike needs it to be set by then.
     */
    BbsEvaluateListAdapter adapter;

    @Override
    protected BbsDetailsPresenter createPresenter() {
        return new BbsDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs_details;
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.titlebar);
        mTitle = findViewById(R.id.bbs_title);
        mTime = findViewById(R.id.bbs_time);
        mImage = findViewById(R.id.bbs_image);
        mPraise = findViewById(R.id.bbs_praise);
        mCount = findViewById(R.id.bbs_evaluate_count);
        mRecyclerView = findViewById(R.id.rv_content);
        mInput = findViewById(R.id.bbs_input);
        // Every header line below dereferences bean without a check, so the activity must be
        // started with a "data" extra.
        BbsListBean bean = (BbsListBean) getIntent().getSerializableExtra("data");
        mTitleBar.setupWithText(true, getString(R.string.msg_bbs), new CTitleBar.TitleBarCallback() {
            @Override
            public void onFunctionClick() {
                presenter.shareThread();
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        }, getString(R.string.msg_share));
        mTitle.setText(bean.title);
        // bean.time is read as epoch milliseconds and formatted in the default time zone, e.g. 0
        // shows as 1970-01-01 in a UTC zone.
        mTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.time)));
        mPraise.setText(String.valueOf(bean.praiseCount));
        Glide.with(this).load(bean.imageUrl).into(mImage);
        mPraise.setOnClickListener(v -> presenter.praiseThread());
        // The box text is read at click time and passed as is, even when empty. The box is emptied
        // only when the presenter calls clearEvaluateInput.
        findViewById(R.id.bbs_send).setOnClickListener(v -> presenter.postThreadComment(mInput.getText().toString()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter.loadThreadDetails(bean);
    }

    @Override
    public void showEvaluateCount(int totalElements) {
        mCount.setText(String.valueOf(totalElements));
    }

    @Override
    public void clearEvaluateInput() {
        mInput.setText("");
    }

    @Override
    public void showPraised(boolean praised) {
        mPraise.setSelected(praised);
    }

    @Override
    public void showEvaluations(List<BbsEvaluateBean> content) {
        // The first list builds the adapter with the presenter as row handler and load-more
        // listener; later lists go to updateData.
        if (adapter == null) {
            mRecyclerView.setAdapter(adapter = new BbsEvaluateListAdapter(content, mRecyclerView, presenter));
            adapter.setLoadMoreListener(presenter);
        } else {
            adapter.updateData(content);
        }
    }

    @Override
    public void showEvaluatePopup(EvaluatePopup evaluatePopup) {
        // The popup is anchored to the list's window and placed at the bottom with no offset.
        evaluatePopup.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showEvaluateLike(int position, boolean isPraise) {
        // Relies on showEvaluations having already created the adapter.
        adapter.updatePraise(position, isPraise);
    }

    @Override
    public void appendEvaluations(List<BbsEvaluateBean> content) {
        // Appended pages take the same route as a first load, so whether they extend or replace
        // the rows is decided by updateData.
        showEvaluations(content);
    }

    @Override
    public void onEvaluateSubmitted() {
        // After a submit the list jumps back to position 0.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onStateChanged(State state) {
        // Loading shows no dialog on this screen, and nothing changes until the adapter exists and
        // a final state arrives.
        if (adapter != null && state != State.Lodding) {
            adapter.setAppending(state == State.Success);
            adapter.finishLoading();
            adapter.notifyDataSetChanged();
        }
    }
}
