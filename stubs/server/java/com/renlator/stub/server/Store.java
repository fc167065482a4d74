// Stand-in backend for the Renlator app: the in-memory data every area reads and writes (accounts, tokens,
// SMS codes, trips, notices, remote config). Tests seed and inspect it through these methods.
package com.renlator.stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    public static class User {
        public long id;
        public String countryCode;
        public String phone;
        String password;
        public String realName;
        public String email;
        public String gender;
        public String headerImage;
        public String headerThumbnailUrl;
        public String intro = "";
        public long walletId;
    }

    public static class Trip {
        public long id;
        public long userId;
        public String tripCode;
        public int startAddressId;
        public int endAddressId;
        public long date;
        public String note;
        public float weight;
        public double thinkPrice;
        public boolean acceptTake;
        public int status;
        public long createTime;
    }

    public static class Notice {
        public long id;
        public long userId;
        public int cate;
        public int type;
        public String text;
        public boolean read;
        public Long tripId;
        public Long requestId;
        public long createTime;
        /** Messages area: the user the notice is about (its text names them), if any. */
        public Long otherUserId;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Trip> trips = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private long nextId = 1000;
    /** When true (command-line run), sent SMS codes are printed, standing in for the SMS. */
    public boolean printSmsCodes;

    /** Remote config fields (GET_CONFIG); tests may change them. */
    public String androidVersion = "75";
    public boolean androidTesting = false;
    public boolean openStamps = true;

    private synchronized long newId() {
        return ++nextId;
    }

    // ---- accounts ----

    public synchronized User addUser(String countryCode, String phone, String password, String realName) {
        User u = new User();
        u.id = newId();
        u.countryCode = countryCode;
        u.phone = phone;
        u.password = password;
        u.realName = realName;
        u.walletId = newId();
        users.put(u.id, u);
        return u;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) return u;
        }
        return null;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized boolean hasPassword(User u) {
        return u.password != null && !u.password.isEmpty();
    }

    public synchronized boolean checkPassword(User u, String password) {
        return hasPassword(u) && u.password.equals(password);
    }

    public synchronized void setPassword(User u, String password) {
        u.password = password;
    }

    /** Issues a new token for the user. */
    public synchronized String login(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    public synchronized void logout(String token) {
        if (token != null) tokens.remove(token);
    }

    public synchronized User userForToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    // ---- SMS codes ----

    /** Makes and keeps a 6-digit code for the phone; the latest one is the valid one. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        if (printSmsCodes) System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone (what the user would read on the SMS), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code matches the one sent to the phone; a matched code is used up. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    // ---- trips ----

    public synchronized Trip saveTrip(Trip t) {
        if (t.id == 0) {
            t.id = newId();
            t.tripCode = "T" + t.id;
            t.createTime = System.currentTimeMillis();
            trips.add(t);
        }
        return t;
    }

    public synchronized Trip trip(long id) {
        for (Trip t : trips) if (t.id == id) return t;
        return null;
    }

    public synchronized Trip tripByCode(String code) {
        for (Trip t : trips) if (t.tripCode.equals(code)) return t;
        return null;
    }

    /** The user's trips, newest first. */
    public synchronized List<Trip> tripsOf(long userId) {
        List<Trip> out = new ArrayList<>();
        for (int i = trips.size() - 1; i >= 0; i--) if (trips.get(i).userId == userId) out.add(trips.get(i));
        return out;
    }

    // ---- notices ----

    public synchronized Notice addNotice(long userId, int cate, int type, String text) {
        Notice n = new Notice();
        n.id = newId();
        n.userId = userId;
        n.cate = cate;
        n.type = type;
        n.text = text;
        n.createTime = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    /** The user's notices, newest first; cate 0 means every category. */
    public synchronized List<Notice> noticesOf(long userId, int cate) {
        List<Notice> out = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.userId == userId && (cate == 0 || n.cate == cate)) out.add(n);
        }
        return out;
    }

    public synchronized Notice notice(long userId, long id) {
        for (Notice n : notices) if (n.id == id && n.userId == userId) return n;
        return null;
    }

    public synchronized void removeNotice(Notice n) {
        notices.remove(n);
    }

    // ---- Me area (MeArea): wallets, stamps, follows, follow notices ----

    public final MeArea.Data me = new MeArea.Data();

    // ---- home feed (HomeArea) ----

    /** userId -> the last position the user's app reported (SiteRequest {latitude, longitude, open}). */
    public final Map<Long, com.google.gson.JsonObject> positions = new java.util.concurrent.ConcurrentHashMap<>();

    /** Users whose trips are listed as travel partners' (TRIPS_PARTNER). */
    public final java.util.Set<Long> partners = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Every trip, newest first. */
    public synchronized List<Trip> allTrips() {
        List<Trip> out = new ArrayList<>(trips);
        java.util.Collections.reverse(out);
        return out;
    }

    // ---- reviews area (ReviewArea): evaluations, reports, addresses; read and written under synchronized (store) ----

    public static class Comment {
        public long id;
        public long requestId;
        public long commenterId;
        public long commenteeId;
        /** 1: on a carrier (the commentee has trips), 2: on a sender. */
        public int type;
        public int rank;
        public String tags;
        public String comment;
        public com.google.gson.JsonArray images;
        public long createTime;
    }

    public static class Report {
        public long id;
        public long reporterId;
        public long reporteeId;
        public long requestId;
        public String message;
        public String reason;
        public com.google.gson.JsonArray images;
    }

    public static class Address {
        public long id;
        public long userId;
        public String consignee;
        public String phone;
        public String countryCode;
        public String detail;
        /** 2: the default address, 1: another. */
        public int status;
        /** The consignee's ID card number (the shop ships only to addresses with one) and the region's id. */
        public String idCard;
        public Integer addressId;
    }

    public final List<Comment> comments = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();

    public long nextReviewId() {
        return newId();
    }
    // ---- shop (ShopArea): catalogue, carts, orders, addresses, pending balance ----

    public final ShopArea.Shop shop = new ShopArea.Shop(addresses);

    // ---- trips area (carrier side): a trip's lock and verification, and the senders' requests as trips see them ----

    /** What the trips area keeps about a trip beside Store.Trip: open (active 1) or locked (0), verification. */
    public static class TripState {
        public int active = 1;
        public volatile int certStatus;
        public List<String> certImages = new ArrayList<>();
    }

    /** One express event shown in tracking. */
    public static class ExpressEvent {
        public final String context;
        public final long time;

        ExpressEvent(String context, long time) {
            this.context = context;
            this.time = time;
        }
    }

    /**
     * A sender's parcel request as the trips area handles it. status: 10 open, 20 applied to tripId, 21 invited by
     * tripId's carrier, 22 rejected, 23 accepted (to be paid), 24 cancelled, 25 paid (to be delivered),
     * 27 sent by express, 28 delivered (certificate sent), 29 confirmed. refundStatus 1 asked, 2 accepted, 3 refused.
     */
    public static class TripRequest {
        public long id;
        public long userId;
        public int startAddressId;
        public int endAddressId;
        public double weight;
        public double price;
        // the item's value, the carrier's fee (transitFee) and the suggested price the mail form sent (at first the price)
        public double totalValue, transitFee, priceStd;
        public String description;
        public String note;
        // volatile, and written after the fields that the same step sets: a test that sees the new state sees them too
        public volatile int status = 10;
        public Long tripId;
        public boolean read;
        public volatile int refundStatus;
        public String expressNo;
        public String companyCode;
        public List<String> vouchers = new ArrayList<>();
        public List<ExpressEvent> express = new ArrayList<>();
        public long createTime;
        // RequestArea: the sender's photos (ImageBean objects), refund reason, explanation and photos' addresses
        public com.google.gson.JsonArray images = new com.google.gson.JsonArray();
        public String refundReason;
        public String refundReadme;
        public String refundImageUrl;
    }

    private final Map<Long, TripState> tripStates = new HashMap<>();
    private final List<TripRequest> tripRequests = new ArrayList<>();

    public synchronized TripState tripState(long tripId) {
        return tripStates.computeIfAbsent(tripId, k -> new TripState());
    }

    public synchronized void removeTrip(Trip t) {
        trips.remove(t);
        tripStates.remove(t.id);
    }

    public synchronized TripRequest addTripRequest(long userId, int startAddressId, int endAddressId, double weight,
                                                   double price, String description) {
        TripRequest r = new TripRequest();
        r.id = newId();
        r.userId = userId;
        r.startAddressId = startAddressId;
        r.endAddressId = endAddressId;
        r.weight = weight;
        r.price = r.totalValue = r.transitFee = r.priceStd = price;
        r.description = description;
        r.createTime = System.currentTimeMillis();
        tripRequests.add(r);
        return r;
    }

    public synchronized TripRequest tripRequest(long id) {
        for (TripRequest r : tripRequests) if (r.id == id) return r;
        return null;
    }

    /** All requests, newest first. */
    public synchronized List<TripRequest> tripRequests() {
        List<TripRequest> out = new ArrayList<>(tripRequests);
        java.util.Collections.reverse(out);
        return out;
    }

    public synchronized void addExpressEvent(TripRequest r, String context) {
        r.express.add(0, new ExpressEvent(context, System.currentTimeMillis()));
    }

    // ---- messages area: BBS threads and their comments, push tokens ----

    public static class BbsThread {
        public long id;
        public String title;
        public String imageUrl;
        public String jumpUrl;
        public long time;
        public final java.util.Set<Long> likedBy = new java.util.HashSet<>();
        public final List<BbsComment> comments = new ArrayList<>();
    }

    public static class BbsComment {
        public long id;
        public long userId;
        public String content;
        public long createTime;
        public final java.util.Set<Long> likedBy = new java.util.HashSet<>();
        public final List<BbsComment> replies = new ArrayList<>();
    }

    private final List<BbsThread> threads = new ArrayList<>();
    /** Push token per user (SET_HUAWEITOKEN). */
    public final Map<Long, String> pushTokens = new HashMap<>();

    public synchronized BbsThread addThread(String title, String jumpUrl) {
        BbsThread t = new BbsThread();
        t.id = newId();
        t.title = title;
        t.jumpUrl = jumpUrl;
        t.time = System.currentTimeMillis();
        threads.add(t);
        return t;
    }

    /** Threads, newest first. */
    public synchronized List<BbsThread> threads() {
        List<BbsThread> out = new ArrayList<>(threads);
        java.util.Collections.reverse(out);
        return out;
    }

    public synchronized BbsThread thread(long id) {
        for (BbsThread t : threads) if (t.id == id) return t;
        return null;
    }

    public synchronized BbsComment addComment(List<BbsComment> to, long userId, String content) {
        BbsComment c = new BbsComment();
        c.id = newId();
        c.userId = userId;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        to.add(0, c);
        return c;
    }

    // ---- account area: bindings, real-name state, slider checks ----

    /** What an account holds beyond User: its WeChat and Weibo bindings and its real-name state. */
    public static class Account {
        public String wxOpenId;
        public String wbUnionId;
        /** The Facebook or Google account id of a social sign-in. */
        public String socialId;
        /** 0 not certified, 1 certified. */
        public int realCert;
        /** An Alipay certification started and not yet confirmed by Alipay: its id, else null. */
        public String alipayCertify;
        public String realName;
        public String idCard;
    }

    private final Map<Long, Account> accounts = new HashMap<>();
    private final Map<String, Integer> slides = new HashMap<>();
    private final Map<String, String> zeusPasses = new HashMap<>();

    public synchronized Account account(User u) {
        return accounts.computeIfAbsent(u.id, k -> new Account());
    }

    /** The user whose account matches, or null. */
    public synchronized User userByAccount(java.util.function.Predicate<Account> match) {
        for (Map.Entry<Long, Account> e : accounts.entrySet()) {
            if (match.test(e.getValue())) return users.get(e.getKey());
        }
        return null;
    }

    /** True when the code is the one last sent to the phone; unlike useSmsCode it stays valid. */
    public synchronized boolean smsCodeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    /** A new slider puzzle: its guest id; the gap lies at slideX(guest) on the 0..260 track. */
    public synchronized String newSlide() {
        String guest = Long.toHexString(random.nextLong());
        slides.put(guest, 40 + random.nextInt(180));
        return guest;
    }

    public synchronized Integer slideX(String guest) {
        return slides.get(guest);
    }

    /** Checks a slider answer (one try per puzzle); a near one earns a pass code for one SMS. */
    public synchronized String solveSlide(String guest, int point) {
        Integer x = slides.remove(guest);
        if (x == null || Math.abs(x - point) > 6) return null;
        String code = Long.toHexString(random.nextLong());
        zeusPasses.put(code, guest);
        return code;
    }

    public synchronized boolean useZeusPass(String code, String guest) {
        return code != null && guest != null && guest.equals(zeusPasses.remove(code));
    }

    // ---- upload area (UploadArea): the object store's files by key, and the STS tokens handed out ----
    public final java.util.Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    public final java.util.Set<String> stsTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The document photo of each user's last real-name check (AccountArea). */
    public final java.util.Map<Long, String> realNamePhotos = new java.util.concurrent.ConcurrentHashMap<>();

    // ---- old sender area (OldSenderArea): parcel requests posted through the old forms, as posted ----
    public final List<com.google.gson.JsonObject> oldRequests = new ArrayList<>();

    // ---- requests area (RequestArea, RequestOrderArea): a sender's order beyond TripRequest; courier number prefixes ----

    /** One payment the app asked for (a prepay handed to the WeChat or Alipay SDK); only the pay provider marks it paid. */
    public static class Trade {
        public String tradeNo;
        public String channel;
        public java.math.BigDecimal amount;
        /** True for money added to a paid order, false for the order's own payment. */
        public boolean addMoney;
    }

    /** What a sender's order holds beyond TripRequest: the receiver the sender gave, a bargain, the refund's time, payments. */
    public static class OrderExtra {
        public com.google.gson.JsonObject receiver;
        public boolean bargain;
        /** What friends have cut off the bargain so far (they cut on its share page, outside the app). */
        public java.math.BigDecimal bargainTotal = java.math.BigDecimal.ZERO;
        public long refundTime;
        public final List<Trade> trades = new ArrayList<>();
    }

    /** requestId -> its OrderExtra (read by TripOrderArea.dto). */
    public final Map<Long, OrderExtra> orderExtras = new java.util.concurrent.ConcurrentHashMap<>();

    public OrderExtra orderExtra(long requestId) {
        return orderExtras.computeIfAbsent(requestId, k -> new OrderExtra());
    }

    /** Courier companies (kuaidi100 codes) by the prefix of their tracking numbers. */
    public final String[][] courierPrefixes = {{"SF", "shunfeng"}, {"YT", "yuantong"}, {"ZT", "zhongtong"},
            {"YD", "yunda"}, {"E", "ems"}};

    // ---- account area (AccountArea): Weibo names by user, the WeChat official account's tokens and subscribers ----
    public final Map<Long, String> wbNames = new java.util.concurrent.ConcurrentHashMap<>();
    public final java.util.Set<String> wxAccessTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public final java.util.Set<String> wxSubscribers = java.util.concurrent.ConcurrentHashMap.newKeySet();

    // ---- home area (AddressArea, HomeArea): the address table, the app's foreground state, users' ratings ----

    /** One row of the address table (the fields of the app's AddressData) and the table version that added it. */
    public static class Region {
        public final com.google.gson.JsonObject row;
        public final int version;

        Region(com.google.gson.JsonObject row, int version) {
            this.row = row;
            this.version = version;
        }
    }

    private int regionsVersion;
    /** Seeded from the rows the app ships (src/main/assets/json/init_data.json), at the version they carry. */
    private final List<Region> regions = seedRegions("src/main/assets/json/init_data.json");
    /** userId -> true while the user's app is in the foreground (USERS_FOREGROUND / USERS_BACKGROUND). */
    public final Map<Long, Boolean> foreground = new java.util.concurrent.ConcurrentHashMap<>();

    private List<Region> seedRegions(String path) {
        com.google.gson.JsonObject table;
        try (java.io.Reader in = java.nio.file.Files.newBufferedReader(java.nio.file.Paths.get(path))) {
            table = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("address table " + path + " not readable", e);
        }
        regionsVersion = table.get("version").getAsInt();
        List<Region> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : table.getAsJsonArray("data")) out.add(new Region(e.getAsJsonObject(), regionsVersion));
        return out;
    }

    public synchronized int regionsVersion() {
        return regionsVersion;
    }

    /** Every row of the address table. */
    public synchronized List<com.google.gson.JsonObject> regions() {
        return regionsSince(Integer.MIN_VALUE);
    }

    /** The rows added or changed after the given table version. */
    public synchronized List<com.google.gson.JsonObject> regionsSince(int version) {
        List<com.google.gson.JsonObject> out = new ArrayList<>();
        for (Region r : regions) if (r.version > version) out.add(r.row);
        return out;
    }

    /** Adds a row, or replaces the row with its addressId, as a new version of the table. */
    public synchronized void putRegion(com.google.gson.JsonObject row) {
        regionsVersion++;
        regions.removeIf(r -> r.row.get("addressId").getAsInt() == row.get("addressId").getAsInt());
        regions.add(new Region(row, regionsVersion));
    }

    /** Whether the address is the area or lies in it: the area is its state or country in the address table. */
    public synchronized boolean within(int addressId, int areaId) {
        if (addressId == areaId) return true;
        com.google.gson.JsonObject address = null, area = null;
        for (Region r : regions) {
            int id = r.row.get("addressId").getAsInt();
            if (id == addressId) address = r.row;
            if (id == areaId) area = r.row;
        }
        if (address == null || area == null || address.get("lv").getAsInt() <= area.get("lv").getAsInt()) return false;
        String code = area.get("lv").getAsInt() == 1 ? "countryCode" : "stateCode";
        return area.has(code) && address.has(code) && area.get(code).equals(address.get(code));
    }

    /** The mean rank of the evaluations of the user, 0 when there are none. */
    public synchronized double ratingOf(long userId) {
        int n = 0, sum = 0;
        for (Comment c : comments) {
            if (c.commenteeId == userId) {
                n++;
                sum += c.rank;
            }
        }
        return n == 0 ? 0 : (double) sum / n;
    }
}
