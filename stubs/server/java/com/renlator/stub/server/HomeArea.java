// Stand-in backend for the Renlator app: the home feed. GET /api/home/public pages every traveller's trips as
// HomeData2 {page, size, data: [TripDto2]}, filtered by startId/endId (empty = any) and a pickup-date range
// (startTime/endTime in ms, 0 = open); POST /api/gps keeps the signed-in user's last reported position;
// GET /api/trips/partners pages the partner travellers' upcoming trips.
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
    }

    private void trips(Call call) throws IOException {
        int start = call.intParam("startId", 0), end = call.intParam("endId", 0);
        long from = call.longParam("startTime", 0), to = call.longParam("endTime", 0);
        List<Store.Trip> all = new ArrayList<>();
        for (Store.Trip t : call.store().allTrips()) {
            if ((start == 0 || t.startAddressId == start) && (end == 0 || t.endAddressId == end)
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

    private void gps(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        call.store().positions.put(u.id, call.body());
        call.ok(null);
    }
}
