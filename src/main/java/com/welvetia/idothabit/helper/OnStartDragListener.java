/*
 * Asks the listener to begin dragging the given RecyclerView row.
 */
package com.welvetia.idothabit.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
    
}
