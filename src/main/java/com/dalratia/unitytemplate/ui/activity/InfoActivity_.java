/*
 * Binds the info activity's views and provides a way to start it. onCreate installs this
 * instance's view-change notifier while the base onCreate runs, then sets the layout. Setting the
 * layout fires onViewChanged, which looks up the views, wires the close click and calls init last,
 * so init always sees bound views. IntentBuilder_ starts the activity from a context or a
 * fragment.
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

public final class InfoActivity_ extends InfoActivity
        implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped only for init_ and the base onCreate, so the listener
    // registered in init_ joins this instance's notifier. The previous notifier is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Comes after the notifier is restored. This call is what triggers the view lookup and init.
    setContentView(R.layout.activity_info);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The fullscreen flag is applied before the content view exists, as @Fullscreen asks.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /**
   * Every overload notifies, so views are looked up again after any content change.
   */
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

  public static InfoActivity_.IntentBuilder_ intent(Context context) {
    return new InfoActivity_.IntentBuilder_(context);
  }

  public static InfoActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new InfoActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    pager = hasViews.internalFindViewById(R.id.vpInfo);
    viewPagerIndicator = hasViews.internalFindViewById(R.id.viewPagerIndicator);
    btnClose = hasViews.internalFindViewById(R.id.btnClose);
    // Click wiring is skipped if the layout has no close button, but init is still called.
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
          extends ActivityIntentBuilder<InfoActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, InfoActivity_.class);
    }

    /**
     * The fragment's activity becomes the context, and the fragment is kept so a result comes back
     * to it.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), InfoActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        // Without a fragment, an activity context can receive a result. Any other context just
        // starts the activity, and the request code is dropped.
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
