// Stand-in backend for the Renlator app: the older carrier and sender screens (TripDetailActivity, MarryTripActivity,
// JiJianPreviewActivity, the old trip lists) under /api/old. They read the trips of TripArea and the requests of
// RequestArea (Store.Trip, Store.TripRequest) and answer in the old shape {status_code 200, data {...}} with the
// fields the beans Trip(JSONObject), CARequest(JSONObject) and RequestsPending read; the suggested requests also carry
// RequestDto's fields (MarryTripController reads the same reply with Gson). POST bodies are token-and-time requests
// whose "data" holds the fields. The stand-in has no region names: an address's city is its region id.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OldCarrierArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/old/trips", this::trips);
        server.route("GET", "/api/old/trips/info", this::tripInfo);
        server.route("GET", "/api/old/trips/requests/suggest", this::suggestRequests);
        server.route("GET", "/api/old/trips/requests/pending", this::pending);
        server.route("GET", "/api/old/trips/active", this::active);
        server.route("POST", "/api/old/trips/active", this::setActive);
        server.route("POST", "/api/old/trips/delete", this::deleteTrip);
        server.route("GET", "/api/old/requests/info", this::requestInfo);
        server.route("GET", "/api/old/requests/suggest", this::suggestTrips);
        server.route("POST", "/api/old/requests/delete", this::deleteRequest);
    }

    /** The "data" of a token-and-time body. */
    private static JsonObject data(Call call) {
        JsonElement d = call.body().get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** The signed-in user's trip of the given id, or null after answering the error. */
    private static Store.Trip ownTrip(Call call, long id) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return null;
        Store.Trip t = call.store().trip(id);
        if (t == null || t.userId != u.id) {
            call.error(3, "No such trip.");
            return null;
        }
        return t;
    }

    private static boolean on(Store.TripRequest r, Store.Trip t) {
        return r.tripId != null && r.tripId == t.id;
    }

    /** The bound requests of a trip: accepted and further on (not cancelled). */
    private static List<Store.TripRequest> carried(Store store, Store.Trip t) {
        List<Store.TripRequest> out = new ArrayList<>();
        for (Store.TripRequest r : store.tripRequests()) if (on(r, t) && r.status >= 23 && r.status != 24) out.add(r);
        return out;
    }

    /** user_type carrier: the user's trips with their bound requests; sender: the user's requests with their trips. */
    private void trips(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store store = call.store();
        JsonArray rows = new JsonArray();
        if ("carrier".equals(call.param("user_type"))) {
            for (Store.Trip t : store.tripsOf(u.id)) rows.add(tripOrder(store, t, carried(store, t)));
        } else {
            for (Store.TripRequest r : store.tripRequests()) {
                if (r.userId != u.id || r.status == 24) continue;
                Store.Trip t = r.tripId == null ? null : store.trip(r.tripId);
                rows.add(tripOrder(store, t, List.of(r)));
            }
        }
        List<JsonElement> all = new ArrayList<>();
        rows.forEach(all::add);
        int offset = call.intParam("offset", 0), count = call.intParam("page_count", 20);
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) page.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("trips", page);
        call.ok(data);
    }

    private static JsonObject tripOrder(Store store, Store.Trip t, List<Store.TripRequest> requests) {
        JsonObject o = new JsonObject();
        if (t != null) o.add("trip", oldTrip(store, t));
        JsonArray list = new JsonArray();
        for (Store.TripRequest r : requests) {
            JsonObject e = new JsonObject();
            e.add("request", oldRequest(store, r));
            list.add(e);
        }
        o.add("requests", list);
        return o;
    }

    private void tripInfo(Call call) throws IOException {
        Store.Trip t = call.store().trip(call.longParam("trip_id", 0));
        if (t == null) {
            call.error(3, "No such trip.");
            return;
        }
        JsonObject data = new JsonObject();
        data.add("trip", oldTrip(call.store(), t));
        call.ok(data);
    }

    /** Other users' open requests on the trip's route and those invited by or applied to it; offset, page_count. */
    private void suggestRequests(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Trip t = call.store().trip(call.longParam("trip_id", 0));
        if (t == null) {
            call.error(3, "No such trip.");
            return;
        }
        List<Store.TripRequest> all = new ArrayList<>();
        for (Store.TripRequest r : call.store().tripRequests()) {
            boolean linked = (r.status == 20 || r.status == 21) && on(r, t);
            if ((r.status == 10 || linked) && r.userId != t.userId && r.startAddressId == t.startAddressId
                    && r.endAddressId == t.endAddressId) all.add(r);
        }
        int offset = call.intParam("offset", 0), count = call.intParam("page_count", 15);
        JsonArray rows = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) rows.add(oldRequest(call.store(), all.get(i)));
        JsonObject data = new JsonObject();
        data.add("requests", rows);
        data.addProperty("total", all.size());
        call.ok(data);
    }

    /** The requests the trip invited (21) and those that applied to it (20). */
    private void pending(Call call) throws IOException {
        Store.Trip t = ownTrip(call, call.longParam("trip_id", 0));
        if (t == null) return;
        JsonArray invited = new JsonArray(), applied = new JsonArray();
        for (Store.TripRequest r : call.store().tripRequests()) {
            if (!on(r, t)) continue;
            if (r.status == 21) invited.add(oldRequest(call.store(), r));
            if (r.status == 20) applied.add(oldRequest(call.store(), r));
        }
        JsonObject data = new JsonObject();
        data.add("requests_invited", invited);
        data.add("requests_applied", applied);
        call.ok(data);
    }

    private void active(Call call) throws IOException {
        Store.Trip t = ownTrip(call, call.longParam("trip_id", 0));
        if (t == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("active", call.store().tripState(t.id).active);
        call.ok(data);
    }

    /** ActiveRequest {trip_id, active}: 1 opens the trip, 0 locks it. */
    private void setActive(Call call) throws IOException {
        JsonObject d = data(call);
        Store.Trip t = ownTrip(call, num(d, "trip_id"));
        if (t == null) return;
        long active = num(d, "active");
        if (active != 0 && active != 1) {
            call.error(2, "Unknown state.");
            return;
        }
        synchronized (call.store()) {
            call.store().tripState(t.id).active = (int) active;
        }
        call.ok(null);
    }

    /** DeleteRequest {trip_id}: deletes a trip that carries no order. */
    private void deleteTrip(Call call) throws IOException {
        Store.Trip t = ownTrip(call, num(data(call), "trip_id"));
        if (t == null) return;
        if (!carried(call.store(), t).isEmpty()) {
            call.error(5, "This trip carries orders and cannot be deleted.");
            return;
        }
        call.store().removeTrip(t);
        call.ok(null);
    }

    private void requestInfo(Call call) throws IOException {
        Store.TripRequest r = call.store().tripRequest(call.longParam("id", 0));
        if (r == null) {
            call.error(3, "No such request.");
            return;
        }
        JsonObject data = new JsonObject();
        data.add("request", oldRequest(call.store(), r));
        call.ok(data);
    }

    /** Other users' open trips on the request's route, soonest first; offset, page_count. */
    private void suggestTrips(Call call) throws IOException {
        Store.TripRequest r = call.store().tripRequest(call.longParam("request_id", 0));
        if (r == null) {
            call.error(3, "No such request.");
            return;
        }
        List<Store.Trip> all = new ArrayList<>();
        for (Store.Trip t : call.store().allTrips()) {
            if (t.userId != r.userId && t.startAddressId == r.startAddressId && t.endAddressId == r.endAddressId
                    && call.store().tripState(t.id).active == 1) all.add(t);
        }
        all.sort((a, b) -> Long.compare(a.date, b.date));
        int offset = call.intParam("offset", 0), count = call.intParam("page_count", 15);
        JsonArray rows = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + count); i++) rows.add(oldTrip(call.store(), all.get(i)));
        JsonObject data = new JsonObject();
        data.add("trips", rows);
        data.addProperty("total", all.size());
        call.ok(data);
    }

    /** DeleteRequest {request_id}: the owner withdraws a request not yet paid. */
    private void deleteRequest(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = call.store().tripRequest(num(data(call), "request_id"));
        synchronized (call.store()) {
            if (r == null || r.userId != u.id || r.status >= 25) {
                call.error(3, "This request cannot be deleted.");
                return;
            }
            r.status = 24;
        }
        call.ok(null);
    }

    /** CAAddress of a region id. */
    private static JsonObject address(int regionId) {
        JsonObject a = new JsonObject();
        a.addProperty("id", regionId);
        for (String k : new String[]{"country", "country_code", "phone", "street", "description", "zipcode", "resident",
                "state", "state_code"}) a.addProperty(k, "");
        a.addProperty("city", String.valueOf(regionId));
        a.addProperty("city_code", String.valueOf(regionId));
        return a;
    }

    /** The trip as Trip(JSONObject) reads it. */
    static JsonObject oldTrip(Store store, Store.Trip t) {
        Store.User c = store.user(t.userId);
        List<Store.TripRequest> carried = carried(store, t);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("trip_code", t.tripCode);
        o.addProperty("carrier_gender", c == null || c.gender == null ? "" : c.gender);
        o.addProperty("transportation", 0);
        o.add("start_address", address(t.startAddressId));
        o.add("end_address", address(t.endAddressId));
        o.addProperty("status_id", t.status);
        o.addProperty("created_timestamp", t.createTime);
        o.addProperty("pickup_date", t.date);
        o.addProperty("pickup_start_time", t.date);
        o.addProperty("pickup_end_time", t.date);
        o.addProperty("timestamp", t.createTime);
        o.addProperty("note", t.note == null ? "" : t.note);
        o.addProperty("carrier_id", t.userId);
        o.addProperty("carrier_username", c == null ? "" : c.phone);
        o.addProperty("carrier_real_name", c == null || c.realName == null ? "" : c.realName);
        o.addProperty("carrier_rating", store.ratingOf(t.userId));
        o.addProperty("carrier_phone", c == null ? "" : c.phone);
        o.addProperty("carrier_image", c == null || c.headerImage == null ? "" : c.headerImage);
        o.addProperty("request_count", carried.size());
        o.addProperty("active", store.tripState(t.id).active);
        JsonArray profiles = new JsonArray();
        for (Store.TripRequest r : carried) {
            Store.User s = store.user(r.userId);
            profiles.add(s == null || s.headerImage == null ? "" : s.headerImage);
        }
        o.add("request_profile_urls", profiles);
        return o;
    }

    /** The request as CARequest(JSONObject) reads it, beside the RequestDto fields of TripOrderArea.dto. */
    static JsonObject oldRequest(Store store, Store.TripRequest r) {
        Store.User s = store.user(r.userId);
        JsonObject o = TripOrderArea.dto(store, r);
        o.remove("express");
        if (r.expressNo != null) {
            // Express(JSONObject): the courier number the carrier entered (the stand-in names a company by its code)
            JsonObject e = new JsonObject();
            e.addProperty("id", r.id);
            e.addProperty("request_id", r.id);
            e.addProperty("express_number", r.expressNo);
            e.addProperty("company_code", r.companyCode);
            e.addProperty("company", r.companyCode);
            e.addProperty("timestamp", r.express.isEmpty() ? r.createTime : r.express.get(r.express.size() - 1).time);
            o.add("express", e);
        }
        // The old match list's flag: 1 not invited, 2 invited by the trip, 3 applied to it.
        o.addProperty("flag", r.status == 20 ? 3 : r.status == 21 ? 2 : 1);
        o.addProperty("trip_id", r.tripId == null ? 0 : r.tripId);
        o.addProperty("owner_gender", s == null || s.gender == null ? "" : s.gender);
        o.addProperty("price_by_sender", (int) r.price);
        o.addProperty("total_value", (int) r.totalValue);
        o.addProperty("price_std", (int) r.priceStd);
        o.addProperty("description", r.description == null ? "" : r.description);
        o.addProperty("note", r.note == null ? "" : r.note);
        o.addProperty("status_id", r.status);
        o.addProperty("include_shipping", false);
        o.addProperty("name", r.description == null ? "" : r.description);
        o.addProperty("currency", "CNY");
        o.addProperty("is_commented", 0);
        o.addProperty("owner_id", r.userId);
        o.addProperty("owner_username", s == null ? "" : s.phone);
        o.addProperty("owner_real_name", s == null || s.realName == null ? "" : s.realName);
        o.addProperty("owner_image", s == null || s.headerImage == null ? "" : s.headerImage);
        o.addProperty("owner_rating", store.ratingOf(r.userId));
        o.addProperty("timestamp", r.createTime);
        o.addProperty("created_timestamp", r.createTime);
        o.add("start_address", address(r.startAddressId));
        o.add("end_address", address(r.endAddressId));
        JsonArray images = new JsonArray();
        for (JsonElement e : r.images) {
            JsonObject i = e.getAsJsonObject().deepCopy();
            i.add("image_url", i.get("imageUrl"));
            i.add("thumbnail_url", i.get("thumbnailUrl"));
            images.add(i);
        }
        o.add("images", images);
        return o;
    }
}
