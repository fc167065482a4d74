// Stand-in backend for the Renlator app: the home feed. GET /api/home/public pages every traveller's trips as
// HomeData2 {page, size, data: [TripDto2]}, filtered by startId/endId (empty = any; an address in that state or
// country matches too, Store.within) and a pickup-date range
// (startTime/endTime in ms, 0 = open); POST /api/gps keeps the signed-in user's last reported position;
// GET /api/trips/partners pages the partner travellers' upcoming trips; GET /api/trips/search (hot areas) pages trips
// as HomeHotAreaGroupInfo; GET /api/home/requests pages the open parcel requests; GET /api/requests/search[/{id}]
// finds requests by a keyword in their description or note (the band-taking search); GET /api/home/system-notice
// answers the newest system-wide notice (user 0) as SystemNoticDto {id, text}; GET /api/home/finish-count answers
// CountDto {requestCount: open requests, tripCount: trips}; GET /api/users/foreground and /background keep whether the
// signed-in user's app is in the foreground.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeArea implements StubServer.Area {
    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/home/public", this::trips);
        server.route("POST", "/api/gps", this::gps);
        server.route("GET", "/api/trips/partners", this::partners);
        server.route("GET", "/api/trips/search", this::hotArea);
        server.route("GET", "/api/home/requests", this::requests);
        server.route("GET", "/api/requests/search", this::search);
        server.route("GET", "/api/requests/search/{id}", this::searchDetails);
        server.route("GET", "/api/home/system-notice", this::systemNotice);
        server.route("GET", "/api/home/finish-count", this::counts);
        server.route("GET", "/api/users/foreground", call -> foreground(call, true));
        server.route("GET", "/api/users/background", call -> foreground(call, false));
    }

    private void trips(Call call) throws IOException {
        int start = call.intParam("startId", 0), end = call.intParam("endId", 0);
        long from = call.longParam("startTime", 0), to = call.longParam("endTime", 0);
        List<Store.Trip> all = new ArrayList<>();
        for (Store.Trip t : call.store().allTrips()) {
            if ((start == 0 || call.store().within(t.startAddressId, start)) && (end == 0 || call.store().within(t.endAddressId, end))
                    && (from == 0 || t.date >= from) && (to == 0 || t.date <= to)) all.add(t);
        }
        if ("pickup_date".equals(call.param("order"))) all.sort((a, b) -> Long.compare(a.date, b.date));
        int page = call.intParam("page", 1);
        List<Store.Trip> rows = Call.page(all, page, call.intParam("rows", 20));
        JsonArray items = new JsonArray();
        for (Store.Trip t : rows) items.add(TripArea.dto(call.store(), t));
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("size", all.size());
        data.add("data", items);
        // an empty page answers 701 (no data) and still carries the empty page, as the home presenter reads it
        JsonObject reply = Call.fail(rows.isEmpty() ? Call.NO_DATA : 0, rows.isEmpty() ? "No trips." : "ok");
        reply.add("data", data);
        call.send(200, reply);
    }

    /** Upcoming trips (from today on, soonest first) of the travellers marked as partners: TravelPartnerGroupInfo {data}. */
    private void partners(Call call) throws IOException {
        long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Store.Trip> all = new ArrayList<>();
        for (Store.Trip t : call.store().allTrips()) {
            if (call.store().partners.contains(t.userId) && t.date >= today) all.add(t);
        }
        all.sort((a, b) -> Long.compare(a.date, b.date));
        List<Store.Trip> rows = Call.page(all, call.intParam("page", 1), call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No partners.");
            return;
        }
        JsonArray items = new JsonArray();
        for (Store.Trip t : rows) items.add(TripArea.dto(call.store(), t));
        JsonObject data = new JsonObject();
        data.add("data", items);
        call.ok(data);
    }

    /** The user's app came to the foreground or went to the background; a guest's app has no state to keep. */
    private void foreground(Call call, boolean shown) throws IOException {
        Store.User u = call.user();
        if (u != null) call.store().foreground.put(u.id, shown);
        call.ok(null);
    }

    private void gps(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        call.store().positions.put(u.id, call.body());
        call.ok(null);
    }

    /** TRIPS_LIST: filtered by startId/endId, pickup range, minus excludeIds; order keys carryWeight, pickupDate. */
    private void hotArea(Call call) throws IOException {
        int start = call.intParam("startId", 0), end = call.intParam("endId", 0);
        long from = call.longParam("startTime", 0), to = call.longParam("endTime", 0);
        List<String> excluded = java.util.Arrays.asList(String.valueOf(call.param("excludeIds")).split(","));
        List<Store.Trip> all = new ArrayList<>();
        for (Store.Trip t : call.store().allTrips()) {
            if ((start == 0 || call.store().within(t.startAddressId, start)) && (end == 0 || call.store().within(t.endAddressId, end))
                    && (from == 0 || t.date >= from) && (to == 0 || t.date <= to) && !excluded.contains("" + t.id)) all.add(t);
        }
        String order = String.valueOf(call.param("order"));
        if (order.contains("pickupDate")) all.sort((a, b) -> Long.compare(a.date, b.date));
        if (order.contains("carryWeight")) all.sort((a, b) -> Float.compare(b.weight, a.weight));
        JsonArray items = new JsonArray();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm");
        for (Store.Trip t : Call.page(all, call.intParam("page", 1), call.intParam("rows", 20))) {
            JsonObject o = TripArea.dto(call.store(), t);
            o.addProperty("pickupDate", day.format(new java.util.Date(t.date)));
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("data", items);
        call.ok(data);
    }

    /** GET_HOME_REQUEST: open requests (RequestData2 {page, size, data}), filtered by startId/endId. */
    private void requests(Call call) throws IOException {
        int start = call.intParam("startId", 0), end = call.intParam("endId", 0);
        List<Store.TripRequest> all = new ArrayList<>();
        for (Store.TripRequest r : call.store().tripRequests()) {
            if (r.status == 10 && (start == 0 || r.startAddressId == start) && (end == 0 || r.endAddressId == end)) all.add(r);
        }
        int page = call.intParam("page", 1);
        JsonArray items = new JsonArray();
        for (Store.TripRequest r : Call.page(all, page, call.intParam("rows", 20))) items.add(TripOrderArea.dto(call.store(), r));
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("size", all.size());
        data.add("data", items);
        call.ok(data);
    }

    /** REQUESTS_SEARCH: HomeBandTakingGroupInfo {total, data: [HomeBandTakingInfo]}. */
    private void search(Call call) throws IOException {
        String keyword = call.param("keyword") == null ? "" : call.param("keyword");
        List<Store.TripRequest> all = new ArrayList<>();
        for (Store.TripRequest r : call.store().tripRequests()) {
            if ((r.description + " " + r.note).contains(keyword)) all.add(r);
        }
        JsonArray items = new JsonArray();
        for (Store.TripRequest r : Call.page(all, call.intParam("page", 1), call.intParam("pageSize", 20))) items.add(band(call.store(), r));
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("data", items);
        call.ok(data);
    }

    /** REQUESTS_SEARCH_DETAILS: HomeBandTakingChildInfo. */
    private void searchDetails(Call call) throws IOException {
        Store.TripRequest r;
        try {
            r = call.store().tripRequest(Long.parseLong(call.pathVar("id")));
        } catch (NumberFormatException e) {
            r = null;
        }
        if (r == null) {
            call.error(3, "No such request.");
            return;
        }
        JsonObject o = band(call.store(), r);
        Store.User owner = call.store().user(r.userId);
        o.addProperty("userId", r.userId);
        o.addProperty("realName", owner == null ? "" : owner.realName);
        o.addProperty("startAddressId", r.startAddressId);
        o.addProperty("endAddressId", r.endAddressId);
        o.addProperty("weight", r.weight);
        o.addProperty("priceBySender", r.price);
        o.addProperty("totalValue", r.totalValue);
        o.addProperty("reward", r.transitFee);
        o.addProperty("itemValueDisplayTextNo", r.totalValue);
        o.addProperty("transitFee", r.transitFee);
        o.addProperty("priceStd", r.priceStd);
        call.ok(o);
    }

    private static JsonObject band(Store store, Store.TripRequest r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("note", r.note == null ? r.description : r.note);
        o.addProperty("commentText", r.description);
        o.add("images", new JsonArray());
        o.add("tags", new JsonArray());
        Store.Trip t = r.tripId == null ? null : store.trip(r.tripId);
        if (t != null) o.add("trip", TripArea.dto(store, t));
        return o;
    }

    private void systemNotice(Call call) throws IOException {
        List<Store.Notice> all = call.store().noticesOf(0, 0);
        if (all.isEmpty()) {
            call.error(Call.NO_DATA, "No notice.");
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", all.get(0).id);
        data.addProperty("text", all.get(0).text);
        call.ok(data);
    }

    private void counts(Call call) throws IOException {
        int open = 0;
        for (Store.TripRequest r : call.store().tripRequests()) if (r.status == 10) open++;
        JsonObject data = new JsonObject();
        data.addProperty("requestCount", open);
        data.addProperty("tripCount", call.store().allTrips().size());
        call.ok(data);
    }
}
