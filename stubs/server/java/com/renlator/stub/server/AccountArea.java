// Stand-in backend for the Renlator app: accounts. Password and SMS-code login answer a token (data: String),
// which the app sends back as the Authorization header; user info is read and saved for that token.
package com.renlator.stub.server;

import com.google.gson.JsonObject;

import java.io.IOException;

public class AccountArea implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("POST", "/api/users/login", this::passwordLogin);
        server.route("POST", "/api/sms/send", this::sendSmsCode);
        server.route("POST", "/api/users/sms-login", this::smsLogin);
        server.route("POST", "/api/users/register", this::register);
        server.route("GET", "/api/users/info", this::userInfo);
        server.route("POST", "/api/users/info", this::saveUserInfo);
        server.route("GET", "/api/users/logout", this::logout);
        server.route("POST", "/api/users/logout", this::logout);
    }

    /** LoginRequest {countryCode, phone, passwd}. */
    private void passwordLogin(Call call) throws IOException {
        Store.User u = call.store().userByPhone(call.param("phone"));
        if (u == null || !call.store().checkPassword(u, call.param("passwd"))) {
            call.error(1, "Wrong phone number or password.");
            return;
        }
        call.ok(call.store().login(u));
    }

    /** SendMessageRequest {areaCode, phone, behavior, zeusCode, zeusGuest}. */
    private void sendSmsCode(Call call) throws IOException {
        String phone = call.param("phone");
        if (phone == null || phone.isEmpty()) {
            call.error(1, "Phone number is required.");
            return;
        }
        call.store().newSmsCode(phone);
        call.ok(null);
    }

    /** {countryCode, phone, code, loginType}; an unknown phone gets a new account. */
    private void smsLogin(Call call) throws IOException {
        String phone = call.param("phone");
        if (!call.store().useSmsCode(phone, call.param("code"))) {
            call.error(1, "Wrong verification code.");
            return;
        }
        Store.User u = call.store().userByPhone(phone);
        if (u == null) u = call.store().addUser(call.param("countryCode"), phone, null, phone);
        call.ok(call.store().login(u));
    }

    /** RegistRequest {phone, countryCode, passwd, realName, code}. */
    private void register(Call call) throws IOException {
        String phone = call.param("phone");
        if (call.store().userByPhone(phone) != null) {
            call.error(2, "This phone number is already registered.");
            return;
        }
        if (!call.store().useSmsCode(phone, call.param("code"))) {
            call.error(1, "Wrong verification code.");
            return;
        }
        Store.User u = call.store().addUser(call.param("countryCode"), phone, call.param("passwd"), call.param("realName"));
        call.ok(call.store().login(u));
    }

    /** UserInfoData; its "id" is the userId. */
    private void userInfo(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        Store s = call.store();
        JsonObject d = new JsonObject();
        d.addProperty("id", u.id);
        d.addProperty("realName", u.realName);
        d.addProperty("showName", u.realName);
        d.addProperty("phone", u.phone);
        d.addProperty("countryCode", u.countryCode);
        d.addProperty("email", u.email);
        d.addProperty("gender", u.gender);
        d.addProperty("headerImage", u.headerImage);
        d.addProperty("intro", u.intro);
        d.addProperty("walletId", u.walletId);
        d.addProperty("bindPhone", u.phone != null);
        d.addProperty("setPwd", s.hasPassword(u));
        d.addProperty("tripCount", s.tripsOf(u.id).size());
        d.addProperty("requestCount", 0);
        call.ok(d);
    }

    /** UserInfoRequest {realName, gender, email, headerImage, headerThumbnailUrl, intro, ...}. */
    private void saveUserInfo(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        synchronized (call.store()) {
            if (call.param("realName") != null) u.realName = call.param("realName");
            if (call.param("gender") != null) u.gender = call.param("gender");
            if (call.param("email") != null) u.email = call.param("email");
            if (call.param("headerImage") != null) u.headerImage = call.param("headerImage");
            if (call.param("intro") != null) u.intro = call.param("intro");
        }
        call.ok(null);
    }

    private void logout(Call call) throws IOException {
        call.store().logout(call.token());
        call.ok(null);
    }
}
