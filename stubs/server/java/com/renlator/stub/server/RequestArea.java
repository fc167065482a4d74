// Stand-in backend for the Renlator app: a sender's mail requests (Store.TripRequest, which the trips area also
// reads; its detail endpoint serves GET_REQUEST). POST /api/requests stores a PutRequestRequest (new or edit) and
// answers its id; match (trips on the route, with the date filter), apply to a trip, the trip that invited it,
// accepting that invitation (once), delete, and refunds of paid orders.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RequestArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("POST", "/api/requests", this::saveRequest);
        server.route("GET", "/api/requests/match", this::match);
        server.route("POST", "/api/requests/{id}/apply", this::apply);
        server.route("GET", "/api/requests/{id}/accepted", this::accepted);
        server.route("POST", "/api/requests/{id}/accept", this::accept);
        server.route("POST", "/api/requests/{id}/delete", this::delete);
        server.route("POST", "/api/refunds", this::refund);
    }

    /** PutRequestRequest {requestId (null = new), startAddressId, endAddressId, weight, note, images, priceBySender}. */
    private void saveRequest(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int start = call.intParam("startAddressId", 0);
        int end = call.intParam("endAddressId", 0);
        double weight = parseDouble(call.param("weight"));
        if (start <= 0 || end <= 0) {
            call.error(1, "Choose where the parcel starts and ends.");
            return;
        }
        if (weight <= 0) {
            call.error(2, "Enter the parcel's weight.");
            return;
        }
        long id = call.longParam("requestId", 0);
        double price = parseDouble(call.param("priceBySender"));
        Store.TripRequest r;
        if (id == 0) {
            r = call.store().addTripRequest(u.id, start, end, weight, price, call.param("note"));
        } else {
            r = owned(call, u, id);
            if (r == null) return;
        }
        synchronized (call.store()) {
            r.startAddressId = start;
            r.endAddressId = end;
            r.weight = weight;
            r.price = price;
            r.note = r.description = call.param("note");
            if (call.body().has("images") && call.body().get("images").isJsonArray()) r.images = call.body().getAsJsonArray("images");
        }
        call.ok(r.id);
    }

    /** One page of other users' trips on the request's route; startTime/endTime (ms) bound the trip's date when given. */
    private void match(Call call) throws IOException {
        Store.TripRequest r = call.store().tripRequest(call.longParam("requestId", 0));
        if (r == null) {
            call.error(3, "No such request.");
            return;
        }
        long from = call.longParam("startTime", 0), to = call.longParam("endTime", 0);
        List<Store.Trip> all = new ArrayList<>();
        for (Store.Trip t : call.store().allTrips()) {
            if (t.userId != r.userId && t.startAddressId == r.startAddressId && t.endAddressId == r.endAddressId
                    && (from == 0 || t.date >= from) && (to == 0 || t.date <= to)) all.add(t);
        }
        int page = call.intParam("page", 1);
        List<Store.Trip> rows = Call.page(all, page, call.intParam("rows", 15));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No trips.");
            return;
        }
        JsonArray items = new JsonArray();
        for (Store.Trip t : rows) items.add(tripDto(call.store(), t, r));
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("size", rows.size());
        data.addProperty("total", all.size());
        data.add("data", items);
        call.ok(data);
    }

    /** RequestApplyRequest {tripId, toApply}: the sender asks a carrier to take the open request. */
    private void apply(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = owned(call, u, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        Store.Trip t = call.store().trip(call.longParam("tripId", 0));
        synchronized (call.store()) {
            if (t == null || r.status != 10) {
                call.error(5, "This request can no longer apply to that trip.");
                return;
            }
            r.status = 20;
            r.tripId = t.id;
        }
        call.ok(1);
    }

    /** The trip whose carrier invited this request (status 21). */
    private void accepted(Call call) throws IOException {
        Store.TripRequest r = call.store().tripRequest(Long.parseLong(call.pathVar("id")));
        Store.Trip t = r == null || r.status != 21 || r.tripId == null ? null : call.store().trip(r.tripId);
        if (t == null) {
            call.error(Call.NO_DATA, "No trips.");
            return;
        }
        JsonArray items = new JsonArray();
        items.add(tripDto(call.store(), t, r));
        call.ok(items);
    }

    /** RequestAcceptRequest {tripId, toAccept}: takes the inviting trip; an accepted request accepts nothing more. */
    private void accept(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = owned(call, u, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        long tripId = call.longParam("tripId", 0);
        synchronized (call.store()) {
            if (r.status != 21 || r.tripId == null || r.tripId != tripId) {
                call.error(4, "This request cannot accept that trip.");
                return;
            }
            r.status = 23;
        }
        call.store().addNotice(call.store().trip(tripId).userId, 2, 102, "A sender accepted your invitation.");
        call.ok(null);
    }

    private void delete(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = owned(call, u, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        r.status = 24;
        call.ok(null);
    }

    /** RefundRequest {requestId, reason, readme, imageUrl, toCancel}: only a paid order (25-28); toCancel withdraws it. */
    private void refund(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = owned(call, u, call.longParam("requestId", 0));
        if (r == null) return;
        synchronized (call.store()) {
            if (Boolean.parseBoolean(call.param("toCancel"))) {
                if (r.refundStatus == 1) r.refundStatus = 0;
            } else if (r.status < 25 || r.status > 28 || r.refundStatus != 0) {
                call.error(5, "Only a paid order can be refunded.");
                return;
            } else {
                r.refundStatus = 1;
                r.refundReason = call.param("reason");
            }
        }
        call.ok(null);
    }

    private static Store.TripRequest owned(Call call, Store.User u, long id) throws IOException {
        Store.TripRequest r = call.store().tripRequest(id);
        if (r == null || r.userId != u.id) {
            call.error(3, "No such request.");
            return null;
        }
        return r;
    }

    /** TripDto, with accepted 1 when the request has applied to it. */
    private static JsonObject tripDto(Store store, Store.Trip t, Store.TripRequest r) {
        JsonObject o = TripArea.dto(store, t);
        o.addProperty("accepted", r.status == 20 && r.tripId != null && r.tripId == t.id ? 1 : 0);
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
