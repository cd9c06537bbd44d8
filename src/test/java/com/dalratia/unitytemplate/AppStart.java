/*
 * Finds the launcher activity through the package manager instead of naming it, builds it through
 * a full Robolectric lifecycle, then walks the content view tree depth-first and prints the class,
 * resource id name and text of each visible view.
 */
package com.dalratia.unitytemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric the way Android does (the manifest's launcher activity, with the
 * manifest's application) and prints what the first screen shows. Not part of the test run:
 * mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component gives the class name; asSubclass fails at once if that
        // class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(context.getClass().getSimpleName() + " started " + launcher.getSimpleName() + ", showing:");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Returning here drops the whole subtree, so nothing inside an invisible or gone container
        // is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id get no suffix, since NO_ID has no resource entry name to look up.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
