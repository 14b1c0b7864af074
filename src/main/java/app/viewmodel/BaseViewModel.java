/*
 * Abstract ViewModel base type that adds no members or behavior.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
