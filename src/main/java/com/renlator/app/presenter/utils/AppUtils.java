/*
 * Static helpers that keep no state beyond the compiled URL pattern. Address names are read from
 * AddressManager's maps, and the language comes from the application's isEnglish flag, with
 * Chinese used when no application exists. The date helpers differ in unit: formatDateFromSeconds
 * and formatMonthDay take seconds, while dateToStamp and the elapsed-time helpers take
 * milliseconds. The chat helpers go through RongIM.getInstance() and need the kit started first.
 */
package com.renlator.app.presenter.utils;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.material.tabs.TabLayout;
import com.renlator.app.R;
import com.renlator.app.RenlaTorApplication;
import com.renlator.app.model.bean.address.AddressData;
import com.renlator.app.presenter.manager.AddressManager;
import com.renlator.app.presenter.utils.click.ToastUtils;
import com.synofen.xlib.image.GlideHelper;
import com.synofen.xlib.manager.HttpParamsManager;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

/**
 * App-wide helpers: tips, number and date formatting, localized address names, version and
 * install helpers, and a few chat shortcuts.
 */
public class AppUtils {

    private static final Pattern URL_PATTERN = Pattern.compile("https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    public static void showShortTip(String message) {
        ToastUtils.showShortToastCenter(message);
    }

    /**
     * False for null, blank or the literal "null".
     */
    public static boolean isValidString(String s) {
        // The check is made on the trimmed text and is case-sensitive: "  " and " null " are
        // invalid, while "NULL" is valid.
        return s != null && s.trim().length() > 0 && !"null".equals(s.trim());
    }

    /**
     * Rounds a number to at most two decimals, keeping one: "33" gives "33.0", "12.345" gives
     * "12.35". Text that is not a number comes back unchanged.
     */
    public static String formatDecimal(String value) {
        try {
            // Rounding happens here, half up at two places, so DecimalFormat never rounds again:
            // "1.005" becomes 1.01 and "1.50" prints as "1.5".
            BigDecimal d = new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
            // The pattern uses the default locale's symbols, so some locales print a comma as the
            // decimal mark.
            return new DecimalFormat("0.0#").format(d);
        } catch (Exception e) {
            // Null input fails at trim and comes back as null; text such as "abc" comes back as it
            // was.
            return value;
        }
    }

