/*
 * Resolves a route path to an activity class through a table filled once in the static block, then
 * starts that activity with the caller's extras. Lookup is exact string equality, so a path
 * missing from the table, or one that differs by case or a space, starts nothing and only logs a
 * warning. Class names are A plus a relative name, so a screen outside that package needs its full
 * name written here.
 */
package com.renlator.app.presenter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a screen by its route path. The table maps the paths of the @Route annotations in the
 * tree to their class names (ARouter's generated route index is not built here). Paths keep
 * their exact spelling, including the trailing spaces of the fans_fool routes.
 */
public class RouterHelper {

    private static final String A = "com.renlator.app.view.activity.";
    /**
     * Maps each route path to a full class name; the static block fills it when the class
     * initializes, before the first navigate runs.
     */
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/user/wallet", A + "WalletActivity");
        ROUTES.put("/user/stamps", A + "StampActivity");
        ROUTES.put("/fans_fool/myfans ", A + "fans_foll.MyFansActivity");
        ROUTES.put("/fans_fool/myconcern ", A + "fans_foll.MyConcernActivity");
        ROUTES.put("/fans_fool/noticeofconcern ", A + "fans_foll.NoticeOfConcernActivity");
        ROUTES.put("/me/updata_phone_activity", A + "other.me.UpdataPhoneActivity");
        ROUTES.put("/me/updata_realnameauthentication_activity", A + "other.me.RealNameAuthenticationActivity");
        ROUTES.put("/center/active_band_classification_activity", A + "other.center.BandClassificationActivity");
        ROUTES.put("/home/partner_activity", A + "other.home.PartnerActivity");
        ROUTES.put("/comment/list", A + "EvaluateActivity");
        ROUTES.put("/trip/order/detail", A + "carrier.OrderPreviewActivity");
        ROUTES.put("/trip/info", A + "carrier.TripDetailsActivity_NEW");
        ROUTES.put("/request/match", A + "sender.MailPreviewActivity");
        ROUTES.put("/request/order/detail", A + "sender.RequestOrderDetailActivity");
        // No class carries this path; FullBrowseActivity is the web page screen that reads "url".
        ROUTES.put("/common/brower", A + "FullBrowseActivity");
    }

    public static void navigate(Context context, String path, Bundle bundle) {
        // Example: "/user/wallet" gives A + "WalletActivity", while "/fans_fool/myfans" without
        // its trailing space finds nothing.
        String target = ROUTES.get(path);
        if (target == null) {
            Log.w("RouterHelper", "no screen for route " + path);
            return;
        }
        // The class is named by string, so a wrong name fails only when startActivity runs, with
        // ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity, such as the application or a service, can start an
        // activity only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
