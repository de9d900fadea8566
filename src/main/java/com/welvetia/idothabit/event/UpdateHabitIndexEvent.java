/*
 * Event carrying one forceReloadUI flag. Lombok adds a getter, setter, equals, hashCode, toString
 * and a builder; the builder leaves the flag false unless it is set.
 */
package com.welvetia.idothabit.event;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UpdateHabitIndexEvent {
    private boolean forceReloadUI;

    public UpdateHabitIndexEvent(boolean forceReloadUI) {
        this.forceReloadUI = forceReloadUI;
    }
}
