/*
 * Shows three diameter choices and, for the chosen one, the matching length range and screw type,
 * with the first diameter chosen when the view is set up. Each diameter handler colours the picked
 * label red and the other two dark brown, then updateValues flips the length and type labels to
 * the new text. A logo tap opens an external web page.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dalratia.unitytemplate.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_screw_calculator)
public class ScrewCalculatorFragment extends Fragment {
    @ViewById(R.id.tvDiameter1) TextView tvDiameter1;
    @ViewById(R.id.tvDiameter2) TextView tvDiameter2;
    @ViewById(R.id.tvDiameter3) TextView tvDiameter3;
    @ViewById(R.id.tvLength) TextView tvLength;
    @ViewById(R.id.tvScrewType) TextView tvScrewType;

    @AfterViews void init() {
        // Sets the initial highlight and values, so the first diameter's length 40-300 and type 30
        // show from the start.
        onDiameter1Selected();
    }

    @Click(R.id.tvDiameter1)
    void onDiameter1Selected() {
        tvDiameter1.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_red));
        tvDiameter2.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_dark_brown));
        tvDiameter3.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_dark_brown));

        // Diameter 1 maps to length 40-300 and type 30; diameters 2 and 3 share length 40-600,
        // with types 40 and 50.
        updateValues("40-300", "30");
    }

    @Click(R.id.tvDiameter2)
    void onDiameter2Selected() {
        tvDiameter1.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_dark_brown));
        tvDiameter2.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_red));
        tvDiameter3.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_dark_brown));

        updateValues("40-600", "40");
    }

    @Click(R.id.tvDiameter3)
    void onDiameter3Selected() {
        tvDiameter1.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_dark_brown));
        tvDiameter2.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_dark_brown));
        tvDiameter3.setTextColor(ContextCompat.getColor(getContext(), R.color.tenz_red));

        updateValues("40-600", "50");
    }

    @Click(R.id.ivGoToAVLogo)
    void gotoAVPage() {
        Intent i = new Intent();
        i.setData(Uri.parse("http://www.vendor.example"));
        i.setAction(Intent.ACTION_VIEW);
        startActivity(i);
    }

    /**
     *
     * @param screwLength like 40-300
     * @param screwType like 30
     */
    private void updateValues(final String screwLength, final String screwType) {
        // All three diameter labels are disabled while the labels flip, so a second selection
        // can't start overlapping animations; they are enabled again only at the end of the
        // screw-type chain.
        tvDiameter1.setEnabled(false);
        tvDiameter2.setEnabled(false);
        tvDiameter3.setEnabled(false);

        // Each flip fades out while turning 180 degrees over 300 ms and swaps the text at the
        // hidden midpoint. It then fades in while turning another 180, ending 360 degrees from the
        // start so the label reads upright again, which makes a full flip about 600 ms.
        tvLength.animate()
                .alpha(0f)
                .rotationXBy(180)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        tvLength.setText(screwLength);
                        tvLength.animate()
                                .alpha(1f)
                                .rotationXBy(180)
                                .setDuration(300);
                    }
                });

        // The screw-type chain has the same timing as the length chain running beside it, so
        // re-enabling at its end also comes after the length label has finished.
        tvScrewType.animate()
                .alpha(0f)
                .rotationXBy(180)
                .setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        tvScrewType.setText(screwType);
                        tvScrewType.animate()
                                .alpha(1f)
                                .rotationXBy(180)
                                .setDuration(300)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvDiameter1.setEnabled(true);
                                        tvDiameter2.setEnabled(true);
                                        tvDiameter3.setEnabled(true);
                                    }
                                });
                    }
                });
    }
}
