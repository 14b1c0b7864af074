package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Abstract base with no members; subclasses get only ViewModel through it.
 */
public abstract class BaseViewModel extends ViewModel {
}
