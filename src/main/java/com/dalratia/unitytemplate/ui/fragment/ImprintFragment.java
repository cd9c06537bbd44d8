/*
 * Shows the imprint layout and, when the download-marker text is tapped, opens the URI held in the
 * string resource link_to_marker in whatever app handles ACTION_VIEW for it.
 */
package com.dalratia.unitytemplate.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalratia.unitytemplate.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_imprint)
public class ImprintFragment extends Fragment {

    @Click(R.id.tvDownloadMarkerLink)
    void openMarkerLink() {
        Intent i = new Intent();
        i.setData(Uri.parse(getString(R.string.link_to_marker)));
        i.setAction(Intent.ACTION_VIEW);
        startActivity(i);
    }

}
