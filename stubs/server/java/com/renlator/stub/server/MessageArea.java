// Stand-in backend for the Renlator app: the messages area. BBS threads (BbsListBean), their likes and comments
// (ThreadEvaluateDto {count, list: [BbsEvaluateBean]}, a like answering ThreadDto {status 1 liked, 0 not}), a user's
// chat profile (UserStatus {id, realName, headerThumbnailUrl}) and the device's push token.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public class MessageArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/bbs/threads", this::threads);
        server.route("GET", "/api/bbs/threads/{id}", this::thread);
        server.route("POST", "/api/bbs/threads/like", this::likeThread);
        server.route("GET", "/api/bbs/comments", this::comments);
        server.route("PUT", "/api/bbs/comments", this::comment);
        server.route("POST", "/api/bbs/comments/like", this::likeComment);
        server.route("GET", "/api/users/{id}/im", this::imUser);
        server.route("POST", "/api/devices/push-token", this::pushToken);
    }

    private static JsonObject json(Store.BbsThread t, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("imageUrl", t.imageUrl);
        o.addProperty("jumpUrl", t.jumpUrl);
        o.addProperty("time", t.time);
        o.addProperty("praise", u != null && t.likedBy.contains(u.id) ? 1 : 0);
        o.addProperty("praiseCount", t.likedBy.size());
        o.addProperty("commentTotal", t.comments.size());
        return o;
    }

    private void threads(Call call) throws IOException {
        Store.User u = call.user();
        List<Store.BbsThread> page = Call.page(call.store().threads(), call.intParam("page", 1), call.intParam("rows", 10));
        if (page.isEmpty()) {
            call.error(Call.NO_DATA, "No threads.");
            return;
        }
        JsonArray items = new JsonArray();
        for (Store.BbsThread t : page) items.add(json(t, u));
        call.ok(items);
    }

    private void thread(Call call) throws IOException {
        Store.BbsThread t = call.store().thread(parseId(call.pathVar("id")));
        if (t == null) call.error(Call.NO_DATA, "No such thread.");
        else call.ok(json(t, call.user()));
    }

    /** Toggles the user's like; status 1 = now liked. */
    private static void toggle(Call call, Set<Long> likedBy, long userId) throws IOException {
        boolean liked;
        synchronized (call.store()) {
            liked = likedBy.add(userId) || !likedBy.remove(userId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", liked ? 1 : 0);
        call.ok(o);
    }

    private void likeThread(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.BbsThread t = call.store().thread(call.longParam("threadId", -1));
        if (t == null) call.error(Call.NO_DATA, "No such thread.");
        else toggle(call, t.likedBy, u.id);
    }

    private JsonObject json(Call call, Store.BbsComment c, Store.User me) {
        JsonObject o = new JsonObject();
        Store.User author = call.store().user(c.userId);
        o.addProperty("id", c.id);
        o.addProperty("content", c.content);
        o.addProperty("createTime", c.createTime);
        o.addProperty("realName", author != null ? author.realName : "");
        o.addProperty("headerImage", author != null ? author.headerImage : null);
        o.addProperty("praise", me != null && c.likedBy.contains(me.id) ? 1 : 0);
        o.addProperty("praiseCount", c.likedBy.size());
        JsonArray replies = new JsonArray();
        for (Store.BbsComment r : c.replies) replies.add(json(call, r, me));
        o.add("list", replies);
        return o;
    }

    private void comments(Call call) throws IOException {
        Store.BbsThread t = call.store().thread(call.longParam("threadId", -1));
        if (t == null) {
            call.error(Call.NO_DATA, "No such thread.");
            return;
        }
        Store.User me = call.user();
        JsonArray list = new JsonArray();
        for (Store.BbsComment c : Call.page(t.comments, call.intParam("page", 1), call.intParam("rows", 10))) list.add(json(call, c, me));
        JsonObject o = new JsonObject();
        o.addProperty("count", t.comments.size());
        o.add("list", list);
        call.ok(o);
    }

    /** A comment on the thread, or a reply when commentId names one of its comments. */
    private void comment(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store.BbsThread t = call.store().thread(call.longParam("threadId", -1));
        String content = call.param("content");
        if (t == null || content == null || content.trim().isEmpty()) {
            call.error(400, "A thread and a text are needed.");
            return;
        }
        List<Store.BbsComment> to = t.comments;
        Store.BbsComment parent = find(t.comments, call.longParam("commentId", -1));
        if (parent != null) to = parent.replies;
        call.ok(json(call, call.store().addComment(to, u.id, content.trim()), u));
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Store.BbsComment find(List<Store.BbsComment> in, long id) {
        for (Store.BbsComment c : in) {
            if (c.id == id) return c;
            Store.BbsComment r = find(c.replies, id);
            if (r != null) return r;
        }
        return null;
    }

    private void likeComment(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        long id = call.longParam("commentId", -1);
        Store.BbsComment c = null;
        for (Store.BbsThread t : call.store().threads()) if (c == null) c = find(t.comments, id);
        if (c == null) call.error(Call.NO_DATA, "No such comment.");
        else toggle(call, c.likedBy, u.id);
    }

    private void imUser(Call call) throws IOException {
        if (call.requireUser() == null) return;
        Store.User u = call.store().user(parseId(call.pathVar("id")));
        if (u == null) {
            call.error(Call.NO_DATA, "No such user.");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("realName", u.realName);
        o.addProperty("headerThumbnailUrl", u.headerImage);
        call.ok(o);
    }

    private void pushToken(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String token = call.param("deviceToken");
        if (token == null || token.isEmpty()) {
            call.error(400, "No device token.");
            return;
        }
        synchronized (call.store()) {
            call.store().pushTokens.put(u.id, token);
        }
        call.ok(null);
    }
}
