// Stand-in backend for the Renlator app: a sender's mail requests (Store.TripRequest, which the trips area also
// reads; its detail endpoint serves GET_REQUEST). POST /api/requests stores a PutRequestRequest (new or edit) and
// answers its id; match (trips on the route, with the date filter), apply to a trip, the trip that invited it,
// accepting that invitation (once), delete, and refunds of paid orders; the requests a trip has taken; the shops of
// e-commerce mail (GET /api/ecs), their pages under /pages/shop and reading an order link (POST /api/ecs); the invite
// page (greets the user whose token the app's browser puts in its user agent); the top categories of the picker.
// The orders tab: the user's requests (paged, by status group), those that can apply to a trip, and the sender's
// update (confirm receipt, take an invitation), reset (a refused or cancelled request opens again) and remind.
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
        server.route("GET", "/api/trips/{id}/taken", this::taken);
        server.route("GET", "/api/ecs", this::shops);
        server.route("POST", "/api/ecs", this::orderLink);
        server.route("GET", "/pages/shop/{code}", this::shopPage);
        server.route("GET", "/pages/shop/{code}/{item}", this::itemPage);
        server.route("GET", "/pages/invite", this::invitePage);
        server.route("GET", "/api/mall/categories/top", this::topCategories);
        server.route("GET", "/api/requests/mine", this::mine);
        server.route("GET", "/api/requests/select", this::selectable);
        server.route("POST", "/api/requests/{id}/update", this::update);
        server.route("POST", "/api/requests/{id}/reset", this::reset);
        server.route("POST", "/api/requests/remind", this::remind);
    }

    /**
     * PutRequestRequest {requestId (null = new), startAddressId, endAddressId, weight, note, images, priceBySender, and
     * the item's totalValue, the carrier's fee and the suggested priceStd}.
     */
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
            r.totalValue = parseDouble(call.param("totalValue"));
            r.transitFee = parseDouble(call.param("fee"));
            r.priceStd = parseDouble(call.param("priceStd"));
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

    /** RequestApplyRequest {tripId, toApply}: the sender asks a carrier to take the open request; the trip's owner gets a notice (45). */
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
            r.tripId = t.id;
            r.status = 20;
        }
        Store.Notice n = call.store().addNotice(t.userId, 2, 45, "A sender asks you to carry a parcel.");
        n.requestId = r.id;
        n.otherUserId = u.id;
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
        call.store().addNotice(call.store().trip(tripId).userId, 2, 102, "A sender accepted your invitation.").otherUserId = u.id;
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
                r.refundReason = call.param("reason");
                r.refundReadme = call.param("readme");
                r.refundImageUrl = call.param("imageUrl");
                call.store().orderExtra(r.id).refundTime = System.currentTimeMillis();
                r.refundStatus = 1;
            }
        }
        Store.Trip t = r.tripId == null ? null : call.store().trip(r.tripId);
        if (t != null && r.refundStatus == 1) {
            Store.Notice n = call.store().addNotice(t.userId, 2, 15, "The sender asks for a refund: " + r.refundReason);
            n.requestId = r.id;
            n.otherUserId = u.id;
        }
        call.ok(null);
    }

    /** The requests a trip carries (accepted or further on), as RequestDto. */
    private void taken(Call call) throws IOException {
        long tripId = Long.parseLong(call.pathVar("id"));
        JsonArray items = new JsonArray();
        for (Store.TripRequest r : call.store().tripRequests()) {
            if (r.tripId != null && r.tripId == tripId && r.status >= 23 && r.status != 24) items.add(TripOrderArea.dto(call.store(), r));
        }
        call.ok(items);
    }

    /** Shops: code, title, and each item's {title, price}. */
    private static final String[][] SHOPS = {{"books", "Book shop", "Travel guide", "59.0", "City map", "12.5"},
            {"tea", "Tea house", "Green tea", "35.0"}};

    private static String[] shop(String code) {
        for (String[] s : SHOPS) if (s[0].equals(code)) return s;
        return null;
    }

    private static String base(Call call) {
        return "http://" + call.header("Host");
    }

    /** EcsDto list: each shop's page is its url. */
    private void shops(Call call) throws IOException {
        JsonArray items = new JsonArray();
        for (int i = 0; i < SHOPS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("code", SHOPS[i][0]);
            o.addProperty("title", SHOPS[i][1]);
            o.addProperty("url", base(call) + "/pages/shop/" + SHOPS[i][0]);
            o.addProperty("sort", i);
            o.addProperty("status", 1);
            items.add(o);
        }
        call.ok(items);
    }

    private void shopPage(Call call) throws IOException {
        String[] s = shop(call.pathVar("code"));
        if (s == null) {
            call.page("<html><body>No such shop.</body></html>");
            return;
        }
        StringBuilder b = new StringBuilder("<html><head><title>" + s[1] + "</title></head><body><ul>");
        for (int i = 2; i < s.length; i += 2) b.append("<li><a href=\"").append(s[0]).append('/').append(i / 2).append("\">").append(s[i]).append("</a> ").append(s[i + 1]).append("</li>");
        call.page(b.append("</ul></body></html>").toString());
    }

    private void itemPage(Call call) throws IOException {
        String[] s = shop(call.pathVar("code"));
        int i = 2 * Integer.parseInt(call.pathVar("item"));
        call.page(s == null || i >= s.length ? "<html><body>No such item.</body></html>"
                : "<html><head><title>" + s[i] + "</title></head><body><h1>" + s[i] + "</h1><p>" + s[i + 1] + "</p></body></html>");
    }

    /** EcsRequest {url}: an item page gives E_commerceDto {title, imageUrl, price}; a shop page 1402 (no item); else 1401. */
    private void orderLink(Call call) throws IOException {
        String url = call.param("url"), prefix = base(call) + "/pages/shop/";
        String[] path = url == null || !url.startsWith(prefix) ? new String[0] : url.substring(prefix.length()).split("/");
        String[] s = path.length == 0 ? null : shop(path[0]);
        if (s == null) {
            call.error(1401, "This link cannot be read.");
            return;
        }
        int i = path.length > 1 && path[1].matches("\\d+") ? 2 * Integer.parseInt(path[1]) : 0;
        if (i < 2 || i >= s.length) {
            call.error(1402, "Open an item to order it.");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", s[i]);
        o.addProperty("imageUrl", base(call) + "/static/" + s[0] + i + ".png");
        o.addProperty("price", Double.parseDouble(s[i + 1]));
        call.ok(o);
    }

    /** The invite page; it names the user whose token follows "Authorization=" in the user agent, and calls the app's java2js bridge. */
    private void invitePage(Call call) throws IOException {
        String ua = String.valueOf(call.header("User-Agent"));
        int at = ua.indexOf("Authorization=");
        Store.User u = at < 0 ? null : call.store().userForToken(ua.substring(at + 14).split("[ ;]")[0]);
        call.page("<html><body><p>Invite friends" + (u == null ? "" : ", " + u.realName) + "</p>"
                + "<button onclick=\"java2js.share('wechat', location.href, 'Renlator', 'Carry for friends')\">Share</button>"
                + "<button onclick=\"java2js.onFinish()\">Close</button></body></html>");
    }

    /** BandClassificationInfo list {name, image, description}. */
    private void topCategories(Call call) throws IOException {
        String[][] all = {{"Documents", "Papers and letters"}, {"Clothes", "Clothes and shoes"}, {"Food", "Sealed food"}};
        JsonArray items = new JsonArray();
        for (String[] c : all) {
            JsonObject o = new JsonObject();
            o.addProperty("name", c[0]);
            o.addProperty("image", base(call) + "/static/" + c[0].toLowerCase() + ".png");
            o.addProperty("description", c[1]);
            items.add(o);
        }
        call.ok(items);
    }

    /** The sender's status groups of the orders tab (TripOrderFragment's statusType); "" is every request. */
    private static boolean ofGroup(Store store, Store.TripRequest r, String group) {
        switch (group) {
            case "TO_BE_ACCEPTED": return r.status == 10 || r.status == 20 || r.status == 21;
            case "PENDING_PAYMENT": return r.status == 23;
            case "TO_BE_DELIVERED": return r.status == 25;
            case "TO_BE_RECEIVED": return r.status == 27 || r.status == 28;
            case "COMMENT": return r.status == 29 && !commented(store, r);
            case "COMPLETED": return r.status == 29;
            case "CANCEL": return r.status == 22 || r.status == 24 || r.refundStatus != 0;
            default: return true;
        }
    }

    /** Whether the sender has evaluated the carrier of the order. */
    private static boolean commented(Store store, Store.TripRequest r) {
        synchronized (store) {
            for (Store.Comment c : store.comments) if (c.requestId == r.id && c.commenterId == r.userId) return true;
        }
        return false;
    }

    /** With filter and a trip, only requests on that trip's route. */
    private static boolean onTripRoute(Call call, Store.TripRequest r) {
        Store.Trip t = Boolean.parseBoolean(call.param("filter")) ? call.store().trip(call.longParam("tripId", 0)) : null;
        return t == null || (r.startAddressId == t.startAddressId && r.endAddressId == t.endAddressId);
    }

    /** One page (page, rows) of the signed-in user's requests, newest first, as RequestData; an empty page is 701. */
    private void pageOf(Call call, Store.User u, java.util.function.Predicate<Store.TripRequest> keep) throws IOException {
        List<Store.TripRequest> all = new ArrayList<>();
        for (Store.TripRequest r : call.store().tripRequests()) if (r.userId == u.id && onTripRoute(call, r) && keep.test(r)) all.add(r);
        int page = call.intParam("page", 1);
        List<Store.TripRequest> rows = Call.page(all, page, call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No requests.");
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("size", rows.size());
        data.addProperty("total", all.size());
        data.add("data", TripOrderArea.list(call.store(), rows));
        call.ok(data);
    }

    /** The orders tab's "my requests": statusType picks a group, tripId with filter the trip's route. */
    private void mine(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String group = call.param("statusType") == null ? "" : call.param("statusType");
        pageOf(call, u, r -> ofGroup(call.store(), r, group));
    }

    /** The user's open requests that can apply to the trip (on its route with filter). */
    private void selectable(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        pageOf(call, u, r -> r.status == 10);
    }

    /** RequestUpdateRequest {action}: 1 the sender confirms receipt of a paid order, 3 takes the trip that invited it. */
    private void update(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = owned(call, u, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        int action = call.intParam("action", 0);
        synchronized (call.store()) {
            if (action == 1 && (r.status == 25 || r.status == 27 || r.status == 28) && r.refundStatus != 1) {
                r.status = 29;
            } else if (action == 3 && r.status == 21 && r.tripId != null) {
                r.status = 23;
            } else {
                call.error(5, "This order cannot do that now.");
                return;
            }
        }
        Store.Trip t = r.tripId == null ? null : call.store().trip(r.tripId);
        if (t != null) call.store().addNotice(t.userId, 2, r.status == 29 ? 29 : 102,
                r.status == 29 ? "The sender received the parcel." : "A sender accepted your invitation.").otherUserId = u.id;
        call.ok(r.status);
    }

    /** A refused (22) or cancelled (24) request opens again, off its trip. */
    private void reset(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = owned(call, u, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        synchronized (call.store()) {
            if (r.status != 22 && r.status != 24) {
                call.error(5, "Only a refused or cancelled request can open again.");
                return;
            }
            r.tripId = null;
            r.refundStatus = 0;
            r.status = 10;
        }
        call.ok(null);
    }

    /** RemindRequest {requestId}: the sender reminds the carrier of a paid order to send it. */
    private void remind(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.TripRequest r = owned(call, u, call.longParam("requestId", 0));
        if (r == null) return;
        Store.Trip t = r.tripId == null ? null : call.store().trip(r.tripId);
        if (t == null || (r.status != 25 && r.status != 27)) {
            call.error(5, "Only a paid order can be reminded.");
            return;
        }
        call.store().addNotice(t.userId, 2, 100, "The sender reminds you to send the parcel.").otherUserId = u.id;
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