    private static AddressData addressById(String addressId) {
        try {
            // The id is looked up by its Integer value, so null, blank or non-numeric ids fall
            // into the catch and give null.
            return AddressManager.getInstance().getAddressMapById().get(Integer.valueOf(addressId.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isEnglish() {
        // With no application instance, the helpers fall back to Chinese.
        return RenlaTorApplication.getInstance() != null && RenlaTorApplication.getInstance().isEnglish;
    }

    private static String fullName(AddressData data) {
        if (data == null) return "";
        String name = isEnglish() ? data.en : data.cn;
        // When the chosen language's name is null, getName() is used instead.
        return name != null ? name : data.getName();
    }

    /**
     * Short name of an address in the app's language; "" when the id is unknown.
     */
    public static String getLocalizedAddressShortName(String addressId) {
        AddressData data = addressById(addressId);
        return data == null || data.getName() == null ? "" : data.getName();
    }

    /**
     * Full name, in the app's language, of the country the address lies in.
     */
    public static String getCountryNameById(String addressId) {
        AddressData data = addressById(addressId);
        if (data == null) return "";
        // The address's countryCode picks the country entry; if the country map lacks it, the
        // address's own full name is returned.
        AddressData country = AddressManager.getInstance().getCountryMap().get(data.countryCode);
        return fullName(country != null ? country : data);
    }

    /**
     * Chinese short name of the place with this city code; the code itself when unknown.
     */
    public static String getChineseShortName(String cityCode) {
        // This map is keyed by the city code text, unlike addressById, which parses the id to an
        // Integer.
        AddressData data = AddressManager.getInstance().getAddressMap().get(cityCode);
        return data == null || data.cnShort == null ? cityCode : data.cnShort;
    }

    public static void setRouteShortNames(TextView start, TextView end, String startId, String endId) {
        start.setText(getLocalizedAddressShortName(startId));
        end.setText(getLocalizedAddressShortName(endId));
    }

    public static void setRouteNames(TextView start, TextView end, String startId, String endId) {
        start.setText(fullName(addressById(startId)));
        end.setText(fullName(addressById(endId)));
    }

    /**
     * Active addresses whose search text contains the input.
     */
    public static List<AddressData> searchAddresses(String text) {
        List<AddressData> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return result;
        for (AddressData data : AddressManager.getInstance().getAllDatas()) {
            // A plain case-sensitive substring test on query; entries whose query is null never
            // match, and empty input gives an empty list rather than every address.
            if (data.query != null && data.query.contains(text)) {
                result.add(data);
            }
        }
        return result;
    }

    public static String formatDateFromSeconds(String seconds) {
        try {
            // Seconds are multiplied by 1000 for Date and shown in the default time zone; null,
            // blank or non-numeric text gives empty text.
            return new SimpleDateFormat(DateUtils.DATE_PATTERN, Locale.getDefault())
                    .format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Month and day of a time in seconds, e.g. "03月05日" (English: "Mar 5").
     */
    public static String formatMonthDay(long seconds) throws ParseException {
        String pattern = isEnglish() ? "MMM d" : DateUtils.CHINESE_MONTH_DAY_PATTERN;
        return new SimpleDateFormat(pattern, isEnglish() ? Locale.ENGLISH : Locale.CHINESE).format(new Date(seconds * 1000L));
    }

    /**
     * The date ("yyyy-MM-dd") of a time in milliseconds given as text.
     */
    public static String dateToStamp(String millis) throws ParseException {
        try {
            return new SimpleDateFormat(DateUtils.DATE_PATTERN, Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException e) {
            // Only a number-format failure becomes a ParseException, with error offset 0; null
            // input throws NullPointerException from trim instead.
            throw new ParseException(millis, 0);
        }
    }

    private static Locale locale(Context context) {
        // A null context falls back to the default locale, which is how getYear works.
        return context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
    }

    /**
     * Name of a zero-based Calendar.MONTH in the context's language.
     */
    public static String getMonthName(int month, Context context) {
        // The month indexes the symbols array directly, so a negative value throws
        // ArrayIndexOutOfBoundsException.
        return new DateFormatSymbols(locale(context)).getMonths()[month];
    }

    public static String getMonthShortName(int month, Context context) {
        return new DateFormatSymbols(locale(context)).getShortMonths()[month];
    }

    /**
     * Month name of a zero-based Calendar.MONTH in the default language.
     */
    public static String getYear(int month) {
        return getMonthName(month, null);
    }

    /**
     * Month number and marker of a zero-based Calendar.MONTH: 0 gives "1月".
     */
    public static String getYearAsNum(int month) {
        return (month + 1) + "月";
    }

    /**
     * Weekday name of a Calendar.DAY_OF_WEEK (1 Sunday to 7 Saturday), e.g. "周一".
     */
    public static String getWeek(int dayOfWeek) {
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Adding 7 before the modulo keeps small out-of-range values in bounds: 1 gives index 0
        // (Sunday), 7 gives 6, 0 wraps to 6 and 8 to 0. Values below -6 still give a negative
        // index and throw.
        return names[(dayOfWeek - 1 + 7) % 7];
    }

    /**
     * "周三出发" for a "yyyy-MM-dd" date.
     */
    public static String getWeekdayDepartureText(String date) {
        return DateUtils.getWeekdayName(date) + "出发";
    }

    /**
     * Pads a day or month number to two digits: "5" gives "05".
     */
    public static String normalizeDigits(String number) {
        // Only one-character text is padded; "12" and null come back unchanged.
        return number != null && number.length() == 1 ? "0" + number : number;
    }

    /**
     * Turns Chinese numerals up to 99 into digits ("十五" gives "15"); digits pass unchanged.
     */
    public static String convertCnNumberCharAsNum(String text) {
        // All-digit text returns at once, so "15" stays "15".
        if (text == null || text.matches("\\d+")) return text;
        String digits = "零一二三四五六七八九";
        // Only the first 十 is used, and any characters after the one that follows it are dropped,
        // so "二十五日" gives "25".
        int ten = text.indexOf('十');
        if (ten < 0) {
            StringBuilder sb = new StringBuilder();
            for (char c : text.toCharArray()) {
                int i = digits.indexOf(c);
                // Without 十, each numeral maps to its digit and other characters stay: "一二" gives
                // "12" and "一二日" gives "12日".
                sb.append(i >= 0 ? String.valueOf(i) : String.valueOf(c));
            }
            return sb.toString();
        }
        // A leading 十 counts as one ten, so "十五" gives high 1 and then 15.
        int high = ten == 0 ? 1 : digits.indexOf(text.charAt(ten - 1));
        // A trailing 十 adds no units, so "二十" gives 2 * 10 + 0 = 20.
        int low = ten == text.length() - 1 ? 0 : digits.indexOf(text.charAt(ten + 1));
        return String.valueOf(high * 10 + low);
    }

    /**
     * Relative time ("5 分钟前") for times within the last week, else the date.
     */
    public static String formatElapsedWithinWeek(Context context, long time) {
        long now = System.currentTimeMillis();
        // Future times give a negative difference and also take this branch; spans are counted in
        // minutes at the finest.
        if (now - time < android.text.format.DateUtils.WEEK_IN_MILLIS) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(time, now,
                    android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
        }
        // Older times show the date alone, without the time of day.
        return android.text.format.DateUtils.formatDateTime(context, time, android.text.format.DateUtils.FORMAT_SHOW_DATE);
    }

    /**
     * "刚刚" (just now) under a minute, else the relative time.
     */
    public static String formatElapsedTimeJustNow(Context context, long time) {
        long now = System.currentTimeMillis();
        // Anything under one minute, including any time in the future, counts as just now before
        // the one-week rule is checked.
        if (now - time < android.text.format.DateUtils.MINUTE_IN_MILLIS) {
            return isEnglish() ? "just now" : "刚刚";
        }
        return formatElapsedWithinWeek(context, time);
    }

    /**
     * Object name for an upload: time, a random part and the extension (a file name or a bare
     * extension may be given).
     */
    public static String buildUploadFileName(String suffix) {
        // The extension is whatever follows the last dot, or the whole text when there is no dot:
        // "a.b.png" gives "png" and "jpg" gives "jpg", while "a." and null give no extension.
        String ext = suffix == null ? "" : suffix.substring(suffix.lastIndexOf('.') + 1);
        // Result shape: milliseconds, an underscore, the 32 hex digits of a UUID without dashes,
        // then a dot and the extension when there is one.
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
    }

    /**
     * First http(s) URL in the text, or null.
     */
    public static String extractUrl(String text) {
        if (text == null) return null;
        Matcher m = URL_PATTERN.matcher(text);
        // Only the first match is returned; null text and text without a URL give null.
        return m.find() ? m.group() : null;
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView, View layout) {
        // The head placeholder is shown both while loading and on failure; the layout is made
        // visible at once, before the image has loaded.
        GlideHelper.loadUrlWithIconIds(context, url, imageView, R.drawable.empty_pic_head, R.drawable.empty_pic_head);
        if (layout != null) layout.setVisibility(View.VISIBLE);
    }

    /**
     * Gives every tab the same left and right margin in pixels.
     */
    public static void setTabMargins(TabLayout tabLayout, int margin) {
        // Relies on the TabLayout's first child being the strip that holds one view per tab; tabs
        // added after this call keep their old margins.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            tab.setLayoutParams(lp);
        }
        strip.invalidate();
    }

    /**
     * Gaussian blur of the bitmap; radius is clamped to RenderScript's 0-25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // The blur runs on a mutable ARGB_8888 copy, so the passed bitmap is left untouched and
        // the copy is returned.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript rs = RenderScript.create(context);
        try {
            Allocation in = Allocation.createFromBitmap(rs, out);
            Allocation res = Allocation.createTyped(rs, in.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // ScriptIntrinsicBlur accepts radii above 0 up to 25, so 30 becomes 25 and 0 becomes
            // 0.1.
            blur.setRadius(Math.max(0.1f, Math.min(25f, radius)));
            blur.setInput(in);
            blur.forEach(res);
            res.copyTo(out);
        } finally {
            // Destroying the RenderScript context in finally frees it even when a blur step
            // throws.
            rs.destroy();
        }
        return out;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key into the text "null", which isValidString
            // rejects, and turns a numeric value into its text form.
            return ai.metaData == null ? null : String.valueOf(ai.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when none of this app's processes is in the foreground.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // When no process list is available, the app is treated as being in the background.
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Only the process named after the package is checked; any importance other than
            // foreground, such as visible, counts as background.
            if (p.processName.equals(context.getPackageName())) {
                return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    public static boolean canInstallUnknownApps(Context context) {
        // Before Android O there is no per-app install permission, so the answer there is always
        // true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    public static void installApk(Context context, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, "com.renlator.app.FileProvider", apk) : Uri.fromFile(apk);
        openApk(context, uri);
    }

    public static void openDownloadedApk(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = dm == null ? null : dm.getUriForDownloadedFile(downloadId);
        // An unknown download id, or no DownloadManager, opens nothing.
        if (uri != null) openApk(context, uri);
    }

    private static void openApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start the installer, and the read grant lets the
        // installer open a content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Opens this app's page in Google Play, or in the browser when Play is missing.
     */
    public static void openGooglePlay(Context context) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles market links, the same intent, flags kept, is pointed at the web
        // page instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        }
        context.startActivity(intent);
    }

    /**
     * Connects the chat client with the token saved at login; does nothing without one.
     */
    public static void connectRongIM() {
        String token = HttpParamsManager.getInstance().getRongToken();
        if (TextUtils.isEmpty(token)) return;
        // No callback acts, so a failed connect or a rejected token is not reported to the caller.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public static void sendTextMessage(String content, String targetId) {
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(content));
        // The content doubles as the push text; the result of the send is not acted on.
        RongIM.getInstance().sendMessage(message, content, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private static void insertNotice(String targetId, String senderId, String text) {
        // The notice is stored locally as an incoming message from senderId; nothing is sent over
        // the network.
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, targetId, senderId,
                new Message.ReceivedStatus(0), InformationNotificationMessage.obtain(text), null);
    }

    /**
     * Local notice in the conversation that the order is accepted and waits for the payment.
     */
    public static void insertHurryPaymentNotice(String targetId, String senderId) {
        insertNotice(targetId, senderId, "对方已接受，订单等待付款，可提醒对方尽快付款");
    }

    /**
     * Local notice in the conversation asking this user to pay for the accepted order.
     */
    public static void insertWaitPaymentNotice(String targetId, String senderId) {
        insertNotice(targetId, senderId, "对方已接受，请尽快完成付款");
    }
}
