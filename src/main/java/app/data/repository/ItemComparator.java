/*
 * Orders items by the date field of UriModel in descending order, newest first, for any API that
 * takes a Comparator. Each element is cast to UriModel, so comparing any other type throws
 * ClassCastException. The remaining methods forward unchanged to Comparator's default
 * implementations.
 */
package app.data.repository;

import app.data.model.UriModel;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // newest first
        return Long.compare(((UriModel) t2).date, ((UriModel) t).date);
    }

    /**
     * The overrides below forward to Comparator's default methods.
     */
    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator.super.thenComparingDouble(function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator.super.thenComparingInt(function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator.super.thenComparingLong(function);
    }
}
