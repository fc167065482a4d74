// Stand-in backend for the Renlator app: the sender's order of a request beyond its status (RequestDetailPresenter2)
// and the share codes. Paying an accepted request (or adding money to a paid one) by WeChat or Alipay hands out the
// prepay data the pay SDKs take and keeps the trade on the order (Store.OrderExtra); no pay provider runs here, so
// nothing the app sends marks a payment paid (the app's own pay result report changes nothing). The user's stamps
// that can pay, cancelling an unpaid order, the receiver the sender gives, starting a bargain, where the parcel is
// (its carrier's last reported position), a refund's progress, the share code of a trip or request, and the courier
// lookups that stand in for kuaidi100: the company a tracking number belongs to (by its prefix, Store.courierPrefixes)
// and the tracking of a number (the express events of the request that holds it), in kuaidi100's answer shapes.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestOrderArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("POST", "/api/pay/wechat", call -> pay(call, "wechat", false));
        server.route("POST", "/api/pay/alipay", call -> pay(call, "alipay", false));
        server.route("POST", "/api/pay/wechat/add-money", call -> pay(call, "wechat", true));
        server.route("POST", "/api/pay/alipay/add-money", call -> pay(call, "alipay", true));
        server.route("POST", "/api/pay/result", this::payResult);
        server.route("GET", "/api/stamps", this::stamps);
        server.route("POST", "/api/requests/{id}/cancel", this::cancel);
        server.route("POST", "/api/requests/{id}/supplement", this::supplement);
        server.route("POST", "/api/requests/{id}/bargain", this::bargain);
        server.route("GET", "/api/requests/{id}/gps", this::gps);
        server.route("GET", "/api/refunds/progress", this::refundProgress);
        server.route("GET", "/api/share/trip", this::shareTrip);
        server.route("GET", "/api/share/request", this::shareRequest);
        server.route("POST", "/api/express/company", this::courierCompany);
        server.route("POST", "/api/express/poll", this::courierTracking);
    }

    /** The signed-in user's request, or null after answering the error. */
    private static Store.TripRequest own(Call call, long id) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return null;
        Store.TripRequest r = call.store().tripRequest(id);
        if (r == null || r.userId != u.id) {
            call.error(3, "No such request.");
            return null;
        }
        return r;
    }

    /** The request for its sender or for the carrier of its trip, or null after answering the error. */
    private static Store.TripRequest seen(Call call, long id) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return null;
        Store.TripRequest r = call.store().tripRequest(id);
        Store.Trip t = r == null || r.tripId == null ? null : call.store().trip(r.tripId);
        if (r == null || (r.userId != u.id && (t == null || t.userId != u.id))) {
            call.error(3, "No such request.");
            return null;
        }
        return r;
    }

    private static BigDecimal amount(Call call) {
        try {
            return new BigDecimal(call.param("amount"));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * WechatPayRequest {amount, requestId, ids (stamps)}: an accepted order (23) pays its price, less the chosen stamps
     * (the user's usable ones; their value is in cents) and its bargain's cuts; add-money pays a positive amount onto a
     * paid order (25-28). WeChat gets WeChatResponseDto, Alipay the order string its SDK takes.
     */
    private void pay(Call call, String channel, boolean addMoney) throws IOException {
        Store.TripRequest r = own(call, call.longParam("requestId", 0));
        if (r == null) return;
        BigDecimal due;
        if (addMoney) {
            due = amount(call);
            if (r.status < 25 || r.status > 28 || due.signum() <= 0) {
                call.error(5, "Money can be added to a paid order only.");
                return;
            }
        } else {
            if (r.status != 23 || r.refundStatus != 0) {
                call.error(5, "Only an accepted order waits for its payment.");
                return;
            }
            int stamps = 0;
            JsonElement ids = call.body().get("ids");
            if (ids != null && ids.isJsonArray()) {
                List<MeArea.Stamp> usable = call.store().me.stamps(r.userId, 2, 1);
                for (JsonElement id : ids.getAsJsonArray()) {
                    MeArea.Stamp s = null;
                    for (MeArea.Stamp x : usable) if (x.id == id.getAsLong()) s = x;
                    if (s == null) {
                        call.error(6, "These stamps cannot be used.");
                        return;
                    }
                    stamps += s.parValue;
                }
            }
            due = BigDecimal.valueOf(r.price).subtract(BigDecimal.valueOf(stamps, 2)).subtract(call.store().orderExtra(r.id).bargainTotal).max(new BigDecimal("0.01"));
        }
        Store.Trade trade = new Store.Trade();
        trade.tradeNo = "R" + r.id + "T" + System.nanoTime();
        trade.channel = channel;
        trade.amount = due;
        trade.addMoney = addMoney;
        Store.OrderExtra extra = call.store().orderExtra(r.id);
        synchronized (extra) {
            extra.trades.add(trade);
        }
        if ("alipay".equals(channel)) {
            // This order string holds only app_id, out_trade_no and total_amount, and no sign. The
            // order string that the Alipay SDK takes for app pay is signed, and it carries
            // out_trade_no and total_amount inside its biz_content, next to method, charset,
            // sign_type, timestamp and version.
            call.ok("app_id=stand-in&out_trade_no=" + trade.tradeNo + "&total_amount=" + due.toPlainString());
            return;
        }
        JsonObject w = new JsonObject();
        w.addProperty("appid", "stand-in");
        w.addProperty("partnerid", "stand-in");
        w.addProperty("prepayid", "wx" + trade.tradeNo);
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Here sign is fixed text. WeChat's app pay expects the merchant's signature over appid,
        // partnerid, prepayid, package, noncestr and timestamp.
        w.addProperty("sign", "stand-in");
        w.addProperty("out_trade_no", trade.tradeNo);
        call.ok(w);
    }

    /** PayResultRequest {requestId, result}: the app's report of its pay SDK's answer; only the pay provider marks paid. */
    private void payResult(Call call) throws IOException {
        Store.TripRequest r = own(call, call.longParam("requestId", 0));
        if (r == null) return;
        call.ok(null);
    }

    /**
     * StampData {parValue, availableCount, data: [StampDto]} of the user's stamps: status 0 every status, else that one;
     * expire true only those not yet expired. The "than" and requestId parameters narrow nothing here.
     */
    private void stamps(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int status = call.intParam("status", 0);
        boolean unexpired = Boolean.parseBoolean(call.param("expire"));
        List<MeArea.Stamp> all = new ArrayList<>();
        for (MeArea.Stamp s : call.store().me.stamps(u.id, 2, status == 0 ? null : status)) {
            if (!unexpired || s.expireDate > System.currentTimeMillis()) all.add(s);
        }
        MeArea.stampPage(call, all);
    }

    /** CancelRequest {reason}: the sender cancels an accepted order not yet paid; its carrier is told why. */
    private void cancel(Call call) throws IOException {
        Store.TripRequest r = own(call, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        synchronized (call.store()) {
            if (r.status != 23) {
                call.error(5, "Only an accepted order not yet paid can be cancelled.");
                return;
            }
            r.status = 24;
        }
        Store.Trip t = r.tripId == null ? null : call.store().trip(r.tripId);
        if (t != null) call.store().addNotice(t.userId, 2, 24, "The sender cancelled the order: " + call.param("reason")).otherUserId = r.userId;
        call.ok(null);
    }

    /** SupplementRequest {name, phone, address}: who receives the parcel, until it is delivered. */
    private void supplement(Call call) throws IOException {
        Store.TripRequest r = own(call, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        String name = call.param("name"), phone = call.param("phone");
        if (r.status > 27 || name == null || name.isEmpty() || phone == null || phone.isEmpty()) {
            call.error(5, "Give the receiver's name and phone before the parcel is delivered.");
            return;
        }
        JsonObject to = new JsonObject();
        to.addProperty("name", name);
        to.addProperty("phone", phone);
        to.addProperty("description", call.param("address") == null ? "" : call.param("address"));
        call.store().orderExtra(r.id).receiver = to;
        call.ok(null);
    }

    /** Starts a bargain on an accepted order not yet paid (once); friends' cuts then lower its price. */
    private void bargain(Call call) throws IOException {
        Store.TripRequest r = own(call, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        Store.OrderExtra extra = call.store().orderExtra(r.id);
        synchronized (extra) {
            if (r.status != 23 || extra.bargain) {
                call.error(5, "A bargain starts once, on an accepted order not yet paid.");
                return;
            }
            extra.bargain = true;
        }
        call.ok(null);
    }

    /** GPSData {latitude, longitude}: the last position the carrier of the request's trip reported. */
    private void gps(Call call) throws IOException {
        Store.TripRequest r = seen(call, Long.parseLong(call.pathVar("id")));
        if (r == null) return;
        Store.Trip t = r.tripId == null ? null : call.store().trip(r.tripId);
        JsonObject at = t == null ? null : call.store().positions.get(t.userId);
        if (at == null || !at.has("latitude") || !at.has("longitude")) {
            call.error(Call.NO_DATA, "No position yet.");
            return;
        }
        JsonObject o = new JsonObject();
        o.add("latitude", at.get("latitude"));
        o.add("longitude", at.get("longitude"));
        call.ok(o);
    }

    /** RefundProgressGroupDto {list: [RefundProgressDto], countDown (when it was asked)} of the request's refund. */
    private void refundProgress(Call call) throws IOException {
        Store.TripRequest r = seen(call, call.longParam("requestId", 0));
        if (r == null) return;
        if (r.refundStatus == 0) {
            call.error(Call.NO_DATA, "No refund.");
            return;
        }
        long asked = call.store().orderExtra(r.id).refundTime;
        JsonObject p = new JsonObject();
        p.addProperty("id", r.id);
        p.addProperty("status", r.refundStatus);
        p.addProperty("reason", r.refundReason);
        p.addProperty("readme", r.refundReadme);
        p.addProperty("createTime", asked);
        p.addProperty("amount", BigDecimal.valueOf(r.price).setScale(2).toPlainString());
        JsonArray list = new JsonArray();
        list.add(p);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("countDown", asked);
        call.ok(data);
    }

    /** ShareDto {code}: a trip is shared by its trip code (the share page is PAGES/share/trip/{code}). */
    private void shareTrip(Call call) throws IOException {
        Store.Trip t = call.store().trip(call.longParam("tripId", 0));
        if (t == null) {
            call.error(3, "No such trip.");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", t.tripCode);
        call.ok(o);
    }

    /** ShareDto {code}: a request is shared as "R" and its id (the share page is PAGES/share/request/{code}). */
    private void shareRequest(Call call) throws IOException {
        Store.TripRequest r = call.store().tripRequest(call.longParam("requestId", 0));
        if (r == null) {
            call.error(3, "No such request.");
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "R" + r.id);
        call.ok(o);
    }

    private static void json(Call call, JsonElement body) throws IOException {
        call.raw(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** kuaidi100's autonumber answer for num: [{comCode}] of the companies whose numbers start that way, else []. */
    private void courierCompany(Call call) throws IOException {
        String num = call.param("num") == null ? "" : call.param("num").trim().toUpperCase();
        JsonArray out = new JsonArray();
        for (String[] c : call.store().courierPrefixes) {
            if (!num.isEmpty() && num.startsWith(c[0])) {
                JsonObject o = new JsonObject();
                o.addProperty("comCode", c[1]);
                out.add(o);
                // The loop stops at the first prefix in courierPrefixes that matches, so at most
                // one comCode comes back. kuaidi100's number lookup can list several candidate
                // companies.
                break;
            }
        }
        json(call, out);
    }

    /**
     * kuaidi100's poll answer for {com, num} (a JSON body, or the JSON text of the "param" parameter): {message "ok",
     * com, nu, state, data: [{context, time}], newest first} from the request that holds the number; else result false.
     */
    private void courierTracking(Call call) throws IOException {
        String num = call.param("num"), com = call.param("com");
        if (num == null && call.param("param") != null) {
            JsonObject p = JsonParser.parseString(call.param("param")).getAsJsonObject();
            num = p.has("num") ? p.get("num").getAsString() : null;
            com = p.has("com") ? p.get("com").getAsString() : null;
        }
        Store.TripRequest held = null;
        for (Store.TripRequest r : call.store().tripRequests()) {
            if (num != null && num.equals(r.expressNo) && (com == null || com.isEmpty() || com.equals(r.companyCode))) {
                held = r;
                break;
            }
        }
        JsonObject o = new JsonObject();
        if (held == null || held.express.isEmpty()) {
            o.addProperty("result", false);
            o.addProperty("returnCode", "500");
            o.addProperty("message", "No tracking for this number yet.");
            json(call, o);
            return;
        }
        JsonArray data = TripOrderArea.expressEvents(call, held.express);
        o.addProperty("message", "ok");
        o.addProperty("status", "200");
        o.addProperty("com", held.companyCode);
        o.addProperty("nu", held.expressNo);
        // state is only ever "0" (in transit) or "3" (signed for), and it follows the request's
        // status. kuaidi100 also reports other states, such as collected, out for delivery or
        // returned.
        o.addProperty("state", held.status >= 28 ? "3" : "0");
        o.add("data", data);
        json(call, o);
    }
}
