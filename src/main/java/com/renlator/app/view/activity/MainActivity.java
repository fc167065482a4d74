package com.renlator.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;


import com.renlator.app.AppNavigator;
import com.renlator.app.R;
import com.renlator.app.model.bean.dto.SenderDTO;
import com.renlator.app.model.dto.StampDto;
import com.renlator.app.presenter.callback.StampCallBack;
import com.renlator.app.presenter.controller.MainController;
import com.renlator.app.presenter.manager.FragmentFactory;
import com.renlator.app.view.costom.AddMenuPopup;
import com.renlator.app.view.costom.dialog.TipDialog;
import com.renlator.app.view.fragment.MessageFragment;
import com.renlator.app.view.fragment.MineFragment;
import com.renlator.app.view.fragment.OrderFragment;
import com.renlator.app.view.fragment.other.home.NewHomeMainFragment;

/**
 * The main screen: a tab host for home, orders, messages and me. MainController handles the bus (8816 selects a tab), the deep-link "url" extra and
 * the unread counts.
 */
public class MainActivity extends BaseActivity<MainController> implements StampCallBack {

    /** Set by TripOrderFragment when its carrier (sdk) or sender list is empty. */
    public static int launchCount;
    public static int sdkLaunchCount;

    private static final String[] TAB_TAGS = {NewHomeMainFragment.TAG, OrderFragment.TAG, MessageFragment.TAG, MineFragment.TAG};

    TextView tabHome;
    TextView tabOrders;
    TextView tabMessages;
    TextView tabMe;
    TextView unreadView;

    private final Fragment[] tabs = new Fragment[TAB_TAGS.length];
    private int currentTab = -1;
    private int noticeUnread;
    private int chatUnread;
    private AddMenuPopup addMenu;
    private Bundle savedState;

    @Override
    protected MainController createPresenter() {
        return new MainController();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        tabHome = findViewById(R.id.main_tab_home);
        tabOrders = findViewById(R.id.main_tab_orders);
        tabMessages = findViewById(R.id.main_tab_messages);
        tabMe = findViewById(R.id.main_tab_me);
        unreadView = findViewById(R.id.main_unread);
        for (int id : new int[]{R.id.main_tab_home, R.id.main_tab_orders, R.id.main_tab_messages, R.id.main_tab_me, R.id.main_add}) {
            findViewById(id).setOnClickListener(this::onClick);
        }
        restoreState(savedState);
        if (currentTab < 0) {
            showTab(0);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getInt("MainActivityResume") == 1) {
            presenter.dispatchBundle(extras);
        }
        presenter.handleUrlIntent(getIntent());
        presenter.loadStampList(getIntent().getBooleanExtra("isfirst", false));
        presenter.addUnreadObserver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        presenter.handleUrlIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadNotices();
        presenter.loadNoticeType();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", currentTab);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.main_tab_home) {
            showTab(0);
        } else if (id == R.id.main_tab_orders) {
            showTab(1);
        } else if (id == R.id.main_tab_messages) {
            showTab(2);
        } else if (id == R.id.main_tab_me) {
            showTab(3);
        } else if (id == R.id.main_add) {
            addMenu = new AddMenuPopup(this, presenter);
            addMenu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showTab(int tabIndex) {
        if (tabIndex < 0 || tabIndex >= TAB_TAGS.length || tabIndex == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == null) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[i]);
            }
            if (i == tabIndex && tabs[i] == null) {
                tabs[i] = FragmentFactory.getFragmentByTag(TAB_TAGS[i]);
                ft.add(R.id.main_container, tabs[i], TAB_TAGS[i]);
            } else if (i == tabIndex) {
                ft.show(tabs[i]);
            } else if (tabs[i] != null) {
                ft.hide(tabs[i]);
            }
        }
        ft.commitAllowingStateLoss();
        currentTab = tabIndex;
        tabHome.setSelected(tabIndex == 0);
        tabOrders.setSelected(tabIndex == 1);
        tabMessages.setSelected(tabIndex == 2);
        tabMe.setSelected(tabIndex == 3);
    }

    /**
     * Restores the tab saved with the activity; a post-mail bundle ("dto", from MainActivityResume
     * or the bus) opens the post-mail screen with its draft, which may be null (a shared trip).
     */
    @Override
    public void restoreState(Bundle savedState) {
        if (savedState == null) {
            return;
        }
        if (savedState.containsKey("tab")) {
            showTab(savedState.getInt("tab"));
        }
        if (savedState.containsKey("dto")) {
            new AppNavigator(this).openPostMail((SenderDTO) savedState.getSerializable("dto"),
                    savedState.getLong("tripId", -1), savedState.getInt("ishomepage"), savedState.getBoolean("isEdit"));
        }
    }

    /** Notifications are off: asks to open the notification settings. */
    @Override
    public void showNotificationPrompt() {
        presenter.showConfirmDialog(getString(R.string.main_notify_content), new TipDialog.Callback2() {
            @Override
            public void onConfirm() {
                presenter.logoutCleanup();
            }
        }, getString(R.string.main_notify_title));
    }

    /** An order list changed its empty state: the orders tab shows a dot while one is empty. */
    @Override
    public void onOrdersEmptyChanged() {
        tabOrders.setActivated(launchCount + sdkLaunchCount > 0);
    }

    @Override
    public void onResumeView() {
    }

    @Override
    public void onStopView() {
    }

    /** The chat unread count. */
    @Override
    public void showChatUnreadCount(int count) {
        chatUnread = count;
        showUnread();
    }

    @Override
    public void onSaved() {
    }

    @Override
    public void onDestroy2() {
    }

    @Override
    public void showStamp(StampDto stamp) {
    }

    /** The notices unread count. */
    @Override
    public void showStampCount(int count) {
        noticeUnread = count;
        showUnread();
    }

    private void showUnread() {
        int total = noticeUnread + chatUnread;
        unreadView.setText(total > 99 ? "99+" : String.valueOf(total));
        unreadView.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideAddMenu() {
        if (addMenu != null && addMenu.isShowing()) {
            addMenu.hideWithReveal();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
