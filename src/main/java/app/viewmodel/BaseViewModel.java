package app.viewmodel;

import c.r.q0;

/**
 * Abstract base with no members; subclasses get only q0 through it.
 */
public abstract class BaseViewModel extends q0 {
}
