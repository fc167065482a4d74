/*
 * Shows a request's name, note, avatar and photos, lets the user type report text and pick tags,
 * and submits through ReportRequestPresenter. initViews hands the intent's RequestDto to the
 * presenter, which calls back into showNameAndNote, showAvatar, showPhotos and onEmptyList to fill
 * the screen. After a submit, onFinishLoad shows a tip dialog whose confirm calls onRetry. The
 * title bar's back button also calls onRetry.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.RequestDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.PhotoCallBack;
import com.renlator.app.presenter.controller.ReportRequestPresenter;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.ReportRequestAdapter;
import com.renlator.app.view.adapter.ReportTagAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.util.EditTextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestReportActivity extends BaseActivity<ReportRequestPresenter>
        implements PhotoCallBack {
    /**
     * Replaced by a new instance on each showPhotos call; tagAdapter is likewise replaced on each
     * onEmptyList call.
     */
    ReportRequestAdapter imgAdapter;
    ReportTagAdapter tagAdapter;
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.headimg)
    ImageView mHeadImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.content_tv)
    EditText mContent;
    @BindView(R.id.note)
    TextView mNote;
    @BindView(R.id.rv_content)
    RecyclerView mImgRecyclerView;
    @BindView(R.id.rvtag_content)
    RecyclerView mTagRecyclerView;

    @OnClick({R.id.commit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Hides the soft keyboard for the content field, then submits the typed text
                // as-is, without trimming.
                EditTextUtil.setSoftInputVisible(mContent, false, 10);
                presenter.submitReport(mContent.getText().toString());
                break;
        }
    }

    @Override
    protected ReportRequestPresenter createPresenter() {
        return new ReportRequestPresenter();
    }

    /**
     * Progress states are ignored on this screen.
     */
    @Override
    public void onStateChanged(BaseCallBack.State state) {
    }

    @Override
    public void onEmptyList() {
        // Tag choices come from the requestreport string array. The presenter is passed to the
        // adapter so tag taps go straight to it.
        List<String> requestreport = Arrays.asList(getResources().getStringArray(R.array.requestreport));
        mTagRecyclerView.setAdapter(tagAdapter = new ReportTagAdapter(requestreport, presenter));
    }

    @Override
    public void onFinishLoad() {
        final TipDialog dialog = new TipDialog(this);
        dialog.setContent(getString(R.string.tip_reportrequestmsg));
        dialog.setTitleText(getString(R.string.tip_reportrequesttitle));
        dialog.setOk(getString(R.string.tip_reportrequestok));
        dialog.setCallBack(new TipDialog.Callback2() {
            @Override
            public void onConfirm() {
                onRetry();
            }
        });
        dialog.show();
    }

    @Override
    public void showNameAndNote(String name, String note) {
        mName.setText(name);
        // A blank or invalid note falls back to the "no note" string, so the field is never left
        // empty.
        if (AppUtils.isValidString(note)) {
            mNote.setText(note);
        } else {
            mNote.setText(R.string.tip_nonote);
        }
    }

    @Override
    public void showAvatar(String imageUrl) {
        // An invalid URL leaves the current image untouched. For a valid one, the same drawable is
        // used as placeholder and as error image.
        if (AppUtils.isValidString(imageUrl)) {
            GlideHelper.loadFitCenterUrl(this, imageUrl, mHeadImg, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
        }
    }

    @Override
    public void showPhotos(ArrayList<String> photos) {
        // Builds a new adapter on each call, so the list shows exactly the given photos rather
        // than appending to them.
        mImgRecyclerView.setAdapter(imgAdapter = new ReportRequestAdapter(this, presenter, photos));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reportrequest;
    }

    @Override
    public void initViews() {
        mCTitleBar.setBackResourse(R.drawable.ic_dismiss);
        mCTitleBar.setup(true, getString(R.string.tip_report_note), new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                // Back from the title bar calls onRetry rather than onBackPressed.
                onRetry();
            }

            @Override
            public void onFunctionClick() {
            }
        });
        // Nested scrolling is off for both lists so they scroll with the enclosing layout.
        mImgRecyclerView.setNestedScrollingEnabled(false);
        mTagRecyclerView.setNestedScrollingEnabled(false);
        mImgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tags are laid out in a three-column grid, while photos use a single horizontal row.
        mTagRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The launching intent must carry extras holding a serializable RequestDto under "data";
        // without extras, getExtras() returns null and this call fails.
        presenter.bindRequest((RequestDto) getIntent().getExtras().getSerializable("data"));
    }
}
