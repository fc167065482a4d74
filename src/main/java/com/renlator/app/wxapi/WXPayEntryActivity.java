/*
 * Activity with no screen of its own: it hands its launch intent to the app's shared SDK instance,
 * which calls back onReq or onResp, and then finishes at once.
 */
package com.renlator.app.wxapi;

import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.renlator.app.RenlaTorApplication;
import com.synofen.xlib.eventbus.AppEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Entry point the WeChat SDK opens with a pay result; it posts the result as bus message 888
 * (bundle "code": the SDK's errCode, 0 = paid) and finishes.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RenlaTorApplication.wxApi.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Other response types are ignored; only pay results are posted.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Bundle bundle = new Bundle();
			bundle.putInt("code", resp.errCode);
			// Message.obtain takes a message from the system pool rather than allocating a new
			// one; the result travels in its data bundle.
			Message msg = Message.obtain();
			msg.what = 888;
			msg.setData(bundle);
			AppEventBus.getInstance().post(msg);
		}
	}
}
