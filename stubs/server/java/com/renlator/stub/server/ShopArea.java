// Stand-in backend for the Renlator app: the shop (catalogue with banners per category and services per product,
// comments, per-user carts and orders with their states, postage by weight, refunds, payment requests, a user's share
// of a product) and the pending (unaccounted) balance list. Orders go
// WAIT_PAYMENT -> (pay provider's notice, Shop.paid) WAIT_SHIPMENT -> (seller, Shop.ship) VERIFY -> (user confirms)
// NOTARIZE; cancelling an unpaid order makes it CLOSE. No pay provider runs here, so nothing the app sends marks an
// order paid: the WeChat/Alipay endpoints only hand out the prepay data the pay SDKs take.
package com.renlator.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopArea implements StubServer.Area {

    public static class Product {
        public int id;
        public long categoryId;
        public String name;
        public String subTitle = "";
        public String pic = "";
        public double price;
        public double commission;
        public int stock;
        public int limitation;
        public double weight;
        public String description = "";
        public List<String> albumPics = new ArrayList<>();
        public List<Map<String, Object>> productAttributeList = new ArrayList<>();
        public List<Map<String, Object>> skuStockList = new ArrayList<>();
        public int commentCount;
        public int star = 5;
    }

    public static class CartItem {
        public int cartId;
        public int productId;
        public int skuId;
        public int quantity;
        /** 0 = selected for checkout (the app's convention), 1 = not selected. */
        public int checked;
    }

    public static class Sub {
        public int id;
        public int productId;
        public int skuId;
        public String productName;
        public String productPic;
        public double productPrice;
        public int count;
        public List<Map<String, Object>> productAttrList = new ArrayList<>();
        public String refundType = "INIT";
        public int commentStatus;
        public long refundTime;
        public Map<String, Object> apply;
        public String commission = "0";
        public transient JsonObject comment;
    }

    public static class Order {
        public long id;
        public transient long userId;
        public String orderType = "WAIT_PAYMENT";
        public long createTime;
        public long updateTime;
        /** The goods total; the app adds postageAmount to it. */
        public double realAmount;
        public double postageAmount;
        public String tradeNo;
        public List<Sub> subList = new ArrayList<>();
        public transient long addressId;
        public transient String expressCompany;
        public transient String expressNo;
        public transient int reminders;
        public JsonObject addressVo;
    }

    /** The shop's data; tests seed and inspect it through Store.shop. */
    public static class Shop {
        public static final double POSTAGE = 10;
        public static final double BOX_WEIGHT = 5;
        public final List<String[]> categories = new ArrayList<>();
        public final List<Product> products = new ArrayList<>();
        public final Map<Long, List<CartItem>> carts = new HashMap<>();
        public final List<Order> orders = new ArrayList<>();
        /** Banner image URLs per category id (PRODUCT_BANNER). */
        public final Map<Long, List<String>> banners = new HashMap<>();
        /** Service items {title, content, image} per product id (SERVICE_DETAIL). */
        public final Map<Integer, List<String[]>> services = new HashMap<>();
        /** The users' receiving addresses: the Store's one address book (served by ReviewArea). */
        private final List<Store.Address> addresses;
        /** Pending (unaccounted) balance rows per user, in the shape of TravelECInfo. */
        public final Map<Long, List<JsonObject>> pendingDeals = new HashMap<>();
        private int nextId = 100;

        public Shop(List<Store.Address> addresses) {
            this.addresses = addresses;
            categories.add(new String[]{"1", "Masks"});
            categories.add(new String[]{"2", "Snacks"});
            int mask = addProduct(1, "Face mask", 12.5, 40, 0.2, "S", "L").id;
            addService(mask, "Genuine", "Every product is genuine.");
            addService(mask, "Sealed", "Packed sealed, ten to a box.");
            addService(addProduct(1, "Hand gel", 8, 30, 0.3).id, "Genuine", "Every product is genuine.");
            int tea = addProduct(2, "Green tea", 20, 10, 0.5, "100g", "250g").id;
            addService(tea, "Fresh", "Picked this season.");
            addService(tea, "Shipping", "Shipped within 48 hours.");
        }

        /** Holds a service item of the product (no icon). */
        public synchronized void addService(int productId, String title, String content) {
            services.computeIfAbsent(productId, k -> new ArrayList<>()).add(new String[]{title, content, ""});
        }

        /** Postage of goods of this weight: POSTAGE per started box of BOX_WEIGHT (the cart's and buy-now's rule). */
        public static double postage(double weight) {
            return Math.ceil(weight / BOX_WEIGHT) * POSTAGE;
        }

        synchronized int newId() {
            return ++nextId;
        }

        /** A product with one SKU per size (or a single SKU), each holding the whole stock. */
        public synchronized Product addProduct(long categoryId, String name, double price, int stock, double weight, String... sizes) {
            Product p = new Product();
            p.id = newId();
            p.categoryId = categoryId;
            p.name = name;
            p.subTitle = name;
            p.price = price;
            p.commission = Math.round(price * 5) / 100.0;
            p.stock = stock;
            p.limitation = 10;
            p.weight = weight;
            p.description = "<p>" + name + "</p>";
            List<String> values = sizes.length == 0 ? Arrays.asList("One size") : Arrays.asList(sizes);
            Map<String, Object> attr = new HashMap<>();
            attr.put("name", "Size");
            attr.put("inputList", values);
            p.productAttributeList.add(attr);
            for (String v : values) {
                Map<String, Object> kv = new HashMap<>();
                kv.put("key", "Size");
                kv.put("value", v);
                Map<String, Object> sku = new HashMap<>();
                sku.put("id", newId());
                sku.put("price", price);
                sku.put("stock", stock);
                sku.put("spData", new ArrayList<>(Arrays.asList(kv)));
                p.skuStockList.add(sku);
            }
            products.add(p);
            return p;
        }

        public synchronized Product product(int id) {
            for (Product p : products) if (p.id == id) return p;
            return null;
        }

        public synchronized List<CartItem> cart(long userId) {
            return carts.computeIfAbsent(userId, k -> new ArrayList<>());
        }

        public synchronized List<Order> ordersOf(long userId) {
            List<Order> out = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).userId == userId) out.add(orders.get(i));
            return out;
        }

        public synchronized Order order(long userId, long id) {
            for (Order o : orders) if (o.id == id && o.userId == userId) return o;
            return null;
        }

        /** The pay provider's notice that the order was paid. */
        public synchronized void paid(Order o) {
            if ("WAIT_PAYMENT".equals(o.orderType)) setType(o, "WAIT_SHIPMENT");
        }

        /** The seller ships a paid order. */
        public synchronized void ship(Order o, String company, String no) {
            if (!"WAIT_SHIPMENT".equals(o.orderType)) throw new IllegalStateException("not paid: " + o.orderType);
            o.expressCompany = company;
            o.expressNo = no;
            setType(o, "VERIFY");
        }

        synchronized void setType(Order o, String type) {
            o.orderType = type;
            o.updateTime = System.currentTimeMillis();
        }

        public synchronized JsonObject address(long userId, long id) {
            synchronized (addresses) {
                for (Store.Address a : addresses) if (a.id == id && a.userId == userId) return Call.GSON.toJsonTree(a).getAsJsonObject();
            }
            return null;
        }
    }

    @Override
    public void register(StubServer server) {
        String m = "/api/mall";
        server.route("GET", m + "/categories", this::categories);
        server.route("GET", m + "/banners/{cate}", this::banners);
        server.route("GET", m + "/products", this::products);
        server.route("GET", m + "/products/recommend", this::recommend);
        server.route("GET", m + "/cart/recommend", this::recommend);
        server.route("GET", m + "/products/{id}", this::product);
        server.route("GET", m + "/products/{id}/comments", this::comments);
        server.route("GET", m + "/services/{id}", this::services);
        server.route("POST", m + "/share", this::share);
        server.route("POST", m + "/postage", this::postage);
        server.route("GET", m + "/cart", this::cart);
        server.route("GET", m + "/cart/count", this::cartCount);
        server.route("POST", m + "/cart/update", this::cartUpdate);
        server.route("POST", m + "/cart/delete", this::cartDelete);
        server.route("POST", m + "/cart/check", this::cartCheck);
        server.route("POST", m + "/cart/check-all/{checked}", this::cartCheckAll);
        server.route("GET", m + "/cart/postage", this::cartPostage);
        server.route("POST", m + "/orders", this::createOrder);
        server.route("GET", m + "/orders/list", this::orders);
        server.route("GET", m + "/orders/{id}", call -> withOrder(call, null, o -> call.ok(orderJson(call, o))));
        server.route("GET", m + "/orders/{id}/remind", call -> withOrder(call, "WAIT_SHIPMENT", o -> { o.reminders++; call.ok(null); }));
        server.route("DELETE", m + "/orders/{id}/cancel", call -> withOrder(call, "WAIT_PAYMENT", o -> { shop(call).setType(o, "CLOSE"); call.ok(null); }));
        server.route("POST", m + "/orders/{id}/confirm", call -> withOrder(call, "VERIFY", o -> { shop(call).setType(o, "NOTARIZE"); call.ok(null); }));
        server.route("DELETE", m + "/orders/{id}/delete", this::deleteOrder);
        server.route("POST", m + "/orders/{id}/update", this::updateOrder);
        server.route("POST", m + "/orders/{id}/refund", this::refund);
        server.route("POST", m + "/orders/{id}/pay/wechat", call -> withOrder(call, "WAIT_PAYMENT", o -> call.ok(wechatPrepay(o))));
        // This gives the same kind of unsigned order string, with out_trade_no and total_amount as
        // top-level fields. Alipay's real app-pay string is signed and keeps them inside
        // biz_content.
        server.route("POST", m + "/orders/{id}/pay/alipay", call -> withOrder(call, "WAIT_PAYMENT",
                o -> call.ok("app_id=stand-in&out_trade_no=" + o.tradeNo + "&total_amount=" + (o.realAmount + o.postageAmount))));
        server.route("POST", m + "/orders/{id}/pay/front", call -> withOrder(call, null, o -> call.ok(o.orderType)));
        server.route("GET", m + "/refunds", this::refunds);
        server.route("GET", m + "/comment-tags", this::commentTags);
        server.route("POST", m + "/orders/{id}/comments", this::comment);
        server.route("GET", m + "/comments/mine", this::myComment);
        server.route("GET", "/api/express", this::express);
        server.route("GET", "/api/wallet/deals", this::deals);
    }

    private interface OrderAction {
        void run(Order o) throws IOException;
    }

    private static Shop shop(Call call) {
        return call.store().shop;
    }

    /** Runs the action on the user's order {id} when it is in the required state (null = any). */
    private void withOrder(Call call, String state, OrderAction action) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Order o = shop(call).order(u.id, Long.parseLong(call.pathVar("id")));
        if (o == null) {
            call.error(404, "No such order.");
        } else if (state != null && !state.equals(o.orderType)) {
            call.error(400, "The order is " + o.orderType + ".");
        } else {
            synchronized (shop(call)) {
                action.run(o);
            }
        }
    }

    // ---- catalogue ----

    private void categories(Call call) throws IOException {
        JsonArray out = new JsonArray();
        for (String[] c : shop(call).categories) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(c[0]));
            o.addProperty("name", c[1]);
            out.add(o);
        }
        call.ok(out);
    }

    /** HomeProductBannerInfo list: the banners held for the category {cate}. */
    private void banners(Call call) throws IOException {
        JsonArray out = new JsonArray();
        synchronized (shop(call)) {
            for (String url : shop(call).banners.getOrDefault(Long.parseLong(call.pathVar("cate")), new ArrayList<>())) {
                JsonObject b = new JsonObject();
                b.addProperty("url", url);
                out.add(b);
            }
        }
        call.ok(out);
    }

    private void products(Call call) throws IOException {
        long cate = call.longParam("categoryid", -1);
        List<Product> all = new ArrayList<>();
        for (Product p : shop(call).products) if (cate < 0 || p.categoryId == cate) all.add(p);
        JsonArray rows = new JsonArray();
        for (Product p : Call.page(all, call.intParam("page", 1), call.intParam("rows", 20))) rows.add(summary(p));
        JsonObject data = new JsonObject();
        data.add("data", rows);
        call.ok(data);
    }

    private static JsonObject summary(Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("subTitle", p.subTitle);
        o.addProperty("pic", p.pic);
        o.addProperty("price", p.price);
        o.addProperty("commission", String.valueOf(p.commission));
        o.addProperty("commentCount", p.commentCount);
        o.addProperty("star", p.star);
        return o;
    }

    private void recommend(Call call) throws IOException {
        JsonArray out = new JsonArray();
        for (Product p : shop(call).products) out.add(summary(p));
        call.ok(out);
    }

    private void product(Call call) throws IOException {
        Product p = shop(call).product(Integer.parseInt(call.pathVar("id")));
        if (p == null) call.error(404, "No such product.");
        else call.ok(p);
    }

    private void comments(Call call) throws IOException {
        int id = Integer.parseInt(call.pathVar("id"));
        List<JsonObject> all = new ArrayList<>();
        int good = 0;
        for (Order o : shop(call).orders) {
            for (Sub s : o.subList) {
                if (s.productId == id && s.comment != null) {
                    all.add(0, s.comment);
                    if (s.comment.get("score").getAsInt() >= 4) good++;
                }
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : Call.page(all, call.intParam("page", 1), call.intParam("rows", 20))) list.add(c);
        JsonObject data = new JsonObject();
        data.add("commentList", list);
        data.addProperty("count", all.size());
        data.addProperty("praiseRate", all.isEmpty() ? "0" : String.valueOf(good * 100 / all.size()));
        call.ok(data);
    }

    /** ServerDetailsItemInfo list: the services held for the product {id}. */
    private void services(Call call) throws IOException {
        JsonArray out = new JsonArray();
        synchronized (shop(call)) {
            for (String[] i : shop(call).services.getOrDefault(Integer.parseInt(call.pathVar("id")), new ArrayList<>())) {
                JsonObject o = new JsonObject();
                o.addProperty("title", i[0]);
                o.addProperty("content", i[1]);
                o.addProperty("image", i[2]);
                out.add(o);
            }
        }
        call.ok(out);
    }

    /** InviteShareInfo: the user's share of a product (productId), its link carrying the user as the inviter. */
    private void share(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Product p = shop(call).product(call.intParam("productId", 0));
        if (p == null) {
            call.error(404, "No such product.");
            return;
        }
        String base = "http://" + call.header("Host");
        JsonObject o = new JsonObject();
        o.addProperty("shareTitle", p.name);
        o.addProperty("shareContent", u.realName + " recommends " + p.subTitle);
        o.addProperty("shareUrl", base + "/pages/mall/products/" + p.id + "?inviter=" + u.id);
        o.addProperty("shareImage", p.pic.isEmpty() ? base + "/static/app_icon.png" : p.pic);
        call.ok(o);
    }

    /** Price of one SKU of a product, or -1 when the SKU is not the product's. */
    private static double skuPrice(Product p, int skuId) {
        for (Map<String, Object> sku : p.skuStockList) {
            if (((Number) sku.get("id")).intValue() == skuId) return ((Number) sku.get("price")).doubleValue();
        }
        return -1;
    }

    /** Goods total and postage (by weight, as in the cart) of a one-product order: ConfirmationYFInfo. */
    private void postage(Call call) throws IOException {
        if (call.requireUser() == null) return;
        double amount = 0, weight = 0;
        for (JsonElement e : call.body().getAsJsonArray("product")) {
            JsonObject b = e.getAsJsonObject();
            Product p = shop(call).product(b.get("productId").getAsInt());
            if (p == null) {
                call.error(404, "No such product.");
                return;
            }
            amount += p.price * b.get("count").getAsInt();
            weight += p.weight * b.get("count").getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("postageAmount", Shop.postage(weight));
        data.addProperty("totalAmount", amount);
        call.ok(data);
    }

    // ---- cart ----

    private void cart(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        JsonArray out = new JsonArray();
        synchronized (shop(call)) {
            for (CartItem c : Call.page(shop(call).cart(u.id), call.intParam("index", 1), call.intParam("length", 100))) {
                Product p = shop(call).product(c.productId);
                JsonObject o = Call.GSON.toJsonTree(c).getAsJsonObject();
                o.addProperty("name", p.name);
                o.addProperty("pic", p.pic);
                o.addProperty("price", skuPrice(p, c.skuId));
                o.addProperty("commission", p.commission);
                o.addProperty("stock", p.stock);
                o.addProperty("limitation", p.limitation);
                o.addProperty("failureStatus", 0);
                for (Map<String, Object> sku : p.skuStockList) {
                    if (((Number) sku.get("id")).intValue() == c.skuId) o.add("attrData", Call.GSON.toJsonTree(sku.get("spData")));
                }
                out.add(o);
            }
        }
        call.ok(out);
    }

    private void cartCount(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int n = 0;
        synchronized (shop(call)) {
            for (CartItem c : shop(call).cart(u.id)) n += c.quantity;
        }
        call.ok(n);
    }

    /** Adds a product (no cartId) or sets an item's quantity (cartId given). */
    private void cartUpdate(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int quantity = call.intParam("quantity", 0);
        int cartId = call.intParam("cartId", 0);
        synchronized (shop(call)) {
            List<CartItem> cart = shop(call).cart(u.id);
            CartItem item = null;
            for (CartItem c : cart) {
                if (cartId > 0 ? c.cartId == cartId : c.skuId == call.intParam("skuId", 0)) item = c;
            }
            Product p = shop(call).product(item != null ? item.productId : call.intParam("productId", 0));
            if (p == null || (item == null && skuPrice(p, call.intParam("skuId", 0)) < 0)) {
                call.error(404, "No such product.");
                return;
            }
            int total = cartId > 0 ? quantity : quantity + (item == null ? 0 : item.quantity);
            if (quantity < 1 || (cartId > 0 && item == null)) {
                call.error(400, "Bad quantity.");
                return;
            }
            if (total > p.stock || total > p.limitation) {
                call.error(400, "Only " + Math.min(p.stock, p.limitation) + " can be bought.");
                return;
            }
            if (item == null) {
                item = new CartItem();
                item.cartId = shop(call).newId();
                item.productId = p.id;
                item.skuId = call.intParam("skuId", 0);
                cart.add(item);
            }
            item.quantity = total;
        }
        call.ok(null);
    }

    private void cartDelete(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : call.body().getAsJsonArray("delIds")) ids.add(e.getAsInt());
        synchronized (shop(call)) {
            shop(call).cart(u.id).removeIf(c -> ids.contains(c.cartId));
        }
        call.ok(null);
    }

    /** Flips one item's checked flag (the app sends the flag it shows, and flips its row on success). */
    private void cartCheck(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int cartId = call.intParam("cartId", 0);
        synchronized (shop(call)) {
            for (CartItem c : shop(call).cart(u.id)) if (c.cartId == cartId) c.checked = call.intParam("checked", 0) == 0 ? 1 : 0;
        }
        call.ok(null);
    }

    private void cartCheckAll(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int checked = Integer.parseInt(call.pathVar("checked"));
        synchronized (shop(call)) {
            for (CartItem c : shop(call).cart(u.id)) c.checked = checked;
        }
        call.ok(null);
    }

    /** Totals of the selected cart items: ShoppingCartYFInfo (weight toward one box, postage per started box). */
    private void cartPostage(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        double amount = 0, weight = 0, commission = 0;
        int checked = 0;
        synchronized (shop(call)) {
            for (CartItem c : shop(call).cart(u.id)) {
                if (c.checked != 0) continue;
                Product p = shop(call).product(c.productId);
                amount += skuPrice(p, c.skuId) * c.quantity;
                weight += p.weight * c.quantity;
                commission += p.commission * c.quantity;
                checked += c.quantity;
            }
        }
        int boxes = (int) Math.ceil(weight / Shop.BOX_WEIGHT);
        double inBox = weight - Math.max(0, boxes - 1) * Shop.BOX_WEIGHT;
        JsonObject data = new JsonObject();
        data.addProperty("amount", amount);
        data.addProperty("postage", Shop.postage(weight));
        data.addProperty("weight", weight);
        data.addProperty("boxWeight", Shop.BOX_WEIGHT);
        data.addProperty("remainingWeight", boxes == 0 ? Shop.BOX_WEIGHT : Shop.BOX_WEIGHT - inBox);
        data.addProperty("percentage", (float) (inBox * 100 / Shop.BOX_WEIGHT));
        data.addProperty("commission", String.valueOf(commission));
        data.addProperty("checked", checked);
        data.addProperty("addressId", call.intParam("addressId", 0));
        call.ok(data);
    }

    // ---- orders ----

    /** OrderCommitRequest {remark, userAddressId, paymentType (2 = from the cart), product [{productId, skuId, count}]}. */
    private void createOrder(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        JsonObject body = call.body();
        long addressId = call.longParam("userAddressId", 0);
        if (shop(call).address(u.id, addressId) == null) {
            call.error(400, "Choose a receiving address.");
            return;
        }
        synchronized (shop(call)) {
            Order o = new Order();
            double weight = 0;
            for (JsonElement e : body.getAsJsonArray("product")) {
                JsonObject b = e.getAsJsonObject();
                Product p = shop(call).product(b.get("productId").getAsInt());
                int skuId = b.get("skuId").getAsInt();
                int count = b.get("count").getAsInt();
                if (p == null || skuPrice(p, skuId) < 0 || count < 1 || count > p.stock) {
                    call.error(400, "A product is sold out.");
                    return;
                }
                Sub s = new Sub();
                s.productId = p.id;
                s.skuId = skuId;
                s.productName = p.name;
                s.productPic = p.pic;
                s.productPrice = skuPrice(p, skuId);
                s.count = count;
                s.commission = String.valueOf(p.commission);
                for (Map<String, Object> sku : p.skuStockList) {
                    if (((Number) sku.get("id")).intValue() == skuId) {
                        @SuppressWarnings("unchecked")
                        List<Map<String, Object>> sp = (List<Map<String, Object>>) sku.get("spData");
                        for (Map<String, Object> kv : sp) {
                            Map<String, Object> attr = new HashMap<>();
                            attr.put("key", kv.get("key"));
                            attr.put("value", kv.get("value"));
                            s.productAttrList.add(attr);
                        }
                    }
                }
                o.subList.add(s);
                o.realAmount += s.productPrice * count;
                weight += p.weight * count;
            }
            if (o.subList.isEmpty()) {
                call.error(400, "No products.");
                return;
            }
            for (Sub s : o.subList) {
                s.id = shop(call).newId();
                shop(call).product(s.productId).stock -= s.count;
                if (call.intParam("paymentType", 0) == 2) shop(call).cart(u.id).removeIf(c -> c.skuId == s.skuId);
            }
            o.id = shop(call).newId();
            o.userId = u.id;
            o.addressId = addressId;
            o.tradeNo = "M" + o.id;
            o.postageAmount = Shop.postage(weight);
            o.createTime = o.updateTime = System.currentTimeMillis();
            shop(call).orders.add(o);
            call.ok(o.id);
        }
    }

    private JsonObject orderJson(Call call, Order o) {
        o.addressVo = shop(call).address(o.userId, o.addressId);
        return Call.GSON.toJsonTree(o).getAsJsonObject();
    }

    /** One page of the user's orders, of one state when orderType is given. */
    private void orders(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String type = call.param("orderType");
        JsonArray records = new JsonArray();
        synchronized (shop(call)) {
            List<Order> all = new ArrayList<>();
            for (Order o : shop(call).ordersOf(u.id)) if (type == null || type.isEmpty() || type.equals(o.orderType)) all.add(o);
            for (Order o : Call.page(all, call.intParam("index", 1), call.intParam("length", 20))) records.add(orderJson(call, o));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        call.ok(data);
    }

    /** Only a cancelled or completed order can be deleted. */
    private void deleteOrder(Call call) throws IOException {
        withOrder(call, null, o -> {
            if (!"CLOSE".equals(o.orderType) && !"NOTARIZE".equals(o.orderType)) {
                call.error(400, "The order is " + o.orderType + ".");
                return;
            }
            shop(call).orders.remove(o);
            call.ok(null);
        });
    }

    /** Changes the receiving address before shipment. */
    private void updateOrder(Call call) throws IOException {
        withOrder(call, null, o -> {
            long addressId = call.longParam("userAddressId", 0);
            if (!"WAIT_PAYMENT".equals(o.orderType) && !"WAIT_SHIPMENT".equals(o.orderType)) {
                call.error(400, "The order has been shipped.");
            } else if (shop(call).address(o.userId, addressId) == null) {
                call.error(404, "No such address.");
            } else {
                o.addressId = addressId;
                o.updateTime = System.currentTimeMillis();
                call.ok(null);
            }
        });
    }

    /** Applies for the refund of one item of a paid order. */
    private void refund(Call call) throws IOException {
        withOrder(call, null, o -> {
            int subId = call.intParam("mallOrderSubId", 0);
            Sub sub = null;
            for (Sub s : o.subList) if (s.id == subId) sub = s;
            if (sub == null) {
                call.error(404, "No such item.");
            } else if ("WAIT_PAYMENT".equals(o.orderType) || "CLOSE".equals(o.orderType)
                    || !("INIT".equals(sub.refundType) || "REFUSE".equals(sub.refundType))) {
                call.error(400, "This item cannot be refunded.");
            } else {
                sub.refundType = "REFUND_APPLY";
                sub.refundTime = System.currentTimeMillis();
                sub.apply = new HashMap<>();
                sub.apply.put("applyAmount", sub.productPrice * sub.count);
                sub.apply.put("postageAmount", 0);
                call.ok(null);
            }
        });
    }

    private static JsonObject wechatPrepay(Order o) {
        JsonObject w = new JsonObject();
        w.addProperty("appid", "stand-in");
        w.addProperty("partnerid", "stand-in");
        w.addProperty("prepayid", "wx" + o.tradeNo);
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("noncestr", Long.toHexString(o.createTime));
        w.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is fixed text, not WeChat Pay's merchant signature over the other prepay
        // fields.
        w.addProperty("sign", "stand-in");
        w.addProperty("out_trade_no", o.tradeNo);
        return w;
    }

    /** The user's items with a refund under way or done, newest first. */
    private void refunds(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        List<Sub> all = new ArrayList<>();
        synchronized (shop(call)) {
            for (Order o : shop(call).ordersOf(u.id)) for (Sub s : o.subList) if (!"INIT".equals(s.refundType)) all.add(s);
            call.ok(Call.page(all, call.intParam("index", 1), call.intParam("length", 20)));
        }
    }

    /** The logistics of a shipped order (requestId = order id). */
    private void express(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Order o = shop(call).order(u.id, call.longParam("requestId", 0));
        if (o == null || o.expressNo == null) {
            call.error(Call.NO_DATA, "Not shipped yet.");
            return;
        }
        JsonObject step = new JsonObject();
        step.addProperty("context", "Shipped");
        step.addProperty("time", o.updateTime);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject data = new JsonObject();
        data.addProperty("companyCode", o.expressCompany);
        data.addProperty("no", o.expressNo);
        data.addProperty("state", 0);
        data.add("progressList", steps);
        call.ok(data);
    }

    // ---- comments ----

    private void commentTags(Call call) throws IOException {
        int star = call.intParam("star", 5);
        call.ok(star >= 4 ? Arrays.asList("Good quality", "Fast delivery", "Good value")
                : Arrays.asList("Poor quality", "Slow delivery", "Not as described"));
    }

    /** Comments one item ({id} = sub-order id) of the user's completed order, once. */
    private void comment(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int subId = Integer.parseInt(call.pathVar("id"));
        synchronized (shop(call)) {
            for (Order o : shop(call).ordersOf(u.id)) {
                for (Sub s : o.subList) {
                    if (s.id != subId) continue;
                    if (!"NOTARIZE".equals(o.orderType) || s.commentStatus != 0) {
                        call.error(400, "This item cannot be commented.");
                        return;
                    }
                    int score = call.intParam("score", 0);
                    if (score < 1 || score > 5) {
                        call.error(400, "Give 1 to 5 stars.");
                        return;
                    }
                    JsonObject c = new JsonObject();
                    c.addProperty("score", score);
                    c.addProperty("content", call.param("content"));
                    c.add("images", call.body().has("images") ? call.body().get("images") : new JsonArray());
                    c.addProperty("tags", call.param("tags"));
                    c.addProperty("userName", u.realName);
                    c.addProperty("userAvatar", u.headerImage);
                    c.addProperty("createTime", System.currentTimeMillis());
                    s.comment = c;
                    s.commentStatus = 1;
                    shop(call).product(s.productId).commentCount++;
                    call.ok(null);
                    return;
                }
            }
        }
        call.error(404, "No such item.");
    }

    private void myComment(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        int subId = call.intParam("subOrderId", 0);
        synchronized (shop(call)) {
            for (Order o : shop(call).ordersOf(u.id)) {
                for (Sub s : o.subList) {
                    if (s.id == subId && s.comment != null) {
                        call.ok(s.comment);
                        return;
                    }
                }
            }
        }
        call.error(Call.NO_DATA, "No comment.");
    }

    // ---- pending balance ----

    /** WALLETS_DEAL_DETAIL: type 2 is the user's pending (unaccounted) balance rows. */
    private void deals(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        List<JsonObject> all = call.intParam("type", 0) == 2
                ? shop(call).pendingDeals.getOrDefault(u.id, new ArrayList<>()) : new ArrayList<>();
        call.ok(Call.page(all, call.intParam("page", 1), call.intParam("rows", 20)));
    }
}
