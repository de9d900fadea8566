/*
 * Event carrying filter text, kept exactly as passed; null and empty strings are not trimmed or
 * checked.
 */
package com.welvetia.idothabit.event;

public class FilterTitleNoteEvent {
    private String textToFilter;

    public FilterTitleNoteEvent(String textToFilter) {
        this.textToFilter = textToFilter;
    }

    public String getTextToFilter() {
        return textToFilter;
    }
}
