/*
 * Fills a trip screen for CarrierTripDetailsPresenter. initView binds the views and routes the
 * back, share, chat, avatar, certification and apply clicks to the presenter. loadTrip then passes
 * the intent extras to presenter.loadTrip, and onRetry repeats that call with the same extras. The
 * presenter fills the screen through the callbacks, each of which writes its arguments into a view
 * chosen here. For example, showTripTime writes to mGender and showTripRating writes to mWeight,
 * so the view each callback touches must be read from its body.
 */
package com.renlator.app.view.activity.carrier;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.model.bean.dto.CertDto;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.TripDetailCallBack;
import com.renlator.app.presenter.controller.CarrierTripDetailsPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.adapter.CarrierDrtailsAdapter;
import com.renlator.app.view.costom.SelectRequestPopupWindow;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.renlator.app.view.costom.image.PhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A carrier's trip: who travels, the route and date, weight, note, certification and the
 * requests already taken; apply / accept with a request (extras tripid, from, flag, requestid,
 * personalActivity), chat with the carrier, share.
 */
public class CarrierTravelDetailsActivity extends BaseActivity<CarrierTripDetailsPresenter> implements TripDetailCallBack {

    ImageView mAvatar;
    TextView mName;
    TextView mGender;
    TextView mStart;
    TextView mEnd;
    TextView mNote;
    TextView mWeight;
    TextView mCert;
    TextView mApply;
    RecyclerView mRequests;

    @Override
    protected CarrierTripDetailsPresenter createPresenter() {
        return new CarrierTripDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carrier_travel_details;
    }

    @Override
    public void initView() {
        mAvatar = findViewById(R.id.trip_avatar);
        mName = findViewById(R.id.trip_name);
        mGender = findViewById(R.id.trip_gender);
        mStart = findViewById(R.id.trip_start);
        mEnd = findViewById(R.id.trip_end);
        mNote = findViewById(R.id.trip_note);
        mWeight = findViewById(R.id.trip_weight);
        mCert = findViewById(R.id.trip_cert);
        mApply = findViewById(R.id.trip_apply);
        mRequests = findViewById(R.id.rv_content);
        // The layout manager is set before loading, so showTripRequests can attach an adapter
        // whenever it is called.
        mRequests.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.trip_share).setOnClickListener(v -> presenter.shareTrip());
        findViewById(R.id.trip_chat).setOnClickListener(v -> presenter.startChat());
        mAvatar.setOnClickListener(v -> presenter.openUserProfile());
        mCert.setOnClickListener(v -> presenter.openCertification());
        mApply.setOnClickListener(v -> presenter.onApplyClick());
        loadTrip();
    }

    private void loadTrip() {
        // requestid is read as a Serializable and cast to Long. A missing extra reaches the
        // presenter as null, while an extra of any other type throws ClassCastException here.
        Object requestId = getIntent().getSerializableExtra("requestid");
        // Missing extras fall back to tripid 0, from 3, flag 0 and personalActivity -1.
        presenter.loadTrip(getIntent().getLongExtra("tripid", 0), getIntent().getIntExtra("from", 3),
                getIntent().getIntExtra("flag", 0), (Long) requestId, getIntent().getIntExtra("personalActivity", -1));
    }

    @Override
    public void onRetry() {
        // Reloads with the unchanged intent extras.
        loadTrip();
    }

    @Override
    public void showTripTime(String type) {
        mGender.setText(type);
    }

    /** Neither applying nor accepting: pick one of my requests for this trip. */
    @Override
    public void showTripInfo(TripDto dto) {
        // A new popup is built from the trip with the presenter as its handler and shown at the
        // bottom of the window that holds the request list.
        new SelectRequestPopupWindow(this, dto, presenter).showAtLocation(mRequests, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showTripConfirm(String str1, TwoButtonDialog.ButtonCallBack buttonCallBack) {
        // A new dialog is made on each call; buttonCallBack decides what its buttons do.
        TwoButtonDialog dialog = new TwoButtonDialog(this);
        dialog.setContentText(str1);
        dialog.setCallBack(buttonCallBack);
        dialog.show();
    }

    /** The carrier takes part in the travel-partner list: the name is marked. */
    @Override
    public void setTripEnabled(boolean agree) {
        mName.setSelected(agree);
    }

    @Override
    public void showTripDetail(String order, String suggestId) {
        // order is passed as the head-image source for the avatar, and suggestId becomes the shown
        // name.
        AppUtils.loadHeadImage(this, order, mAvatar, null);
        mName.setText(suggestId);
    }

    @Override
    public void showTripRating(float userRate, boolean isMe) {
        // The float uses Java's default formatting followed by "kg", e.g. 2.5f shows "2.5kg" and
        // 3f shows "3.0kg"; isMe is not read.
        mWeight.setText(userRate + "kg");
    }

    /** flag 1: already applied with the request; from 1 applies, 2 accepts. */
    @Override
    public void showTripCount(int openedNum, int followNum) {
        // followNum 1 or 2 shows the button and any other value hides it. openedNum 1 leaves it
        // disabled, so followNum 1 with openedNum 1 gives a visible button that can't be pressed.
        mApply.setVisibility(followNum == 1 || followNum == 2 ? View.VISIBLE : View.GONE);
        mApply.setEnabled(openedNum != 1);
    }

    @Override
    public void showTripNote(String orderNote) {
        mNote.setText(orderNote);
    }

    @Override
    public void showCertStatus(boolean certStatus, CertDto certDto) {
        // Only the boolean decides visibility; certDto is not read.
        mCert.setVisibility(certStatus ? View.VISIBLE : View.GONE);
    }

    /** Start and end address ids and the pickup date. */
    @Override
    public void showTripContact(String name, String userName, String phone) {
        // name and userName go to the two route views, and then phone is added after a space to
        // whatever setRouteNames put in mEnd.
        AppUtils.setRouteNames(mStart, mEnd, name, userName);
        mEnd.append(" " + phone);
    }

    @Override
    public void showPhotoPreview(ArrayList<String> preViewImgList, View tv) {
        // The browser opens at the first image, and tv is the view it is launched from.
        PhotoBrowseActivity.launchWithView(this, preViewImgList, 0, tv);
    }

    @Override
    public void showTripRequests(List<RequestDto> list) {
        // A null list becomes an empty one, and each call sets a new adapter instead of updating
        // the old one.
        mRequests.setAdapter(new CarrierDrtailsAdapter(list == null ? new ArrayList<>() : list, presenter, this));
    }
}
