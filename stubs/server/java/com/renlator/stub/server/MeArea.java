// Stand-in backend for the Renlator app: the "Me" area. A wallet with its records and withdrawals, stamps (list,
// share content, exchange into the wallet), exchange rates, other users' profiles and lists, follows and fans, and
// follow notices. Data is kept per user in MeArea.Data (Store.me); tests seed it through its methods.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MeArea implements StubServer.Area {

    /**
     * One wallet record (TransactionDto / WalletDetailsDto); type 2 = paid for a request, 3 = income from a request,
     * 4 = withdrawal, 10 = stamps exchanged. An order's record names its request and the other party.
     */
    public static class Record {
        public long id;
        public long userId;
        public int type;
        public BigDecimal amount;
        public String plat;
        public int status;
        public long time;
        public long requestId;
        public long otherId;
    }

    public static class Stamp {
        public long id;
        public long userId;
        public int type = 2;
        /** 1 usable, 2 used, 4 not yet usable. */
        public int status = 1;
        public int parValue;
        public long expireDate = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
    }

    public static class FollowNotice {
        public long id;
        public long userId;
        public long followId;
        public String text;
        public boolean read;
        public long createTime;
    }

    /** The area's data. Balances: available = total, useAvailable = withdrawable now, deal = held in deals. */
    public static class Data {
        private final Map<Long, BigDecimal[]> wallets = new HashMap<>();
        private final List<Record> records = new ArrayList<>();
        private final List<Stamp> stamps = new ArrayList<>();
        private final Map<Long, Set<Long>> following = new HashMap<>();
        private final List<FollowNotice> notices = new ArrayList<>();
        private long nextId = 5000;

        public synchronized BigDecimal[] wallet(long userId) {
            return wallets.computeIfAbsent(userId, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
        }

        /** Adds money to the user's wallet (withdrawable) with a record of the type. */
        public synchronized Record credit(long userId, int type, String amount) {
            BigDecimal[] w = wallet(userId);
            BigDecimal a = new BigDecimal(amount);
            w[0] = w[0].add(a);
            w[1] = w[1].add(a);
            return record(userId, type, a, null);
        }

        synchronized Record record(long userId, int type, BigDecimal amount, String plat) {
            Record r = new Record();
            r.id = ++nextId;
            r.userId = userId;
            r.type = type;
            r.amount = amount;
            r.plat = plat;
            r.time = System.currentTimeMillis();
            records.add(0, r);
            return r;
        }

        /** The user's records of a type (0 = all), newest first. */
        public synchronized List<Record> records(long userId, int type) {
            List<Record> out = new ArrayList<>();
            for (Record r : records) if (r.userId == userId && (type == 0 || r.type == type)) out.add(r);
            return out;
        }

        public synchronized Stamp addStamp(long userId, int parValue, int status) {
            Stamp s = new Stamp();
            s.id = ++nextId;
            s.userId = userId;
            s.parValue = parValue;
            s.status = status;
            stamps.add(s);
            return s;
        }

        public synchronized List<Stamp> stamps(long userId, int type, Integer status) {
            List<Stamp> out = new ArrayList<>();
            for (Stamp s : stamps) {
                if (s.userId == userId && s.type == type && (status == null || s.status == status)) out.add(s);
            }
            return out;
        }

        public synchronized boolean follows(long userId, long otherId) {
            return following.getOrDefault(userId, Set.of()).contains(otherId);
        }

        /** 0 none, 1 the user follows the other, 2 the other follows the user, 3 both. */
        public synchronized int flag(long userId, long otherId) {
            return (follows(userId, otherId) ? 1 : 0) + (follows(otherId, userId) ? 2 : 0);
        }

        public synchronized void follow(long userId, long otherId, boolean follow, String name) {
            Set<Long> set = following.computeIfAbsent(userId, k -> new LinkedHashSet<>());
            if (follow && set.add(otherId)) {
                FollowNotice n = new FollowNotice();
                n.id = ++nextId;
                n.userId = otherId;
                n.followId = userId;
                n.text = name + " followed you";
                n.createTime = System.currentTimeMillis();
                notices.add(0, n);
            } else if (!follow) {
                set.remove(otherId);
            }
        }

        public synchronized List<Long> followingOf(long userId) {
            return new ArrayList<>(following.getOrDefault(userId, Set.of()));
        }

        public synchronized List<Long> fansOf(long userId) {
            List<Long> out = new ArrayList<>();
            for (Map.Entry<Long, Set<Long>> e : following.entrySet()) if (e.getValue().contains(userId)) out.add(e.getKey());
            return out;
        }

        public synchronized List<FollowNotice> notices(long userId) {
            List<FollowNotice> out = new ArrayList<>();
            for (FollowNotice n : notices) if (n.userId == userId) out.add(n);
            return out;
        }

        synchronized void removeNotices(List<FollowNotice> gone) {
            notices.removeAll(gone);
        }
    }

    private static final Map<String, Double> RATES = Map.of("USD", 7.12, "EUR", 7.75, "JPY", 0.048, "GBP", 9.05,
            "AUD", 4.70, "CAD", 5.25, "HKD", 0.91, "KRW", 0.0053);

    @Override
    public void register(StubServer server) {
        server.route("GET", "/api/wallet", this::wallet);
        server.route("GET", "/api/wallet/records/filter/{type}", this::records);
        server.route("GET", "/api/wallet/records/{id}", this::recordDetail);
        server.route("POST", "/api/wallet/withdraw/alipay", call -> withdraw(call, "alipay", call.param("payeeAccount")));
        server.route("POST", "/api/wallet/withdraw/wechat/v2", call -> withdraw(call, "wechat", call.param("code")));
        server.route("GET", "/api/stamps/type/{type}", this::stamps);
        server.route("GET", "/api/stamps/share", this::stampShare);
        server.route("POST", "/api/stamps/exchange", this::exchangeStamps);
        server.route("GET", "/api/exchange-rates/{country}", this::rate);
        server.route("GET", "/api/users/{id}", this::otherUser);
        server.route("GET", "/api/users/{id}/trips", this::otherTrips);
        server.route("GET", "/api/users/{id}/requests", this::otherRequests);
        server.route("GET", "/api/follows/info", this::followInfo);
        server.route("POST", "/api/follows", this::follow);
        server.route("GET", "/api/follows/following", call -> followList(call, true));
        server.route("GET", "/api/follows/fans", call -> followList(call, false));
        server.route("GET", "/api/follow-notices", this::notices);
        server.route("POST", "/api/follow-notices/{id}/read", this::readNotice);
        server.route("POST", "/api/follow-notices/clear", this::clearNotices);
        server.route("DELETE", "/api/follow-notices/{id}", this::deleteNotice);
    }

    private static Data data(Call call) {
        return call.store().me;
    }

    private void wallet(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        BigDecimal[] w = data(call).wallet(u.id);
        JsonObject o = new JsonObject();
        o.addProperty("available", w[0]);
        o.addProperty("useAvailable", w[1]);
        o.addProperty("deal", w[2]);
        call.ok(o);
    }

    /** TransactionData {page, size (rows on this page), data: [TransactionDto]}. */
    private void records(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int page = call.intParam("page", 1);
        List<Record> rows = Call.page(data(call).records(u.id, Integer.parseInt(call.pathVar("type"))), page, call.intParam("rows", 20));
        JsonArray items = new JsonArray();
        for (Record r : rows) items.add(record(call, r));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("size", rows.size());
        o.add("data", items);
        call.ok(o);
    }

    private void recordDetail(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        for (Record r : data(call).records(u.id, 0)) {
            if (String.valueOf(r.id).equals(call.pathVar("id"))) {
                JsonObject o = record(call, r);
                o.addProperty("userId", r.userId);
                // the platform as the app names it
                o.addProperty("plat", r.plat == null ? null : "wechat".equals(r.plat) ? "WXPAY" : "ALIPAY");
                Store.TripRequest request = call.store().tripRequest(r.requestId);
                if (request != null) {
                    o.addProperty("requestId", request.id);
                    o.addProperty("requestStatus", request.status);
                    o.addProperty("refundStatus", request.refundStatus);
                }
                call.ok(o);
                return;
            }
        }
        call.error(3, "No such record.");
    }

    private static JsonObject record(Call call, Record r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("type", r.type);
        o.addProperty("amount", r.amount);
        o.addProperty("status", r.status);
        o.addProperty("time", r.time);
        o.addProperty("payPlat", r.plat);
        Store.User other = call.store().user(r.otherId);
        if (other != null) {
            o.addProperty("realName", other.realName);
            o.addProperty("imageUrl", other.headerImage);
        }
        if (r.type == 4) o.addProperty("withdrawStatus", r.status);
        return o;
    }

    /** {amount, payeeAccount | code}: at most the withdrawable balance, to an account that the platform named. */
    private void withdraw(Call call, String plat, String account) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("amount"));
        } catch (RuntimeException e) {
            call.error(1, "Enter an amount.");
            return;
        }
        if (account == null || account.isEmpty() || "null".equals(account)) {
            call.error(804, "The " + plat + " account was not authorised.");
            return;
        }
        Data d = data(call);
        synchronized (d) {
            BigDecimal[] w = d.wallet(u.id);
            if (amount.signum() <= 0 || amount.compareTo(w[1]) > 0) {
                call.error(804, "The amount is more than the balance that can be withdrawn.");
                return;
            }
            w[0] = w[0].subtract(amount);
            w[1] = w[1].subtract(amount);
            d.record(u.id, 4, amount.negate(), plat);
        }
        call.ok(null);
    }

    /** StampData {parValue (sum of the listed stamps), availableCount, data: [StampDto]}; status filters when sent. */
    private void stamps(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String status = call.param("status");
        List<Stamp> all = data(call).stamps(u.id, Integer.parseInt(call.pathVar("type")), status == null ? null : Integer.valueOf(status));
        stampPage(call, all);
    }

    /** One page of the given stamps as StampData, the sum and available count taken over all of them. */
    static void stampPage(Call call, List<Stamp> all) throws IOException {
        List<Stamp> rows = Call.page(all, call.intParam("page", 1), call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No stamps.");
            return;
        }
        int total = 0, available = 0;
        JsonArray items = new JsonArray();
        for (Stamp s : all) {
            total += s.parValue;
            if (s.status == 1) available++;
        }
        for (Stamp s : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("type", s.type);
            o.addProperty("status", s.status);
            o.addProperty("parValue", s.parValue);
            o.addProperty("isUsed", s.status == 2);
            o.addProperty("expireDate", s.expireDate);
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("parValue", total);
        o.addProperty("availableCount", available);
        o.add("data", items);
        call.ok(o);
    }

    private void stampShare(Call call) throws IOException {
        if (call.requireUser() == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("title", "Stamps for you");
        o.addProperty("desc", "Collect stamps on Renlator and change them into money.");
        o.addProperty("url", "http://" + call.header("Host") + "/pages/stamps");
        o.addProperty("iconUrl", "http://" + call.header("Host") + "/static/app_icon.png");
        call.ok(o);
    }

    /** Usable stamps (type 2, status 1) become used; their value (in cents) goes into the wallet. */
    private void exchangeStamps(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Data d = data(call);
        int cents = 0;
        synchronized (d) {
            for (Stamp s : d.stamps(u.id, 2, 1)) {
                s.status = 2;
                cents += s.parValue;
            }
            if (cents == 0) {
                call.error(1, "No stamps to exchange.");
                return;
            }
            d.credit(u.id, 10, BigDecimal.valueOf(cents, 2).toPlainString());
        }
        call.ok(null);
    }

    /** data: how much local money one unit of the currency is. */
    private void rate(Call call) throws IOException {
        Double rate = RATES.get(call.pathVar("country"));
        if (rate == null) call.error(3, "No rate for " + call.pathVar("country"));
        else call.ok(rate);
    }

    /** UserStatus of any user. */
    private void otherUser(Call call) throws IOException {
        Store.User u = user(call);
        if (u == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("realName", u.realName);
        o.addProperty("gender", u.gender);
        o.addProperty("headerImage", u.headerImage);
        o.addProperty("intro", u.intro);
        o.addProperty("tripCount", call.store().tripsOf(u.id).size());
        o.addProperty("bindPhone", u.phone != null);
        call.ok(o);
    }

    /** TripData of the user's trips, newest first. */
    private void otherTrips(Call call) throws IOException {
        Store.User u = user(call);
        if (u == null) return;
        int page = call.intParam("page", 1);
        List<Store.Trip> rows = Call.page(call.store().tripsOf(u.id), page, call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No trips.");
            return;
        }
        JsonArray items = new JsonArray();
        for (Store.Trip t : rows) items.add(TripArea.dto(call.store(), t));
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("size", rows.size());
        o.add("data", items);
        call.ok(o);
    }

    /** RequestData: one page of the user's parcel requests (RequestArea's store), newest first. */
    private void otherRequests(Call call) throws IOException {
        Store.User u = user(call);
        if (u == null) return;
        int page = call.intParam("page", 1);
        List<Store.TripRequest> all = new ArrayList<>();
        for (Store.TripRequest r : call.store().tripRequests()) if (r.userId == u.id) all.add(r);
        List<Store.TripRequest> rows = Call.page(all, page, call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No requests.");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("size", rows.size());
        o.addProperty("total", all.size());
        o.add("data", TripOrderArea.list(call.store(), rows));
        call.ok(o);
    }

    private static Store.User user(Call call) throws IOException {
        Store.User u = null;
        try {
            u = call.store().user(Long.parseLong(call.pathVar("id")));
        } catch (NumberFormatException ignored) {
        }
        if (u == null) call.error(3, "No such user.");
        return u;
    }

    /** MeFollowInfo {flag} between the signed-in user and userId. */
    private void followInfo(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        JsonObject o = new JsonObject();
        o.addProperty("flag", data(call).flag(u.id, call.longParam("userId", 0)));
        call.ok(o);
    }

    /** FollowRequest {friendId, follow}; answers the new flag. */
    private void follow(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        long friend = call.longParam("friendId", 0);
        if (friend == u.id || call.store().user(friend) == null) {
            call.error(3, "No such user to follow.");
            return;
        }
        data(call).follow(u.id, friend, Boolean.parseBoolean(call.param("follow")), u.realName);
        call.ok(data(call).flag(u.id, friend));
    }

    /** {data: [MyConcernInfo | MyFansInfo]} of userId (default: the signed-in user), flags as seen by the signed-in user. */
    private void followList(Call call, boolean following) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        long of = call.longParam("userId", u.id);
        List<Long> ids = following ? data(call).followingOf(of) : data(call).fansOf(of);
        List<Long> rows = Call.page(ids, call.intParam("page", 1), call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "Nobody yet.");
            return;
        }
        JsonArray items = new JsonArray();
        for (long id : rows) {
            Store.User other = call.store().user(id);
            JsonObject o = new JsonObject();
            o.addProperty("userId", id);
            o.addProperty("realName", other.realName);
            o.addProperty("imageUrl", other.headerImage);
            o.addProperty("flag", data(call).flag(u.id, id));
            o.addProperty("trips", call.store().tripsOf(id).size());
            int requests = 0;
            for (Store.TripRequest r : call.store().tripRequests()) if (r.userId == id) requests++;
            o.addProperty("requests", requests);
            o.addProperty("rating", rating(call.store(), id));
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", items);
        call.ok(o);
    }

    /** The mean of the stars that the user's evaluations gave, one decimal; 5.0 before any evaluation. */
    private static String rating(Store store, long userId) {
        int sum = 0, n = 0;
        synchronized (store) {
            for (Store.Comment c : store.comments) {
                if (c.commenteeId == userId) {
                    sum += c.rank;
                    n++;
                }
            }
        }
        return String.format(java.util.Locale.US, "%.1f", n == 0 ? 5.0 : (double) sum / n);
    }

    /** NoticeOfConcernGroupInfo {data: [NoticeOfConcernInfo], unread}. */
    private void notices(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        List<FollowNotice> all = data(call).notices(u.id);
        List<FollowNotice> rows = Call.page(all, call.intParam("page", 1), call.intParam("rows", 20));
        if (rows.isEmpty()) {
            call.error(Call.NO_DATA, "No notices.");
            return;
        }
        int unread = 0;
        for (FollowNotice n : all) if (!n.read) unread++;
        JsonArray items = new JsonArray();
        for (FollowNotice n : rows) {
            Store.User other = call.store().user(n.followId);
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("followId", n.followId);
            o.addProperty("imageUrl", other.headerImage);
            o.addProperty("text", n.text);
            o.addProperty("isRead", n.read);
            o.addProperty("flag", data(call).flag(u.id, n.followId));
            o.addProperty("createTime", n.createTime);
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", items);
        o.addProperty("unread", unread);
        call.ok(o);
    }

    private List<FollowNotice> named(Call call, Store.User u) {
        List<FollowNotice> out = new ArrayList<>();
        for (FollowNotice n : data(call).notices(u.id)) if (String.valueOf(n.id).equals(call.pathVar("id"))) out.add(n);
        return out;
    }

    private void readNotice(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        for (FollowNotice n : named(call, u)) n.read = true;
        call.ok(call.pathVar("id"));
    }

    private void deleteNotice(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        data(call).removeNotices(named(call, u));
        call.ok(call.pathVar("id"));
    }

    private void clearNotices(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        data(call).removeNotices(data(call).notices(u.id));
        call.ok(true);
    }
}
