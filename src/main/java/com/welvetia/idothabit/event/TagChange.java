/*
 * Event pairing a ChangeType with the id of the tag it concerns. Both values are set once in the
 * constructor and exposed only through getters.
 */
package com.welvetia.idothabit.event;

import com.welvetia.idothabit.data.enums.ChangeType;

public class TagChange {
    private ChangeType changeType;
    private String tagId;

    public TagChange(ChangeType changeType, String tagId) {
        this.changeType = changeType;
        this.tagId = tagId;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public String getTagId() {
        return tagId;
    }
}
