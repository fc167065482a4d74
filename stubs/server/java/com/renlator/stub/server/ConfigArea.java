// Stand-in backend for the Renlator app: remote config (GET_CONFIG), read by ConfigManager into ConfigData.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class ConfigArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/config", this::config);
    }

    private void config(Call call) throws java.io.IOException {
        Store s = call.store();
        JsonObject config = new JsonObject();
        config.addProperty("version", 1);
        config.addProperty("ios_version", "1");
        config.addProperty("is_testing", false);
        config.addProperty("android_version", s.androidVersion);
        config.addProperty("is_android_testing", s.androidTesting);
        config.addProperty("android_update_desc", "");
        config.addProperty("android_update_title", "");
        JsonObject data = new JsonObject();
        data.add("config", config);
        data.add("intl_price", price(8, 20));
        data.add("domestic_price", price(5, 10));
        data.add("same_city_price", price(3, 5));
        JsonObject fee = new JsonObject();
        fee.addProperty("base_price", 10);
        fee.addProperty("ratio_price", 20);
        fee.addProperty("unit_price", 0.05);
        data.add("fee", fee);
        data.addProperty("openStamps", s.openStamps);
        data.add("sensitive_terms", new JsonArray());
        data.add("routes", new JsonArray());
        call.ok(data);
    }

    /** Price factors: price = a * weight + b. */
    private static JsonObject price(double a, double b) {
        JsonObject p = new JsonObject();
        p.addProperty("a", a);
        p.addProperty("b", b);
        return p;
    }
}
