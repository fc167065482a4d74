// Stand-in backend for the Renlator app: evaluations (tags, posting, a user's lists), reports on a user or a request,
// the signed-in user's addresses and area code. Data lives in the Store's reviews block.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ReviewArea implements StubServer.Area {

    /** Tag names by type: 3/4 good/bad on a carrier, 5/6 good/bad on a sender. */
    private static final String[][] TAGS = {
            {"On time", "Careful with the parcel", "Friendly"},
            {"Late", "Parcel damaged", "Hard to reach"},
            {"Clear description", "Quick handover", "Friendly"},
            {"Wrong description", "Late handover", "Hard to reach"}};

    @Override
    public void register(StubServer server) {
        // the literal "tags" and "by" routes before the {type}/{userId} one, which would match them too
        server.route("GET", "/api/comments/tags/{type}", this::tags);
        server.route("GET", "/api/comments/by/{userId}", this::commentsOnMe);
        server.route("GET", "/api/comments/{type}/{userId}", this::commentsOfType);
        server.route("POST", "/api/trips/comments", this::comment);
        server.route("POST", "/api/reports", this::reportUser);
        server.route("POST", "/api/requests/{id}/report", this::reportRequest);
        server.route("GET", "/api/users/addresses", this::addresses);
        server.route("POST", "/api/users/addresses", this::saveAddress);
        server.route("DELETE", "/api/users/addresses/{id}", this::deleteAddress);
        server.route("POST", "/api/area-codes", this::areaCode);
    }

    /** List of EvaluateTagDto {id, tag, type, status}. */
    private void tags(Call call) throws IOException {
        int type = Integer.parseInt(call.pathVar("type"));
        if (type < 3 || type > 6) {
            call.error(Call.NO_DATA, "No tags.");
            return;
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < TAGS[type - 3].length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", type * 100 + i);
            o.addProperty("tag", TAGS[type - 3][i]);
            o.addProperty("type", type);
            o.addProperty("status", 1);
            list.add(o);
        }
        call.ok(list);
    }

    /** CommentRequest {rank, tags, comment, requestId, commenteeId, images}: rank 1-5, once per request and commenter. */
    private void comment(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store store = call.store();
        int rank = call.intParam("rank", 0);
        long commentee = call.longParam("commenteeId", 0);
        long requestId = call.longParam("requestId", 0);
        if (rank < 1 || rank > 5) {
            call.error(1, "Choose 1 to 5 stars.");
            return;
        }
        if (store.user(commentee) == null || commentee == u.id) {
            call.error(3, "No such user to evaluate.");
            return;
        }
        synchronized (store) {
            for (Store.Comment c : store.comments) {
                if (c.requestId == requestId && c.commenterId == u.id) {
                    call.error(2, "You have evaluated this already.");
                    return;
                }
            }
            Store.Comment c = new Store.Comment();
            c.id = store.nextReviewId();
            c.requestId = requestId;
            c.commenterId = u.id;
            c.commenteeId = commentee;
            c.type = store.tripsOf(commentee).isEmpty() ? 2 : 1;
            c.rank = rank;
            c.tags = call.param("tags");
            c.comment = call.param("comment");
            JsonElement images = call.body().get("images");
            c.images = images != null && images.isJsonArray() ? images.getAsJsonArray() : new JsonArray();
            c.createTime = System.currentTimeMillis();
            store.comments.add(c);
        }
        call.ok(null);
    }

    private void commentsOnMe(Call call) throws IOException {
        listComments(call, Long.parseLong(call.pathVar("userId")), 0);
    }

    private void commentsOfType(Call call) throws IOException {
        listComments(call, Long.parseLong(call.pathVar("userId")), Integer.parseInt(call.pathVar("type")));
    }

    /** EvaluateBean {data: [EvaluateDto], total}, newest first; type 0 means every type. An empty page is 701 with an empty bean. */
    private void listComments(Call call, long userId, int type) throws IOException {
        Store store = call.store();
        List<Store.Comment> all = new ArrayList<>();
        synchronized (store) {
            for (int i = store.comments.size() - 1; i >= 0; i--) {
                Store.Comment c = store.comments.get(i);
                if (c.commenteeId == userId && (type == 0 || c.type == type)) all.add(c);
            }
        }
        JsonArray items = new JsonArray();
        for (Store.Comment c : Call.page(all, call.intParam("page", 1), call.intParam("rows", 20))) {
            Store.User by = store.user(c.commenterId);
            JsonObject o = new JsonObject();
            o.addProperty("realName", by == null ? null : by.realName);
            o.addProperty("imageUrl", by == null ? null : by.headerImage);
            o.addProperty("createTime", c.createTime);
            o.addProperty("comment", c.comment);
            o.addProperty("type", c.type);
            o.add("images", c.images);
            items.add(o);
        }
        JsonObject bean = new JsonObject();
        bean.add("data", items);
        bean.addProperty("total", all.size());
        if (items.size() == 0) {
            JsonObject reply = Call.fail(Call.NO_DATA, "No evaluations.");
            reply.add("data", bean);
            call.send(200, reply);
        } else {
            call.ok(bean);
        }
    }

    /** ReportRequest {reporteeId, message, images}. */
    private void reportUser(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        long reportee = call.longParam("reporteeId", 0);
        String message = call.param("message");
        if (call.store().user(reportee) == null) {
            call.error(3, "No such user.");
            return;
        }
        if (message == null || message.trim().isEmpty()) {
            call.error(1, "Say what happened.");
            return;
        }
        Store.Report r = newReport(call, u);
        r.reporteeId = reportee;
        JsonElement images = call.body().get("images");
        r.images = images != null && images.isJsonArray() ? images.getAsJsonArray() : new JsonArray();
        call.ok(null);
    }

    /** ReportRequest {message, reason (comma-joined reasons)} on the request in the path. */
    private void reportRequest(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String reason = call.param("reason");
        if (reason == null || reason.isEmpty()) {
            call.error(1, "Choose a reason.");
            return;
        }
        Store.Report r = newReport(call, u);
        r.requestId = Long.parseLong(call.pathVar("id"));
        r.reason = reason;
        call.ok(null);
    }

    private static Store.Report newReport(Call call, Store.User u) {
        Store.Report r = new Store.Report();
        r.id = call.store().nextReviewId();
        r.reporterId = u.id;
        r.message = call.param("message");
        synchronized (call.store()) {
            call.store().reports.add(r);
        }
        return r;
    }

    /** The user's addresses as UserAddressBean; none is 701 with an empty list. */
    private void addresses(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        JsonArray list = new JsonArray();
        synchronized (call.store()) {
            for (Store.Address a : call.store().addresses) {
                if (a.userId == u.id) list.add(Call.GSON.toJsonTree(a));
            }
        }
        if (list.size() == 0) {
            JsonObject reply = Call.fail(Call.NO_DATA, "No addresses.");
            reply.add("data", list);
            call.send(200, reply);
        } else {
            call.ok(list);
        }
    }

    /** UserAddressBean: id 0 adds, another id edits the user's own; status 2 makes it the only default. */
    private void saveAddress(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String consignee = call.param("consignee"), phone = call.param("phone"), detail = call.param("detail");
        if (consignee == null || consignee.isEmpty() || phone == null || phone.isEmpty() || detail == null || detail.isEmpty()) {
            call.error(1, "Fill in the name, phone and address.");
            return;
        }
        long id = call.longParam("id", 0);
        Store store = call.store();
        synchronized (store) {
            Store.Address a = id == 0 ? new Store.Address() : find(store, u, id);
            if (a == null) {
                call.error(3, "No such address.");
                return;
            }
            if (id == 0) {
                a.id = store.nextReviewId();
                a.userId = u.id;
                store.addresses.add(a);
            }
            a.consignee = consignee;
            a.phone = phone;
            a.detail = detail;
            a.countryCode = call.param("countryCode");
            a.idCard = call.param("idCard");
            a.addressId = call.intParam("addressId", 0);
            a.status = call.intParam("status", 1);
            if (a.status == 2) {
                for (Store.Address other : store.addresses) {
                    if (other.userId == u.id && other != a) other.status = 1;
                }
            }
            call.ok(a.id);
        }
    }

    private void deleteAddress(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        synchronized (call.store()) {
            Store.Address a = find(call.store(), u, Long.parseLong(call.pathVar("id")));
            if (a == null) {
                call.error(3, "No such address.");
                return;
            }
            call.store().addresses.remove(a);
        }
        call.ok(null);
    }

    private static Store.Address find(Store store, Store.User u, long id) {
        for (Store.Address a : store.addresses) {
            if (a.id == id && a.userId == u.id) return a;
        }
        return null;
    }

    /** The signed-in user's phone area code (86 without a login). */
    private void areaCode(Call call) throws IOException {
        Store.User u = call.user();
        call.ok(u == null || u.countryCode == null ? "86" : u.countryCode);
    }
}
