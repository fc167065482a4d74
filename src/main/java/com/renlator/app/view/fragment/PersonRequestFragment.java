/*
 * Lists one user's request items in a RecyclerView backed by PersonMailOrderAdapter, and swaps to
 * a no-data layout whenever there is nothing to show. initView asks PersonRequestPresenter to
 * reload for the userId argument. The presenter then calls showRequestItems with each list and
 * onStateChanged with each load state. The adapter is created on the first list and reused
 * afterwards, and both callbacks set visibility.
 */
package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.RequestListCallBack2;
import com.renlator.app.presenter.controller.PersonRequestPresenter;
import com.renlator.app.view.adapter.PersonMailOrderAdapter;

import java.util.List;

public class PersonRequestFragment extends BaseFragment<PersonRequestPresenter> implements RequestListCallBack2 {

    public static final String TAG = PersonRequestFragment.class.getSimpleName();
    /**
     * Null until the first showRequestItems call, which is why onStateChanged checks it before
     * every use.
     */
    PersonMailOrderAdapter mailOrderAdapter;

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate)
    RelativeLayout mNodateView;

    @BindView(R.id.emptytv)
    TextView mEmptyTv;
    @Override
    public void initView(LayoutInflater inflater) {
        // The layout manager is set before any data arrives, so the adapter can be attached later
        // without further setup.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle arguments = getArguments();
        if(arguments != null){
            // Without arguments no load is requested and the list stays empty.
            presenter.reloadForUser(arguments.getLong("userId"));
        }
    }

    @Override
    protected PersonRequestPresenter createPresenter() {
        return new PersonRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.personfragmentlayout;
    }

    @Override
    public void showRequestItems(List<RequestDto> vos) {
        if(mailOrderAdapter == null){
            // The presenter is passed into the adapter and also registered as its load-more
            // listener; this happens only once, when the adapter is created.
            mRecyclerView.setAdapter(this.mailOrderAdapter = new PersonMailOrderAdapter(vos, mRecyclerView,presenter));
            mailOrderAdapter.setLoadMoreListener(presenter);
        }else {
            mailOrderAdapter.setItems(vos);
            mailOrderAdapter.notifyDataSetChanged();
        }
        // A null or empty list shows the no-data view, whether the adapter was just created or
        // reused.
        if (vos != null && vos.size() > 0) {
            mNodateView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNodateView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateChanged(BaseCallBack.State newState) {
        // The loading state returns early, so visibility does not change while a request is
        // running.
        if (newState == BaseCallBack.State.Lodding) {
            return;
        } else if (newState == BaseCallBack.State.Success) {
            if (mailOrderAdapter != null) {
                // Only Success calls finishLoading and sets appending to true. Error and NoData
                // set it to false and just refresh.
                mailOrderAdapter.setAppending(true);
                mailOrderAdapter.finishLoading();
                mailOrderAdapter.notifyDataSetChanged();
            }
        } else if (newState == BaseCallBack.State.Error) {
            if (mailOrderAdapter != null) {
                mailOrderAdapter.setAppending(false);
                mailOrderAdapter.notifyDataSetChanged();
            }
        } else if (newState == BaseCallBack.State.NoData) {
            if (mailOrderAdapter != null) {
                mailOrderAdapter.setAppending(false);
                mailOrderAdapter.notifyDataSetChanged();
            }
        }

        // Visibility is worked out again from the adapter's own item count, not the last list. No
        // adapter, or a count of zero, shows the no-data view.
        if(mailOrderAdapter == null || mailOrderAdapter.getItemCount() == 0){
            mRecyclerView.setVisibility(View.GONE);
            mNodateView.setVisibility(View.VISIBLE);
        } else {
            mNodateView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

    }
}
