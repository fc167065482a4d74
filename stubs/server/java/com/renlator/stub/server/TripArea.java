// Stand-in backend for the Renlator app: trips. PUT (or POST) /api/trips stores a PutTripRequest and answers its id;
// GET /api/trips lists the signed-in user's trips as TripData {page, size, data: [TripDto]}; one trip by code or id;
// the owner locks/unlocks (active 1 open, 0 locked), deletes, asks the unread applications and posts verification.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

public class TripArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/trips", this::myTrips);
        server.route("PUT", "/api/trips", this::saveTrip);
        server.route("POST", "/api/trips", this::saveTrip);
        server.route("GET", "/api/trips/detail", this::tripByCode);
        server.route("GET", "/api/trips/public", this::tripById);
        server.route("POST", "/api/trips/{id}/lock", this::lock);
        server.route("POST", "/api/trips/{id}/delete", this::delete);
        server.route("GET", "/api/trips/{id}/unread", this::unread);
        server.route("POST", "/api/trips/{id}/verification", this::verification);
    }

    /** One page (page, rows) of the user's trips, newest first; an empty page answers 701 (no data). */
    private void myTrips(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        List<Store.Trip> all = call.store().tripsOf(u.id);
        int page = call.intParam("page", 1);
        List<Store.Trip> rows = Call.page(all, page, call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No trips.");
            return;
        }
        JsonArray items = new JsonArray();
        for (Store.Trip t : rows) items.add(dto(call.store(), t));
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("size", all.size());
        data.add("data", items);
        call.ok(data);
    }

    /** PutTripRequest {id ("0" = new), startAddressId, endAddressId, date, note, weight, thinkPrice, accpetTake}. */
    private void saveTrip(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        long id = call.longParam("id", 0);
        int start = call.intParam("startAddressId", 0);
        int end = call.intParam("endAddressId", 0);
        if (start <= 0 || end <= 0) {
            call.error(1, "Choose where the trip starts and ends.");
            return;
        }
        Store.Trip t;
        if (id == 0) {
            t = new Store.Trip();
            t.userId = u.id;
        } else {
            t = call.store().trip(id);
            if (t == null || t.userId != u.id) {
                call.error(3, "No such trip.");
                return;
            }
        }
        synchronized (call.store()) {
            t.startAddressId = start;
            t.endAddressId = end;
            t.date = call.longParam("date", 0);
            t.note = call.param("note");
            t.weight = (float) parseDouble(call.param("weight"));
            t.thinkPrice = parseDouble(call.param("thinkPrice"));
            t.acceptTake = Boolean.parseBoolean(call.param("accpetTake"));
        }
        call.ok(call.store().saveTrip(t).id);
    }

    private void tripByCode(Call call) throws IOException {
        Store.Trip t = call.store().tripByCode(call.param("tripCode"));
        if (t == null) call.error(3, "No such trip.");
        else call.ok(dto(call.store(), t));
    }

    private void tripById(Call call) throws IOException {
        Store.Trip t = call.store().trip(call.longParam("tripId", 0));
        if (t == null) call.error(3, "No such trip.");
        else call.ok(dto(call.store(), t));
    }

    /** The user's own trip named by the path, or null after answering the error. */
    private static Store.Trip ownTrip(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return null;
        long id;
        try {
            id = Long.parseLong(call.pathVar("id"));
        } catch (NumberFormatException e) {
            id = 0;
        }
        Store.Trip t = call.store().trip(id);
        if (t == null || t.userId != u.id) {
            call.error(3, "No such trip.");
            return null;
        }
        return t;
    }

    /** Locks an open trip or opens a locked one; answers the new active value. */
    private void lock(Call call) throws IOException {
        Store.Trip t = ownTrip(call);
        if (t == null) return;
        Store.TripState s = call.store().tripState(t.id);
        synchronized (call.store()) {
            s.active = s.active == 0 ? 1 : 0;
        }
        call.ok(s.active);
    }

    /** Deletes a trip that carries no order. */
    private void delete(Call call) throws IOException {
        Store.Trip t = ownTrip(call);
        if (t == null) return;
        for (Store.TripRequest r : call.store().tripRequests()) {
            if (r.tripId != null && r.tripId == t.id && r.status >= 23 && r.status != 24) {
                call.error(5, "This trip carries orders and cannot be deleted.");
                return;
            }
        }
        call.store().removeTrip(t);
        call.ok(null);
    }

    /** How many applications to the trip are unread. */
    private void unread(Call call) throws IOException {
        Store.Trip t = ownTrip(call);
        if (t == null) return;
        int n = 0;
        for (Store.TripRequest r : call.store().tripRequests()) {
            if (r.tripId != null && r.tripId == t.id && r.status == 20 && !r.read) n++;
        }
        call.ok(n);
    }

    /** TripVeriRequest {imageUrls}: the ticket photos; the trip's verification is then under review (1). */
    private void verification(Call call) throws IOException {
        Store.Trip t = ownTrip(call);
        if (t == null) return;
        com.google.gson.JsonElement urls = call.body().get("imageUrls");
        if (urls == null || !urls.isJsonArray() || urls.getAsJsonArray().size() == 0) {
            call.error(5, "Add a photo of your ticket.");
            return;
        }
        Store.TripState s = call.store().tripState(t.id);
        synchronized (call.store()) {
            s.certImages.clear();
            for (com.google.gson.JsonElement e : urls.getAsJsonArray()) s.certImages.add(e.getAsString());
            s.certStatus = 1;
        }
        call.ok(null);
    }

    /** TripDto. */
    static JsonObject dto(Store store, Store.Trip t) {
        Store.User owner = store.user(t.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("tripCode", t.tripCode);
        o.addProperty("userId", t.userId);
        o.addProperty("realName", owner == null ? null : owner.realName);
        o.addProperty("imageUrl", owner == null ? null : owner.headerImage);
        o.addProperty("rating", store.ratingOf(t.userId));
        o.addProperty("startAddressId", t.startAddressId);
        o.addProperty("endAddressId", t.endAddressId);
        o.addProperty("pickupDate", t.date);
        o.addProperty("note", t.note);
        o.addProperty("carryWeight", t.weight);
        o.addProperty("thinkPrice", t.thinkPrice);
        o.addProperty("accpetTake", t.acceptTake);
        o.addProperty("status", t.status);
        Store.TripState s = store.tripState(t.id);
        o.addProperty("active", s.active);
        o.addProperty("certStatus", s.certStatus);
        return o;
    }

    private static double parseDouble(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
