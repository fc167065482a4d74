// Stand-in backend for the Renlator app: a sender's mail requests. POST /api/requests stores a PutRequestRequest
// (new or edit) and answers its id; detail, match (trips on the route, with the date filter), apply to a trip,
// the trips that invited it, accepting one of them (once), delete, and refunds of paid orders.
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
        server.route("GET", "/api/requests/detail", this::detail);
        server.route("GET", "/api/requests/match", this::match);
        server.route("POST", "/api/requests/{id}/apply", this::apply);
        server.route("GET", "/api/requests/{id}/accepted", this::accepted);
        server.route("POST", "/api/requests/{id}/accept", this::accept);
        server.route("POST", "/api/requests/{id}/delete", this::delete);
        server.route("POST", "/api/refunds", this::refund);
    }

    /** PutRequestRequest {requestId (null = new), startAddressId, endAddressId, weight, note, images, prices}. */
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
        Store.Request r;
        if (id == 0) {
            r = new Store.Request();
            r.userId = u.id;
        } else {
            r = owned(call, u, id);
            if (r == null) return;
        }
        synchronized (call.store()) {
            r.startAddressId = start;
            r.endAddressId = end;
            r.weight = (float) weight;
            r.note = call.param("note");
            r.billingType = Boolean.parseBoolean(call.param("billingType"));
            r.totalValue = parseDouble(call.param("totalValue"));
            r.priceBySender = parseDouble(call.param("priceBySender"));
            r.priceStd = parseDouble(call.param("priceStd"));
            r.fee = parseDouble(call.param("fee"));
            r.goodUrl = call.param("goodUrl");
            if (call.body().has("images") && call.body().get("images").isJsonArray()) r.images = call.body().getAsJsonArray("images");
        }
        call.ok(call.store().saveRequest(r).id);
    }

    private void detail(Call call) throws IOException {
        Store.Request r = call.store().request(call.longParam("requestId", 0));
        if (r == null || r.status == 22) call.error(3, "No such request.");
        else call.ok(dto(call.store(), r));
    }

    /** One page of trips on the request's route; startTime/endTime (ms) bound the trip's date when given. */
    private void match(Call call) throws IOException {
        Store.Request r = call.store().request(call.longParam("requestId", 0));
        if (r == null) {
            call.error(3, "No such request.");
            return;
        }
        long from = call.longParam("startTime", 0), to = call.longParam("endTime", 0);
        List<Store.Trip> all = new ArrayList<>();
        for (Store.Trip t : call.store().tripsOnRoute(r)) {
            if ((from == 0 || t.date >= from) && (to == 0 || t.date <= to)) all.add(t);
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

    /** RequestApplyRequest {tripId, toApply}: the sender asks a carrier to take the request. */
    private void apply(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Request r = owned(call, u, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        Store.Trip t = call.store().trip(call.longParam("tripId", 0));
        if (t == null) {
            call.error(3, "No such trip.");
            return;
        }
        synchronized (call.store()) {
            if (!r.appliedTrips.contains(t.id)) r.appliedTrips.add(t.id);
            if (r.status == 1) r.status = 20;
        }
        call.ok(r.appliedTrips.size());
    }

    /** The trips whose carriers invited this request. */
    private void accepted(Call call) throws IOException {
        Store.Request r = call.store().request(Long.parseLong(call.pathVar("id")));
        if (r == null || r.invitedBy.isEmpty()) {
            call.error(Call.NO_DATA, "No trips.");
            return;
        }
        JsonArray items = new JsonArray();
        for (Long id : r.invitedBy) items.add(tripDto(call.store(), call.store().trip(id), r));
        call.ok(items);
    }

    /** RequestAcceptRequest {tripId, toAccept}: binds the request to an inviting trip; a request is accepted once. */
    private void accept(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Request r = owned(call, u, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        long tripId = call.longParam("tripId", 0);
        synchronized (call.store()) {
            if (r.tripId != null) {
                call.error(4, "This request has already been accepted.");
                return;
            }
            if (!r.invitedBy.contains(tripId)) {
                call.error(3, "This trip did not invite the request.");
                return;
            }
            r.tripId = tripId;
            r.status = 23;
        }
        call.ok(null);
    }

    private void delete(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Request r = owned(call, u, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        r.status = 22;
        call.ok(null);
    }

    /** RefundRequest {requestId, reason, readme, imageUrl, toCancel}: only a paid order (25-28); toCancel withdraws it. */
    private void refund(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Request r = owned(call, u, call.longParam("requestId", 0));
        if (r == null) return;
        synchronized (call.store()) {
            if (Boolean.parseBoolean(call.param("toCancel"))) {
                r.refundStatus = 0;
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

    private static Store.Request owned(Call call, Store.User u, long id) throws IOException {
        Store.Request r = call.store().request(id);
        if (r == null || r.userId != u.id) {
            call.error(3, "No such request.");
            return null;
        }
        return r;
    }

    /** RequestDto. */
    static JsonObject dto(Store store, Store.Request r) {
        Store.User owner = store.user(r.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("userId", r.userId);
        o.addProperty("realName", owner == null ? null : owner.realName);
        o.addProperty("imageUrl", owner == null ? null : owner.headerImage);
        o.addProperty("time", r.createTime);
        o.addProperty("startAddressId", r.startAddressId);
        o.addProperty("endAddressId", r.endAddressId);
        o.addProperty("weight", r.weight);
        o.addProperty("note", r.note);
        o.addProperty("billingType", r.billingType);
        o.addProperty("totalValue", r.totalValue);
        o.addProperty("priceBySender", r.priceBySender);
        o.addProperty("priceStd", r.priceStd);
        o.addProperty("transitFee", r.fee);
        o.addProperty("goodUrl", r.goodUrl);
        o.add("images", r.images);
        o.addProperty("status", r.status);
        o.addProperty("refundStatus", r.refundStatus);
        o.addProperty("type", 1);
        o.addProperty("offsetAmount", 0);
        o.addProperty("offsetTimes", 0);
        o.addProperty("maxTimes", 0);
        o.addProperty("expressId", 0);
        o.addProperty("isCommented", 0);
        o.add("stamps", new JsonArray());
        if (r.tripId != null) {
            o.addProperty("tripId", r.tripId);
            Store.Trip t = store.trip(r.tripId);
            if (t != null) o.add("trip", TripArea.dto(store, t));
            // The parcel goes to its sender unless told otherwise.
            JsonObject to = new JsonObject();
            to.addProperty("name", owner == null ? null : owner.realName);
            to.addProperty("phone", owner == null ? null : owner.phone);
            to.addProperty("description", "");
            o.add("receiveAddress", to);
        }
        return o;
    }

    /** TripDto, with accepted 1 when the request has applied to it. */
    private static JsonObject tripDto(Store store, Store.Trip t, Store.Request r) {
        JsonObject o = TripArea.dto(store, t);
        o.addProperty("accepted", r.appliedTrips.contains(t.id) ? 1 : 0);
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
