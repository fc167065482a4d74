/*
 * Runs a three-step form, item details, recipient details and reward, where three page views share
 * data from PostSenderPresenter and only the page for currentStep is visible. Each page reports
 * through a ViewCallback: step changes call setStep, edits go through applyDto to all pages and
 * the presenter, and closing finishes the activity and posts a Message on AppEventBus. The third
 * page's onStep with a negative value submits instead of moving. The intent, activity results and
 * permission results are forwarded to the presenter, which must be a PostSenderPresenter because
 * every call to it casts.
 */
package com.renlator.app.view.activity.sender;

import android.content.Intent;
import android.os.Message;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.presenter.contract.PostSenderView;
import com.renlator.app.presenter.controller.BasePresenter;
import com.renlator.app.presenter.impl.PostSenderPresenter;
import com.renlator.app.view.activity.BaseActivity;
import com.renlator.app.view.costom.CStatusView;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.PhotoPickPopup;
import com.renlator.app.view.costom.SoftKeyboardSizeWatchLayout;
import com.renlator.app.view.costom.sender.PostSenderBaseView;
import com.renlator.app.view.costom.sender.PostSenderFirstView;
import com.renlator.app.view.costom.sender.PostSenderSecondView;
import com.renlator.app.view.costom.sender.PostSenderThirdView;
import com.synofen.xlib.eventbus.AppEventBus;

import java.util.List;

/**
 * 帮忙带包裹界面
 */


