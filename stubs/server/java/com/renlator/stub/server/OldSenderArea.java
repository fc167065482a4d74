// Stand-in backend for the Renlator app: the old sender forms (MailActivity, PostSenderActivity) post a parcel
// request through MailDataSupport.postMail to POST /api/old/requests: a token-and-time body whose "data" is a
// PostMailRequest (start/end address with the receiver on the end one, note, prices, images). Stored in
// Store.oldRequests; answered in the old shape {status_code 200, data {request {id, ...}}}.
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
            request.addProperty("id", call.store().oldRequests.size() + 1);
            request.addProperty("owner_id", u.id);
            call.store().oldRequests.add(request);
        }
        JsonObject reply = new JsonObject();
        reply.add("request", request);
        call.ok(reply);
    }
}
