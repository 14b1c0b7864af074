package app.di;

/**
 * StoneAppInjector lets BaseStoneApp inject through this type after a cast.
 */
public abstract class BaseAppComponent implements
        StoneAppInjector,
        e.a.a.c.c.c_2.a_2,
        e.a.b.a_2 {
}
