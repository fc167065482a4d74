/*
 * Toggles the app language between English and Simplified Chinese, with the saved language from
 * LocaleHelper deciding the direction: "zh" switches to English and anything else switches to
 * Chinese. switchLanguage first rewrites the application's resource configuration through
 * setLocale, then saves the choice through LocaleHelper, sets the application's isEnglish flag and
 * finally tells the view.
 */
package com.renlator.app.presenter.controller;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.renlator.app.RenlaTorApplication;
import com.renlator.app.presenter.callback.LoadingCallBack;
import com.renlator.app.presenter.utils.LocaleHelper;

import java.util.Locale;

public class LanguagePresenter extends BasePresenter<LoadingCallBack> {

    public void updateLanguageLabel() {
        String lang = LocaleHelper.getSavedLanguage(display.getContext());
        // Passes true for every saved value other than "zh", so any other language code counts as
        // English.
        view.showLanguage(!lang.equals("zh"));
    }

    public void switchLanguage() {
        String lang = LocaleHelper.getSavedLanguage(display.getContext());
        if (lang.equals("zh")) {
            setLocale("en");
            LocaleHelper.setLocale(display.getContext(), Locale.ENGLISH,true);
            RenlaTorApplication.getInstance().isEnglish = true;
            view.showLanguageChanged();
        } else {
            setLocale("zh");
            LocaleHelper.setLocale(display.getContext(), Locale.SIMPLIFIED_CHINESE,true);
            RenlaTorApplication.getInstance().isEnglish = false;
            view.showLanguageChanged();
        }
    }

    public void setLocale(String lang) {
        RenlaTorApplication app = RenlaTorApplication.getInstance();
        Resources res = app.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Any value other than "en" selects Simplified Chinese.
        if (lang.equals("en")) {
            conf.locale = Locale.ENGLISH;
        } else {
            conf.locale = Locale.SIMPLIFIED_CHINESE;
        }
        display.getContext().createConfigurationContext(conf);
        // Changes the application's shared Resources in place, so strings read through the
        // application afterwards use the new locale.
        res.updateConfiguration(conf, dm);
    }
}
