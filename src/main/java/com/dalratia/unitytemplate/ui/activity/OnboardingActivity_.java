/*
 * Binds the onboarding activity's views, preference store and launch extra, and provides a way to
 * start it. onCreate runs init_ under this instance's view-change notifier. init_ creates the
 * preferences, sets fullscreen and reads the openedByUser extra before the base onCreate. Setting
 * the layout then triggers onViewChanged, which looks up the views, wires the three click handlers
 * and calls init last, so init sees the views, preferences and extra together.
 */
package com.dalratia.unitytemplate.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalratia.unitytemplate.Preferences_;
import com.dalratia.unitytemplate.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingActivity_ extends OnboardingActivity
        implements HasViews, OnViewChangedListener {

  /**
   * Key shared by the builder's openedByUser setter and by injectExtras_.
   */
  public static final String OPENED_BY_USER_EXTRA = "openedByUser";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap lasts only through init_ and the base onCreate, so the listener registered in init_
    // joins this instance's notifier. The previous notifier is restored before the layout is set.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_onboarding);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Created before any view exists, because init reads it.
    preferences = new Preferences_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    injectExtras_();
  }

  /**
   * Every overload notifies, so views and click handlers are bound again after any content change.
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

  public static OnboardingActivity_.IntentBuilder_ intent(Context context) {
    return new OnboardingActivity_.IntentBuilder_(context);
  }

  public static OnboardingActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new OnboardingActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    pager = hasViews.internalFindViewById(R.id.vpOnboarding);
    btnNext = hasViews.internalFindViewById(R.id.btnNext);
    btnPrev = hasViews.internalFindViewById(R.id.btnPrev);
    btnStartAR = hasViews.internalFindViewById(R.id.btnStartAR);
    // Each click handler is attached only if its button exists in the layout; init runs either
    // way.
    if (btnNext != null) {
      btnNext.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onNext();
        }
      });
    }
    if (btnPrev != null) {
      btnPrev.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onPrev();
        }
      });
    }
    if (btnStartAR != null) {
      btnStartAR.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onStartAR();
        }
      });
    }
    init();
  }

  private void injectExtras_() {
    // With no extras or no matching key, openedByUser keeps its current value, which is false on
    // first creation.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(OPENED_BY_USER_EXTRA)) {
        openedByUser = extras_.getBoolean(OPENED_BY_USER_EXTRA);
      }
    }
  }

  /**
   * Re-reads the extra when the intent is replaced, so openedByUser follows the newest intent that
   * carries the key.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
          extends ActivityIntentBuilder<OnboardingActivity_.IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, OnboardingActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), OnboardingActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * A fragment, when given, receives the result. Otherwise an activity context starts for a
     * result with the last options, and any other context starts normally with no result.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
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

    /**
     * Stores the flag under the key that injectExtras_ reads.
     */
    public OnboardingActivity_.IntentBuilder_ openedByUser(boolean openedByUser) {
      return super.extra(OPENED_BY_USER_EXTRA, openedByUser);
    }
  }
}
