/*
 * Holds one wallet transaction and turns its numeric codes into display text. getStatus maps the
 * type code to a string resource id. getTip resolves a refund or type label through a Context.
 * getTransactionDate formats the timestamp for display.
 */
package com.renlator.app.model.dto;

import android.content.Context;

import com.renlator.app.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionDto {

    public Long id;

    public Long requestId;

    public Long time;

    public int type;

    public String realName;

    public BigDecimal amount;

    public int status;

    public String payPlat;

    public String imageUrl;

    public int refundStatus;
    public int requestStatus;
    public Integer withdrawStatus;

    /**
     * Despite its name, this picks a string resource id by type, not by status. Codes 5 and 6, or
     * any other unlisted code, keep transaction_type_undefined, and 12 and 13 share one label.
     */
    public int getStatus() {
        int type = R.string.transaction_type_undefined;

        switch (this.type) {
            case 1:
                type = R.string.tip_jianglilijin;
                break;
            case 2:
                type = R.string.transaction_type_payment;
                break;
            case 3:
                type = R.string.transaction_type_income;
                break;
            case 4:
                type = R.string.transaction_type_extract;
                break;
            case 7:
                type = R.string.tip_bukuanzf;
                break;
            case 8:
                type = R.string.tip_showdabuk;
                break;
            case 9:
                type = R.string.tip_kanicom;
                break;
            case 10:
                type = R.string.tip_duihuanicom;
                break;
            case 11:
                type = R.string.pay_for_goods_value;
                break;
            case 12:
            case 13:
                type = R.string.receive_commission_value;
                break;

        }
        return type;
    }

    /**
     * Refund state wins over type: refundStatus 2 and 7 both give yituikuan_value. Otherwise type
     * 7 or 8 picks a label, and any other case returns an empty string.
     */
    public String getTip(Context mContext) {
        String tip = "";
        if (refundStatus == 2) {
            tip = mContext.getString(R.string.yituikuan_value);
        } else if (refundStatus == 7) {
            tip = mContext.getString(R.string.yituikuan_value);
        } else {
            switch (type) {
                case 7:
                    tip = mContext.getString(R.string.tip_bukuanzf);
                    break;
                case 8:
                    tip = mContext.getString(R.string.tip_bukuanshoudao);
                    break;
            }
        }
        return tip;
    }

    /**
     * Reads time as epoch milliseconds and formats it as month/day/year with 24-hour time, in the
     * default time zone and locale. A null time throws NullPointerException when it is unboxed.
     */
    public String getTransactionDate() {
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
        return sdf.format(d);
    }
}
