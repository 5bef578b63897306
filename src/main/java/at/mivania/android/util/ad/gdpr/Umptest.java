/*
 * Logs the platform's current consent status and then loads the consent form when the platform
 * reports one is available. requestConsent reads the status, prints it and hands off to
 * showConsentForm, which reads the consent information again and decides whether to load the form.
 * The form is loaded with a callback wrapping the activity and a shared error handler. The
 * lifecycle callbacks forward to the default implementations, and onStart also logs the host.
 */
package at.mivania.android.util.ad.gdpr;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import smp.ConsentCallback;
import smp.ConsentManager;
import smp.ConsentPlatform;
import smp.ConsentState;
import smp.ConsentStateImpl;
import smp.DelegatingCallback;
import smp.FormErrorHandler;
import smp.LifecycleCallbackDefaults;
import smp.LifecycleCallbacks;
import smp.LifecycleHost;

/**
 * Consent handling test that logs the consent status and shows the consent form when one is
 * available.
 */

public final class Umptest extends ConsentManager implements LifecycleCallbacks {

  /**
   * Maps the integer status codes 1 to 3 to their names; for example 2 gives "REQUIRED", and any
   * other code, including 0 or a negative value, gives "UNKNOWN".
   */
  public static String statusName(int intStatus) {
    return switch (intStatus) {
      case 1 -> "NOT_REQUIRED";
      case 2 -> "REQUIRED";
      case 3 -> "OBTAINED";
      default -> "UNKNOWN";
    };
  }

  @Override
  public ConsentManager requestConsent(
      Activity activity, int delayTime, TimeUnit delayTimeUnit, ConsentCallback callback) {
    ConsentState consentInformation = ConsentPlatform.getConsentInformation(activity);
    // Reading the status requires the concrete ConsentStateImpl, so any other ConsentState
    // implementation would throw ClassCastException here.
    System.out.println(
        "***** check ("
            + statusName(((ConsentStateImpl) consentInformation).getConsentStatus())
            + ")");
    // The delay and callback arguments play no part; control passes straight to showConsentForm,
    // which returns this manager for chaining.
    showConsentForm(activity);
    return this;
  }

  @Override
  public ConsentManager showConsentForm(Activity activity) {
    ConsentState consentInformation = ConsentPlatform.getConsentInformation(activity);
    // When no form is available nothing is loaded, and this manager is still returned.
    if (((ConsentStateImpl) consentInformation).isConsentFormAvailable()) {
      ConsentPlatform.loadConsentForm(
          activity,
          new DelegatingCallback(activity),
          FormErrorHandler.INSTANCE);
    }
    return this;
  }

  @Override
  public boolean isConsentKnown() {
    throw null;
  }

  @Override
  public boolean isConsentGiven() {
    throw null;
  }

  @Override
  public void onCreate(LifecycleHost owner) {
    LifecycleCallbackDefaults.onCreate(this, owner);
  }

  @Override
  public void onStart(LifecycleHost owner) {
    // Prints the lifecycle host before the default start handling runs.
    System.out.println("***** lco=" + owner);
    LifecycleCallbackDefaults.onStart(this, owner);
  }

  @Override
  public void onResume(LifecycleHost owner) {
    LifecycleCallbackDefaults.onResume(this, owner);
  }

  @Override
  public void onPause(LifecycleHost owner) {
    LifecycleCallbackDefaults.onPause(this, owner);
  }

  @Override
  public void onStop(LifecycleHost owner) {
    LifecycleCallbackDefaults.onStop(this, owner);
  }

  @Override
  public void onDestroy(LifecycleHost owner) {
    LifecycleCallbackDefaults.onDestroy(this, owner);
  }
}
