/*
 * Gives typed access to the private shared-preferences file "Preferences", which has two keys:
 * firstStart, defaulting to true, and currentLanguageISO, defaulting to "de". Reads go through the
 * field objects that the outer class returns. Writes go through edit(), which returns an editor
 * over the same SharedPreferences.
 */
package com.dalratia.unitytemplate;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class Preferences_
        extends SharedPreferencesHelper {

    public Preferences_(final Context context) {
        // MODE_PRIVATE limits the file to this app. The name "Preferences" must stay fixed, or
        // values stored earlier are no longer found.
        super(context.getSharedPreferences("Preferences", Context.MODE_PRIVATE));
    }

    public PreferencesEditor_ edit() {
        return new PreferencesEditor_(getSharedPreferences());
    }

    public BooleanPrefField firstStart() {
        // The default true applies only while the key has never been stored.
        return booleanField("firstStart", true);
    }

    public StringPrefField currentLanguageISO() {
        // Reads give "de" until something is put under this key. ARActivity relies on exists() to
        // tell that case apart.
        return stringField("currentLanguageISO", "de");
    }

    public static final class PreferencesEditor_
            extends EditorHelper<PreferencesEditor_> {

        PreferencesEditor_(final SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<PreferencesEditor_> firstStart() {
            return booleanField("firstStart");
        }

        public StringPrefEditorField<PreferencesEditor_> currentLanguageISO() {
            return stringField("currentLanguageISO");
        }

    }

}
