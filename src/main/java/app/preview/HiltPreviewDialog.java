/*
 * Base dialog that gives PreviewDialog a Hilt-wrapped context and field injection. Each onAttach
 * overload ensures the context wrapper exists, then calls inject. The injected flag keeps inject
 * to one pass through the component that generatedComponent builds lazily. getContext returns the
 * wrapper, and inflaters are rebuilt around a wrapped context. The default ViewModel factory goes
 * through CommonUtils.getFragmentFactory.
 */
package app.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.pribetix.develop.branetec.ui.preview.PreviewDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.common.CommonUtils;
import app.ui.dialog.BaseDialogFragment;

/** Hilt base class that injects {@link PreviewDialog}. */
public abstract class HiltPreviewDialog<BD extends ViewDataBinding> extends BaseDialogFragment<BD>
    implements GeneratedComponentManager {

  /**
   * Made once from the base context and then reused; this is what getContext returns.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so whichever onAttach overload runs second finds it true and skips
   * injection.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Succeeds on the first attach, or when the existing wrapper belongs to the same activity;
    // reattaching to another activity fails here.
    CommonUtils.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field and the repeated check under componentLock ensure only one manager is
    // ever published, even if the first calls race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /** Wraps the inflater so that inflated views see the Hilt fragment context. */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /** Injects the dialog once through the generated component. */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PreviewDialogInjector) generatedComponent()).inject((PreviewDialog) this);
    }
  }

  @Override
  public Context getContext() {
    // Before any attach there is nothing to wrap, so null is returned.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return CommonUtils.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
