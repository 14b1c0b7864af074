package app.di;

/**
 * Only adds the contracts listed here; it has no members of its own.
 */
public abstract class BaseViewModelComponent implements
    e.a.a.c.b.d_2.b_2,
    e.a.b.a_2 {
}
