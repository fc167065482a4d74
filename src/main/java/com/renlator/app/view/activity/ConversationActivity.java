/*
 * Hosts a RongIM conversation screen whose target, title and type come from the launching Intent's
 * data URI. initData reads those values and asks the presenter to load conversation info and check
 * the blacklist. It then registers this activity as the global send listener, a portrait-click
 * behavior listener and a typing-status listener. Typing callbacks reach statusHandler, which
 * switches the title bar text between typing, speaking and the original title. Each outgoing
 * message starts a history fetch in onSend, and each successful send is scanned in onSent for
 * configured terms that trigger a follow-up notice.
 */
package com.renlator.app.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.NewConstants;
import com.renlator.app.model.bean.UserStatus;
import com.renlator.app.model.response.BaseResponse;
import com.renlator.app.presenter.callback.BaseCallBack;
import com.renlator.app.presenter.callback.ToggleCallBack;
import com.renlator.app.presenter.controller.ConversationPresenter;
import com.renlator.app.presenter.manager.ConfigManager;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.presenter.utils.AppUtils;
import com.renlator.app.presenter.utils.ChatMessageSender;
import com.renlator.app.presenter.utils.history.HistoryMessageLoader;
import com.renlator.app.view.costom.CTitleBar;
import com.renlator.app.view.costom.SelectRongRequestPopupWindow;
import com.renlator.app.view.costom.SelectRongTripPopupWindow;
import com.renlator.app.view.fragment.ConversationFragmentCarruonex;
import com.synofen.xlib.network.HttpClient;
import com.synofen.xlib.network.callback.JsonCallBack;
import com.synofen.xlib.network.response.HttpResponse;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * 融云聊天界面
 */
