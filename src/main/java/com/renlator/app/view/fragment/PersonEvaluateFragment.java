/*
 * Shows a user's most recent evaluation in two cards, one for the request side and one for the
 * trip side, with a two-page pager of TripFragment lists below them. initView reads userId and two
 * ratings from the arguments, asks EvaluatePresenter to load comments, then builds the pager. The
 * presenter answers through showRequestEvaluation and showTripEvaluation, which share two empty
 * flags so that whichever callback arrives second can switch to the no-data view.
 * showEvaluateCounts then fills the pager in an order set by two counts. An RxBus channel named
 * "TripFragmentCheck" lets other code change the pager page, and onDestroy removes that
 * registration.
 */
package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.EvaluateDto;
import com.renlator.app.model.request.bean.ImageBean;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.EvaluateCallBack;
import com.renlator.app.presenter.controller.EvaluatePresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.view.adapter.base.BaseFragmentAdapter;
import com.renlator.app.view.fragment.other.other_user.TripFragment;
import com.renlator.app.view.widget.NoScrollViewPager;
import com.synofen.xlib.image.GlideHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The type argument gives BaseFragment's presenter field the EvaluatePresenter type; the instance
 * comes from createPresenter.
 */
public class PersonEvaluateFragment extends BaseFragment<EvaluatePresenter> implements EvaluateCallBack {
    @BindView(R.id.tripscore)
    TextView mTripScore;
    @BindView(R.id.requestscore)
    TextView mRequestScore;
    @BindView(R.id.triplook)
    TextView mTripLook;
    @BindView(R.id.requestlook)
    TextView mRequestLook;
    @BindView(R.id.trippersent)
    TextView mTripPersent;
    @BindView(R.id.requestpersent)
    TextView mRequestPersent;
    @BindView(R.id.tripName_tv)
    TextView mTripName;
    @BindView(R.id.requestName_tv)
    TextView mRequestName;
    @BindView(R.id.requestdate_tv)
    TextView mRequesrdate;
    @BindView(R.id.tripdate_tv)
    TextView mTripdate;
    @BindView(R.id.requesttaidutv)
    TextView mRequestTaiDu;
    @BindView(R.id.triptaidutv)
    TextView mTripTaidu;
    @BindView(R.id.tripnote_tv)
    TextView mTripNote;
    @BindView(R.id.requestnote_tv)
    TextView mRequestNote;
    @BindView(R.id.tripimg)
    ImageView mTripHeadIMG;
    @BindView(R.id.requestimg)
    ImageView mRequestHeadIMG;
    @BindView(R.id.triprating_image)
    ImageView mTripRating;
    @BindView(R.id.requestrating_image)
    ImageView mRequestRating;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.TripLly)
    LinearLayout mTripLly;
    @BindView(R.id.requestLly)
    LinearLayout mRequestLly;
    @BindView(R.id.nodate)
    RelativeLayout mNodateView;

    //Viewpager
    @BindView(R.id.noScrollViewPager)
    NoScrollViewPager noScrollViewPager;
    /**
     * Adapter and list are built once in initViewPager; showEvaluateCounts refills the same list,
     * so the adapter must keep the reference it was given.
     */
    private BaseFragmentAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Kept so that onDestroy can unregister the same Observable that was registered.
     */
    private Observable<Integer> tripCheckSubscription;


    public static final String TAG = PersonEvaluateFragment.class.getSimpleName();
    /**
     * Both ratings come from the arguments with a default of 5. They stay 0.0 when the fragment
     * has no arguments at all, since initView then skips reading them.
     */
    double requestRating;
    double tripRating;
    /**
     * Each evaluation callback sets its own flag and reads the other one. Both flags start false,
     * so the first callback to report empty never shows the no-data view. Only the second can, and
     * only if both are empty.
     */
    boolean tripIsNull;
    boolean requestIsNull;
    /**
     * Keeps the dto from the latest showTripEvaluation call, whether or not it was empty.
     */
    EvaluateDto tripEvaluate;

    @Override
    public int getLayoutId() {
        return R.layout.personfragment_evaluate;
    }

    @Override
    public void onStateChanged(BaseCallBack.State newState) {

    }

    private void initViewPager() {
        // Must run before showEvaluateCounts can fill the pager, since that method skips work while
        // fragments is null.
        fragments = new ArrayList<>();
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments);
        noScrollViewPager.setNoScroll(false);
        noScrollViewPager.setAdapter(pagerAdapter);
        noScrollViewPager.setCurrentItem(0);
        // Every Integer posted on this channel reaches selectPagerItem, where -1 leaves the
        // current page alone.
        tripCheckSubscription = RxBus.getInstance().register("TripFragmentCheck", Integer.class);
        tripCheckSubscription.subscribe(integer -> {
            selectPagerItem(integer);
        });

    }

    /**
     * Any value other than -1 goes straight to setCurrentItem with no range check.
     */
    private void selectPagerItem(Integer position) {
        if (position != -1) {
            noScrollViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // When there are no arguments, no load is requested. The pager is still built, but
        // showEvaluateCounts will later skip filling it because it also needs the arguments.
        Bundle args = getArguments();
        if (args != null) {
            presenter.loadCommentList(args.getLong("userId"));
            requestRating = args.getDouble("requestRating", 5d);
            tripRating = args.getDouble("tripRating", 5d);
        }
        initViewPager();


    }


    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    public void showRequestEvaluation(boolean isnull, EvaluateDto dto) {
        requestIsNull = isnull;
        if (isnull) {
            mRequestLly.setVisibility(View.GONE);
            // The trip card is hidden here as well, so both cards disappear together behind the
            // no-data view.
            if (tripIsNull) {
                mNodateView.setVisibility(View.VISIBLE);
                mTripLly.setVisibility(View.GONE);
            }
        } else {
            mRequestLly.setVisibility(View.VISIBLE);
            GlideHelper.loadUrlWithIconIds(getContext(), dto.imageUrl, mRequestHeadIMG, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            mRequestName.setText(dto.realName);
            mRequestScore.setText(String.format("%.2f", requestRating) + "分");
            mRequestPersent.setText((int) (requestRating * 20) + "%的人愿意再帮TA带");
            mRequestRating.setImageResource(dto.getRatingDrawable());
            mRequestTaiDu.setText(dto.getRatingcontent());
            mRequestNote.setText(dto.comment);
            // createTime is divided by 1000 before it is turned into a string for the
            // seconds-based formatter. For example, 1500000 becomes "1500".
            mRequesrdate.setText(AppUtils.formatDateFromSeconds(dto.createTime / 1000 + ""));
        }
    }


    @Override
    public void showTripEvaluation(boolean isnull, EvaluateDto dto) {
        // This mirrors showRequestEvaluation, with tripRating used for the score and percent.
        tripIsNull = isnull;
        tripEvaluate = dto;
        if (isnull) {
            mTripLly.setVisibility(View.GONE);
            if (requestIsNull) {
                mNodateView.setVisibility(View.VISIBLE);
                mRequestLly.setVisibility(View.GONE);
            }
        } else {
            mTripLly.setVisibility(View.VISIBLE);
            GlideHelper.loadUrlWithIconIds(getContext(), dto.imageUrl, mTripHeadIMG, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
            mTripName.setText(dto.realName);
            mTripScore.setText(String.format("%.2f", tripRating) + "分");
            mTripPersent.setText((int) (tripRating * 20) + "%的人愿意再找TA带");
            mTripRating.setImageResource(dto.getRatingDrawable());
            mTripTaidu.setText(dto.getRatingcontent());
            mTripNote.setText(dto.comment);
            mTripdate.setText(AppUtils.formatDateFromSeconds(dto.createTime / 1000 + ""));
            // Only lists of one, two or three images match a branch. A null list, an empty list or
            // one with more than three leaves every thumbnail's visibility and image as they were.
            List<ImageBean> images = dto.images;
            if (images != null && images.size() > 0) {
                if (dto.images.size() == 1) {
                    mImg1.setVisibility(View.VISIBLE);
                    mImg2.setVisibility(View.GONE);
                    mImg3.setVisibility(View.GONE);
                    // The query suffix asks the image host for a fixed 100×100 resize with corner
                    // radius 5. The same suffix is used for every thumbnail.
                    GlideHelper.loadUrl(getContext(), dto.images.get(0).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", mImg1);

                } else if (dto.images.size() == 2) {
                    mImg1.setVisibility(View.VISIBLE);
                    mImg2.setVisibility(View.VISIBLE);
                    mImg3.setVisibility(View.GONE);
                    GlideHelper.loadUrl(getContext(), dto.images.get(0).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", mImg1);
                    GlideHelper.loadUrl(getContext(), dto.images.get(1).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", mImg2);

                } else if (dto.images.size() == 3) {
                    mImg1.setVisibility(View.VISIBLE);
                    mImg2.setVisibility(View.VISIBLE);
                    mImg3.setVisibility(View.VISIBLE);
                    GlideHelper.loadUrl(getContext(), dto.images.get(0).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", mImg1);
                    GlideHelper.loadUrl(getContext(), dto.images.get(1).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", mImg2);
                    GlideHelper.loadUrl(getContext(), dto.images.get(2).imageUrl + "?x-oss-process=image/resize,m_fixed,h_100,w_100/rounded-corners,r_5", mImg3);
                }
            }

        }
    }

    /**
     * triplook reports type 1 and logs the requestor-comment event. requestlook reports type 2 and
     * logs the traveler-comment event.
     */
    @OnClick({R.id.triplook, R.id.requestlook, R.id.img1, R.id.img2, R.id.img3})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.triplook:
                presenter.reportEvaluate(1);
                AnalyticsHelper.logEvent(getContext(), UMEvent.personal_page_requestor_comment.name());
                break;
            case R.id.requestlook:
                presenter.reportEvaluate(2);
                AnalyticsHelper.logEvent(getContext(), UMEvent.personal_page_travaler_comment.name());
                break;
            case R.id.img1:
                // Each index matches the thumbnail position filled in showTripEvaluation.
                presenter.showPhotos(0);
                break;
            case R.id.img2:
                presenter.showPhotos(1);
                break;
            case R.id.img3:
                presenter.showPhotos(2);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tripCheckSubscription != null) {
            RxBus.getInstance().unregister("TripFragmentCheck", tripCheckSubscription);
            tripCheckSubscription = null;
        }
    }

    @Override
    public void showEvaluateCounts(int aCount, int bCount) {
        Bundle args = getArguments();
        if (args != null && fragments != null) {
            fragments.clear();
            if (aCount >= bCount) {
                fragments.add(new TripFragment(1, args.getLong("userId"), 0));
                fragments.add(new TripFragment(2, args.getLong("userId"), 1));
            } else {
                fragments.add(new TripFragment(2, args.getLong("userId"), 0));
                fragments.add(new TripFragment(1, args.getLong("userId"), 1));
            }
            pagerAdapter.notifyDataSetChanged();
            noScrollViewPager.setCurrentItem(0);
        }
    }
}
