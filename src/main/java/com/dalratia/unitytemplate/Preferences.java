package com.dalratia.unitytemplate;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * UNIQUE scope stores these values in one file named after this interface, "Preferences".
 */
@SharedPref(value = SharedPref.Scope.UNIQUE)
public interface Preferences {

    /**
     * Holds "de" until a language code is stored. ARActivity stores the device language while none
     * is saved.
     */
    @DefaultString("de")
    String currentLanguageISO();

    @DefaultBoolean(true)
    boolean firstStart();
}
