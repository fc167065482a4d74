/*
 * Holds the addresses and WeChat values the older screens read. Each is a static final built when
 * the class loads from NewConstants values, so changing the backend setting moves both classes
 * together. Most paths here sit under /old/ and carry no placeholders, and a name shared with
 * NewConstants can point to a different address.
 */
package com.renlator.app.model;

/**
 * Addresses used by the older screens. They come from the same setting as {@link NewConstants}
 * ({@code renlator.server}). Values with {@code %s} are String.format templates.
 */
public class Constants {

    /** Host and port of the backend, without the scheme. */
    public static final String DOMAIN = NewConstants.SERVER.replaceFirst("^[a-zA-Z]+://", "");
    /** App id and secret the WeChat code exchange is made with (the stand-in backend's values). */
    public static final String WECHAT_APP_ID = "wx-renlator-local";
    public static final String WECHAT_SECRET = "renlator-local-secret";

    /** Which side of an order a user is on. */
    public enum USER_TYPE {
        CARRIER, SENDER;

        /** "carrier" or "sender" in any case; anything else gives null. */
        public static USER_TYPE userTypeForString(String type) {
            // Compares each constant's name ignoring case, so "Sender" gives SENDER. A null type
            // matches nothing and gives null, the same as any other unknown string.
            for (USER_TYPE t : values()) {
                if (t.name().equalsIgnoreCase(type)) return t;
            }
            return null;
        }
    }

    /**
     * A private alias, so every path below uses the same base as NewConstants.
     */
    private static final String API = NewConstants.API;

    public static final String AGREE_URL = NewConstants.AGREE_URL;
    public static final String HELP_URL = NewConstants.HELP_URL;
    public static final String LICENSE_URL = NewConstants.LICENSE_URL;
    public static final String DRIVE_URL = NewConstants.PAGES + "/drive";

    /** WeChat code exchange: app id, secret, code. */
    public static final String GET_WECHAT_LOGIN = API + "/wechat/oauth?appid=%s&secret=%s&code=%s";
    public static final String GET_IMAGEURL = API + "/users/image";
    public static final String GET_REALNAME = API + "/users/realname";
    public static final String GET_USER_STATS = API + "/users/stats";
    /**
     * Differs from NewConstants.GET_WALLET, which has no "/by-id".
     */
    public static final String GET_WALLET = API + "/wallet/by-id";
    public static final String GET_EVALUATE = API + "/comments/evaluate";
    public static final String BBS_LIST = NewConstants.BBS_LIST;
    public static final String Get_Notifications = API + "/notifications";
    public static final String POST_NOTIFICATION_READAIL = API + "/notifications/read-all";

    public static final String GET_USER_TRIPS = API + "/old/trips";
    public static final String GET_TRIPS_INFO = API + "/old/trips/info";
    /**
     * NewConstants.GET_TRIP_REQUESTS has the same name but is a template with the trip id in the
     * path; this one has no placeholder.
     */
    public static final String GET_TRIP_REQUESTS = API + "/old/trips/requests";
    public static final String GET_TRIPS_REQUEST_PENDING = API + "/old/trips/requests/pending";
    public static final String GET_TRIPS_REQUEST_SUGGEST = API + "/old/trips/requests/suggest";
    /** POST activates a trip; GET reads its active state. */
    public static final String POST_TRIP_ACTIVE_URL = API + "/old/trips/active";
    public static final String POST_TRIP_DELETE = API + "/old/trips/delete";
    public static final String POST_TRIP_RRQUEST_DELETE = API + "/old/trips/requests/delete";
    public static final String POST_INVITE = API + "/old/trips/invite";
    public static final String POST_REQUEST_DECISION = API + "/old/trips/decision";
    public static final String POST_UPDATE = API + "/old/orders/update";

    public static final String GET_REQUEST_INFO = API + "/old/requests/info";
    /**
     * One address serves both creating and editing a request.
     */
    public static final String POST_OR_EDIT_REQUEST_URL = API + "/old/requests";
    public static final String POST_JiJian_DELETE = API + "/old/requests/delete";
    /**
     * Unlike NewConstants.POST_REQUEST_RESET, this takes no id in the path.
     */
    public static final String POST_REQUEST_RESET = API + "/old/requests/reset";
    public static final String POST_REQUEST_TRIP_APPLY = API + "/old/requests/apply";
    public static final String POST_REQUEST_TRIP_PENDING = API + "/old/requests/pending";
    public static final String POST_REQUEST_TRIP_SUGGESTION = API + "/old/requests/suggest";
    public static final String REQUEST_ADD_IMG = API + "/old/requests/images";
    public static final String REQUEST_DELECT_IMG = API + "/old/requests/images/delete";
}
