/*
 * Robolectric tests of LanguageUtil. Switching by code changes the locale reported for the context
 * and saves the code under "language" in SPUtils. The one-argument switch applies the saved code.
 * An unknown code falls back by system locale: English on an English system, Locale.TAIWAN
 * otherwise, and the fallback code is saved. updateLocale with null changes nothing.
 */
package com.jess.arms.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;


import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguageUtilTest {
    /**
     * Robolectric gives each test a new application, so codes saved by one test do not leak into
     * the next.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Locale shown() {
        return LanguageUtil.getCurrentLocale(context);
    }

    @Test
    public void codeSwitchesResourcesAndIsSaved() {
        // Mapping checked below: "en" gives ENGLISH, "rcn" gives CHINA, "rhk" gives TAIWAN.
        LanguageUtil.switchLanguage(context, "en");
        assertEquals(Locale.ENGLISH, shown());
        LanguageUtil.switchLanguage(context, "rcn");
        assertEquals(Locale.CHINA, shown());
        LanguageUtil.switchLanguage(context, "rhk");
        assertEquals(Locale.TAIWAN, shown());
        // Each switch overwrites the saved code, so only the last one, "rhk", remains.
        assertEquals("rhk", SPUtils.get(context, "language", ""));
    }

    @Test
    public void withoutCodeTheSavedOneApplies() {
        // The code is saved before the call, so the one-argument switch has to read it from
        // preferences.
        SPUtils.put(context, "language", "rcn");
        LanguageUtil.switchLanguage(context);
        assertEquals(Locale.CHINA, shown());
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void unknownCodeFollowsAnEnglishSystem() {
        LanguageUtil.switchLanguage(context, "xx");
        assertEquals(Locale.ENGLISH, shown());
        assertEquals("en", SPUtils.get(context, "language", ""));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void unknownCodeOnAnotherSystemFallsBackToTraditionalChinese() {
        // French is neither a known code nor English, so the fallback goes to TAIWAN with code
        // "rhk".
        LanguageUtil.switchLanguage(context, "xx");
        assertEquals(Locale.TAIWAN, shown());
        assertEquals("rhk", SPUtils.get(context, "language", ""));
    }

    /** The app restores the saved locale on start (SApplication.languageWork). */
    @Test
    public void updateLocaleSavesOnlyAChange() {
        // A fresh application has no saved locale.
        assertNull(LanguageUtil.getLocale(context));
        // A null locale is ignored and nothing is saved.
        LanguageUtil.updateLocale(context, null);
        assertNull(LanguageUtil.getLocale(context));
        // A real change is applied to the context and saved, so getLocale reads JAPAN back.
        LanguageUtil.updateLocale(context, Locale.JAPAN);
        assertEquals(Locale.JAPAN, shown());
        assertEquals(Locale.JAPAN, LanguageUtil.getLocale(context));
    }
}
