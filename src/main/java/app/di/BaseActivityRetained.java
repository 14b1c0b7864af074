package app.di;

/**
 * Only adds the contracts listed here; it has no members of its own.
 */
public abstract class BaseActivityRetained implements
        e.a.a.b.a_2,
        e.a.a.c.c.a_2.a_3,
        e.a.a.c.c.c_2.c_3,
        e.a.b.a_2 {
}
