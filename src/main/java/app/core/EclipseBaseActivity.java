/*
 * Base activity that applies the stored locale before the context is attached, picks theme and
 * window features during creation, registers back handling, and toggles keep-screen-on between
 * resume and pause. The constructor flags choose which of these steps run: noTitle and edgeToEdge
 * shape the window, trackActivity adds the activity as a listener on the shared data manager in
 * onCreate and removes it in onDestroy, and keepScreenOn gates the screen flag. onCreate sets the
 * theme first, then calls setupWindow, which itself runs the platform onCreate.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.transition.Explode;
import android.util.Log;
import android.view.View;
import android.view.Window;

import at.mivania.android.planets.PlanetsApp;

public abstract class EclipseBaseActivity
        extends HostContext
{
  public boolean edgeToEdge;

  public boolean noTitle;

  /**
   * Starts true; while it stays true, the no-title and edge-to-edge steps apply only in landscape,
   * otherwise in any orientation.
   */
  public boolean pendingFirstFrame;

  public final LocaleState localeHelper;

  public final AppPrefs settings;

  public final boolean keepScreenOn;

  public final boolean trackActivity;

  public EclipseBaseActivity(final String key, final boolean keepScreenOn, final boolean edgeToEdge, final boolean noTitle, final boolean showMenu, final boolean trackActivity)
  {
    super(key, showMenu);
    this.edgeToEdge = edgeToEdge;
    this.noTitle = noTitle;
    this.pendingFirstFrame = true;
    this.localeHelper = PlanetsApp.getInstance().supportedLanguages;
    this.settings = AppPrefs.getFallbackInstance();
    this.keepScreenOn = keepScreenOn;
    this.trackActivity = trackActivity;
  }

  /**
   * Window features must be requested before the platform onCreate installs content, so the
   * request comes first and super.onCreate runs here rather than in onCreate.
   */
  public final void setupWindow(final Bundle savedInstanceState)
  {
    if((!this.pendingFirstFrame || DisplayUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) && this.noTitle)
      this.requestWindowFeature(1);
    super.onCreate(savedInstanceState);
    if((!this.pendingFirstFrame || DisplayUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) && this.edgeToEdge)
    {
      final Window window = this.getWindow();
      final View decorView = window.getDecorView();
      final ActivityHost host = new ActivityHost(decorView);
      // The controller is chosen by the highest API level it supports: for example, SDK 33 is
      // below 35 but at least 30, so SystemBarsController30 hides the bars.
      final int sdk = Build.VERSION.SDK_INT;
      (sdk >= 35 ? new SystemBarsController35(window, host)
          : sdk >= 30 ? new SystemBarsController30(window, host) : sdk >= 26 ? new SystemBarsController26(window, host) : new SystemBarsController(window, host)).hideSystemBars();
    }
  }

  @Override
  public final void attachBaseContext(final Context newBase)
  {
    // Runs before super so the base context given to the platform already carries the locale
    // chosen in settings.
    this.localeHelper.applyLocale(newBase, this.settings);
    super.attachBaseContext(newBase);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    try
    {
      // A failure to set the Explode transition is logged and creation continues.
      this.getWindow().setEnterTransition(new Explode());
    }
    catch(final Exception e)
    {
      Log.e("SmpActivity", "onCreate (1) ", e);
    }
    // Uses the same no-title condition as setupWindow, with 2 being ORIENTATION_LANDSCAPE, so
    // theme and window feature agree.
    ThemeUtils.applyTheme(this, (!this.pendingFirstFrame || DisplayUtils.getOrientation(this) == 2) && this.noTitle);
    try
    {
      this.setupWindow(savedInstanceState);
    }
    catch(final Exception e)
    {
      Log.e("SmpActivity", "onCreate (2) ", e);
    }
    if(this.trackActivity)
      PlanetsApp.getInstance().dataManager.addListener(this, null);
    final ComponentHolder componentHolder = this.getComponentHolder();
    // The dispatcher wraps this activity; its registration is added to the dispatcher's own list
    // and also handed to the owner's controller, so back presses reach it.
    final BackDispatcher onBackPressedCallback = new BackDispatcher(this);
    final OnBackPressedCallbackInfo onBackPressedCallbackInfo = new OnBackPressedCallbackInfo(onBackPressedCallback, null);
    final BackRegistration backRegistration = new BackRegistration(onBackPressedCallback, onBackPressedCallbackInfo);
    onBackPressedCallback.callbacks.add(backRegistration);
    AppController.registerHandler(componentHolder.getOwner().controller, backRegistration);
  }

  @Override
  public void onDestroy()
  {
    if(this.trackActivity)
    {
      final LocationProvider getInstance = PlanetsApp.getInstance().dataManager;
      // Removal locks the data manager so it does not race with other threads using the listener
      // list.
      synchronized(getInstance)
      {
        getInstance.listeners.remove(this);
      }
    }
    super.onDestroy();
  }

  @Override
  public void onPause()
  {
    // Flag 128 is FLAG_KEEP_SCREEN_ON; the stored setting is read on every pause and resume, so a
    // change takes effect at the next resume.
    if(this.keepScreenOn && AppPrefs.getFallbackInstance().getInt("keepScreenOn", 0) != 0)
      this.getWindow().clearFlags(128);
    super.onPause();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Added only after super.onResume, the mirror of onPause clearing it before super.onPause.
    if(this.keepScreenOn && AppPrefs.getFallbackInstance().getInt("keepScreenOn", 0) != 0)
      this.getWindow().addFlags(128);
  }
}
