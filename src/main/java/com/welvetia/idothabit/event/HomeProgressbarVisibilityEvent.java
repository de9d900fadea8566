/*
 * Event carrying an int visibility value, stored as passed with no range check.
 */
package com.welvetia.idothabit.event;

public class HomeProgressbarVisibilityEvent {
    private int visibility;

    public HomeProgressbarVisibilityEvent(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}
