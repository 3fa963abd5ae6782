/*
 * Applies an app language to an Android Context's resources and remembers the choice.
 * attachBaseContext uses createConfigurationContext on API 25 and above and updateConfiguration
 * below it; both reapply the locale the resources already report through getCurrentLocale.
 * switchLanguage turns a code ("rhk", "en" or "rcn") or the stored "language" preference into a
 * Locale, falls back on the system language, saves the resolved code and updates the resources in
 * place. updateLocale does the same for a Locale object and stores it as Gson JSON in a private
 * preferences file, which getLocale reads back.
 */
package com.mitador.ricepon.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.jess.arms.utils.SPUtils;

import java.util.Locale;

public class LanguageUtil {
    public static final Locale LOCALE_TAIWAN = Locale.TAIWAN;
    public static final Locale LOCALE_CHINESE = Locale.CHINESE;
    public static final Locale LOCALE_ENGLISH = Locale.ENGLISH;
    /**
     * Preferences file name and key shared by saveLocale2SP and getLocale, so the two must stay in
     * step.
     */
    private static final String LOCALE_SP = "LOCALE_SP";
    private static final String LOCALE_SP_KEY = "LOCALE_SP_KEY";

    public static android.content.Context attachBaseContext(android.content.Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N_MR1)
            return createConfigurationContext(context);
        else
            return updateConfiguration(context);
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.N_MR1)
    private static android.content.Context createConfigurationContext(android.content.Context
                                                                              context) {
        android.content.res.Configuration resConfig = context.getResources().getConfiguration();
        Locale currentLocale = getCurrentLocale(context);

        // A single-entry LocaleList makes the current locale the only one in the configuration
        // passed to the new context.
        resConfig.setLocales(new android.os.LocaleList(currentLocale));

        return context.createConfigurationContext(resConfig);
    }

    public static Locale getCurrentLocale(android.content.Context context) {
        android.content.res.Configuration config;
        Locale locale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            config = context.getResources().getConfiguration();
            // From API 24 the configuration holds a locale list, and its first entry is the
            // primary locale.
            locale = config.getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale;
    }

    public static Locale getLocale(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCALE_SP, Context.MODE_PRIVATE);
        String localeInfos = sharedPreferences.getString(LOCALE_SP_KEY, "");
        Gson gson = new Gson();
        return gson.fromJson(localeInfos, Locale.class);
    }

    private static void saveLocale2SP(android.content.Context context, Locale locale) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LOCALE_SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String localeInfos = gson.toJson(locale);
        editor.putString(LOCALE_SP_KEY, localeInfos);
        editor.apply();
    }

    public static void switchLanguage(Context context, String... language) {
        if (context == null) {
            return;
        }
        Configuration config = new Configuration();
        String lang;
        // An explicit argument is used only if it is non-empty; otherwise the saved "language"
        // value is read, and it defaults to "" when absent.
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
        } else {
            //判断手机系统语言是否与英语相关
            if (getCurrentLocale(context).getLanguage().endsWith("en")) {
                config.setLocale(Locale.ENGLISH);
                lang = "en";
            } else {
                config.setLocale(Locale.TAIWAN);
                lang = "rhk";
            }
        }
        // The resolved code is written back, so a later call with no argument reproduces the same
        // choice.
        SPUtils.put(context, "language", lang);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // config is a fresh Configuration that carries only the chosen locale, applied to this
        // context's resources with their current display metrics.
        context.getResources().updateConfiguration(config, dm);

        context.createConfigurationContext(config);
    }

    private static android.content.Context updateConfiguration(Context context) {
        android.content.res.Resources resources = context.getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();

        Locale locale = getCurrentLocale(context);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // android 7.0 设置默认locale
            configuration.setLocales(new android.os.LocaleList(locale));
        } else {
            // android 7.0 之前
            configuration.locale = locale;
            // Below API 24 the changed configuration is pushed into the resources here, because
            // the same context is returned instead of a new one.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }

    public static void updateLocale(android.content.Context context, Locale locale) {
        // A null locale, or one equal to the current locale, makes the call do nothing, and
        // nothing is saved.
        if (needUpdateLocale(context, locale)) {
            android.content.res.Configuration resConfig = context.getResources().getConfiguration();
            resConfig.setLocale(locale);

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            context.getResources().updateConfiguration(resConfig, dm);

            context.createConfigurationContext(resConfig);

            // The locale is saved only after the resources have been updated, so getLocale then
            // returns this value.
            saveLocale2SP(context, locale);
        }
    }

    /**
     * 判断是否需要切换语言
     */
    public static boolean needUpdateLocale(android.content.Context context, Locale locale) {
        // Locale.equals compares language, country and variant, so zh_TW (TAIWAN) against zh
        // (CHINESE) differs and gives true.
        return locale != null && !getCurrentLocale(context).equals(locale);
    }
}
