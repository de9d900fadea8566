/*
 * Lets a list react when an item is moved or dismissed.
 */
package com.welvetia.idothabit.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
