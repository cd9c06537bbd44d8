/*
 * Wraps SettingsActivity so that its view fields and close click are bound from the inflated
 * layout before its init() runs. onCreate makes this instance's notifier current just long enough
 * for init_ to register the activity as a listener and request a fullscreen window, then restores
 * the previous notifier. The setContentView that follows fires the notifier, so onViewChanged
 * finds the pager, indicator and close button and then calls init(). Callers start the screen
 * through the static intent builders, which can send the result back to an activity or a fragment.
 */
package com.dalratia.unitytemplate.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalratia.unitytemplate.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the annotated views and clicks of SettingsActivity. Start it through
 * intent() rather than SettingsActivity.
 */
public final class SettingsActivity_ extends SettingsActivity
        implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier works on static state, so swapping it in ties the registration inside init_
    // to this instance's notifier, and restoring it afterwards leaves any outer notifier as it
    // was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating after super.onCreate means onViewChanged, and with it init(), runs only once the
    // activity is created; every setContentView overload below fires the notifier, so each later
    // call binds the fields again and runs init() again.
    setContentView(R.layout.activity_settings);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static SettingsActivity_.IntentBuilder_ intent(Context context) {
    return new SettingsActivity_.IntentBuilder_(context);
  }

  public static SettingsActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SettingsActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // init() runs after all three lookups so it can use the fields; the click listener is attached
    // only when the close button exists in the layout.
    pager = hasViews.internalFindViewById(R.id.vpSettings);
    viewPagerIndicator = hasViews.internalFindViewById(R.id.viewPagerIndicator);
    btnClose = hasViews.internalFindViewById(R.id.btnClose);
    if (btnClose != null) {
      btnClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onClose();
        }
      });
    }
    init();
  }

  public static class IntentBuilder_
          extends ActivityIntentBuilder<SettingsActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SettingsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The context is the fragment's host activity, and keeping the fragment lets startForResult
      // go through it so the result returns to the fragment.
      super(fragment.getActivity(), SettingsActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Three routes: a fragment receives the result, an activity context receives it along with
      // any options set on the builder, and any other context just starts the screen with the
      // request code dropped.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
