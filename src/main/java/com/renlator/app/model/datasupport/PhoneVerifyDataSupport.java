/*
 * Only stores a PhoneVerifyDataCallBack and issues no requests itself.
 */
package com.renlator.app.model.datasupport;

import com.renlator.app.model.datacallback.PhoneVerifyDataCallBack;

public class PhoneVerifyDataSupport extends BaseDataSupport {

    private PhoneVerifyDataCallBack mPhoneVerifyDataCallBack;


    public PhoneVerifyDataSupport(PhoneVerifyDataCallBack mPhoneVerifyDataCallBack) {
        this.mPhoneVerifyDataCallBack = mPhoneVerifyDataCallBack;
    }
}
