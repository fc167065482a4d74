/*
 * Presents a full-screen paged walkthrough: a ViewPager with four dot indicators and one button.
 * Each tap on the button moves forward a page, and on the last page it sends a WeChat
 * subscribe-message request and closes. The page index is shared state: onPageSelected stores it
 * in mPosition and restyles the button and dots, and onClick reads it to choose between advancing
 * and subscribing. onCreate inflates and binds before setting the adapter, since mViewPager is
 * filled only by the binding.
 */
package com.renlator.app.view.costom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.presenter.utils.RangeRandom;
import com.renlator.app.view.adapter.SubScriptionAdapter;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import java.util.List;

public class SubscriptionDialog extends Dialog {

    public SubscriptionDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    /**
     * Created in onCreate, so it stays null until the dialog is first created.
     */
    SubScriptionAdapter mAdapter;


    @BindView(R.id.bt)
    TextView mBt;

    @BindView(R.id.in_viewpager)
    ViewPager mViewPager;

    /**
     * Highlights the dot at position and resets the others. For example, position 2 marks the
     * third dot, and a position outside 0 to 3 leaves all four unmarked.
     */
    public void updateDots(int position) {
        for (int i = 0; i < imgs.size(); i++) {
            if (position == i) {
                imgs.get(i).setImageResource(R.drawable.shape_ff6b6b_radius200);
            } else {
                imgs.get(i).setImageResource(R.drawable.ic_b9c4cedot);
            }
        }
    }


    @BindViews({R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4})
    List<ImageView> imgs;

    /**
     * Mirrors the selected page and starts at 0, matching the pager's first page before any
     * selection callback fires.
     */
    private int mPosition = 0;

    /**
     * Builds a subscribe request, hands it to the application's shared wxApi, then closes the
     * dialog without checking what sendReq returns.
     */
    public void requestSubscribe() {
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 568;
        req.templateID = "YOUR_TEMPLATE_ID";
        req.reserved = new RangeRandom(1L, 1L).next()+"";
        RenlaTorApplication.wxApi.sendReq(req);
        dismiss();
    }

    @OnClick({R.id.bt, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.bt:
                // advance through the pages; the last page starts the WeChat subscription
                if (mPosition < 3) {
                    // Changing the page fires onPageSelected, which updates mPosition. For
                    // example, a tap on page 1 moves to page 2, and a tap on page 3 calls
                    // requestSubscribe.
                    mViewPager.setCurrentItem(mPosition + 1);
                } else {
                    requestSubscribe();
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subscription);

        Window window =getWindow();



        WindowManager.LayoutParams params =
                window.getAttributes();
        // Matching the parent in both directions makes the dialog window fill the screen instead
        // of wrapping its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);


        ButterKnife.bind(this, this);
        // Set after binding, since mViewPager is null until ButterKnife.bind has run.
        mViewPager.setAdapter(mAdapter = new SubScriptionAdapter());
    }

    @OnPageChange(value = R.id.in_viewpager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        updateDots(position);
        mPosition = position;
        // Pages 0 to 2 share the same next label and dark text; only page 3 switches to the
        // start-WeChat label in green, matching the subscribe branch in onClick. Any other
        // position leaves the button unchanged.
        switch (position) {
            case 0:
                mBt.setText(R.string.tip_nextsa);
                mBt.setTextColor(Color.parseColor("#252C31"));
                break;
            case 1:
                mBt.setText(R.string.tip_nextsa);
                mBt.setTextColor(Color.parseColor("#252C31"));
                break;
            case 2:
                mBt.setText(R.string.tip_nextsa);
                mBt.setTextColor(Color.parseColor("#252C31"));
                break;
            case 3:
                mBt.setText(R.string.tip_startwechat);
                mBt.setTextColor(Color.parseColor("#07BD03"));
                break;
        }

    }

}