public class PostSenderActivity extends BaseActivity implements PostSenderView {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.first_page)
    PostSenderFirstView mFirstView;
    @BindView(R.id.second_page)
    PostSenderSecondView mSecondView;
    @BindView(R.id.third_page)
    PostSenderThirdView mThirdView;
    @BindView(R.id.rootview)
    SoftKeyboardSizeWatchLayout mContainer;
    @BindView(R.id.statusview)
    CStatusView mCStatusView;

    private PhotoPickPopup sharePopup;

    /**
     * Page now shown, 1 to 3 once setStep has run; it stays 0 until then, and onBackPressed reads
     * it to step back.
     */
    private int currentStep;


    @Override
    protected BasePresenter createPresenter() {
        // Returns through newPresenter so a subclass can swap it; the casts below require the
        // result to be a PostSenderPresenter.
        return newPresenter();
    }

    protected PostSenderPresenter newPresenter() {
        return new PostSenderPresenter();
    }

    @Override
    public void initViews() {
        // Back in the title bar goes through onBackPressed, so it steps back a page before
        // leaving.
        mCTitleBar.setup(true, "物品资料", new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                PostSenderActivity.this.onBackPressed();
            }

            @Override
            public void onFunctionClick() {
            }
        });

        mFirstView.setViewCallBack(new PostSenderBaseView.ViewCallback() {
            @Override
            public void onAddImage() {
                PostSenderActivity.this.showSharePopup();
            }

            @Override
            public void onStep(int next) {
                PostSenderActivity.this.setStep(next);
            }

            @Override
            public void onClose() {
                // finish runs first, then a Message with what set to 1111 is posted on AppEventBus
                // for any subscriber; all three pages close the same way.
                finish();
                Message msg = Message.obtain();
                msg.what = 1111;
                AppEventBus.getDefault().post(msg);
            }

            @Override
            public void onDataChanged(SenderDTO dto) {
                PostSenderActivity.this.applyDto(dto);
            }
        });
        mSecondView.setViewCallBack(new PostSenderBaseView.ViewCallback() {
            // The second page's callback takes no action when asked to add an image.
            @Override
            public void onAddImage() {
            }

            @Override
            public void onStep(int next) {
                PostSenderActivity.this.setStep(next);
            }

            @Override
            public void onClose() {
                finish();
                Message msg = Message.obtain();
                msg.what = 1111;
                AppEventBus.getDefault().post(msg);
            }

            @Override
            public void onDataChanged(SenderDTO dto) {
                PostSenderActivity.this.applyDto(dto);
            }
        });
        mThirdView.setViewCallBack(new PostSenderBaseView.ViewCallback() {
            @Override
            public void onAddImage() {
                PostSenderActivity.this.showSharePopup();
            }

            @Override
            public void onStep(int next) {
                // A negative step is the submit signal from the last page; zero or positive values
                // only change the page.
                if (next < 0) {
                    ((PostSenderPresenter) presenter).submit();
                } else {
                    PostSenderActivity.this.setStep(next);
                }
            }

            @Override
            public void onClose() {
                finish();
                Message msg = Message.obtain();
                msg.what = 1111;
                AppEventBus.getDefault().post(msg);
            }

            @Override
            public void onDataChanged(SenderDTO dto) {
                PostSenderActivity.this.applyDto(dto);
            }
        });

        ((PostSenderPresenter) presenter).handleIntent(getIntent());
        // Runs after handleIntent so the pages receive the presenter's sender data once the intent
        // has been processed.
        refreshData();
        mContainer.setOnResizeListener(new SoftKeyboardSizeWatchLayout.ResizeListener() {
            @Override
            public void onKeyboardShown(int paramInt) {
            }

            @Override
            public void onKeyboardHidden() {
                // Clears the second page's unmatched start and end only when that page is on
                // screen as the keyboard closes.
                if (mSecondView.getVisibility() == View.VISIBLE) {
                    mSecondView.clearUnmatchedStart();
                    mSecondView.clearUnmatchedEnd();
                }
            }
        });
    }


    @Override
    public void refreshData() {
        // All three pages are given getSenderData results; each line asks the presenter again.
        mFirstView.setData(((PostSenderPresenter) presenter).getSenderData());
        mSecondView.setData(((PostSenderPresenter) presenter).getSenderData());
        mThirdView.setData(((PostSenderPresenter) presenter).getSenderData());
    }

    /**
     * Pushes an edit from any page to all three pages before updating the presenter, keeping the
     * pages in step with each other.
     */
    private void applyDto(SenderDTO dto) {
        mFirstView.updateData(dto);
        mSecondView.updateData(dto);
        mThirdView.updateData(dto);
        ((PostSenderPresenter) presenter).updateData(dto);
    }

    @OnClick(R.id.statusview)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.statusview:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_postsender;
    }

    @Override
    public void onStateChanged(State state) {
        // Error hides the status view and loading indicator the same way as Success; nothing
        // error-specific is shown here.
        if (state == State.Lodding) {
            mCStatusView.setVisibility(View.VISIBLE);
            showLoading();
        } else if (state == State.Success) {
            mCStatusView.setVisibility(View.GONE);
            hideLoading();
        } else if (state == State.Error) {
            mCStatusView.setVisibility(View.GONE);
            hideLoading();
        }
    }

    @Override
    public int getImageCount() {
        return mFirstView.getImages();
    }

    @Override
    public void setStep(int next) {
        // currentStep is saved before the switch, so a value outside 1 to 3 is stored but leaves
        // title and visibility unchanged.
        currentStep = next;
        switch (next) {
            case 1:
                mCTitleBar.setTitle("物品资料");
                mFirstView.setVisibility(View.VISIBLE);
                mSecondView.setVisibility(View.GONE);
                mThirdView.setVisibility(View.GONE);
                break;
            case 2:
                mCTitleBar.setTitle("收件人资料");
                mFirstView.setVisibility(View.GONE);
                mSecondView.setVisibility(View.VISIBLE);
                mThirdView.setVisibility(View.GONE);
                break;
            case 3:
                mCTitleBar.setTitle("帮带报酬");
                mFirstView.setVisibility(View.GONE);
                mSecondView.setVisibility(View.GONE);
                mThirdView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showSharePopup() {
        if (sharePopup == null) {
            // Built once and reused. The presenter must implement PhotoPickListener or this cast
            // throws.
            sharePopup = new PhotoPickPopup(PostSenderActivity.this, (PhotoPickPopup.PhotoPickListener) presenter);
        }
        sharePopup.showAtLocation(mContainer, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setFirstViewText(String path) {
        mFirstView.addImage(path);
    }

    @Override
    public void setFirstViewImages(List<String> paths) {
        mFirstView.setImages(paths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((PostSenderPresenter) presenter).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((PostSenderPresenter) presenter).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Walks back one page at a time, from 3 to 2 to 1, and the next back leaves the activity;
        // a currentStep of 0, before any setStep, also leaves at once.
        if (currentStep > 1) {
            setStep(currentStep - 1);
        } else {
            super.onBackPressed();
        }
    }
}
