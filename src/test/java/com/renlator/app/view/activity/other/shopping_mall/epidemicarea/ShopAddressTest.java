/*
 * Checks the receiving-address picker opened through the navigator for the fixture's user.
 * openSelect() launches the picker from a host activity and waits until its list has rows. The
 * test picks the fixture's address and reads it back from the result intent, then reopens the
 * picker, adds a new address through the edit screen and finds it in the store.
 */
package com.renlator.app.view.activity.other.shopping_mall.epidemicarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renlator.stub.server.Store;
import com.renlator.app.AppNavigator;
import com.renlator.app.Backend;
import com.renlator.app.R;
import com.renlator.app.model.bean.UserAddressBean;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.view.activity.other.shopping_mall.ShopFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopAddressTest {

    static SelectReceivingAddressActivity openSelect(Activity host) {
        new AppNavigator(host).openSelectReceivingAddress(18, -1L);
        SelectReceivingAddressActivity s = Robolectric.buildActivity(SelectReceivingAddressActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = s.findViewById(R.id.recycler_view);
        // The adapter may still be null when the screen first shows, so the wait checks for it
        // before counting rows.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return s;
    }

    @Test
    public void anAddressIsPickedFromTheListAndANewOneIsSavedThroughTheEditScreen() {
        Store store = Backend.get().store();
        ShopFixture f = new ShopFixture("13900000016");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectReceivingAddressActivity s = openSelect(host);
        RecyclerView list = s.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        // Without a measure and layout pass the list has no holders and the position-0 lookup
        // returns null.
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a row finishes the picker at once, with the chosen address in the result.
        assertTrue(s.isFinishing());
        Intent result = shadowOf(s).getResultIntent();
        assertEquals(f.addressId, ((UserAddressBean) result.getSerializableExtra("userAddressBean")).id);

        SelectReceivingAddressActivity s2 = openSelect(host);
        s2.findViewById(R.id.tv_commodity_popup_commit).performClick();
        EditAddressActivity e = Robolectric.buildActivity(EditAddressActivity.class, shadowOf(s2).getNextStartedActivity()).setup().get();
        ((EditText) e.findViewById(R.id.ed_addressee)).setText("Bob");
        ((EditText) e.findViewById(R.id.ed_phone)).setText("13900000017");
        ((EditText) e.findViewById(R.id.ed_id_number)).setText("110101199001011235");
        ((EditText) e.findViewById(R.id.tv_details_location)).setText("2 High St");
        AddressData region = new AddressData();   // what the region dialog hands back
        region.addressId = 1;
        region.lv = 1;
        region.cn = region.en = "China";
        // Called directly in place of the region dialog, with a top-level region record.
        e.onAddressConfirmed(region);
        e.findViewById(R.id.tv_commodity_popup_commit).performClick();
        // the form closes on the answer, which comes once the stand-in has written every field
        Backend.waitFor(e::isFinishing);
        // findFirst().get() throws if no matching address was saved, which fails the test.
        Store.Address saved = store.addresses.stream().filter(x -> "Bob".equals(x.consignee) && x.userId == f.user.id).findFirst().get();
        assertEquals("2 High St", saved.detail);
        assertEquals("110101199001011235", saved.idCard);
        // The picker also closes once the new address is saved.
        assertTrue(s2.isFinishing());
    }
}
