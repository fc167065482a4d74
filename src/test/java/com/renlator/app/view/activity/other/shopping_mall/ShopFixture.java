/*
 * Sets up each shop test's signed-in user: it registers the user in the shared store, logs them
 * in, saves the user info and token locally and sends the token as the Authorization header on
 * HTTP calls, then gives them one receiving address. order() writes an unpaid order straight into
 * the shop, and next() reads which screen the app started.
 */
package com.renlator.app.view.activity.other.shopping_mall;

import android.app.Activity;

import com.renlator.app.Backend;
import com.renlator.app.model.response.data.UserInfoData;
import com.renlator.app.presenter.manager.UserInfoManager;
import com.renlator.stub.server.ShopArea;
import com.renlator.stub.server.Store;
import com.synofen.xlib.manager.SharedPreferencesManager;
import com.synofen.xlib.network.HttpClient;

import org.robolectric.Shadows;

/** Shop tests' set-up: a signed-in user with a receiving address, and the shop's data on the stand-in backend. */
public final class ShopFixture {
    public final Store.User user;
    public final ShopArea.Shop shop;
    public final long addressId;

    public ShopFixture(String phone) {
        Store store = Backend.get().store();
        shop = store.shop;
        user = store.addUser("86", phone, "pw", "Ann");
        String token = store.login(user);
        UserInfoData info = new UserInfoData();
        info.userId = user.id;
        info.realName = "Ann";
        UserInfoManager.getInstance().saveUserInfo(info);
        SharedPreferencesManager.getInstance().saveToken(token);
        HttpClient.getInstance().addHeader("Authorization", token);
        Store.Address a = new Store.Address();
        // The address id is derived from the user id, for example user 7 gets 900007, and
        // addressId below repeats the same value.
        a.id = 900000 + user.id;
        a.userId = user.id;
        a.consignee = "Ann";
        a.phone = phone;
        a.countryCode = "86";
        a.detail = "1 Main St";
        a.idCard = "110101199001011234";
        a.addressId = 1;
        synchronized (store) {
            store.addresses.add(a);
        }
        addressId = 900000 + user.id;
    }

    /** An order of count x the product's first SKU placed by the user, as the order endpoint stores it (unpaid). */
    public ShopArea.Order order(ShopArea.Product p, int count) {
        ShopArea.Order o = new ShopArea.Order();
        ShopArea.Sub s = new ShopArea.Sub();
        // For user 7 with two orders already, the id is 800000 + 70 + 2 = 800072; the order takes
        // the same id.
        s.id = (int) (800000 + user.id * 10 + shop.ordersOf(user.id).size());
        s.productId = p.id;
        s.skuId = ((Number) p.skuStockList.get(0).get("id")).intValue();
        s.productName = p.name;
        s.productPrice = p.price;
        s.count = count;
        o.subList.add(s);
        o.id = s.id;
        o.userId = user.id;
        o.addressId = addressId;
        o.tradeNo = "M" + o.id;
        // Postage is charged on the total weight, while realAmount holds only the goods' price
        // times count.
        o.postageAmount = ShopArea.Shop.postage(p.weight * count);
        o.realAmount = p.price * count;
        o.createTime = o.updateTime = System.currentTimeMillis();
        synchronized (shop) {
            shop.orders.add(o);
        }
        return o;
    }

    /** The class name of the next activity the app started. */
    public static String next(Activity a) {
        android.content.Intent i = Shadows.shadowOf(a.getApplication()).getNextStartedActivity();
        // Returns null when nothing has been started, so callers can assert that no navigation
        // happened.
        return i == null ? null : i.getComponent().getClassName();
    }
}
