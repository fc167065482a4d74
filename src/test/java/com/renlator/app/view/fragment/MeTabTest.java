/*
 * Drives the Me tab of a fully set-up MainActivity. One test signs a user in, seeds wallet credit
 * and two stamps in the store, checks the balance, name and stamp list, and then clicks the wallet
 * and stamp entries. The other test clears the saved user, checks that the visitor panels show,
 * and checks that the entries lead to FastLoginActivity. Screen changes are read back through
 * nextScreen from the application's queue of started activities.
 */
package com.renlator.app.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.app.view.activity.FastLoginActivity;
import com.renlator.app.view.activity.MainActivity;
import com.renlator.app.view.activity.StampActivity;
import com.renlator.app.view.activity.WalletActivity;
import com.renlator.stub.server.MeArea;
import com.renlator.stub.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab: MainActivity's fourth tab, MineFragment with MinePresenter. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private Application app;
    /**
     * The store's Me data, where the first test writes credit and stamps for its user.
     */
    private MeArea.Data me;

    @Before
    public void setUp() {
        me = Backend.get().store().me;
        app = RuntimeEnvironment.getApplication();
    }

    /** The Me tab's own view (the other tabs use some of the same ids). */
    private View openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        // Runs the work that the tab click posted to the main looper, so the fragment exists
        // before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.main_tab_me).isSelected());
        return main.getSupportFragmentManager().findFragmentByTag(MineFragment.TAG).getView();
    }

    /**
     * Returns the class name of the first explicit intent started since the last call, or null if
     * there is none. Intents without a component are skipped, and every intent read is taken off
     * the queue, so each call sees only what the last click started.
     */
    private String nextScreen() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) return next.getComponent().getClassName();
        }
        return null;
    }

    @Test
    public void showsTheUsersWalletAndStampsAndItsEntriesOpenTheirScreens() {
        Store.User user = MeLogin.signIn("13800000101", "Mia");
        me.credit(user.id, 3, "12.5");
        me.addStamp(user.id, 150, 1);
        me.addStamp(user.id, 200, 1);

        // This local shadows the field of the same name, so from here on me is the tab's view.
        View me = openMeTab();
        TextView walletTip = me.findViewById(R.id.wallettip);
        Backend.waitFor(() -> walletTip.getVisibility() == View.VISIBLE);
        // The credited "12.5" is expected to show with two decimals, as "12.50", at the end of the
        // tip.
        assertTrue(walletTip.getText().toString().endsWith("12.50"));
        assertEquals("Mia", ((TextView) me.findViewById(R.id.name)).getText().toString());
        RecyclerView stamps = me.findViewById(R.id.rv_content);
        Backend.waitFor(() -> stamps.getAdapter() != null && stamps.getAdapter().getItemCount() == 2);

        me.findViewById(R.id.mine_wallet).performClick();
        assertEquals(WalletActivity.class.getName(), nextScreen());
        me.findViewById(R.id.findmore).performClick();
        assertEquals(StampActivity.class.getName(), nextScreen());
    }

    @Test
    public void aVisitorSeesTheLoginEntryAndEveryEntrySendsToTheLoginGate() {
        // With no saved user, the tab is expected to show its visitor panels.
        UserInfoManager.getInstance().clearUserInfo();
        View me = openMeTab();
        assertEquals(View.VISIBLE, me.findViewById(R.id.nologinRel).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.nodataView).getVisibility());
        me.findViewById(R.id.mine_wallet).performClick();
        assertEquals(FastLoginActivity.class.getName(), nextScreen());
        me.findViewById(R.id.setting).performClick();
        assertEquals(FastLoginActivity.class.getName(), nextScreen());
    }
}
