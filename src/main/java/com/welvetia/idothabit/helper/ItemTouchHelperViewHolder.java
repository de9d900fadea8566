/*
 * Lets a row react to being selected and to being cleared.
 */
package com.welvetia.idothabit.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
