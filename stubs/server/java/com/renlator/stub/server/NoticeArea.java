// Stand-in backend for the Renlator app: a user's notices. Lists answer NoticeData {data: [NoticeDto], unreadCount,
// page, size}; the match list groups a category's notices by request (newest first, older ones as childs); a notice's
// detail answers NotifyData {sender, requestId, tripId, status}. Notices are added through Store.addNotice; a notice about another
// user carries that user's id and realName.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

public class NoticeArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/notices/count", call -> list(call, 0));
        server.route("GET", "/api/notices", call -> list(call, call.intParam("cate", 0)));
        server.route("POST", "/api/notices/{id}/read", this::read);
        server.route("POST", "/api/notices/{id}/delete", this::delete);
        server.route("POST", "/api/notices/clear/{cate}", this::clear);
        server.route("GET", "/api/notices/match", this::matchList);
        server.route("POST", "/api/notices/read/{requestId}", this::readRequest);
        server.route("GET", "/api/notices/{id}", this::detail);
    }

    /** One page (page, rows) of the user's notices of a category (0 = all), with the unread count of that category. */
    private void list(Call call, int cate) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        List<Store.Notice> all = call.store().noticesOf(u.id, cate);
        int page = call.intParam("page", 1);
        int rows = call.intParam("rows", 20);
        int unread = 0;
        for (Store.Notice n : all) if (!n.read) unread++;
        JsonArray items = new JsonArray();
        for (Store.Notice n : Call.page(all, page, rows)) items.add(json(call.store(), n));
        answer(call, items, unread, page, all.size());
    }

    private static JsonObject json(Store store, Store.Notice n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("type", n.type);
        o.addProperty("text", n.text);
        o.addProperty("isRead", n.read);
        o.addProperty("tripId", n.tripId);
        o.addProperty("requestId", n.requestId);
        o.addProperty("createTime", n.createTime);
        Store.User about = n.otherUserId == null ? null : store.user(n.otherUserId);
        o.addProperty("otherUserId", n.otherUserId);
        o.addProperty("realName", about == null ? null : about.realName);
        return o;
    }

    private static void answer(Call call, JsonArray items, int unread, int page, int size) throws IOException {
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("unreadCount", unread);
        data.addProperty("page", page);
        data.addProperty("size", size);
        if (items.size() == 0) {
            // an empty page is "no data" (701), still with the counts
            JsonObject reply = Call.fail(Call.NO_DATA, "No notices.");
            reply.add("data", data);
            call.send(200, reply);
            return;
        }
        call.ok(data);
    }

    /** Transaction messages (cate 2) grouped by request: the newest notice of each request, its older ones as childs. */
    private void matchList(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        java.util.Map<Object, JsonObject> groups = new java.util.LinkedHashMap<>();
        int unread = 0;
        for (Store.Notice n : call.store().noticesOf(u.id, 2)) {
            if (!n.read) unread++;
            Object key = n.requestId != null ? n.requestId : "n" + n.id;
            JsonObject head = groups.get(key);
            if (head == null) {
                head = json(call.store(), n);
                head.add("childs", new JsonArray());
                groups.put(key, head);
            } else {
                head.getAsJsonArray("childs").add(json(call.store(), n));
                if (!n.read) head.addProperty("isRead", false);
            }
        }
        List<JsonObject> all = new java.util.ArrayList<>(groups.values());
        int page = call.intParam("page", 1);
        JsonArray items = new JsonArray();
        for (JsonObject o : Call.page(all, page, call.intParam("rows", 20))) items.add(o);
        answer(call, items, unread, page, all.size());
    }

    /** Marks every cate-2 notice of one request read. */
    private void readRequest(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String id = call.pathVar("requestId");
        for (Store.Notice n : call.store().noticesOf(u.id, 2)) {
            if (String.valueOf(n.requestId).equals(id)) n.read = true;
        }
        call.ok(null);
    }

    /**
     * Where a notice leads (NotifyData.status as NoticeJump reads it): 7 wallet (type 19), 30 stamps (type 30),
     * 10 comments (type 61), the order's status (23-29) for a request on a trip, with sender telling whose side opens it,
     * 23 (the order) for an application (type 45) still waiting on the trip, 3 the trip,
     * 5 the request's matches; 701 when the notice is gone.
     */
    private void detail(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.Notice n = find(call, u, call.pathVar("id"));
        if (n == null) {
            call.error(Call.NO_DATA, "No such notice.");
            return;
        }
        Store.TripRequest r = n.requestId == null ? null : call.store().tripRequest(n.requestId);
        boolean order = r != null && r.tripId != null && r.status >= 23 && r.status <= 29;
        JsonObject o = new JsonObject();
        o.addProperty("sender", r != null && r.userId == u.id);
        o.addProperty("requestId", n.requestId != null ? n.requestId : 0);
        o.addProperty("tripId", n.tripId != null ? n.tripId : 0);
        int status = n.type == 19 ? 7 : n.type == 30 ? 30 : n.type == 61 ? 10 : order ? r.status : n.type == 45 && r != null && r.status == 20 ? 23 : n.tripId != null ? 3 : n.requestId != null ? 5 : 0;
        o.addProperty("status", status);
        call.ok(o);
    }

    private void read(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        for (String id : call.pathVar("id").split(",")) {
            Store.Notice n = find(call, u, id);
            if (n != null) n.read = true;
        }
        call.ok(null);
    }

    private void delete(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        for (String id : call.pathVar("id").split(",")) {
            Store.Notice n = find(call, u, id);
            if (n != null) call.store().removeNotice(n);
        }
        call.ok(null);
    }

    /** Marks every notice of the category read (the lists' "all read" button; the app keeps the rows, now read). */
    private void clear(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int cate = Integer.parseInt(call.pathVar("cate"));
        for (Store.Notice n : call.store().noticesOf(u.id, cate)) n.read = true;
        call.ok(null);
    }

    private static Store.Notice find(Call call, Store.User u, String id) {
        try {
            return call.store().notice(u.id, Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
