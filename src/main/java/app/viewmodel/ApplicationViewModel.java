package app.viewmodel;

import android.app.Application;

import g.r.c.j_2;

/**
 * Base for view models built from an Application, which is passed to the superclass.
 */
public abstract class ApplicationViewModel extends c.r.b_2 {

  public ApplicationViewModel(final Application application) {
    super(application);
    j_2.e(application, "application");
  }
}
