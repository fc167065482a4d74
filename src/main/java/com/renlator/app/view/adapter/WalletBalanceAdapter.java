/*
 * Binds TransactionDto records from the items list of LoadMoreRecyclerAdapter into
 * item_wallet_balance rows, filling four text views per row and routing a row tap to
 * WalletBalanceListener with that row's record. The base class receives the data list and the
 * RecyclerView, and this class supplies only its item-row hooks.
 */
package com.renlator.app.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.R;
import com.renlator.app.model.dto.TransactionDto;

import java.util.List;

/**
 * The wallet's transaction list: type, date, amount and the refund/payment tip of each record;
 * a tap opens the record.
 */
public class WalletBalanceAdapter extends LoadMoreRecyclerAdapter<TransactionDto, RecyclerView.ViewHolder> {
    private final WalletBalanceListener listener;

    public interface WalletBalanceListener {
        void onTransactionClicked(TransactionDto info);
    }

    public WalletBalanceAdapter(List<TransactionDto> dataList, RecyclerView recyclerView, WalletBalanceListener listener) {
        super(dataList, recyclerView);
        this.listener = listener;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is the base class's list, indexed directly by position.
        TransactionDto info = items.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.transaction_type)).setText(info.getStatus());
        ((TextView) v.findViewById(R.id.transaction_time)).setText(info.time == null ? "" : info.getTransactionDate());
        ((TextView) v.findViewById(R.id.transaction_amount)).setText(info.amount == null ? "" : info.amount.toPlainString());
        ((TextView) v.findViewById(R.id.transaction_tip)).setText(info.getTip(v.getContext()));
        // The lambda captures this bind's record, so a tap reports the record most recently bound
        // to this view.
        v.setOnClickListener(view -> listener.onTransactionClicked(info));
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the text
        // views are looked up by id again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_balance, parent, false)) {
        };
    }
}
