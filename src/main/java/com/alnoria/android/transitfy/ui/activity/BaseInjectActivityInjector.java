/*
 * Assigns the fragment dispatcher that BaseInjectActivity returns from supportFragmentInjector, by
 * plain assignment with no null check.
 */
package com.alnoria.android.transitfy.ui.activity;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class BaseInjectActivityInjector {
  public static void injectAndroidInjector(BaseInjectActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
