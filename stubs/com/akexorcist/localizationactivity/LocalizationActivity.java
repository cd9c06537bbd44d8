package com.akexorcist.localizationactivity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.Locale;

/**
 * Small replacement for the localization library's activity, whose served releases need AndroidX.
 * The chosen language is stored and applied to every such activity as it is created; until one is
 * chosen, the device's language stays.
 */
public abstract class LocalizationActivity extends FragmentActivity {

    private static final String PREFERENCES = "LocalizationActivity";
    private static final String KEY_LANGUAGE = "language";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String language = preferences().getString(KEY_LANGUAGE, null);
        if (language != null) {
            applyLanguage(language);
        }
        super.onCreate(savedInstanceState);
    }

    public String getLanguage() {
        return getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Stores the language; when it differs from the current one, the activity is recreated in it.
     */
    public void setLanguage(String language) {
        preferences().edit().putString(KEY_LANGUAGE, language).apply();
        if (!language.equals(getLanguage())) {
            recreate();
        }
    }

    private SharedPreferences preferences() {
        return getSharedPreferences(PREFERENCES, MODE_PRIVATE);
    }

    private void applyLanguage(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }
}
