// Stand-in backend for the Renlator app: the old sender forms (MailActivity, PostSenderActivity) post a parcel
// request through MailDataSupport.postMail to POST /api/old/requests: a token-and-time body whose "data" is a
// PostMailRequest (start/end address with the receiver on the end one, note, prices, images). Stored in
// Store.oldRequests (a body naming the id of one of the sender's requests replaces it); answered in the old shape {status_code 200, data {request}} with the fields CARequest reads.
package com.renlator.stub.server;

import com.google.gson.JsonObject;

import java.io.IOException;

public class OldSenderArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("POST", "/api/old/requests", this::post);
    }

    private void post(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        JsonObject data = call.body().getAsJsonObject("data");
        if (data == null || !data.has("start_address") || !data.has("end_address")) {
            call.error(1, "Choose where the parcel starts and ends.");
            return;
        }
        JsonObject request = data.deepCopy();
        synchronized (call.store()) {
            // An "id" edits that request of the sender (MailActivity opened on a posted request); else a new one.
            JsonObject edited = null;
            for (JsonObject r : call.store().oldRequests) {
                if (data.has("id") && r.get("id").getAsString().equals(data.get("id").getAsString())) edited = r;
            }
            if (edited != null && edited.get("owner_id").getAsLong() != u.id) {
                call.error(1, "Not your request.");
                return;
            }
            request.addProperty("id", edited != null ? edited.get("id").getAsInt() : call.store().oldRequests.size() + 1);
            request.addProperty("owner_id", u.id);
            if (edited != null) call.store().oldRequests.set(call.store().oldRequests.indexOf(edited), request);
            else call.store().oldRequests.add(request);
        }
        JsonObject reply = new JsonObject();
        reply.add("request", asOldRequest(call.store(), request, u));
        call.ok(reply);
    }

    /** The stored request in the shape CARequest(JSONObject) reads: a new, unpaid request (status 21) of u. */
    private static JsonObject asOldRequest(Store store, JsonObject posted, Store.User u) {
        JsonObject r = posted.deepCopy();
        long now = System.currentTimeMillis() / 1000;
        r.addProperty("owner_gender", "");
        r.addProperty("price_by_sender", (int) r.get("price_by_sender").getAsDouble());
        r.addProperty("total_value", (int) r.get("total_value").getAsDouble());
        r.addProperty("price_std", (int) r.get("price_std").getAsDouble());
        r.addProperty("description", "");
        if (!r.has("note")) r.addProperty("note", "");
        r.addProperty("status_id", 21);
        r.addProperty("name", "");
        r.addProperty("currency", "CNY");
        r.addProperty("is_commented", 0);
        r.addProperty("owner_username", u.phone);
        r.addProperty("owner_real_name", u.realName == null ? "" : u.realName);
        r.addProperty("owner_image", "");
        r.addProperty("owner_rating", store.ratingOf(u.id));
        r.addProperty("timestamp", now);
        r.addProperty("created_timestamp", now);
        com.google.gson.JsonArray images = new com.google.gson.JsonArray();
        if (r.has("images") && r.get("images").isJsonArray()) {
            for (com.google.gson.JsonElement e : r.getAsJsonArray("images")) {
                JsonObject i = new JsonObject();
                i.add("image_url", e.getAsJsonObject().get("imageUrl"));
                i.add("thumbnail_url", e.getAsJsonObject().get("thumbnailUrl"));
                images.add(i);
            }
        }
        r.add("images", images);
        for (String side : new String[]{"start_address", "end_address"}) {
            JsonObject a = r.getAsJsonObject(side);
            for (String k : new String[]{"country", "country_code", "phone", "street", "description", "zipcode", "city",
                    "city_code", "resident", "state", "state_code"}) {
                if (!a.has(k) || a.get(k).isJsonNull()) a.addProperty(k, "");
            }
            if (!a.has("id")) a.addProperty("id", 0);
        }
        return r;
    }
}
