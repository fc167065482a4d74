/*
 * Receives callbacks from the WeChat SDK and turns them into in-app events. onCreate hands the
 * launching intent to the shared wxApi with this activity as handler and finishes at once. onReq
 * opens the splash screen for messages shown from WeChat, and onResp routes successful responses.
 * Authorization results go through handleAuthResponse, which either forwards the code on the app
 * event bus or exchanges it for a login token and calls postLoginResult. Confirmed subscriptions
 * go through sendSubscribeMessage, which fetches an access token from the backend and hands it to
 * submitSubscribeMessage to send the template message.
 */
package com.renlator.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.datasupport.PostBackDataSupport;
import com.renlator.app.model.dto.WeChatLoginDto;
import com.renlator.app.model.request.AccessTokenRequest;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.view.activity.SplashActivity;
import com.squareup.otto.Subscribe;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.synofen.xlib.eventbus.AppEventBus;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.callback.JsonCallback;
import com.synofen.xlib.network.response.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends AppCompatActivity implements
		IWXAPIEventHandler {

	public static String lastAuthCode = null;

	static final String TAG = WXEntryActivity.class.getSimpleName();

	@Subscribe
	private void onShowMessage(ShowMessageFromWX.Req showReq) {
		WXMediaMessage wxMsg = showReq.message;
		Intent intent = new Intent(this, SplashActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Broadcasts a login result on AppEventBus: what is 1001 when the auth state is "fast" and
	 * 1000 otherwise, with the token and first-login flag in the bundle. E.g. state "fast" with
	 * isFirst true first reports a postback of "1", then posts what 1001.
	 */
	private void postLoginResult(String token,String authState,boolean isFirst){
		if (isFirst) {
			new PostBackDataSupport().PostBack(RenlaTorApplication.getInstance(), "1");
		}
		Bundle bundle = new Bundle();
		bundle.putString("token", token);
		bundle.putBoolean("isFirst",isFirst);
		Message msg = Message.obtain();
		msg.what = TextUtils.equals(authState, "fast")?1001:1000;
		msg.setData(bundle);
		AppEventBus.getInstance().post(msg);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK parses the intent and calls onReq or onResp on this handler; the network
		// callbacks those start still run after finish().
		RenlaTorApplication.wxApi.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		case ConstantsAPI.COMMAND_SENDAUTH:
			break;
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			onShowMessage((ShowMessageFromWX.Req) req);
			break;
		default:
			break;

		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses with any other error code are ignored; an exception while routing, such as
		// from a null auth state or subscribe action, is caught and dropped.
		if(resp.errCode == BaseResp.ErrCode.ERR_OK){
			try{
				if (resp instanceof  SendAuth.Resp){
					SendAuth.Resp response = (SendAuth.Resp) resp;
					handleAuthResponse(response.code,response.state);
				}else if (resp instanceof SubscribeMessage.Resp){
					SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
					String openId = subscribeMsgResp.openId;
					String action = subscribeMsgResp.action;
					// Only a confirm action leads to sending; any other action does nothing.
					if (action.equals("confirm")){
						String templateId = subscribeMsgResp.templateID;
						sendSubscribeMessage(openId,templateId,subscribeMsgResp.scene+"");
					}
				}
			}catch (Exception e){

			}
		}
	}

	public void submitSubscribeMessage(AccessTokenRequest dataParams,String accessToken){

		dataParams.url = new NewConstants().POST_WECHATSUBSCRIPTON_URL;

		dataParams.title = "点击关注途盒微信公众号";
		// dataParams.data must already be set, since the content entry is read through it before
		// its text and color are filled.
		AccessTokenRequest.contentbean data = dataParams.data.content;
		data.value = "关注公众号，第一时间收到聊天和订单消息";
		data.color = "#252c31";

        // The access token is appended directly to the endpoint constant to form the request URL.
        String url = new NewConstants().POST_WECHATSUBSCRIPTON+accessToken;
		HttpClient.post(url).tag(TAG).upObject(dataParams).execute(new JsonCallback() {
				@Override
                public void onSuccess(HttpResponse<JSONObject> response) {
                    super.onSuccess(response);
                    if (response !=  null && response.body() != null) {
                        try {
                            // A body without errcode throws JSONException and is only logged;
                            // errcode 0 posts event 8655 and shows a confirmation tip.
                            int errcode = response.body().getInt("errcode");
                            if (errcode == 0){
								Message message = Message.obtain();
		            			message.what = 8655;
		            			AppEventBus.getInstance().post(message);

								AppUtils.showShortTip(getString(R.string.tip_submsg));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
			});

	}

	public void sendSubscribeMessage(final String openid, String templateId, final String scene){
		//get token
		String url = new NewConstants().GET_WECHATACCESSTOKEN;
		HttpClient.get(url).tag(TAG).execute(new JsonCallBack<BaseResponse<String>>() {
			@Override
			public void onSuccess(HttpResponse<BaseResponse<String>> response) {
				super.onSuccess(response);
				// Status 0 marks a successful token fetch; its data string is the access token
				// passed on to submitSubscribeMessage.
				if (response != null && response.body()!= null && response.body().status == 0) {
					AccessTokenRequest dataParams = new AccessTokenRequest();
					dataParams.touser = openid;
					dataParams.template_id = templateId;
					dataParams.scene =scene;
					submitSubscribeMessage(dataParams, response.body().data);
				}
			}
		});
	}

	public void handleAuthResponse(String authorizationCode,String authState){
		// The state string selects the flow: "withdrawal" posts event 6666 and "bind" posts 9007,
		// each carrying the raw code under "code" without contacting the server.
		if (authState.equals("withdrawal")){
			Message msg = Message.obtain();
			msg.what = 6666;
			Bundle bundle = new Bundle();
			bundle.putString("code",authorizationCode);
			msg.setData(bundle);

			AppEventBus.getInstance().post(msg);
		}  else if (authState.equals("bind")){
			Message msg = Message.obtain();
			msg.what = 9007;

			Bundle bundle = new Bundle();
			bundle.putString("code",authorizationCode);
			msg.setData(bundle);
			AppEventBus.getInstance().post(msg);
		} else {
			// Any other state is handled as a login: the code is posted as JSON, and the
			// response's token and firstFlag go to postLoginResult.
			JSONObject paramMap = new JSONObject();
			try {
				paramMap.put("code",authorizationCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			HttpClient.post(new NewConstants().WX_V3_LOGIN)
					.tag(TAG).upJson(paramMap.toString())
					.execute(new JsonCallBack<BaseResponse<WeChatLoginDto>>() {
						@Override
						public void onError(HttpResponse response) {
							super.onError(response);
							AppUtils.showShortTip(getString(R.string.tip_loginfa));
						}

						@Override
						public void onSuccess(HttpResponse<BaseResponse<WeChatLoginDto>> response) {
							super.onSuccess(response);
							// A null body or data throws here and is only logged, so no login
							// event is posted.
							try{
								postLoginResult(response.body().data.token,authState,response.body().data.firstFlag);
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					});
		}
	}

}
