// Stand-in backend for the Renlator app: a user's notices. Lists answer NoticeData {data: [NoticeDto], unreadCount,
// page, size}; notices are added through Store.addNotice (by the other areas or a test).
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
        for (Store.Notice n : Call.page(all, page, rows)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("type", n.type);
            o.addProperty("text", n.text);
            o.addProperty("isRead", n.read);
            o.addProperty("tripId", n.tripId);
            o.addProperty("requestId", n.requestId);
            o.addProperty("createTime", n.createTime);
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("data", items);
        data.addProperty("unreadCount", unread);
        data.addProperty("page", page);
        data.addProperty("size", all.size());
        if (items.size() == 0 && page > 1) {
            call.error(Call.NO_DATA, "No more notices.");
            return;
        }
        call.ok(data);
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

    /** Deletes every notice of the category. */
    private void clear(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int cate = Integer.parseInt(call.pathVar("cate"));
        for (Store.Notice n : call.store().noticesOf(u.id, cate)) call.store().removeNotice(n);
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
