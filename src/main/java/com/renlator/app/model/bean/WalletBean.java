/*
 * Parses a wallet response into wallet info, three totals in hundredths and three transaction
 * lists for payouts, payments and history incomes, all through the constructor's call to parse.
 * allTransactions merges the three lists into a new list sorted by timestamp, and the two getters
 * format the income totals with two decimals.
 */
package com.renlator.app.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class WalletBean implements Serializable {


    private WalletInfoBean walletInfo;

    private List<TransactionBean> payouts = new ArrayList<>();
    private List<TransactionBean> payments = new ArrayList<>();
    private List<TransactionBean> historyIncomes = new ArrayList<>();

    /**
     * Totals are in hundredths, like TransactionBean amounts, so an incomeTotal of 1050 is shown
     * as "10.50".
     */
    private int incomeTotal, historyIncomeTotal, paymentTotal;


    public WalletBean(JSONObject json) throws Exception {
            parse(json);
    }

    public List<TransactionBean> allTransactions() {
        List<TransactionBean> all = new ArrayList<>();
        if(payouts.size() > 0){
            all.addAll(payouts);
        }
        if(payments.size() > 0){
            all.addAll(payments);
        }
        if(historyIncomes.size() > 0){
            all.addAll(historyIncomes);
        }
        // Sorts oldest first by timestamp. Collections.sort is stable, so entries with equal
        // timestamps keep their merged order: payouts, then payments, then history incomes.
        if(all.size() > 1){
            Collections.sort(all, new Comparator<TransactionBean>() {
                @Override
                public int compare(TransactionBean o1, TransactionBean o2) {
                    if(o1.getTimestamp() > o2.getTimestamp()){
                        return 1;
                    } else if(o1.getTimestamp() == o2.getTimestamp()){
                        return 0;
                    } else{
                        return -1;
                    }
                }
            });
        }
        return all;
    }

    public String getIncome_total() {
        return String.format("%.2f", incomeTotal/100.0);
    }

    public String getTotalIncome(){
        return String.format("%.2f", historyIncomeTotal/100.0);
    }


    /**
     * Every key here is required, and any missing key or bad element throws out of the
     * constructor, so no WalletBean is built from partial data.
     */
    public void parse(JSONObject json) throws Exception {
        walletInfo = new WalletInfoBean(json.getJSONObject("wallet"));
        paymentTotal = json.getInt("payment_total");
        incomeTotal = json.getInt("income_total");
        historyIncomeTotal = json.getInt("history_income_total");
        payouts = TransactionBean.fromJsonArray(json.getJSONArray("payouts"), null);
        payments = TransactionBean.fromJsonArray(json.getJSONArray("payments"), null);
        historyIncomes = TransactionBean.fromJsonArray(json.getJSONArray("history_incomes"), null);
    }

}
