package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * The app's language. The chosen code ("rhk", "en" or "rcn") is kept under "language" in SPUtils;
 * the chosen Locale is kept as JSON in its own preferences file. A switch also sets the default
 * Locale, so that dates and numbers follow the language.
 */
public class LanguageUtil {
    public static final Locale LOCALE_TAIWAN = Locale.TAIWAN;
    public static final Locale LOCALE_CHINESE = Locale.CHINESE;
    public static final Locale LOCALE_ENGLISH = Locale.ENGLISH;

    private static final String LOCALE_SP = "LOCALE_SP";
    private static final String LOCALE_SP_KEY = "LOCALE_SP_KEY";

    private LanguageUtil() {
    }

    /**
     * Wraps a base context so that its resources use the current locale.
     */
    public static Context attachBaseContext(Context context) {
        Configuration resConfig = new Configuration(context.getResources().getConfiguration());
        Locale locale = getCurrentLocale(context);
        resConfig.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(resConfig);
    }

    public static Locale getCurrentLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }

    /**
     * The Locale saved by {@link #updateLocale}; null when none was saved.
     */
    public static Locale getLocale(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCALE_SP, Context.MODE_PRIVATE);
        String localeInfos = sharedPreferences.getString(LOCALE_SP_KEY, "");
        return new Gson().fromJson(localeInfos, Locale.class);
    }

    private static void saveLocale2SP(Context context, Locale locale) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCALE_SP, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(LOCALE_SP_KEY, new Gson().toJson(locale)).apply();
    }

    /**
     * Sets the resources of context to the language given (or, without one, to the code saved
     * under "language"): "rhk" traditional Chinese, "en" English, "rcn" simplified Chinese. Any
     * other code follows the system: English when the system language is English, else "rhk".
     * The resolved code is saved under "language".
     */
    public static void switchLanguage(Context context, String... language) {
        if (context == null) {
            return;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        String lang;
        if (language != null && language.length > 0 && !TextUtils.isEmpty(language[0])) {
            lang = language[0];
        } else {
            lang = (String) SPUtils.get(context, "language", "");
        }
        if ("rhk".equals(lang)) {
            config.setLocale(Locale.TAIWAN);
        } else if ("en".equals(lang)) {
            config.setLocale(Locale.ENGLISH);
        } else if ("rcn".equals(lang)) {
            config.setLocale(Locale.CHINA);
        } else if (getCurrentLocale(context).getLanguage().endsWith("en")) {
            config.setLocale(Locale.ENGLISH);
            lang = "en";
        } else {
            config.setLocale(Locale.TAIWAN);
            lang = "rhk";
        }
        SPUtils.put(context, "language", lang);
        Locale.setDefault(config.getLocales().get(0));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        context.getResources().updateConfiguration(config, dm);
    }

    /**
     * Sets the resources of context to locale and saves it, when it differs from the current one.
     * A null locale changes nothing.
     */
    public static void updateLocale(Context context, Locale locale) {
        if (needUpdateLocale(context, locale)) {
            Configuration resConfig = context.getResources().getConfiguration();
            resConfig.setLocale(locale);
            Locale.setDefault(locale);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            context.getResources().updateConfiguration(resConfig, dm);
            saveLocale2SP(context, locale);
        }
    }

    /**
     * 判断是否需要切换语言
     */
    public static boolean needUpdateLocale(Context context, Locale locale) {
        return locale != null && !getCurrentLocale(context).equals(locale);
    }
}