public class ConversationActivity extends BaseActivity<ConversationPresenter> implements RongIM.OnSendMessageListener, ToggleCallBack {
    @BindView(R.id.titlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.black_listrel)
    LinearLayout mBlackTip;
    @BindView(R.id.rootview)
    LinearLayout mRootView;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.alertrel)
    RelativeLayout mAlertRel;
    /**
     * Filled in initData; title is also what statusHandler restores once the other side stops
     * typing.
     */
    private String title, targetId, portraitUri;
    /**
     * Created in initData and used by the title bar's function click to open the other user's
     * profile page.
     */
    AppNavigator userProfileHelper;
    /**
     * Rebuilt on every onMenuOpened call; tripPopup below is rebuilt the same way on every
     * onMenuClosed call.
     */
    SelectRongRequestPopupWindow requestPopup;
    SelectRongTripPopupWindow tripPopup;
    /**
     * Parsed in initData from the last path segment of the data URI.
     */
    private Conversation.ConversationType conversationType;

    /**
     * Stays null until initData looks it up; onBackPressed catches any exception here, including a
     * null field, and finishes.
     */
    ConversationFragmentCarruonex conversationFragment;

    RongIM.ConversationBehaviorListener behaviorListener;

    /**
     * 判断是否是客服
     */
    private boolean isCustomerService(String targetId) {
        // Matches the two fixed customer-service ids. For these the title bar function icon is
        // hidden and onFunctionClick returns early.
        return "KEFU151923031890732".equals(targetId) || "KEFU151924018872968".equals(targetId);
    }

    /**
     * 发送消息
     */
    private void onSendResult(boolean result) {
        // Only a true result from the history fetch started in onSend sends a risk message to the
        // current target; false does nothing.
        if (result) ChatMessageSender.sendRiskMessage(0, this.targetId);
    }


    /**
     * 关闭提示
     */
    @OnClick({R.id.dismiss,})
    public void onClick(View v) {
        // Only the dismiss button is wired here. It hides the alert banner, and nothing in this
        // class shows it again.
        switch (v.getId()) {
            case R.id.dismiss:
                this.mAlertRel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 显示或隐藏黑名单提示
     */
    @Override
    public void setMenuEnabled(boolean show) {
        // true shows the blacklist tip; false uses GONE, so the tip takes no layout space.
        mBlackTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 需求popupWindow展示
     */
    @Override
    public void onMenuOpened() {
        // Posting to the root view defers creation to the UI thread queue, after pending layout
        // work, because showAtLocation anchors on this view.
        this.mRootView.post(() -> {
            requestPopup = new SelectRongRequestPopupWindow(ConversationActivity.this, title, targetId, portraitUri, presenter);
            requestPopup.showAtLocation(this.mRootView, Gravity.BOTTOM, 0, 0);
        });
    }

    /**
     * 行程popupWindow展示
     */
    @Override
    public void onMenuClosed() {
        // Same deferred pattern as onMenuOpened, but it builds the trip popup.
        this.mRootView.post(() -> {
            tripPopup = new SelectRongTripPopupWindow(ConversationActivity.this, title, targetId, portraitUri, presenter);
            tripPopup.showAtLocation(this.mRootView, Gravity.BOTTOM, 0, 0);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the process-wide send listener so RongIM stops calling onSend and onSent on this
        // destroyed activity.
        RongIM.getInstance().setSendMessageListener(null);
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    /**
     * Created as a field while the activity is built on the main thread, so it handles messages
     * there and can touch the title bar. what 0 shows the typing notice, 1 shows the speaking
     * notice, and 2 restores the title. Other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    final Handler statusHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mCTitleBar.setTitle("对方正在输入...");
                    break;
                case 1:
                    mCTitleBar.setTitle("对方正在讲话...");
                    break;
                case 2:
                    mCTitleBar.setTitle(title);
                    break;
            }
        }
    };

    /**
     * These codes must match the cases in statusHandler's switch.
     */
    final int typingWhat = 0;
    final int voiceWhat = 1;
    final int idleWhat = 2;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen repeats the connect call.
        AppUtils.connectRongIM();
    }

    @Override
    public void onBackPressed() {
        try {
            // The activity finishes only when the fragment reports that it did not handle back.
            if (!this.conversationFragment.onBackPressed()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Title and targetId come from the data URI's query parameters. For example, a query of
        // targetId=42&title=Ann yields targetId "42" and title "Ann".
        title = intent.getData().getQueryParameter("title");
        // 接收方id
        targetId = intent.getData().getQueryParameter("targetId");
        try {
            // If there is no extras bundle, this throws and the catch sets -1. A value of -1 means
            // no conversation info is loaded.
            bandFindingId = intent.getExtras().getLong("bandFindingId", -1);
            if (bandFindingId != -1) {
                presenter.loadConversationInfo(bandFindingId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bandFindingId = -1L;
        }

        try {
            // Without extras, the portrait falls back to the signed-in user's header image, or to
            // a default image if that is null.
            portraitUri = intent.getExtras().getString("portraitUri", "");
        } catch (Exception e) {
            e.printStackTrace();
            portraitUri = (UserInfoManager.getInstance().getUserInfo().headerImage == null) ? "https://cdn.courier.example/default/empty_pic_head.png" : UserInfoManager.getInstance().getUserInfo().headerImage;
        }
        userProfileHelper = new AppNavigator(this);
        if (intent.getData() == null) {
            return;
        } else {
            presenter.checkBlacklist(this.targetId);
        }
        // Upper-casing with Locale.US maps a segment such as "private" to PRIVATE on any device
        // locale. A segment that names no constant makes valueOf throw.
        conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        conversationFragment = (ConversationFragmentCarruonex) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // 监听消息发送
        RongIM.getInstance().setSendMessageListener(this);
        //标题栏
        mCTitleBar.setupWithIcon(true, title, new CTitleBar.TitleBarCallback() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onFunctionClick() {
                // Cached RongIM user info decides the path. Without it, the profile is fetched
                // over HTTP before the page opens; with it, the page opens at once.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                if (isCustomerService(targetId)) {
                    return;
                }
                if (userInfo == null) {
                    // targetId must parse as a long to be formatted into the request path. A
                    // non-numeric id throws NumberFormatException inside this click handler.
                    HttpClient.get(String.format(new NewConstants().GET_OTHER_USERINFO, Long.parseLong(targetId)))
                            .execute(new JsonCallBack<BaseResponse<UserStatus>>() {
                                @Override
                                public void onSuccess(HttpResponse<BaseResponse<UserStatus>> response) {
                                    super.onSuccess(response);
                                    if (response != null && response.body() != null && response.body().data != null) {
                                        // Prefers the thumbnail URL, otherwise the default image.
                                        // The entry is also written to RongIM's user cache, with
                                        // the title as name, so the next click takes the cached
                                        // branch.
                                        String portraitUri = (response.body().data.headerThumbnailUrl == null) ? "https://cdn.courier.example/default/empty_pic_head.png" : response.body().data.headerThumbnailUrl;
                                        userProfileHelper.openPersonal(targetId, portraitUri, title);
                                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(targetId, title, Uri.parse(portraitUri)));
                                    }
                                }
                            });

                } else {
                    // A null portrait falls back to the default image, and a null name falls back
                    // to an empty string.
                    userProfileHelper.openPersonal(userInfo.getUserId(), (userInfo.getPortraitUri() == null) ? "https://cdn.courier.example/default/empty_pic_head.png" : userInfo.getPortraitUri().toString(), (userInfo.getName() == null) ? "" : userInfo.getName());
                }

            }
        }, R.drawable.user);


        // Hides the function icon for customer-service targets, which agrees with the early return
        // in onFunctionClick.
        mCTitleBar.setFunction(!isCustomerService(targetId));
        mCTitleBar.setTitle(this.title);
        behaviorListener = new RongIM.ConversationBehaviorListener() {

            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                AppNavigator userProfileHelper = new AppNavigator(ConversationActivity.this);
                // Opens the profile only when id, name and portrait are all present, the id is not
                // the listed customer-service id, and it differs from the signed-in user's id.
                // Appending "" to that id turns it into a string for the comparison.
                if (userInfo.getUserId() != null && userInfo.getName() != null && userInfo.getPortraitUri() != null && !userInfo.getUserId().equals("KEFU151924018872968") && !(UserInfoManager.getInstance().getUserInfo().userId + "").equals(userInfo.getUserId())) {
                    userProfileHelper.openPersonal(userInfo.getUserId(), userInfo.getPortraitUri().toString(), userInfo.getName());
                }
                // Returning false leaves the click to RongIM's default handling; the other
                // callbacks below do the same.
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {

                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {

                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {

                return false;
            }


        };
        mImg.setColorFilter(ContextCompat.getColor(ConversationActivity.this, R.color.gray_677783));

        // This is a static registration, so it applies to RongIM as a whole, not only to this
        // screen.
        RongIM.setConversationBehaviorListener(behaviorListener);
        // 监听输入状态的变化
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type,
                                              String targetId, Collection<TypingStatus> typingStatusSet) {
                // 当输入状态的targetId与当前会话一致时，才需要显示
                if (targetId.equals(ConversationActivity.this.targetId)) {
                    // 当前会话的正在输入的用户数量
                    int count = typingStatusSet.size();
                    if (count > 0) {
                        // 有人正在输入
                        Iterator iterator = typingStatusSet.iterator();
                        // Only the first status in the set is inspected. Its content type is
                        // compared with the @MessageTag values of TextMessage and VoiceMessage,
                        // and any other type sends nothing, so the title stays as it was.
                        String typingContentType = ((TypingStatus) iterator.next()).getTypingContentType();
                        // 根据objectName来判断对方正在输入的是文字还是语音
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                        if (typingContentType.equals(textTag.value())) {
                            statusHandler.sendEmptyMessage(typingWhat);
                        } else if (typingContentType.equals(voiceTag.value())) {
                            statusHandler.sendEmptyMessage(voiceWhat);
                        }
                    } else {
                        // 当前会话没有用户正在输入
                        statusHandler.sendEmptyMessage(idleWhat);
                    }
                }
            }
        });


    }

    @Override
    public void onStateChanged(BaseCallBack.State state) {
    }

    /**
     * -1 is the sentinel that initData tests before loading conversation info.
     */
    private Long bandFindingId = -1L;

    @Override
    public io.rong.imlib.model.Message onSend(io.rong.imlib.model.Message message) {
        // Runs before each send, and the history fetch reports its result to onSendResult.
        // Returning the message unchanged lets it go out as written.
        HistoryMessageLoader.getInstance().fetchHistory(targetId, result -> onSendResult(result));
        return message;
    }

    /**
     * 拦截并监听消息的发送情况，布尔值代表消息是否被拦截掉。
     *
     * @param message           消息实体。
     * @param sentMessageErrorCode          发送消息时的错误码。
     * @return 是否消息被拦截掉
     */
    @Override
    public boolean onSent(io.rong.imlib.model.Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Only successful sends with a null error code are inspected, and only when config data is
        // loaded. Every path returns false, so no message is blocked here; the checks only send
        // follow-up notices.
        if (sentMessageErrorCode == null) {
            if (ConfigManager.getConfigManager().getConfigData() == null) {
                return false;
            } else if (!(message.getContent() instanceof InformationNotificationMessage)) {
                if (message.getContent() instanceof TextMessage) {
                    TextMessage textMessage = (TextMessage) message.getContent();
                    String content = textMessage.getContent();
                    boolean isTrue = false;
                    // Stops at the first configured term the text contains. For example, with
                    // terms [a, b] and content "xbx", i=1 matches and an info message goes to the
                    // target.
                    for (int i = 0; i < ConfigManager.getConfigManager().getConfigData().sensitive_terms.size(); i++) {
                        if (content.contains(ConfigManager.getConfigManager().getConfigData().sensitive_terms.get(i))) {
                            isTrue = true;
                            break;
                        }
                    }
                    if (isTrue) {
                        ChatMessageSender.sendInfoMessage(0, this.targetId);
                        return false;
                    }
                    // Runs only when no configured term matched. Any of the four resource strings
                    // then sends a caution message instead, so each message triggers at most one
                    // notice.
                    if (content.contains(this.getResources().getString(R.string.Duty_free_store)) || content.contains(this.getResources().getString(R.string.Account_number)) || content.contains(this.getResources().getString(R.string.password)) || content.contains(this.getResources().getString(R.string.Account_number2))) {
                        ChatMessageSender.sendCautionMessage(1, this.targetId);
                        return false;
                    }
                }
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        // The window's views get the event first; handleTouchForInput runs only when none of them
        // consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return handleTouchForInput(ev);
    }

    /**
     * 当前聊天窗手指按下事件处理
     */
    public boolean handleTouchForInput(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // On finger-down, the keyboard is hidden when isShouldHideInput approves the focused
            // view and event. The event still goes on to the default dispatch afterwards.
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Events other than finger-down go to the window's views again and then to the default
        // dispatch.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
