/*
 * Field-less event; its type alone is the whole message for receivers.
 */
package com.welvetia.idothabit.event;

public class DeleteRecordEvent {
}
