package com.renlator.app.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.app.Backend;
import com.renlator.app.MeLogin;
import com.renlator.app.R;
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
    private MeArea.Data me;

    @Before
    public void setUp() {
        me = Backend.get().store().me;
        app = RuntimeEnvironment.getApplication();
    }

    /** MainActivity brought back on the Me tab, from the state it saves ("tab" 3). */
    private MainActivity openMeTab() {
        Bundle saved = new Bundle();
        saved.putInt("tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup(saved).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.main_tab_me).isSelected());
        return main;
    }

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

        MainActivity main = openMeTab();
        TextView walletTip = main.findViewById(R.id.wallettip);
        Backend.waitFor(() -> walletTip.getVisibility() == View.VISIBLE);
        assertTrue(walletTip.getText().toString().endsWith("12.50"));
        assertEquals("Mia", ((TextView) main.findViewById(R.id.name)).getText().toString());
        RecyclerView stamps = main.findViewById(R.id.rv_content);
        Backend.waitFor(() -> stamps.getAdapter() != null && stamps.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.mine_wallet).performClick();
        assertEquals(WalletActivity.class.getName(), nextScreen());
        main.findViewById(R.id.findmore).performClick();
        assertEquals(StampActivity.class.getName(), nextScreen());
    }

    @Test
    public void aVisitorSeesTheLoginEntryAndEveryEntrySendsToTheLoginGate() {
        MainActivity main = openMeTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.nologinRel).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nodataView).getVisibility());
        main.findViewById(R.id.mine_wallet).performClick();
        assertEquals(FastLoginActivity.class.getName(), nextScreen());
        main.findViewById(R.id.setting).performClick();
        assertEquals(FastLoginActivity.class.getName(), nextScreen());
    }
}
