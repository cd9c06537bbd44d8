/*
 * Lets the user pick the app language from radio buttons whose tags hold language codes. A click
 * applies the tapped code to the hosting LocalizationActivity, stores it under currentLanguageISO
 * in the shared preferences, and unchecks the other radios. Whenever the page becomes visible, the
 * radios are synced again to the activity's current language, so the hosting activity must be a
 * LocalizationActivity.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_language_settings)
public class LanguageSettingsFragment extends Fragment {

    @ViewById(R.id.radioContainer) ViewGroup radioContainer;
    @Pref Preferences_ preferences;

    @AfterViews void init() {
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * Each time the page becomes visible, check exactly the radio whose tag equals the activity's
     * current language code and clear the rest; checked and selected are kept in step. A page
     * without its view is skipped; a rebuilt view gets its radios back from its saved state.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && radioContainer != null) {
            String currentLanguage = ((LocalizationActivity)getActivity()).getLanguage();
            for(int i=0; i<radioContainer.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton)radioContainer.getChildAt(i);
                if(radioButton.getTag().equals(currentLanguage)) {
                    radioButton.setChecked(true);
                    radioButton.setSelected(true);
                } else {
                    radioButton.setChecked(false);
                    radioButton.setSelected(false);
                }
            }
        }
    }

    @Click({R.id.radioGerman, R.id.radioEnglish, R.id.radioItalian, R.id.radioFrench})
    void onRadioClick(View radioButton) {
        try {
            String newISO = ((RadioButton) radioButton).getTag().toString();
            ((LocalizationActivity) getActivity()).setLanguage(newISO);
            // The preference is written only after setLanguage returns, so a failed activity cast
            // leaves the stored language unchanged.
            preferences.currentLanguageISO().put(newISO);

            // Every other child of the container is unchecked by comparing ids, so only the tapped
            // radio stays checked; the tapped one keeps the state its click gave it.
            for (int i = 0; i < radioContainer.getChildCount(); i++) {
                if(radioContainer.getChildAt(i).getId() != ((RadioButton) radioButton).getId()) {
                    ((RadioButton) radioContainer.getChildAt(i)).setChecked(false);
                }
            }
        } catch (ClassCastException e) {
            Log.e(this.getClass().getSimpleName(), "View is not a radio button.");
        }
    }

}
