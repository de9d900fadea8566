/*
 * Gives stat fragments the shown period type, the start and end dates of its window, and the year,
 * each read by casting the host activity to MyToggleType or MyPairDate; a host implementing
 * neither throws ClassCastException.
 */
package com.welvetia.idothabit.ui.stat;

import android.util.Pair;

import com.welvetia.idothabit.data.enums.ToggleType;
import com.welvetia.idothabit.data.models.vm.MyPairDate;
import com.welvetia.idothabit.data.models.vm.MyToggleType;
import com.welvetia.idothabit.ui.base.BaseFragment;

import java.util.Date;

public abstract class BaseStat extends BaseFragment {

    protected ToggleType getToggleType() {
        return ((MyToggleType) requireActivity()).getToggleType();
    }

    protected Pair<Date, Date> getStartAndEndDate() {
        return ((MyPairDate) requireActivity()).getStartAndEndDate();
    }

    protected int getYear() {
        return ((MyPairDate) requireActivity()).getYear();
    }
}
