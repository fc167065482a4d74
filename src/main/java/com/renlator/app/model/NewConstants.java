/*
 * Builds every live endpoint and page address as a static final string from one base read when the
 * class loads, so changing the system property after that has no effect. API and PAGES sit under
 * SERVER, and every other field adds a path to one of the three. Fields holding %s must go through
 * String.format before use, and a few end in "/" or "=" so the caller can append a value. None of
 * these are compile-time constants, so their values come from static initialisation in declaration
 * order.
 */
package com.renlator.app.model;

/**
 * Endpoint and page addresses of the live screens. Every address is built from one setting, {@link #SERVER}:
 * the system property {@code renlator.server} (default {@code http://127.0.0.1:8080}), the stand-in backend on
 * this machine. Fields are public static so they can be read both as {@code NewConstants.X} and as
 * {@code new NewConstants().X}. Values with {@code %s} are String.format templates.
 */
public class NewConstants {

    /** Scheme, host and port of the backend, without a trailing slash. */
    public static final String SERVER = trimSlash(System.getProperty("renlator.server", "http://127.0.0.1:8080"));
    /** Base of the JSON API. */
    public static final String API = SERVER + "/api";
    /** Base of the web pages the app opens in its browser. */
    public static final String PAGES = SERVER + "/pages";

