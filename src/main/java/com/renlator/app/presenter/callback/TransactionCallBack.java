/*
 * Receives a transaction list, one transaction's description, amount and date as strings, or an
 * error code with its message.
 */
package com.renlator.app.presenter.callback;

import com.renlator.app.model.dto.TransactionDto;

import java.util.List;

public interface TransactionCallBack extends BaseCallBack {
    void showTransactions(List<TransactionDto> transactionDtos);

    void showTransactionInfo(String description, String amount, String date);

    void showTransactionError(int code, String message);
}
