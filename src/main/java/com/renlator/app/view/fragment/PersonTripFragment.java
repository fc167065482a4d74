/*
 * Shows a user's trip orders in a vertical list backed by PersonTripPresenter, and acts as that
 * presenter's TripDialogCallBack for the confirm and overdue dialogs. initView reads the user id
 * and activity type from the arguments and asks the presenter to load. The presenter then calls
 * showTrips with each result and onStateChanged as paging goes on. The adapter field is shared by
 * these two callbacks: showTrips replaces it, and onStateChanged only updates it once it exists.
 * Both callbacks switch between the list and the empty view so that only one of them is visible.
 */
package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renlator.app.R;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TripDialogCallBack;
import com.renlator.app.presenter.controller.PersonTripPresenter;
import com.renlator.app.view.adapter.TripOrderAdapter;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;

import java.util.List;

//行程
public class PersonTripFragment extends BaseFragment<PersonTripPresenter> implements TripDialogCallBack {
    public static final String TAG = PersonTripFragment.class.getSimpleName();
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate)
    RelativeLayout mNodateView;
    @BindView(R.id.emptytv)
    TextView mEmptyTv;
    TripOrderAdapter adapter;

    /**
     * Starts at -1 and is overwritten from the "personalActivity" argument, which also falls back
     * to -1 when the key is absent.
     */
    private int activityType = -1;
    @Override
    protected PersonTripPresenter createPresenter() {
        return new PersonTripPresenter();
    }

    @Override
    public void showConfirmDialog(String Endaddress,TwoButtonDialog.ButtonCallBack callBack) {
        // The given callback receives the button clicks, and only the left button label is set
        // here.
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.setTitleText(getString(R.string.tip_start_mail_title));
        dialog.setContentText( getString(R.string.tip_start_mail_content));
        dialog.setCallBack(callBack);
        dialog.setLeftText(getString(R.string.confirm));
        dialog.show();
    }

    @Override
    public void initView(LayoutInflater inflater) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Bundle bundle = getArguments();
        // Without arguments, no load is requested and activityType stays -1.
        if(bundle != null){
            activityType = bundle.getInt("personalActivity", -1);
            // getLong returns 0 when the "userId" key is missing.
            long userId = bundle.getLong("userId");
            presenter.reloadForUser(userId, activityType);
        }
    }

    @Override
    public void onDialogDismiss() {
        TipDialog tipDialog = new TipDialog(getContext());
        tipDialog.setTitleText(getString(R.string.tip_trip_overdue_title));
        tipDialog.setContent(getString(R.string.tip_trip_overdue_content));
        tipDialog.show();
    }

    @Override
    public void showTrips(List<TripDto> data) {
        RecyclerView recyclerView = mRecyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Scroll position is saved only when an adapter already exists, so the first load starts
        // at the top and later reloads keep the user's place.
        Parcelable scrollState = adapter != null && layoutManager != null ? layoutManager.onSaveInstanceState() : null;
        // A new adapter is built on every call, so the items of the previous one are replaced
        // rather than merged.
        adapter = new TripOrderAdapter(data, recyclerView,presenter,true);
        recyclerView.setAdapter(adapter);
        if (scrollState != null) {
            // Restoring after setAdapter applies the saved position to the new adapter.
            layoutManager.onRestoreInstanceState(scrollState);
        }
        // The presenter is the load-more listener, so reaching the end of the list asks it for the
        // next page.
        adapter.setLoadMoreListener(presenter);
        // A null or empty list shows the empty view instead of the list.
        if(data != null && data.size() > 0){
            mNodateView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            mNodateView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.personfragmentlayout;
    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
        // Loading returns early, so the adapter and the view visibility are left untouched.
        if (state == BaseCallBack.State.Lodding) {
            return;
        } else if (state == BaseCallBack.State.Success) {
            if (adapter != null) {
                // After a successful page, the adapter is switched into appending mode and its
                // loading state is ended.
                adapter.setAppending(true);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.Error) {
            if (adapter != null) {
                // On error or no data, appending is switched off and the list is redrawn.
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.NoData) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        }
        // Visibility depends on the adapter's item count rather than on the state, so a state that
        // arrives before showTrips shows the empty view.
        if(adapter!=null && adapter.getItemCount()!=0){
            mNodateView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mNodateView.setVisibility(View.VISIBLE);
        }
    }
}
