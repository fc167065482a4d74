/*
 * Maps numeric transaction status codes from the server to enum constants, and each constant to
 * Android resource ids for its text color, type label and status label. getStatus turns a code
 * into a constant, falling back to UNKNOWN, and each display method switches on that constant. A
 * new status therefore needs a constant, a case in getStatus and cases in the display methods, or
 * it gets the default resources.
 */
package com.renlator.app.model.bean;

import com.renlator.app.R;

public enum TransactionStatus {

        UNKNOWN(-1),
        PAYMENT_INIT(33),
        PAYMENT_ERROR(34),
        PAYMENT_PAID(35),
        PAYMENT_REFUNDED(36),
        PAYMENT_PENDING(37),
        PAYMENT_DONE(38),
        PAYOUT_DONE(39),
        INCOME_REFUNDED(40),
        INCOME_PENDING(41),
        INCOME_DONE(42),
        INCOME_USER(43);

        /**
         * Code given to each constant; getStatus does not read it but matches codes with its own
         * switch, so the constants and that switch must agree.
         */
        private final int value;

        private TransactionStatus(int value) {
            this.value = value;
        }

        /**
         * Codes outside 33 to 43, such as 0 from a missing field, return UNKNOWN; for example 39
         * gives PAYOUT_DONE.
         */
        public static TransactionStatus getStatus(int numVal) {
            switch(numVal){
                case 33:
                    return PAYMENT_INIT;
                case 34:
                    return PAYMENT_ERROR;
                case 35:
                    return PAYMENT_PAID;
                case 36:
                    return PAYMENT_REFUNDED;
                case 37:
                    return PAYMENT_PENDING;
                case 38:
                    return PAYMENT_DONE;
                case 39:
                    return PAYOUT_DONE;
                case 40:
                    return INCOME_REFUNDED;
                case 41:
                    return INCOME_PENDING;
                case 42:
                    return INCOME_DONE;
                case 43:
                    return INCOME_USER;
                default:
                    return UNKNOWN;
            }
        }

        /**
         * Pending payments and pending incomes are grey, PAYOUT_DONE has its own color, and every
         * other constant, UNKNOWN included, uses the normal text color.
         */
        public int displayColor(){
            switch (this){
                case PAYMENT_PENDING:
                case INCOME_PENDING:
                    return R.color.colorLightGray;
                case PAYOUT_DONE:
                    return R.color.colorPayoutDone;
                default:
                    return R.color.colorNormalText;
            }
        }

        /**
         * The six PAYMENT_ constants share the payment label, PAYOUT_DONE gets the extract label,
         * INCOME_REFUNDED, INCOME_PENDING and INCOME_DONE share the income label, INCOME_USER has
         * its own, and UNKNOWN gets the undefined label.
         */
        public int typeString(){
            switch (this){
                case PAYMENT_INIT:
                case PAYMENT_ERROR:
                case PAYMENT_PAID:
                case PAYMENT_REFUNDED:
                case PAYMENT_PENDING:
                case PAYMENT_DONE:
                    return R.string.transaction_type_payment;
                case PAYOUT_DONE:
                    return R.string.transaction_type_extract;
                case INCOME_REFUNDED:
                case INCOME_PENDING:
                case INCOME_DONE:
                    return R.string.transaction_type_income;
                case INCOME_USER:
                    return R.string.tip_jianglilijin;
                default:
                    return R.string.transaction_type_undefined;

            }
        }

        /**
         * Each constant other than UNKNOWN has its own status string; UNKNOWN falls to the
         * default.
         */
        public int displayString(){
            switch (this){
                case PAYMENT_INIT:
                    return R.string.transaction_pmt_init;
                case PAYMENT_ERROR:
                    return R.string.transaction_pmt_error;
                case PAYMENT_PAID:
                    return R.string.transaction_pmt_paid;
                case PAYMENT_REFUNDED:
                    return R.string.transaction_pmt_refunded;
                case PAYMENT_PENDING:
                    return R.string.transaction_pmt_pending;
                case PAYMENT_DONE:
                    return R.string.transaction_pmt_done;
                case PAYOUT_DONE:
                    return R.string.transaction_payout_done;
                case INCOME_REFUNDED:
                    return R.string.transaction_income_refunded;
                case INCOME_PENDING:
                    return R.string.transaction_income_pending;
                case INCOME_DONE:
                    return R.string.transaction_income_done;
                case INCOME_USER:
                    return R.string.transaction_new_use;
                default:
                    return R.string.transaction_unknown;
            }
        }

        /**
         * Package-private, so only code in this package can read the stored code.
         */
        int getValue() {
            return value;
        }

}
