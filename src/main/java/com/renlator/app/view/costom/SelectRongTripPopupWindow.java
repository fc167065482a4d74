/*
 * Shows a full-screen popup listing the user's trips and passes the user's choice to a
 * TripSelectListener. The constructor inflates the layout and binds views through ButterKnife. It
 * then registers an observer on a TripOrderDataSupport and requests the trips at once, so the list
 * fills in when the response arrives. A tapped row reaches onItemClick through SelectTripAdapter,
 * which hands the trip to the listener and dismisses. The confirm button calls onConfirm and
 * dismisses, while the close icon only dismisses.
 */
package com.renlator.app.view.costom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.datasupport.TripOrderDataSupport;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.model.obs.observer.Observer;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.TripData;
import com.renlator.app.view.adapter.SelectTripAdapter;
import com.renlator.app.view.costom.weight.BasePopupWindow;

public class SelectRongTripPopupWindow extends BasePopupWindow implements SelectTripAdapter.TripClickListener{
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodate)
    LinearLayout mNoData;
    /**
     * Receives the chosen trip or the confirm press; it is called without a null check, so callers
     * must pass one.
     */
    TripSelectListener listener;
    SelectTripAdapter adapter;
    TripOrderDataSupport tripSupport;
    TripDto selectedTrip;
    private String title;
    private String targetId;
    private String portraitUri;

    public SelectRongTripPopupWindow(Context context,String title, String targetId, String portraitUri,TripSelectListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.targetId = targetId;
        this.portraitUri = portraitUri;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_selecttrip, null);
        // ButterKnife assigns the @BindView fields here, so binding has to come before
        // mRecyclerView is used on the next line.
        ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        tripSupport = new TripOrderDataSupport().addObserver("TAG_TRIP", new Observer<TripData>() {
            @Override
            public void onDataChange(BaseResponse<TripData> baseResponse) {
                TripData data = baseResponse.data;
                // data is checked for null before data.size is read. A failed status, a missing
                // payload or a trip count of zero all hide the list and show the no-data view.
                if(data==null||data.size==0||baseResponse.status!=0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                    return;
                }
                // A new adapter is built for each successful response and replaces the previous
                // one on the RecyclerView.
                adapter = new SelectTripAdapter(data.data, mRecyclerView,SelectRongTripPopupWindow.this);
                mRecyclerView.setAdapter(adapter);
            }
        });
        // The request goes out before setContentView; its result comes back only through the
        // observer registered above.
        tripSupport.getMyTrips(1,true,0L);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.FragmentDialogAnimation);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    }
    @OnClick({R.id.button, R.id.imageView_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_close:
                dismiss();
                break;
            case R.id.button:
                // The listener is notified before dismiss, so it runs while the popup is still
                // showing.
                listener.onConfirm();
                dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    public void onVerifyClick(int i, TripDto tripDto) {

    }

    /**
     * Called by SelectTripAdapter when a row is tapped. The trip is kept in selectedTrip, passed
     * to the listener, and the popup closes.
     */
    @Override
    public void onItemClick(TripDto tripDto) {
        selectedTrip = tripDto;
        listener.onTripChosen(tripDto);
        dismiss();
    }

    /**
     * Callbacks for the host: onTripChosen after a row tap, onConfirm after the confirm button.
     */
    public interface TripSelectListener {
        void onTripChosen(TripDto selectedTrip);

        void onConfirm();
    }
}
