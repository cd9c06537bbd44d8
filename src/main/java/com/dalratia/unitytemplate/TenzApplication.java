/*
 * Replaces the process-wide default typefaces when the application starts, before any activity is
 * created: MONOSPACE takes WorkSans.otf and SANS_SERIF takes arial.ttf, through FontsOverride.
 */
package com.dalratia.unitytemplate;

import android.app.Application;

import com.dalratia.unitytemplate.utils.FontsOverride;

import org.androidannotations.annotations.EApplication;

/**
 * The main application class
 *
 */
@EApplication
public class TenzApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FontsOverride.setDefaultFont(this, "MONOSPACE", "WorkSans.otf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "arial.ttf");
    }
}
