// Stand-in backend for the Renlator app: accounts. Password and SMS-code login answer a token (data: String),
// which the app sends back as the Authorization header; user info is read and saved for that token. An SMS code
// is sent only after the slider check; register, password reset, phone binding and password setting need it.
// WeChat and Facebook logins take the SDK's answer as the account's identity (the stand-in cannot ask WeChat);
// the Alipay real-name check is confirmed by a request to /alipay/certify/{id}, standing in for Alipay. A Weibo
// binding takes the Weibo SDK's answer (name and ids) as given. For the WeChat official account it hands out access
// tokens and answers in WeChat's own shape: a confirmed one-time subscription message is recorded, and the openid it
// went to counts as subscribed.
package com.renlator.stub.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import javax.imageio.ImageIO;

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
        server.route("POST", "/api/area-codes", this::areaCode);
        server.route("GET", "/api/zeus/slide", this::slide);
        server.route("POST", "/api/zeus/check", this::slideCheck);
        server.route("POST", "/api/sms/check", this::checkSmsCode);
        server.route("GET", "/api/users/exist", this::userExists);
        server.route("POST", "/api/users/password/forget", this::forgetPassword);
        server.route("POST", "/api/users/password", this::setPassword);
        server.route("POST", "/api/users/bind/phone", this::bindPhone);
        server.route("POST", "/api/users/bind/wechat", this::bindWeChat);
        server.route("POST", "/api/users/unbind/weibo", this::unbindWeibo);
        server.route("POST", "/api/users/bind/weibo", this::bindWeibo);
        server.route("GET", "/api/wechat/access-token", this::weChatAccessToken);
        server.route("POST", "/api/wechat/subscription", this::weChatSubscribe);
        server.route("GET", "/api/wechat/subscription/status", this::weChatSubscription);
        server.route("POST", "/api/users/wechat-login", this::weChatLogin);
        server.route("POST", "/api/users/social-login", this::socialLogin);
        server.route("POST", "/api/users/realname/alipay", this::alipayCertify);
        server.route("GET", "/api/users/realname/alipay", this::alipayResult);
        server.route("GET", "/alipay/certify/{id}", this::alipayConfirm);
        server.route("POST", "/api/users/realname/{type}", this::realName);
        server.route("GET", "/api/app/update", this::appUpdate);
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

    /**
     * SendMessageRequest {areaCode, phone, behavior, zeusCode, zeusGuest}; behavior 2 register, 1 reset the
     * password, 3 bind or change the phone, 5 set the password, 0 log in.
     */
    private void sendSmsCode(Call call) throws IOException {
        String phone = call.param("phone");
        int behavior = call.intParam("behavior", 0);
        if (phone == null || phone.isEmpty()) {
            call.error(1, "Phone number is required.");
            return;
        }
        if (!call.store().useZeusPass(call.param("zeusCode"), call.param("zeusGuest"))) {
            call.error(3321, "Please finish the slider check first.");
            return;
        }
        boolean known = call.store().userByPhone(phone) != null;
        if ((behavior == 2 || behavior == 3) && known) {
            call.error(1000, "This phone number is already registered.");
            return;
        }
        if (behavior == 1 && !known) {
            call.error(2, "This phone number is not registered.");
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
        d.addProperty("gender", u.gender == null ? "" : u.gender);
        d.addProperty("headerImage", u.headerImage);
        d.addProperty("headerThumbnailUrl", u.headerThumbnailUrl);
        d.addProperty("intro", u.intro);
        d.addProperty("walletId", u.walletId);
        d.addProperty("bindPhone", u.phone != null);
        d.addProperty("setPwd", s.hasPassword(u));
        d.addProperty("tripCount", s.tripsOf(u.id).size());
        d.addProperty("requestCount", 0);
        d.addProperty("rating", s.ratingOf(u.id));
        Store.Account a = s.account(u);
        d.addProperty("bindWx", a.wxOpenId != null);
        d.addProperty("wxOpenId", a.wxOpenId);
        // WeChat's nickname cannot be asked for here: the account that the bind's code stands for names it
        d.addProperty("wxName", a.wxOpenId);
        d.addProperty("bindWb", a.wbUnionId != null);
        d.addProperty("wbUnionId", a.wbUnionId);
        d.addProperty("wbName", a.wbUnionId == null ? null : s.wbNames.get(u.id));
        d.addProperty("realCert", a.realCert);
        d.addProperty("subOA", a.wxOpenId != null && s.wxSubscribers.contains(a.wxOpenId));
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
            if (call.param("headerThumbnailUrl") != null) u.headerThumbnailUrl = call.param("headerThumbnailUrl");
            if (call.param("intro") != null) u.intro = call.param("intro");
        }
        call.ok(null);
    }

    private void logout(Call call) throws IOException {
        call.store().logout(call.token());
        call.ok(null);
    }

    /** The area code the app preselects: the signed-in user's, else China's. */
    private void areaCode(Call call) throws IOException {
        Store.User u = call.user();
        call.ok(u != null && u.countryCode != null ? u.countryCode : "86");
    }

    /** DragImageModel: a 260x116 picture with a gap, the block that fills it and the whole picture. */
    private void slide(Call call) throws IOException {
        String guest = call.store().newSlide();
        int x = call.store().slideX(guest);
        JsonObject d = new JsonObject();
        d.addProperty("guest", guest);
        d.addProperty("location_y", "40");
        d.addProperty("bigImgName", png(260, 116, x));
        d.addProperty("smallImgName", png(36, 36, -1));
        d.addProperty("sourceImgName", png(260, 116, -1));
        call.ok(d);
    }

    /** A data: URL of a plain picture, grey with a white gap at gapX (none when -1). */
    private static String png(int w, int h, int gapX) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean gap = gapX >= 0 && x >= gapX && x < gapX + 36 && y >= 40 && y < 76;
                img.setRGB(x, y, (gap ? Color.WHITE : Color.GRAY).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** DragImageCheckRequest {point, guest}: a near answer earns the pass (data) for one SMS. */
    private void slideCheck(Call call) throws IOException {
        String pass = call.store().solveSlide(call.param("guest"), call.intParam("point", -1000));
        if (pass == null) {
            call.error(1, "Verification failed, please try again.");
            return;
        }
        call.ok(pass);
    }

    /** SendMessageRequest {phone, areaCode, behavior, code}: the code stays valid for the step it opens. */
    private void checkSmsCode(Call call) throws IOException {
        if (!call.store().smsCodeMatches(call.param("phone"), call.param("code"))) {
            call.error(1, "Wrong verification code.");
            return;
        }
        call.ok(null);
    }

    /** {username}: the area code followed by the number (PhoneVerifyPresenter2), or the number alone. */
    private void userExists(Call call) throws IOException {
        String name = call.param("username");
        boolean known = call.store().userByPhone(name) != null;
        for (int i = 1; !known && name != null && i <= 4 && i < name.length(); i++) {
            Store.User u = call.store().userByPhone(name.substring(i));
            known = u != null && name.substring(0, i).equals(u.countryCode);
        }
        call.ok(known);
    }

    /** ForgetPasswdRequest {countryCode, phone, code, passwd}. */
    private void forgetPassword(Call call) throws IOException {
        Store.User u = call.store().userByPhone(call.param("phone"));
        if (u == null || !call.store().useSmsCode(u.phone, call.param("code"))) {
            call.error(1, "Wrong verification code.");
            return;
        }
        call.store().setPassword(u, call.param("passwd"));
        call.ok(null);
    }

    /** ForgetPasswdRequest for the signed-in user, with a code sent to the user's phone. */
    private void setPassword(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        if (u.phone == null || !u.phone.equals(call.param("phone")) || !call.store().useSmsCode(u.phone, call.param("code"))) {
            call.error(1, "Wrong verification code.");
            return;
        }
        call.store().setPassword(u, call.param("passwd"));
        call.ok(null);
    }

    /** BindRequest {phone, countryCode, code}: binds or changes the signed-in user's phone. */
    private void bindPhone(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String phone = call.param("phone");
        Store.User holder = call.store().userByPhone(phone);
        if (holder != null && holder != u) {
            call.error(3381, "This phone number is already registered.");
            return;
        }
        if (!call.store().useSmsCode(phone, call.param("code"))) {
            call.error(1, "Wrong verification code.");
            return;
        }
        synchronized (call.store()) {
            u.phone = phone;
            if (call.param("countryCode") != null) u.countryCode = call.param("countryCode");
        }
        call.ok(null);
    }

    /** WeChatRequest {code}: the code of WeChat's answer stands for the WeChat account. */
    private void bindWeChat(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String openId = call.param("code");
        Store.User holder = call.store().userByAccount(a -> openId != null && openId.equals(a.wxOpenId));
        if (openId == null || holder != null && holder != u) {
            call.error(1, "This WeChat account is bound to another user.");
            return;
        }
        synchronized (call.store()) {
            call.store().account(u).wxOpenId = openId;
        }
        call.ok(null);
    }

    private void unbindWeibo(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        synchronized (call.store()) {
            call.store().account(u).wbUnionId = null;
            call.store().wbNames.remove(u.id);
        }
        call.ok(null);
    }

    /** SinaBindRequest {name, unionId, openId, platfrom}: the Weibo account of the Weibo SDK's answer. */
    private void bindWeibo(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String unionId = call.param("unionId");
        Store.User holder = call.store().userByAccount(a -> unionId != null && unionId.equals(a.wbUnionId));
        if (unionId == null || unionId.isEmpty() || holder != null && holder != u) {
            call.error(1, "This Weibo account is bound to another user.");
            return;
        }
        synchronized (call.store()) {
            call.store().account(u).wbUnionId = unionId;
            if (call.param("name") != null) call.store().wbNames.put(u.id, call.param("name"));
        }
        call.ok(null);
    }

    /** The official account's access token (data: String), for the WeChat calls below. */
    private void weChatAccessToken(Call call) throws IOException {
        if (call.requireUser() == null) return;
        String token = java.util.UUID.randomUUID().toString();
        // Tokens handed out here are never dropped, while WeChat's own access tokens expire after
        // 7200 seconds.
        call.store().wxAccessTokens.add(token);
        call.ok(token);
    }

    /** AccessTokenRequest {touser, template_id, title, url, scene, data} with ?access_token: WeChat's {errcode, errmsg}. */
    private void weChatSubscribe(Call call) throws IOException {
        JsonObject d = new JsonObject();
        String openId = call.param("touser");
        if (!knownToken(call, d)) return;
        if (openId == null || openId.isEmpty() || call.param("template_id") == null) {
            d.addProperty("errcode", 40003);
            d.addProperty("errmsg", "invalid openid or template_id");
        } else {
            call.store().wxSubscribers.add(openId);
            d.addProperty("errcode", 0);
            d.addProperty("errmsg", "ok");
        }
        weChatAnswer(call, d);
    }

    /** ?access_token, openid, lang: WeChat's user info {subscribe 1 or 0, openid}, or {errcode, errmsg}. */
    private void weChatSubscription(Call call) throws IOException {
        JsonObject d = new JsonObject();
        String openId = call.param("openid");
        if (!knownToken(call, d)) return;
        // Any openid, even a missing one, gets subscribe 0 here, while WeChat answers errcode
        // 40003 for an invalid openid.
        d.addProperty("subscribe", openId != null && call.store().wxSubscribers.contains(openId) ? 1 : 0);
        d.addProperty("openid", openId);
        weChatAnswer(call, d);
    }

    /** Whether the call's access_token is one handed out; if not, WeChat's invalid-credential error is answered. */
    private static boolean knownToken(Call call, JsonObject d) throws IOException {
        if (call.store().wxAccessTokens.contains(String.valueOf(call.param("access_token")))) return true;
        d.addProperty("errcode", 40001);
        d.addProperty("errmsg", "invalid credential");
        weChatAnswer(call, d);
        return false;
    }

    /** WeChat's own answer shape: the JSON itself, with no envelope. */
    private static void weChatAnswer(Call call, JsonObject d) throws IOException {
        call.raw(200, "application/json; charset=utf-8", d.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** {code} of WeChat's SendAuth answer; an unknown WeChat account gets a new user without a phone. */
    private void weChatLogin(Call call) throws IOException {
        String openId = call.param("code");
        if (openId == null || openId.isEmpty()) {
            call.error(1, "WeChat authorisation failed.");
            return;
        }
        Store.User u = call.store().userByAccount(a -> openId != null && openId.equals(a.wxOpenId));
        boolean first = u == null;
        if (first) {
            u = call.store().addUser(null, null, null, "WeChat user");
            synchronized (call.store()) {
                call.store().account(u).wxOpenId = openId;
            }
        }
        call.ok(loginAnswer(call, u, first));
    }

    /** SocialLoginRequest {unionid, nickname, email, headerImage, ...}: Facebook or Google sign-in. */
    private void socialLogin(Call call) throws IOException {
        String unionId = call.param("unionid");
        if (unionId == null || unionId.isEmpty()) {
            call.error(1, "Sign-in failed.");
            return;
        }
        Store.User u = call.store().userByAccount(a -> unionId.equals(a.socialId));
        boolean first = u == null;
        if (first) {
            u = call.store().addUser(null, null, null, call.param("nickname"));
            synchronized (call.store()) {
                u.email = call.param("email");
                u.headerImage = call.param("headerImage");
                call.store().account(u).socialId = unionId;
            }
        }
        call.ok(loginAnswer(call, u, first));
    }

    /** WeChatLoginDto {token, firstFlag}. */
    private static JsonObject loginAnswer(Call call, Store.User u, boolean first) {
        JsonObject d = new JsonObject();
        d.addProperty("token", call.store().login(u));
        d.addProperty("firstFlag", first);
        return d;
    }

    /** AlipayRequest {name, idCard}: starts a certification and answers its page, which the app opens in Alipay. */
    private void alipayCertify(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String name = call.param("name"), idCard = call.param("idCard");
        if (name == null || name.isEmpty() || idCard == null || idCard.isEmpty()) {
            call.error(1, "Name and ID number are required.");
            return;
        }
        Store.Account a = call.store().account(u);
        synchronized (call.store()) {
            a.alipayCertify = Long.toHexString(u.id * 7919 + System.nanoTime());
            a.realName = name;
            a.idCard = idCard;
        }
        call.ok("http://" + call.header("Host") + "/alipay/certify/" + a.alipayCertify);
    }

    /** Whether Alipay has confirmed the certification: data 1 when it has, status 701 while it has not. */
    private void alipayResult(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        if (call.store().account(u).realCert != 1) {
            call.error(Call.NO_DATA, "Not certified yet.");
            return;
        }
        call.ok(1);
    }

    /** Alipay's side: the person passed the face check of certification {id}. */
    private void alipayConfirm(Call call) throws IOException {
        String id = call.pathVar("id");
        Store.User found = call.store().userByAccount(a -> id.equals(a.alipayCertify));
        if (found == null) {
            call.error(1, "No such certification.");
            return;
        }
        synchronized (call.store()) {
            Store.Account a = call.store().account(found);
            a.alipayCertify = null;
            a.realCert = 1;
            found.realName = a.realName;
        }
        call.ok(null);
    }

    /** RealNameRequest {name, idcard, frontUrl, backUrl, ...} read off an ID card (type 1) or passport. */
    private void realName(Call call) throws IOException {
        Store.User u = call.requireUser();
        if (u == null) return;
        String name = call.param("name"), idCard = call.param("idcard");
        // a passport (type 2) comes as its photo only, and waits for review (realCert 3)
        boolean passport = "2".equals(call.pathVar("type"));
        if (call.param("frontUrl") == null || !passport && (name == null || name.isEmpty() || idCard == null || idCard.isEmpty())) {
            call.error(1, "The document could not be read.");
            return;
        }
        synchronized (call.store()) {
            Store.Account a = call.store().account(u);
            call.store().realNamePhotos.put(u.id, call.param("frontUrl"));
            if (passport) {
                a.realCert = 3;
                call.ok(null);
                return;
            }
            a.realName = name;
            a.idCard = idCard;
            a.realCert = 1;
            u.realName = name;
        }
        call.ok(null);
    }

    /** UpdataInfoDto {android: {updateVersion, updateVersionName, downloadUrl, ...}} from the remote config. */
    private void appUpdate(Call call) throws IOException {
        int version = Integer.parseInt(call.store().androidVersion);
        JsonObject android = new JsonObject();
        android.addProperty("id", 1);
        android.addProperty("platfrom", "android");
        android.addProperty("updateVersion", version);
        android.addProperty("updateVersionName", "1." + version);
        android.addProperty("updateTitle", "Renlator 1." + version);
        android.addProperty("downloadUrl", "http://" + call.header("Host") + "/download/renlator-" + version + ".apk");
        android.addProperty("updateContent", "");
        android.addProperty("forceUpdate", false);
        JsonObject d = new JsonObject();
        d.add("android", android);
        call.ok(d);
    }
}
