package com.welvetia.idothabit.data.models.vm;

import android.util.Pair;

import java.util.Date;

/**
 * Implemented by a stat screen: the first and last date of the period its charts show, and the
 * year shown.
 */
public interface MyPairDate {

    Pair<Date, Date> getStartAndEndDate();

    int getYear();
}
