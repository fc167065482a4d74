/*
 * Binds WalletActivity's views to its fields and sends clicks on the balance title, the help icon,
 * the withdraw button and the balance row to its single onClick method. Each click target gets a
 * debouncing listener. The four clickable views are kept in this object so unbind can detach their
 * listeners after clearing the activity's fields. The balance title is both a field and a click
 * target, so it is looked up once and cast; the other three are click targets only. Unbind is
 * allowed once.
 */
package com.renlator.app.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlator.app.R;
import com.renlator.app.view.costom.CTitleBar;

public class WalletActivity_ViewBinding implements Unbinder {
    private WalletActivity target;

    /**
     * Views that carry click listeners. They are kept here because only the balance title is also
     * an activity field, and unbind must reach all four.
     */
    private View balanceTitleView;
    private View withdrawView;
    private View relativeYueView;
    private View walletQuestionView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        View view;
        target.mCTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mCTitleBar'", CTitleBar.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount_sum, "field 'mAmount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.balance_list, "field 'mRecyclerView'", RecyclerView.class);
        target.MnodataView = Utils.findRequiredViewAsType(source, R.id.nodateview, "field 'MnodataView'", TextView.class);
        // Looked up untyped once and then cast, so the same view object gets both the field and
        // the listener.
        view = Utils.findRequiredView(source, R.id.balance_title, "field 'mBalanceTitle' and method 'onClick'");
        target.mBalanceTitle = Utils.castView(view, R.id.balance_title, "field 'mBalanceTitle'", TextView.class);
        balanceTitleView = view;
        // The tapped view is passed on and onClick switches on its id; the debouncing base class
        // ignores rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDrawAmount = Utils.findRequiredViewAsType(source, R.id.withdrawtv, "field 'mDrawAmount'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mYueNotDraw = Utils.findRequiredViewAsType(source, R.id.yuetip, "field 'mYueNotDraw'", TextView.class);
        target.mWaitTv = Utils.findRequiredViewAsType(source, R.id.waitingtv, "field 'mWaitTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wallet_question, "method 'onClick'");
        walletQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdraw, "method 'onClick'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_yue, "method 'onClick'");
        relativeYueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletActivity target = this.target;
        // Throws on a second unbind, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCTitleBar = null;
        target.mAmount = null;
        target.mRecyclerView = null;
        target.MnodataView = null;
        target.mBalanceTitle = null;
        target.mDrawAmount = null;
        target.mSwipeRefreshLayout = null;
        target.mYueNotDraw = null;
        target.mWaitTv = null;
        // Listeners are removed through the saved views, because the activity's balance-title
        // field is already null here.
        balanceTitleView.setOnClickListener(null);
        balanceTitleView = null;
        walletQuestionView.setOnClickListener(null);
        walletQuestionView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        relativeYueView.setOnClickListener(null);
        relativeYueView = null;
    }
}
