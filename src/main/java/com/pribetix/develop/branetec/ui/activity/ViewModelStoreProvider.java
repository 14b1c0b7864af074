/*
 * Returns the activity's ViewModelStore when invoked, giving a lazily created ViewModel a place to
 * live that survives that activity's configuration changes.
 */
package com.pribetix.develop.branetec.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final ComponentActivity activity;

  public ViewModelStoreProvider(ComponentActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override public Object invoke() {
    return activity.getViewModelStore();
  }
}
