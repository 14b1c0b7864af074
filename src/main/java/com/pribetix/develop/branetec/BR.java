package com.pribetix.develop.branetec;

/**
 * Ids of the binding variables, normally generated. The binding classes pass these numbers to
 * setVariable and notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;

    public static final int flag = 1;

    public static final int item = 2;

    public static final int listener = 3;

    public static final int showEmpty = 4;

    public static final int stoneData = 5;

    public static final int searchState = 6;

    public static final int viewModel = 7;
}
