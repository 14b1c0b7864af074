package app.di;

import app.di.ui.activity.MainActivityInjector;

/**
 * Only adds the contracts listed here; it has no members of its own.
 */
public abstract class BaseStoneActivity implements
        MainActivityInjector,
        e.a.a.c.b.a_2,
        e.a.a.c.c.f_2.a_2,
        e.a.b.a_2 {
}
