/*
 * Switches the resource locale at runtime and can remember it in private SharedPreferences.
 * setLocale stores both language and country there, while getSavedLanguage reads back only the
 * language.
 */
package com.renlator.app.presenter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {

    static String languageKey = "LANGUAGE";
    static String countryKey = "COUNTRY";

    public static void setLocale(Context context,Locale locale,boolean persistence){
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        if(Build.VERSION.SDK_INT>=17){
            config.setLocale(locale);
        }else{
            config.locale = locale;
        }
        // Applies the locale to these Resources so later string lookups through them use it; views
        // that are already built keep their text.
        res.updateConfiguration(config, dm);

        if(persistence){
            persistLocale(context,locale);
        }
    }

    public static String getSavedLanguage(Context context) {
        // Reads the same file persistLocale writes, named after the package name plus "_LANGUAGE";
        // it returns "zh" while nothing has been saved.
        SharedPreferences preferences=context.getSharedPreferences(context.getPackageName()+"_"+languageKey, Context.MODE_PRIVATE);
        String language = preferences.getString(languageKey,"zh");
        return language;
    }

    private static void persistLocale(Context context,Locale locale){
        SharedPreferences preferences=context.getSharedPreferences(context.getPackageName()+"_"+languageKey, Context.MODE_PRIVATE);
        // Each value goes in its own edit and is committed with apply(), which writes to disk
        // asynchronously.
        preferences.edit().putString(languageKey,locale.getLanguage()).apply();
        preferences.edit().putString(countryKey,locale.getCountry()).apply();
    }
}
