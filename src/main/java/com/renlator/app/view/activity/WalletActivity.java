/*
 * Wallet screen that shows the balance amounts, a paged list of transactions and a drop-down popup
 * for choosing what the list shows. The presenter sends data back through the TransactionCallBack
 * methods. showTransactions creates the adapter once and later replaces its items, and
 * onStateChanged updates the adapter's appending state and the empty-view visibility.
 * Swipe-to-refresh reloads the wallet. A bus event named playSuccessObservable is subscribed in
 * initView and unregistered in onDestroy; when it carries true, selection 4 with the cash label is
 * passed to the presenter.
 */
package com.renlator.app.view.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renlator.app.R;
import com.renlator.app.model.dto.TransactionDto;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TransactionCallBack;
import com.renlator.app.presenter.controller.WalletPresenter;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.presenter.utils.RxBus;
import com.renlator.app.presenter.utils.StatusBarUtils;
import com.renlator.app.view.adapter.WalletBalanceAdapter;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.WalletSelectPopup;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.costom.itemdecoraction.ColorDividerItemDecoration;

import java.util.List;

import rx.Observable;

@Route(path = "/user/wallet")
public class WalletActivity extends BaseActivity<WalletPresenter>
    implements TransactionCallBack, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.amount_sum)
    TextView mAmount;
    @BindView(R.id.balance_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.nodateview)
    TextView MnodataView;
    @BindView(R.id.balance_title)
    TextView mBalanceTitle;
    @BindView(R.id.withdrawtv)
    TextView mDrawAmount;
    @BindView(R.id.SwipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.yuetip)
    TextView mYueNotDraw;
    @BindView(R.id.waitingtv)
    TextView mWaitTv;


    /**
     * The observable returned by the bus registration; onDestroy passes this same instance back to
     * unregister.
     */
    private Observable<Boolean> playSuccessSubscription;

    /**
     * Created on the first tap of the balance title and reused after that.
     */
    WalletSelectPopup balancePopup;
    /**
     * Null until the first non-empty showTransactions; every other use checks for null first.
     */
    WalletBalanceAdapter balanceAdapter;

    private void subscribePlaySuccess() {
        playSuccessSubscription =
            RxBus.getInstance().register("playSuccessObservable", Boolean.class);
        // The subscription handle is not kept; cleanup relies on unregistering the observable in
        // onDestroy.
        playSuccessSubscription.subscribe((Boolean s) -> {
            onPlaySuccess(s);
        });
    }

    private void onPlaySuccess(Boolean s) {
        // Only true reaches the presenter; false is ignored.
        if (s) {
            presenter.onSelect(4,getString(R.string.tip_cash));
        }
    }

    @Override public void showTransactionError(int pos,String tip) {
        // Code 400 keeps the current title, and any other code replaces it with the tip. In both
        // cases the arrow is flipped.
        if(pos!=400) {
            mBalanceTitle.setText(tip);
        }
        toggleBalanceArrow();
    }

    public void toggleBalanceArrow() {
        // The title's tag holds the arrow state: 0 means the down arrow, 1 the up arrow. initView
        // must set it first, because this cast unboxes it.
        boolean open = (int) mBalanceTitle.getTag() == 0 ? true : false;
        if (open) {
            mBalanceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.upicon),
                null);
            mBalanceTitle.setTag(1);
        } else {
            mBalanceTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.drawable.downicon),
                null);
            mBalanceTitle.setTag(0);
        }
    }

    @Override protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    public void showWalletTip() {
        TipDialog tipDialog = new TipDialog(WalletActivity.this);
        tipDialog.setTitleText(getString(R.string.tip_tishi));
        tipDialog.setContent(getString(R.string.tip_walletnoe));
        tipDialog.setOk(getString(R.string.tip_zhidaole));
        tipDialog.show();
    }

    @Override public void showTransactionInfo(String amount, String drwaamount,
        String waitamount) {
        mAmount.setText(amount);
        mDrawAmount.setText(drwaamount);
        mWaitTv.setText(waitamount);
    }

    @Override public void showTransactions(List<TransactionDto> list) {
        // Any result ends a pull-to-refresh spinner, whether the list is empty or not.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A null or empty list hides the list view and returns before the adapter is touched, so
        // the adapter keeps its earlier items behind the hidden view.
        if (list == null || list.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            MnodataView.setVisibility(View.VISIBLE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        MnodataView.setVisibility(View.GONE);
        // The adapter is built once from the first non-empty list; later lists replace its items.
        if (balanceAdapter == null) {
            balanceAdapter = new WalletBalanceAdapter(list, mRecyclerView, presenter);
            mRecyclerView.setAdapter(balanceAdapter);
        } else {
            balanceAdapter.setItems(list);
            balanceAdapter.notifyDataSetChanged();
        }
        // The load-more listener is set again on every non-empty result.
        balanceAdapter.setLoadMoreListener(presenter);
    }

    @Override public void onStateChanged(BaseCallBack.State state) {
        // Success keeps the adapter appending and finishes the current load, while Error and
        // NoData turn appending off. Any other state goes straight to the visibility check below.
        if (state == BaseCallBack.State.Success) {
            if (balanceAdapter != null) {
                balanceAdapter.setAppending(true);
                balanceAdapter.finishLoading();
                balanceAdapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.Error) {
            if (balanceAdapter != null) {
                balanceAdapter.setAppending(false);
                balanceAdapter.notifyDataSetChanged();
            }
        } else if (state == BaseCallBack.State.NoData) {
            if (balanceAdapter != null) {
                balanceAdapter.setAppending(false);
                balanceAdapter.notifyDataSetChanged();
            }
        }
        // Visibility follows the adapter's item count, not the last result. With no adapter yet,
        // the empty view shows. Example: after 5 items are loaded and NoData arrives, the list
        // stays visible.
        if (balanceAdapter != null && balanceAdapter.getItemCount() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            MnodataView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            MnodataView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({ R.id.withdraw, R.id.relative_yue, R.id.wallet_question, R.id.balance_title })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wallet_question:// 余额小问号提示
                presenter.openHelp();
                break;
            case R.id.withdraw:
                presenter.openRecharge();
                break;
            case R.id.relative_yue:
                presenter.onWithdrawClick();
                // The click on the balance row is also logged as an analytics event under the enum
                // constant's name.
                AnalyticsHelper.logEvent(WalletActivity.this, UMEvent.wallet_outstanding_balance.name());
                break;
            case R.id.balance_title:
                // The arrow is flipped before the popup is shown; the same popup is reused on
                // later taps.
                toggleBalanceArrow();
                if (balancePopup == null) {
                    balancePopup = new WalletSelectPopup(this, presenter);
                }
                balancePopup.showAsDropDown(mBalanceTitle, 0, 0, Gravity.BOTTOM);
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        try {
            // A failure here is only printed and does not stop destruction. The field is cleared
            // only when unregister succeeds.
            RxBus.getInstance().unregister("playSuccessObservable", playSuccessSubscription);
            playSuccessSubscription = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override public void onRefresh() {
        presenter.loadWallet();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override public void initView() {
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // Sets the arrow state that toggleBalanceArrow reads; it has to happen before any call to
        // that method.
        mBalanceTitle.setTag(0);
        mCTitleBar.setup(true, getString(R.string.tip_wallet_title), new CTitleBar.TitleBarCallback() {
            @Override public void onFunctionClick() {
            }

            @Override public void onBackClick() {
                onBackPressed();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mCTitleBar.setBackResourse(R.drawable.backwallet);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerItemDecoration(
            ContextCompat.getColor(this, R.color.gray_E4EEF5)));
        // Subscribing here pairs with the unregister in onDestroy.
        subscribePlaySuccess();
    }
}
