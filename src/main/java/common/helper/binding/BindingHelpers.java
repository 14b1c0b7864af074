/*
 * Static wrappers that hand the binding classes a ViewModel's viewModelScope and the data binding
 * TextView text setter as plain Java calls.
 */
package common.helper.binding;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Library calls the binding classes make, under the names they use.
 */
public final class BindingHelpers {

  private BindingHelpers() {
  }

  public static CoroutineScope getViewModelScope(ViewModel viewModel) {
    return ViewModelKt.getViewModelScope(viewModel);
  }

  public static void setText(TextView view, CharSequence text) {
    TextViewBindingAdapter.setText(view, text);
  }
}