    private static String trimSlash(String s) {
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    /** Build channel, from the system property {@code renlator.channel}; "google" marks the Google Play build. */
    public static boolean isGoogle() {
        // The literal comes first, so an unset property, read as "", or any other value gives
        // false. Only the exact lowercase "google" gives true.
        return "google".equals(System.getProperty("renlator.channel", ""));
    }

    /** Where an image upload stands when its completion event arrives. */
    public enum STEP {
        NO_CLICK, WAITING_FOR_UPLOADING_IMAGE
    }

    // ---- web pages and shared links ----
    public static final String AGREE_URL = PAGES + "/agreement";
    public static final String PRIVACY = PAGES + "/privacy";
    public static final String LICENSE_URL = PAGES + "/license";
    public static final String HELP_URL = PAGES + "/wallet-help";
    public static final String ASSISTANCE_URL = PAGES + "/assistance";
    public static final String NEW_USERURL = PAGES + "/new-user";
    public static final String FNGXIANRL = PAGES + "/risk-notice";
    public static final String RISK_URL = PAGES + "/risk";
    public static final String SHARE_GUANGGAO_URL = PAGES + "/invite";
    public static final String STAMPUSE_METHOD_URL = PAGES + "/stamp-use";
    /**
     * Built on SERVER directly rather than on PAGES or API, under a static file path.
     */
    public static final String APP_ICON = SERVER + "/static/app_icon.png";
    /** Share link: kind ("trip" or "request"), then the share code. */
    public static final String SHARE_TRIPREQUEST = PAGES + "/share/%s/%s";
    /** Page a WeChat subscribe message opens. */
    public static final String POST_WECHATSUBSCRIPTON_URL = PAGES + "/subscribe";

    // ---- config, app, device ----
    public static final String GET_CONFIG = API + "/config";
    public static final String GETUPDATAAPP = API + "/app/update";
    public static final String SET_HUAWEITOKEN = API + "/devices/push-token";
    public static final String USERS_FOREGROUND = API + "/users/foreground";
    public static final String USERS_BACKGROUND = API + "/users/background";
    public static final String SLIDE_PATH = API + "/zeus/slide";
    public static final String ZEUS_CHECK = API + "/zeus/check";
    /** Exchange rate; the country is appended. */
    public static final String GETHUILV = API + "/exchange-rates/";

    // ---- account ----
    public static final String POST_LOGIN = API + "/users/login";
    public static final String USERS_SMS_LOGIN = API + "/users/sms-login";
    public static final String POST_SOCIAL_LOGIN = API + "/users/social-login";
    public static final String WX_V3_LOGIN = API + "/users/wechat-login";
    public static final String LOGIN_OUT = API + "/users/logout";
    public static final String GET_USERINFO = API + "/users/info";
    /**
     * Same address as GET_USERINFO, so only the HTTP method the caller uses tells reading from
     * saving.
     */
    public static final String POST_USERINFO = API + "/users/info";
    public static final String GET_USER_EXIST = API + "/users/exist";
    /**
     * Takes a user id: String.format(GET_OTHER_USERINFO, "42") gives API + "/users/42".
     */
    public static final String GET_OTHER_USERINFO = API + "/users/%s";
    /**
     * Same user id as GET_OTHER_USERINFO, with "/im" added after it.
     */
    public static final String GET_RONG_USERINFO = API + "/users/%s/im";
    public static final String GET_USERICONLIST = API + "/users/icons";
    public static final String USERS_VEST_USERS = API + "/users/vest";
    public static final String POST_REGIST = API + "/users/register";
    public static final String POST_FORGET = API + "/users/password/forget";
    public static final String SET_PASSWORD = API + "/users/password";
    public static final String NEW_POST_SEND_MESSAGE = API + "/sms/send";
    public static final String POST_CHECK_MESSAGE = API + "/sms/check";
    public static final String AREA_CODE = API + "/area-codes";
    /**
     * Binding has paths for phone, weibo and wechat, while unbinding has a path here only for
     * weibo.
     */
    public static final String BIND_PHONE = API + "/users/bind/phone";
    public static final String BIND_SINA = API + "/users/bind/weibo";
    public static final String WB_UNBIND = API + "/users/unbind/weibo";
    public static final String NEW_BIND_WECHAT = API + "/users/bind/wechat";
    /** Real-name verification of the given type. */
    public static final String POST_REALNAME = API + "/users/realname/%s";
    /**
     * The alipay case of POST_REALNAME written out: String.format(POST_REALNAME, "alipay") gives
     * the same address.
     */
    public static final String ALIPAY_URL = API + "/users/realname/alipay";
    public static final String GET_CITY = API + "/cities";
    public static final String GETUSERADDRESS = API + "/users/addresses";
    /**
     * Takes an address id, so id 7 gives API + "/users/addresses/7". GETUSERADDRESS is the same
     * path without an id.
     */
    public static final String DELECTADDRESS = API + "/users/addresses/%s";
    public static final String PUT_FEEDBACK = API + "/feedback";
    public static final String GET_WECHATACCESSTOKEN = API + "/wechat/access-token";
    /** Read directly as the request URL (its query comes from params), so it holds no placeholders. */
    public static final String GET_WECHATSUBSCRIPTONSTATUS = API + "/wechat/subscription/status";
    /** The WeChat access token is appended. */
    public static final String POST_WECHATSUBSCRIPTON = API + "/wechat/subscription?access_token=";

    // ---- trips ----
    public static final String GET_TRIPS = API + "/trips";
    /**
     * Same address as GET_TRIPS, so reading the list and saving a trip differ only by the HTTP
     * method.
     */
    public static final String PUT_TRIP = API + "/trips";
    public static final String GET_TRIP = API + "/trips/detail";
    /**
     * The public form of trip detail, kept apart from GET_TRIP under /trips/public.
     */
    public static final String GET_TRIPNOLOGIN = API + "/trips/public";
    public static final String TRIPS_LIST = API + "/trips/search";
    public static final String TRIPS_PARTNER = API + "/trips/partners";
    /**
     * The user id goes between /users/ and /trips, unlike the trip templates below, which take a
     * trip id.
     */
    public static final String GET_OTHER_TRIPS = API + "/users/%s/trips";
    /**
     * Each template from here to TRIPS_UNREAD takes one trip id: id 42 makes DELETE_TRIP API +
     * "/trips/42/delete". Using one unformatted sends the literal "%s".
     */
    public static final String DELETE_TRIP = API + "/trips/%s/delete";
    public static final String POST_LOCK = API + "/trips/%s/lock";
    public static final String POST_TRIPS_CANCEL = API + "/trips/%s/cancel";
    public static final String POST_TRIPS_CANCELBIND = API + "/trips/%s/cancel-bind";
    public static final String POST_TRIPS_DELIVERY = API + "/trips/%s/delivery";
    public static final String POST_TRIPS_INVITE = API + "/trips/%s/invite";
    public static final String POST_TRIP_ACCEPT = API + "/trips/%s/accept";
    public static final String POST_TRIP_VERIFICATION = API + "/trips/%s/verification";
    public static final String SENDCERTIFICATE = API + "/trips/%s/certificate";
    public static final String GET_TRIP_APPLY = API + "/trips/%s/applies";
    public static final String GET_TRIP_MATCH = API + "/trips/%s/matches";
    public static final String GET_TRIP_REQUESTS = API + "/trips/%s/requests";
    public static final String GET_TRIP_TAKED_NOLOGIN = API + "/trips/%s/taken";
    public static final String TRIPS_UNREAD = API + "/trips/%s/unread";
    /** The trip id, "/", the request id and "/read" are appended. */
    public static final String TRIPS_REQUEST_READ = API + "/trips/";
    /**
     * The comment and remind paths carry no id in the path.
     */
    public static final String POST_TRIPS_COMMENT = API + "/trips/comments";
    public static final String POST_REMIND = API + "/trips/remind";
    /**
     * Takes a country value in the path; the other /home paths below take none.
     */
    public static final String GET_COUNTRYDETAILS = API + "/home/country/%s";
    public static final String GET_HOME_NOLOGIN = API + "/home/public";
    public static final String GET_HOME_REQUEST = API + "/home/requests";
    public static final String HOME_AREA = API + "/home/areas";
    public static final String HOME_TAGS = API + "/home/tags";
    public static final String SYSTEMNOTIC = API + "/home/system-notice";
    public static final String GET_FINISHCOUNT = API + "/home/finish-count";
    /**
     * GPS is uploaded at the top of API, while GET_GPS reads it per request under
     * /requests/{id}/gps.
     */
    public static final String POST_UPLOAD_GPS = API + "/gps";
    public static final String GET_START_HOT_COUNTRY = API + "/addresses/hot/start";
    public static final String GET_END_HOT_COUNTRY = API + "/addresses/hot/end";
    public static final String GET_ADDRESS_CHECK = API + "/addresses/check";

    // ---- requests (mail) ----
    public static final String POST_REQUEST = API + "/requests";
    /**
     * Request detail carries no id in the path, the same as GET_TRIP.
     */
    public static final String GET_REQUEST = API + "/requests/detail";
    public static final String GET_REQUETS = API + "/requests/mine";
    public static final String GET_REQUETS_SELECT = API + "/requests/select";
    public static final String GET_REQUEST_MATCH = API + "/requests/match";
    /**
     * Takes a user id, like GET_OTHER_TRIPS.
     */
    public static final String GET_OTHER_REQUETS = API + "/users/%s/requests";
    public static final String REQUESTS_SEARCH = API + "/requests/search";
    /**
     * The value goes into the path: String.format(REQUESTS_SEARCH_DETAILS, "9") gives API +
     * "/requests/search/9".
     */
    public static final String REQUESTS_SEARCH_DETAILS = API + "/requests/search/%s";
    /**
     * From here through DELETE_REQUEST, and also START_KAN, GET_GPS and POST_REQUEST_REPORT, each
     * template takes one request id, and a missing format leaves "%s" in the address.
     */
    public static final String POST_UPDATE_REQUEST = API + "/requests/%s/update";
    public static final String POST_REQUEST_RESET = API + "/requests/%s/reset";
    public static final String POST_REQUEST_SUPPLEMENT = API + "/requests/%s/supplement";
    public static final String POST_REQUEST_ACCEPT = API + "/requests/%s/accept";
    public static final String GET_REQUEST_ACCPETED = API + "/requests/%s/accepted";
    public static final String GET_REQUEST_APPLY = API + "/requests/%s/apply";
    public static final String GET_REQUEST_CANCEL = API + "/requests/%s/cancel";
    public static final String DELETE_REQUEST = API + "/requests/%s/delete";
    public static final String START_KAN = API + "/requests/%s/bargain";
    public static final String GET_GPS = API + "/requests/%s/gps";
    /**
     * Remind for requests takes no id, like POST_REMIND for trips.
     */
    public static final String POST_REQUESTS_REMIND = API + "/requests/remind";
    public static final String POST_REQUEST_REPORT = API + "/requests/%s/report";
    /**
     * The general report path. POST_REQUEST_REPORT above is the one that takes a request id.
     */
    public static final String POST_REPORT = API + "/reports";
    public static final String GET_EXPRESS = API + "/express";
    /** The courier company of a tracking number (kuaidi100's autonumber answer, a list of {comCode}). */
    public static final String EXPRESS_COMPANY = API + "/express/company";
    /** The tracking of a courier company's number (kuaidi100's poll answer). */
    public static final String EXPRESS_POLL = API + "/express/poll";
    /**
     * GET_ECS and POST_ECS_URL share one address and differ only by the HTTP method.
     */
    public static final String GET_ECS = API + "/ecs";
    public static final String POST_ECS_URL = API + "/ecs";
    public static final String POST_REFUND = API + "/refunds";
    public static final String POST_REFUND_ACCEPT = API + "/refunds/accept";
    public static final String POST_REFUND_PROGRESS = API + "/refunds/progress";
    public static final String SHARE_REQUEST = API + "/share/request";
    public static final String SHARE_TRIPNOLOGIN = API + "/share/trip";

    // ---- comments ----
    /** Comments: the kind, then the user id. */
    public static final String GET_COMMENT = API + "/comments/%s/%s";
    /**
     * Takes a single user id, while GET_COMMENT takes the kind first and then the id.
     */
    public static final String GET_MYCOMMENT = API + "/comments/by/%s";
    public static final String GET_EVALUATE_TAG = API + "/comments/tags/%s";

    // ---- notices ----
    public static final String GET_NOTICES = API + "/notices/count";
    /**
     * The list itself. GET_NOTICES reads the count at /notices/count.
     */
    public static final String GET_NOTICES_LIST = API + "/notices";
    public static final String NOTICE_MATCH_LIST = API + "/notices/match";
    public static final String GET_NOTIFY_DETAIL = API + "/notices/%s";
    /**
     * Read and delete each take one notice id: id 5 gives API + "/notices/5/read".
     */
    public static final String POST_NOTIFY_READ = API + "/notices/%s/read";
    public static final String POST_NOTIFY_DEL = API + "/notices/%s/delete";
    /**
     * Here the value goes at the end of the path, after "clear/" or "read/", not before an action
     * word.
     */
    public static final String POST_NEW_NOTIFY_CLEAR = API + "/notices/clear/%s";
    public static final String NEW_NOTICE_READ = API + "/notices/read/%s";
    /**
     * The follow-notices group is separate from /notices. Its delete, NOTICE_DELETE, is the bare
     * id path with no action suffix.
     */
    public static final String NOTICE_LIST = API + "/follow-notices";
    public static final String NOTICE_READ = API + "/follow-notices/%s/read";
    public static final String NOTICE_DELETE = API + "/follow-notices/%s";
    public static final String NOTICE_CLEAR = API + "/follow-notices/clear";

    // ---- social ----
    public static final String FOLLOW = API + "/follows";
    public static final String FOLLOW_INFO = API + "/follows/info";
    public static final String FOLLOW_LIST = API + "/follows/following";
    public static final String FANS_LIST = API + "/follows/fans";
    public static final String BBS_LIST = API + "/bbs/threads";
    /**
     * Takes a thread id, whereas the like path below carries none.
     */
    public static final String BBS_Details = API + "/bbs/threads/%s";
    public static final String BBS_CLICK_ZAN = API + "/bbs/threads/like";
    public static final String BBS_EVALUATE_LIST = API + "/bbs/comments";
    /**
     * Same address as BBS_EVALUATE_LIST, so only the HTTP method tells listing from sending.
     */
    public static final String BBS_SEND_EVALUATE = API + "/bbs/comments";
    public static final String BBS_EVALUATE_ZAN = API + "/bbs/comments/like";

    // ---- wallet, stamps, pay ----
    public static final String GET_WALLET = API + "/wallet";
    /**
     * The record id goes into the path. GET_WALLET_RECORD takes a filter value in the same place.
     */
    public static final String GET_WALLET_DETAIL = API + "/wallet/records/%s";
    public static final String GET_WALLET_RECORD = API + "/wallet/records/filter/%s";
    public static final String WALLETS_DEAL_DETAIL = API + "/wallet/deals";
    /**
     * There are three withdrawal paths (alipay, wechat, and wechat under /v2); none takes a
     * formatted value.
     */
    public static final String POST_WITHDRAW_ALIPAY = API + "/wallet/withdraw/alipay";
    public static final String POST_WITHDRAW_WECHAT = API + "/wallet/withdraw/wechat";
    public static final String POST_V2_WITHDRAW_WECHAT = API + "/wallet/withdraw/wechat/v2";
    public static final String GET_STAMPLIST = API + "/stamps";
    /**
     * The type fills the placeholder, while GET_STAMPLIST takes none.
     */
    public static final String STAMPLIST = API + "/stamps/type/%s";
    public static final String DUIHUANSTAMO = API + "/stamps/exchange";
    public static final String GET_STAMP_SHARE_CONTENT = API + "/stamps/share";
    /**
     * Each payment channel has one pay path and one add-money path, and PAY_RESULT has no channel
     * in its path.
     */
    public static final String POST_WECHAT_PAY = API + "/pay/wechat";
    public static final String POST_WECHAT_PAY_ADDMONEY = API + "/pay/wechat/add-money";
    public static final String POST_ALIPAY_PAY = API + "/pay/alipay";
    public static final String POST_ALIPAY_PAY_ADDMONEY = API + "/pay/alipay/add-money";
    public static final String PAY_RESULT = API + "/pay/result";

    // ---- shop ----
    public static final String CATEGORY_ALL = API + "/mall/categories";
    public static final String TOP_CATEGORY_PATH = API + "/mall/categories/top";
    public static final String PRODUCT_LIST = API + "/mall/products";
    public static final String PRODUCT_RECOMMEND = API + "/mall/products/recommend";
    /**
     * One value fills the placeholder at the end of the path.
     */
    public static final String PRODUCT_BANNER = API + "/mall/banners/%s";
    public static final String MALL_PRODUCT_DETAILS = API + "/mall/products/%s";
    public static final String PRODUCT_POSTAGE_FEE = API + "/mall/postage";
    public static final String SERVICE_DETAIL = API + "/mall/services/%s";
    /**
     * The product id goes between /products/ and /comments.
     */
    public static final String COMMENT_LIST = API + "/mall/products/%s/comments";
    /**
     * Takes an order id, not a product id.
     */
    public static final String COMMENT_COMMIT = API + "/mall/orders/%s/comments";
    public static final String COMMENT_TAGS_CONFIG = API + "/mall/comment-tags";
    public static final String COMMENT_USER_COMMENT = API + "/mall/comments/mine";
    public static final String ORDER_CART = API + "/mall/cart";
    public static final String ORDER_CART_UPDATE = API + "/mall/cart/update";
    public static final String ORDER_CART_DELETE = API + "/mall/cart/delete";
    public static final String CART_CLICK = API + "/mall/cart/check";
    /**
     * Takes one value at the end of the path, whereas CART_CLICK takes none.
     */
    public static final String MALL_CART_CLICK = API + "/mall/cart/check-all/%s";
    public static final String MALL_CART_COUNT = API + "/mall/cart/count";
    public static final String CART_POSTAGE = API + "/mall/cart/postage";
    public static final String RECOMMEND_CART = API + "/mall/cart/recommend";
    public static final String MALL_ORDER = API + "/mall/orders";
    public static final String MALL_ORDER_LIST = API + "/mall/orders/list";
    /**
     * From here through MALL_ORDER_REMIND_REFUND each template takes one order id: id 3 makes
     * ORDER_DELETE API + "/mall/orders/3/delete".
     */
    public static final String MALL_ORDER_DETAILS = API + "/mall/orders/%s";
    public static final String MALL_ORDER_UPDATE = API + "/mall/orders/%s/update";
    public static final String ORDER_DELETE = API + "/mall/orders/%s/delete";
    public static final String MALL_ORDER_REMIND = API + "/mall/orders/%s/remind";
    /**
     * Despite REMIND in their names, this one and the next two go to the cancel, confirm and
     * refund paths.
     */
    public static final String MALL_ORDER_REMIND_CANCEL = API + "/mall/orders/%s/cancel";
    public static final String MALL_ORDER_REMIND_CONFIRM = API + "/mall/orders/%s/confirm";
    public static final String MALL_ORDER_REMIND_REFUND = API + "/mall/orders/%s/refund";
    /**
     * Carries no order id; the refund path that takes an id is MALL_ORDER_REMIND_REFUND.
     */
    public static final String ORDER_REFUND = API + "/mall/refunds";
    /**
     * The pay paths take the order id and end in the channel: front, alipay or wechat.
     */
    public static final String POST_PAY_FRONT = API + "/mall/orders/%s/pay/front";
    public static final String POST_PAY_ALIPAY = API + "/mall/orders/%s/pay/alipay";
    public static final String POST_PAY_WXPAY = API + "/mall/orders/%s/pay/wechat";
    /**
     * The shop share info path has no placeholder.
     */
    public static final String INVITE_SHARE_INFO = API + "/mall/share";
}
