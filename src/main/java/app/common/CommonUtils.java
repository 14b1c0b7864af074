package app.common;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import kotlin.ResultKt;

/**
 * Library calls of the Hilt fragment bases and coroutine bodies, under the names they use.
 */
public class CommonUtils {

  protected CommonUtils() {
  }

  public static void checkState(boolean state, String message) {
    Preconditions.checkState(state, message);
  }

  public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment,
      ViewModelProvider.Factory delegate) {
    return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
  }

  public static void throwOnFailure(Object result) {
    ResultKt.throwOnFailure(result);
  }
}
