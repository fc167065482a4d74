/*
 * Shows the user's stamps in a three-column grid, together with a total value, a redeem area and
 * share buttons, driven by StampPresenter2 through the StampListCallBack methods. initView sets up
 * the grid and asks the presenter to switch to the tab given by the "pos" argument. The presenter
 * answers through showStampPage, showStampCount and onStateChanged. The redeem button asks the
 * presenter for the total, which comes back through showStampTitle as a confirm dialog whose right
 * button starts the exchange. showStampEmpty resets the view and posts two messages on
 * AppEventBus.
 */
package com.renlator.app.view.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.R;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.StampListCallBack;
import com.renlator.app.presenter.controller.StampPresenter2;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.adapter.Stampfragment_Adapter;
import com.renlator.app.view.costom.dialog.TwoButtonDialog;
import com.synofen.xlib.eventbus.AppEventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

//邮票
public class StampFragment extends BaseFragment<StampPresenter2> implements StampListCallBack {
    public static final String TAG = StampFragment.class.getSimpleName();
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodataView)
    LinearLayout mNodataView;
    @BindView(R.id.emptyTV)
    TextView mEmptyTv;
    @BindView(R.id.totalvalue)
    TextView mTotalValue;
    @BindView(R.id.sharerel)
    RelativeLayout mShareRel;
    @BindView(R.id.duihuanrel)
    RelativeLayout mDuixianRel;
    /**
     * Created by the first showStampPage call and reused after that. The span lookup reads it, so
     * it must be set before the grid lays out items.
     */
    Stampfragment_Adapter adapter;
    GridLayoutManager layoutManager;
    @Override
    protected StampPresenter2 createPresenter() {
        return new StampPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stamp_layout;
    }


    @Override
    public void showStampEmpty() {
         // Shows the tip, swaps the redeem area for the share area, and shows the empty view.
         AppUtils.showShortTip(getString(R.string.tip_stamp_duihuansuccess));
        mShareRel.setVisibility(View.VISIBLE);
        mDuixianRel.setVisibility(View.GONE);
        mNodataView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        // The first message has what 8567 and carries count 0 and mpos 0 in its data bundle. The
        // second has what 6218 and no data.
        Message message = Message.obtain();
        Bundle params = new Bundle();
        params.putInt("count", 0);
        params.putInt("mpos",0);
        message.what = 8567;
        message.setData(params);
        AppEventBus.getInstance().post(message);
        Message mesage1 = Message.obtain();
        mesage1.what = 6218;
        AppEventBus.getInstance().post(mesage1);
    }
    @Override
    public void initView(LayoutInflater inflater) {
        layoutManager=new GridLayoutManager(getContext(),3);
        mRecyclerView.setLayoutManager(layoutManager);
        // View type 1 takes one of the three columns and every other type takes the whole row. For
        // example, a type-1 item gets span 1, while an item of any other type gets span 3.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int postion) {
                int type = adapter.getItemViewType(postion);
                if (type == 1) {
                    return 1;
                } else {
                    return layoutManager.getSpanCount();
                }
            }
        });
        // Requires the arguments to be set. A missing "pos" key selects tab 0.
        presenter.switchTab(getArguments().getInt("pos",0));
    }

    @OnClick({R.id.wechatshare,R.id.momentshare,
            R.id.sinatshare,R.id.qqshare,R.id.duixianbt})
    public void OnClick(View view){
        // The share buttons pass platform indexes 0 to 3 in the order wechatshare, momentshare,
        // sinatshare, qqshare. duixianbt asks for the total money instead.
        switch (view.getId()){
            case R.id.duixianbt:
                presenter.showTotalMoney();
                break;
            case R.id.wechatshare:
                presenter.setSharePlatform(0);
                break;
            case R.id.momentshare:
                presenter.setSharePlatform(1);
                break;
            case R.id.sinatshare:
                presenter.setSharePlatform(2);
                break;
            case R.id.qqshare:
                presenter.setSharePlatform(3);
                break;
        }
    }
    @Override
    public void showStampPage(List<StampDto> data,int pos) {
        // The first page creates the adapter and registers the presenter for load-more. Later
        // pages replace the adapter's items in place.
        if(adapter == null){
            RecyclerView recyclerView = mRecyclerView;
             adapter = new Stampfragment_Adapter(data, recyclerView);
            recyclerView.setAdapter(adapter);
            adapter.setLoadMoreListener(presenter);
        }else {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
        if(data == null || data.size() == 0){
            // Only tab 0 toggles between the share area and the redeem area: share when there are
            // no stamps, redeem when there are. Other tabs leave both areas as they were.
            if(pos == 0){
                mShareRel.setVisibility(View.VISIBLE);
                mDuixianRel.setVisibility(View.GONE);
            }
            mNodataView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            if(pos == 0){
                mShareRel.setVisibility(View.GONE);
                mDuixianRel.setVisibility(View.VISIBLE);
            }
            mNodataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStampTitle(String money) {
        // Skips the dialog when there is no context, since both getString and the dialog need one.
        if(getContext()!= null) {
            final TwoButtonDialog dialog = new TwoButtonDialog(getContext());
            dialog.setLeftText(getString(R.string.cancel));
            dialog.setRightText(getString(R.string.confirm2));
            dialog.setTitleText(getString(R.string.tip_duihuatitle));
            // money fills the placeholder in the content string.
            dialog.setContentText(getString(R.string.tip_duihuancontent,money));
            dialog.setCallBack(new TwoButtonDialog.ButtonCallBack() {
                @Override
                public void onRightClick() {
                    presenter.exchangeToMoney();
                }
                @Override
                public void onLeftClick() {
                    // The left button dismisses the dialog, while the right button only calls the
                    // presenter and does not dismiss it here.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showStampError(String text) {
        // Only the text of the empty view changes. Its visibility is left to showStampPage and
        // onStateChanged.
        mEmptyTv.setText(text);
    }


    @Override
    public void onStateChanged(BaseCallBack.State state) {
        if (state == BaseCallBack.State.Lodding) {
            return;
        } else if (state == BaseCallBack.State.Success) {
            if (adapter != null) {
                adapter.setAppending(true);
                adapter.finishLoading();
                adapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.Error) {
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.NoData) {
            // When no adapter exists yet, showStampPage has not run, so NoData shows the empty
            // view directly.
            if (adapter != null) {
                adapter.setAppending(false);
                adapter.notifyDataSetChanged();
            }else {
                mNodataView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showStampCount(int count) {
        // count is in hundredths, so 12345 shows as 123.45 and 5 shows as 0.05. Dividing an
        // integer by 100 to scale 2 is exact, so RoundingMode.UP never changes the digits.
        mTotalValue.setText(""+new BigDecimal(count).divide(BigDecimal.valueOf(100),2, RoundingMode.UP));
    }
}
