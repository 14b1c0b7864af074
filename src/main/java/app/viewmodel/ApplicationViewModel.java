/*
 * Abstract AndroidViewModel base that passes the Application up and rejects a null one through the
 * Kotlin check.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApplicationViewModel extends AndroidViewModel {

  public ApplicationViewModel(final Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
  }
}
