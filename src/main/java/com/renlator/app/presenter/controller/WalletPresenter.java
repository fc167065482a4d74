/*
 * Drives a wallet screen. Attaching the view creates the data support with this presenter as its
 * callback and loads the wallet summary, and each summary answer then refreshes the transaction
 * records. Records are paged by page and filtered by filterTypes[filterIndex], with pages gathered
 * in transactions and the whole list sent to the view. Event-bus messages reload the summary or
 * switch to the last filter, and the filter popup and list clicks change the filter or open other
 * screens.
 */
package com.renlator.app.presenter.controller;

import android.os.Message;

import com.renlator.app.AppNavigator;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.WalletDto;
import com.renlator.app.model.datacallback.WalletDataCallBack;
import com.renlator.app.model.datasupport.WalletDataSupport;
import com.renlator.app.model.dto.TransactionDto;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.model.response.data.TransactionData;
import com.renlator.app.presenter.UMEvent;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.TransactionCallBack;
import com.renlator.app.presenter.utils.AnalyticsHelper;
import com.renlator.app.view.adapter.LoadMoreRecyclerAdapter;
import com.renlator.app.view.adapter.WalletBalanceAdapter;
import com.renlator.app.view.costom.WalletSelectPopup;
import com.squareup.otto.Subscribe;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class WalletPresenter extends BasePresenter<TransactionCallBack> implements WalletDataCallBack, WalletSelectPopup.OnWalletSelectListener, LoadMoreRecyclerAdapter.OnLoadMoreListener, WalletBalanceAdapter.WalletBalanceListener {
    /**
     * Filter codes sent with each record request, indexed by filterIndex; index 4 selects code 8.
     */
    int[] filterTypes = new int[]{0, 1, 4, 2, 8};
    private WalletDataSupport walletDataSupport;
    private int page;

    List<TransactionDto> transactions = new ArrayList<>();

    /**
     * Whether the pending record request was a refresh; the answer clears the list only in that
     * case.
     */
    boolean isFresh;

    @Override
    public void netError(int... errorType) {
    }

    @Override
    public void attachDisplay(AppNavigator navigator) {
        display = navigator;

    }


    @Override
    public void onTransactionClicked(TransactionDto info) {
        display.openWalletDetails(info.id);
        //埋点
        int type = info.type;
        // Type 11 logs a payment event, and types 12 and 13 log a commission event; other types
        // log nothing.
        if (type == 11) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.wallet_payment_cost.name());
        } else if (type == 12 || type == 13) {
            AnalyticsHelper.logEvent(display.getContext(), UMEvent.wallet_receive_commission.name());
        }
    }

    @Override
    public void onSelect(int position, String type) {
        view.showTransactionError(position, type);
        // Position 400 only updates the view and keeps the current filter and records. Any other
        // position becomes the filter index and reloads from page 1, so it must be below
        // filterTypes' length of 5.
        if (position != 400) {
            filterIndex = position;
        }
        if (position == 400) {
            return;
        }
        loadRecords(true);
    }


    @Override
    public void onLoadMore() {
        loadRecords(false);
    }

    int filterIndex = 0;
    int pageSize = 20;

    public void loadRecords(boolean refresh) {
        isFresh = refresh;
        if (refresh) {
            page = 1;
        } else {
            // Load-more advances the page, e.g. from 1 to 2; a refresh restarts at 1.
            page++;
        }
        walletDataSupport.getWalletRecoed(page, filterTypes[filterIndex]);


    }

    public void loadWallet() {
        walletDataSupport.getWallet();
    }

    @Override
    public void attachView(TransactionCallBack walletCallBack) {
        super.attachView(walletCallBack);
        walletDataSupport = new WalletDataSupport(this);
        // The summary is requested as soon as the view attaches.
        loadWallet();
    }

    public void openHelp() {
        display.openBrowser(new NewConstants().HELP_URL);
    }

    public void openRecharge() {
        display.openWalletWithdraw();
    }

    public void onWithdrawClick() {

        display.openUnaccountedBalance();
    }

    @Subscribe
    public void onEvent(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            // Message 4560 reloads the summary, which in turn refreshes the records; 668 sets the
            // filter to index 4 (code 8) and reloads the records from page 1.
            case 4560:
                walletDataSupport.getWallet();
                break;
            case 668:
                filterIndex = 4;
                loadRecords(true);
                break;
        }
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void onWalletInfoResponse(BaseResponse<WalletDto> response) {
        try {
            // Records are refreshed before the amounts are shown, so the record request is sent
            // even if showing the amounts then fails.
            loadRecords(true);
            // Each amount is cut to two decimals without rounding up, e.g. 12.349 becomes "12.34";
            // a null response or amount throws and is caught, leaving the display unchanged.
            view.showTransactionInfo(response.data.available.setScale(2, RoundingMode.DOWN).toPlainString(), response.data.useAvailable.setScale(2, RoundingMode.DOWN).toPlainString(), response.data.deal.setScale(2, RoundingMode.DOWN).toPlainString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //交易情况
    @Override
    public void onWalletRecordResponse(BaseResponse<TransactionData> response) {
        try {

            if (response == null || response.data == null || response.data.data == null) {
                // A missing answer empties the list only on refresh; a missing load-more page
                // keeps the earlier rows.
                if (isFresh) {
                    transactions.clear();
                    view.showTransactions(transactions);
                }
                view.onStateChanged(BaseCallBack.State.NoData);
                return;
            }

            if (isFresh) {
                transactions.clear();
            }
            transactions.addAll(response.data.data);
            view.showTransactions(transactions);

            // A response.data.size below pageSize marks the end: for example, 7 of 20 gives
            // NoData, while exactly 20 gives Success.
            if ((response.data.size) < pageSize) {
                view.onStateChanged(BaseCallBack.State.NoData);
                return;
            }

            view.onStateChanged(BaseCallBack.State.Success);
        } catch (Exception e) {
            // Any exception while applying the page switches the view to Error.
            e.printStackTrace();
            view.onStateChanged(BaseCallBack.State.Error);
        }
    }
}
