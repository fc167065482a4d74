/*
 * Screen for rating and commenting on another person. Presenter callbacks fill in the person's
 * avatar, name and role. The user's star choice is kept as a 1-to-5 rating from five star images,
 * and the comment text and rating are submitted through CommentPresenter. initView reads the
 * request data, trip and "from" flag from the intent and hands them to the presenter before any
 * submit can happen.
 */
package com.renlator.app.view.activity;

import com.renlator.app.presenter.utils.click.FastClickChecker;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.model.dto.TripDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PhoneVerifyCallBack;
import com.renlator.app.presenter.controller.CommentPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.costom.CTitleBar;
import com.synofen.xlib.image.GlideHelper;

import java.util.List;

public class PingjiaSomeBodyActivity extends BaseActivity<CommentPresenter> implements PhoneVerifyCallBack {

    @BindView(R.id.OwnerImg)
    ImageView mIMG;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.commit)
    TextView mCommit;
    @BindView(R.id.content_tv)
    TextView mContent;
    @BindView(R.id.Name_tv)
    TextView mName;
    @BindView(R.id.commentee_tv)
    TextView mCommenteetv;
    @BindViews({R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5})
    List<ImageView> mImaViews;
    /**
     * Star count sent with the comment. It starts at 5, so a comment submitted without tapping a
     * star carries rating 5.
     */
    int rating = 5;

    /**
     * The switch on view id maps rating1 to rating5 onto positions 0 to 4 for setRating.
     */
    @OnClick({R.id.cancel, R.id.commit, R.id.rating1, R.id.rating2, R.id.rating3, R.id.rating4, R.id.rating5})
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.commit:
                // An empty comment is replaced by the default praise text
                if (mContent.getText().toString().trim().length() == 0) {
                    mContent.setText(R.string.tip_haoping_message);
                }
                // The default text has already been written when this check runs, so a click
                // dropped as a fast double click still leaves the default praise in the field.
                if (!FastClickChecker.isFastDoubleClick()) {
                    presenter.submitComment(mContent.getText().toString().trim(), rating);
                }
                break;
            case R.id.rating1:
                setRating(0);
                break;
            case R.id.rating2:
                setRating(1);
                break;
            case R.id.rating3:
                setRating(2);
                break;
            case R.id.rating4:
                setRating(3);
                break;
            case R.id.rating5:
                setRating(4);
                break;
        }
    }

    /**
     * Turns a zero-based star position into a 1-based rating and fills every star up to and
     * including it. For example, position 2 gives rating 3, fills stars 0 to 2 and empties stars 3
     * and 4. Any int is accepted: -1 gives rating 0 with all stars empty.
     */
    public void setRating(int position) {
        rating = position + 1;
        for (int i = 0; i < mImaViews.size(); i++) {
            if (i <= position) {
                mImaViews.get(i).setBackgroundResource(R.drawable.ratingfill1);
            } else {
                mImaViews.get(i).setBackgroundResource(R.drawable.ratingenpt1);
            }
        }
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    /**
     * State changes from the presenter are ignored on this screen.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {

    }

    /**
     * Loads the image URL as the avatar, with the same shape drawable for both placeholder and
     * error.
     */
    @Override
    public void showAvatar(String imageUrl) {
        // The shape drawable is shown while the image loads and also if it fails.
        GlideHelper.loadFitCenterUrl(this, imageUrl, mIMG, R.drawable.shape_marry_imge, R.drawable.shape_marry_imge);
    }

    @Override
    public void showName(String name) {
        mName.setText(name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pingjiasomebody;
    }

    /**
     * The title bar's back button does the same as the system back; its function button does
     * nothing.
     */
    @Override
    public void initView() {
        mCTitleBar.setup(true, getString(R.string.tip_comment_title), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        // A missing "from" extra counts as true; a missing data (request) or trip extra is passed
        // on as null.
        presenter.setRequestData((RequestDto) getIntent().getSerializableExtra("data"), getIntent().getBooleanExtra("from", true), (TripDto) getIntent().getSerializableExtra("trip"));
    }

    /**
     * from picks which hint the content field shows while it is empty.
     */
    @Override
    public void showCommenteeRole(String text, boolean from) {
        mCommenteetv.setText(text);
        if (from) {
            mContent.setHint(R.string.tip_evalue_message3);
        } else {
            mContent.setHint(R.string.tip_evalue_note);

        }
    }

}
