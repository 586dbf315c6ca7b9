// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served): a
// crash-reporting service, not rebuilt. It keeps the members the app calls and writes what it is
// given to the device log instead of sending it to a crash-reporting backend.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
  private static final String TAG = "FirebaseCrashlytics";
  private static FirebaseCrashlytics instance;

  private FirebaseCrashlytics() {}

  public static synchronized FirebaseCrashlytics getInstance() {
    if (instance == null) {
      instance = new FirebaseCrashlytics();
    }
    return instance;
  }

  public void log(String message) {
    Log.i(TAG, message);
  }

  public void recordException(Throwable throwable) {
    Log.w(TAG, "Non-fatal exception", throwable);
  }
}
