// Stand-in backend for the Renlator app: the carrier's side of the orders. A sender's request meets a trip by the
// trip's match list and invite, or by the sender's application that the carrier accepts or refuses; then cancel,
// unbind, delivery (in person or by express), the delivery certificate, reminders, refunds and express tracking.
// Requests are answered as RequestDto, lists as RequestData / RequestGroupDto, tracking as KuaiDiGroupRespones.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TripOrderArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/trips/{id}/matches", this::matches);
        server.route("POST", "/api/trips/{id}/invite", this::invite);
        server.route("GET", "/api/trips/{id}/applies", this::applies);
        server.route("POST", "/api/trips/{id}/accept", this::accept);
        server.route("POST", "/api/trips/{id}/{rid}/read", this::read);
        server.route("GET", "/api/trips/{id}/requests", this::bound);
        server.route("POST", "/api/trips/{id}/cancel", this::cancel);
        server.route("POST", "/api/trips/{id}/cancel-bind", this::unbind);
        server.route("POST", "/api/trips/{id}/delivery", this::delivery);
        server.route("POST", "/api/trips/{id}/certificate", this::certificate);
        server.route("POST", "/api/trips/remind", this::remind);
        server.route("GET", "/api/requests/detail", this::detail);
        server.route("GET", "/api/express", this::express);
        server.route("POST", "/api/refunds/accept", this::refundAccept);
    }

    /** The signed-in user's trip named by the path, or null after answering the error. */
    private static Store.Trip ownTrip(Call call, Store.User u) throws IOException {
        Store.Trip t = call.store().trip(parseLong(call.pathVar("id")));
        if (t == null || t.userId != u.id) {
            call.error(3, "No such trip.");
            return null;
        }
        return t;
    }

    /** The request of the body's requestId bound (or linked) to the trip, or null after answering the error. */
    private static Store.TripRequest linked(Call call, Store.Trip t) throws IOException {
        Store.TripRequest r = call.store().tripRequest(call.longParam("requestId", 0));
        if (r == null || r.tripId == null || r.tripId != t.id) {
            call.error(4, "This request is not on your trip.");
            return null;
        }
        return r;
    }

    /** The signed-in user's trip of the path and its request of the body, or null after answering the error. */
    private static Store.TripRequest ownOrder(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return null;
        Store.Trip t = ownTrip(call, u);
        return t == null ? null : linked(call, t);
    }

    private static boolean in(int status, Integer... allowed) {
        return Arrays.asList(allowed).contains(status);
    }

    /** Open requests of other users on the trip's route, one page as RequestData. */
    private void matches(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Trip t = call.store().trip(parseLong(call.pathVar("id")));
        if (t == null) {
            call.error(3, "No such trip.");
            return;
        }
        List<Store.TripRequest> all = new ArrayList<>();
        for (Store.TripRequest r : call.store().tripRequests()) {
            boolean invitedHere = r.status == 21 && r.tripId != null && r.tripId == t.id;
            if ((r.status == 10 || invitedHere) && r.userId != u.id && r.startAddressId == t.startAddressId
                    && r.endAddressId == t.endAddressId) all.add(r);
        }
        int page = call.intParam("page", 1);
        List<Store.TripRequest> rows = Call.page(all, page, call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No matching requests.");
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("size", rows.size());
        data.addProperty("total", all.size());
        data.add("data", list(call.store(), rows));
        call.ok(data);
    }

    /** TripInviteRequest {requestId, toCancel}: invites an open request to the trip, or withdraws the invite. */
    private void invite(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Trip t = ownTrip(call, u);
        if (t == null) return;
        Store.TripRequest r = call.store().tripRequest(call.longParam("requestId", 0));
        boolean toCancel = Boolean.parseBoolean(call.param("toCancel"));
        synchronized (call.store()) {
            if (r != null && !toCancel && r.status == 10) {
                r.status = 21;
                r.tripId = t.id;
            } else if (r != null && toCancel && r.status == 21 && r.tripId != null && r.tripId == t.id) {
                r.status = 10;
                r.tripId = null;
            } else {
                r = null;
            }
        }
        if (r == null) {
            call.error(5, "This request can no longer be invited.");
            return;
        }
        if (!toCancel) call.store().addNotice(r.userId, 2, 101, "A traveller invited your parcel to a trip.").otherUserId = u.id;
        call.ok(null);
    }

    /** The requests that applied to the trip and wait for an answer. */
    private void applies(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Trip t = ownTrip(call, u);
        if (t == null) return;
        List<Store.TripRequest> rows = new ArrayList<>();
        for (Store.TripRequest r : call.store().tripRequests()) {
            if (r.status == 20 && r.tripId != null && r.tripId == t.id) rows.add(r);
        }
        if (rows.isEmpty()) call.error(Call.NO_DATA, "No applications.");
        else call.ok(list(call.store(), rows));
    }

    /** TripAcceptRequest {requestId, toAccept, reason}: only an application to this trip can be answered. */
    private void accept(Call call) throws IOException {
        Store.TripRequest r = ownOrder(call);
        if (r == null) return;
        boolean toAccept = Boolean.parseBoolean(call.param("toAccept"));
        synchronized (call.store()) {
            if (r.status != 20) r = null;
            else r.status = toAccept ? 23 : 22;
        }
        if (r == null) {
            call.error(5, "Only an application can be accepted.");
            return;
        }
        call.store().addNotice(r.userId, 2, toAccept ? 23 : 22,
                toAccept ? "Your application was accepted." : "Your application was declined.").otherUserId = call.store().trip(r.tripId).userId;
        call.ok(null);
    }

    private void read(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Trip t = ownTrip(call, u);
        if (t == null) return;
        Store.TripRequest r = call.store().tripRequest(parseLong(call.pathVar("rid")));
        if (r == null || r.tripId == null || r.tripId != t.id) {
            call.error(4, "This request is not on your trip.");
            return;
        }
        r.read = true;
        call.ok(null);
    }

    private static final List<String> BOUND_TYPES = Arrays.asList("PENDING_PAYMENT", "TO_BE_DELIVERED",
            "TO_BE_RECEIVED", "COMMENT", "COMPLETED", "CANCEL");

    private static boolean ofType(Store.TripRequest r, String type) {
        switch (type) {
            case "PENDING_PAYMENT": return r.status == 23;
            case "TO_BE_DELIVERED": return r.status == 25;
            case "TO_BE_RECEIVED": return in(r.status, 27, 28);
            case "COMMENT":
            case "COMPLETED": return r.status == 29;
            case "CANCEL": return in(r.status, 22, 24);
            default: return r.status >= 22;
        }
    }

    /** RequestGroupDto: the requests bound to the trip (statusType filters them) and the count of each group. */
    private void bound(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Trip t = ownTrip(call, u);
        if (t == null) return;
        String type = call.param("statusType") == null ? "" : call.param("statusType");
        List<Store.TripRequest> onTrip = new ArrayList<>();
        for (Store.TripRequest r : call.store().tripRequests()) {
            if (r.tripId != null && r.tripId == t.id) onTrip.add(r);
        }
        List<Store.TripRequest> rows = new ArrayList<>();
        for (Store.TripRequest r : onTrip) if (ofType(r, type)) rows.add(r);
        JsonObject data = new JsonObject();
        String[] counts = {"pendingPaymentCount", "tobeDeliveredCount", "tobeReceivedCount", "commentCount",
                "completedCount", "cancelCount"};
        for (int i = 0; i < counts.length; i++) {
            int n = 0;
            for (Store.TripRequest r : onTrip) if (ofType(r, BOUND_TYPES.get(i))) n++;
            data.addProperty(counts[i], n);
        }
        data.add("requestList", list(call.store(), rows));
        call.ok(data);
    }

    /** TripInviteRequest {requestId, reason}: the carrier cancels an order not yet delivered. */
    private void cancel(Call call) throws IOException {
        Store.TripRequest r = ownOrder(call);
        if (r == null) return;
        if (!in(r.status, 21, 23, 25)) {
            call.error(5, "This order can no longer be cancelled.");
            return;
        }
        r.status = 24;
        call.store().addNotice(r.userId, 2, 24, "The traveller cancelled your order: " + call.param("reason")).otherUserId = call.store().trip(r.tripId).userId;
        call.ok(null);
    }

    /** TripUpdateRequest {requestId}: a cancelled or refused request leaves the trip and is open again. */
    private void unbind(Call call) throws IOException {
        Store.TripRequest r = ownOrder(call);
        if (r == null) return;
        if (!in(r.status, 21, 22, 23, 24)) {
            call.error(5, "This order cannot be unbound.");
            return;
        }
        r.tripId = null;
        r.status = 10;
        call.ok(null);
    }

    /** DeliveryRequest {requestId, type 1 in person / 2 express, expressNo, companyCode}. */
    private void delivery(Call call) throws IOException {
        Store.TripRequest r = ownOrder(call);
        if (r == null) return;
        int type = call.intParam("type", 1);
        String no = call.param("expressNo");
        if (!in(r.status, 25, 27) || (type == 2 && (no == null || no.isEmpty()))) {
            call.error(5, type == 2 ? "Enter the courier number of a paid order." : "Only a paid order can be delivered.");
            return;
        }
        if (type == 2) {
            r.expressNo = no;
            r.companyCode = call.param("companyCode");
            r.status = 27;
            call.store().addExpressEvent(r, "Courier number " + no + " (" + r.companyCode + ") entered by the traveller.");
        } else {
            r.status = 28;
            call.store().addExpressEvent(r, "Handed over in person.");
        }
        call.store().addNotice(r.userId, 2, r.status, "Your parcel is on its way.").otherUserId = call.store().trip(r.tripId).userId;
        call.ok(null);
    }

    /** SendCertificateRequest {requestId, images: [ImageBean]}: the proof of delivery. */
    private void certificate(Call call) throws IOException {
        Store.TripRequest r = ownOrder(call);
        if (r == null) return;
        JsonElement images = call.body().get("images");
        if (!in(r.status, 25, 27, 28) || images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
            call.error(5, "Add a photo of the delivery.");
            return;
        }
        r.vouchers.clear();
        for (JsonElement e : images.getAsJsonArray()) r.vouchers.add(e.getAsJsonObject().get("imageUrl").getAsString());
        r.status = 28;
        call.store().addNotice(r.userId, 2, 28, "The traveller sent the delivery certificate.").otherUserId = call.store().trip(r.tripId).userId;
        call.ok(null);
    }

    /** RemindRequest {requestId}: reminds the sender of an order on one of the user's trips. */
    private void remind(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = call.store().tripRequest(call.longParam("requestId", 0));
        Store.Trip t = r == null || r.tripId == null ? null : call.store().trip(r.tripId);
        if (t == null || t.userId != u.id) {
            call.error(4, "This request is not on your trip.");
            return;
        }
        call.store().addNotice(r.userId, 2, 100, "The traveller reminds you of your order.").otherUserId = u.id;
        call.ok(null);
    }

    /** One request (RequestDto with its trip), for its sender or the carrier of its trip. */
    private void detail(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = call.store().tripRequest(call.longParam("requestId", 0));
        if (r == null) {
            call.error(4, "No such request.");
            return;
        }
        call.ok(dto(call.store(), r));
    }

    /** KuaiDiGroupRespones {no, companyCode, state, progressList: [{context, time}]} of the request's delivery. */
    private void express(Call call) throws IOException {
        Store.TripRequest r = call.store().tripRequest(call.longParam("requestId", 0));
        if (r == null || r.express.isEmpty()) {
            call.error(Call.NO_DATA, "No tracking yet.");
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("no", r.expressNo);
        data.addProperty("companyCode", r.companyCode);
        data.addProperty("state", r.status == 28 ? 3 : 0);
        data.add("progressList", expressEvents(call, r.express));
        call.ok(data);
    }

    /** The tracking events of a parcel, {context, time} each. */
    static JsonArray expressEvents(Call call, java.util.List<Store.ExpressEvent> events) {
        JsonArray out = new JsonArray();
        synchronized (call.store()) {
            for (Store.ExpressEvent e : events) {
                JsonObject o = new JsonObject();
                o.addProperty("context", e.context);
                o.addProperty("time", e.time);
                out.add(o);
            }
        }
        return out;
    }

    /** RefundAcceptRequest {requestId, toAccept}: the carrier answers the sender's refund request; the order keeps its status. */
    private void refundAccept(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = call.store().tripRequest(call.longParam("requestId", 0));
        Store.Trip t = r == null || r.tripId == null ? null : call.store().trip(r.tripId);
        if (t == null || t.userId != u.id || r.refundStatus != 1) {
            call.error(5, "No refund to answer.");
            return;
        }
        boolean toAccept = Boolean.parseBoolean(call.param("toAccept"));
        r.refundStatus = toAccept ? 2 : 3;
        call.ok(null);
    }

    static JsonArray list(Store store, List<Store.TripRequest> rows) {
        JsonArray a = new JsonArray();
        for (Store.TripRequest r : rows) a.add(dto(store, r));
        return a;
    }

    /** RequestDto. */
    static JsonObject dto(Store store, Store.TripRequest r) {
        Store.User owner = store.user(r.userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("userId", r.userId);
        o.addProperty("realName", owner == null ? "" : owner.realName);
        o.addProperty("imageUrl", owner == null || owner.headerImage == null ? "" : owner.headerImage);
        o.addProperty("time", r.createTime);
        o.addProperty("startAddressId", r.startAddressId);
        o.addProperty("endAddressId", r.endAddressId);
        o.addProperty("weight", r.weight);
        o.addProperty("priceBySender", r.price);
        o.addProperty("totalValue", r.totalValue);
        o.addProperty("transitFee", r.transitFee);
        o.addProperty("priceStd", r.priceStd);
        o.addProperty("offsetAmount", 0);
        o.addProperty("flag", r.status == 21 ? 1 : 2);
        o.addProperty("description", r.description);
        o.addProperty("note", r.note);
        o.addProperty("status", r.status);
        o.addProperty("applied", r.status == 20);
        o.addProperty("isRead", r.read);
        // whether each side has evaluated it: tens the carrier, units the sender (each side reads its own digit)
        Store.Trip carried = r.tripId == null ? null : store.trip(r.tripId);
        int commented = 0;
        synchronized (store) {
            for (Store.Comment c : store.comments) {
                if (c.requestId != r.id) continue;
                if (c.commenterId == r.userId) commented += 1;
                else if (carried != null && c.commenterId == carried.userId) commented += 10;
            }
        }
        o.addProperty("isCommented", commented);
        o.addProperty("refundStatus", r.refundStatus);
        o.addProperty("expressId", r.expressNo == null ? 0 : 1);
        if (r.expressNo != null) {
            JsonObject e = new JsonObject();
            e.addProperty("expressNo", r.expressNo);
            e.addProperty("companyCode", r.companyCode);
            o.add("express", e);
        }
        JsonArray vouchers = new JsonArray();
        for (String url : r.vouchers) {
            JsonObject i = new JsonObject();
            i.addProperty("imageUrl", url);
            vouchers.add(i);
        }
        o.add("vouchers", vouchers);
        o.add("images", r.images);
        Store.OrderExtra extra = store.orderExtras.get(r.id);
        if (extra != null && extra.bargain) {
            // a bargain under way (type 3): its price and what friends have cut so far
            o.addProperty("type", 3);
            JsonObject kan = new JsonObject();
            kan.addProperty("price", r.price);
            kan.addProperty("totalPrice", extra.bargainTotal);
            o.add("kan", kan);
        }
        if (r.tripId != null) {
            o.addProperty("tripId", r.tripId);
            Store.Trip t = store.trip(r.tripId);
            if (t != null) o.add("trip", TripArea.dto(store, t));
            // The parcel goes to its sender unless the sender gave a receiver (the sender's order screen reads it with a trip).
            JsonObject to = new JsonObject();
            to.addProperty("name", owner == null ? null : owner.realName);
            to.addProperty("phone", owner == null ? null : owner.phone);
            to.addProperty("description", "");
            o.add("receiveAddress", extra != null && extra.receiver != null ? extra.receiver : to);
        }
        return o;
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
