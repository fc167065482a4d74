// Stand-in backend for the Renlator app: the address table (Store's regions, seeded from the rows the app ships) as
// the app's AddressManager and city dialogs read it. GET /api/addresses/check?version answers AddressUpdateResponse
// {version, versionName, delAddressIds, data: the rows added since that version}; GET /api/addresses/hot/start and
// /hot/end answer the hot countries (flag 1) in their start or end sort order; GET /api/cities?location=lat,lng
// answers LocationDto {city, country, addressId} of the city nearest to the point.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AddressArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/addresses/check", this::check);
        server.route("GET", "/api/addresses/hot/start", call -> hot(call, "startSort"));
        server.route("GET", "/api/addresses/hot/end", call -> hot(call, "endSort"));
        server.route("GET", "/api/cities", this::city);
    }

    private void check(Call call) throws IOException {
        Store s = call.store();
        JsonArray rows = new JsonArray();
        for (JsonObject r : s.regionsSince(call.intParam("version", 0))) rows.add(r);
        JsonObject d = new JsonObject();
        d.addProperty("version", s.regionsVersion());
        d.addProperty("versionName", String.valueOf(s.regionsVersion()));
        d.addProperty("delAddressIds", "");
        d.add("data", rows);
        call.ok(d);
    }

    private void hot(Call call, String sort) throws IOException {
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject r : call.store().regions()) {
            if (num(r, "status") == 1 && num(r, "lv") == 1 && num(r, "flag") == 1) hot.add(r);
        }
        hot.sort(Comparator.comparingDouble(r -> num(r, sort)));
        JsonArray rows = new JsonArray();
        hot.forEach(rows::add);
        call.ok(rows);
    }

    /** The active city (lv 3) nearest to location "latitude,longitude", by the same planar distance as the app's. */
    private void city(Call call) throws IOException {
        String[] at = String.valueOf(call.param("location")).split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(at[0].trim());
            lng = Double.parseDouble(at[1].trim());
        } catch (RuntimeException e) {
            call.error(1, "location must be latitude,longitude");
            return;
        }
        List<JsonObject> all = call.store().regions();
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject r : all) {
            if (num(r, "status") != 1 || num(r, "lv") != 3 || !r.has("latitude") || !r.has("longitude")) continue;
            double d = Math.hypot(num(r, "latitude") - lat, num(r, "longitude") - lng);
            if (d < bestDistance) {
                bestDistance = d;
                best = r;
            }
        }
        if (best == null) {
            call.error(Call.NO_DATA, "No city.");
            return;
        }
        JsonObject d = new JsonObject();
        d.addProperty("city", best.get("en").getAsString());
        for (JsonObject r : all) {
            if (num(r, "lv") == 1 && r.get("countryCode").equals(best.get("countryCode"))) d.addProperty("country", r.get("en").getAsString());
        }
        d.addProperty("addressId", best.get("addressId").getAsInt());
        call.ok(d);
    }

    private static double num(JsonObject r, String field) {
        return r.has(field) && !r.get(field).isJsonNull() ? r.get(field).getAsDouble() : 0;
    }
}
