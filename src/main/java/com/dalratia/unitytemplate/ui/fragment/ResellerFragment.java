/*
 * Shows three resellers; tapping one opens that reseller's web page with an ACTION_VIEW intent.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalratia.unitytemplate.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_resellers)
public class ResellerFragment extends Fragment {

    @Click(R.id.reseller1)
    void gotoSellerPage1() {
        openUrl("http://www.unifix.it/it/home/1-0.html");
    }
    @Click(R.id.reseller2)
    void gotoSellerPage2() {
        openUrl("https://www.dkh.ch/da/de/da/index.html");
    }
    @Click(R.id.reseller3)
    void gotoSellerPage3() {
        openUrl("https://www.dresselhaus.de/");
    }

    /**
     * Shared by the three click handlers: the URL is parsed into the intent data and handed to
     * whichever app handles viewing it.
     */
    private void openUrl(String url) {
        Intent i = new Intent();
        i.setData(Uri.parse(url));
        i.setAction(Intent.ACTION_VIEW);
        startActivity(i);
    }

}
