package com.welvetia.idothabit.data.models.vm;

import com.welvetia.idothabit.data.enums.ToggleType;

/**
 * Implemented by a stat screen: the period length its charts show.
 */
public interface MyToggleType {

    ToggleType getToggleType();
}
