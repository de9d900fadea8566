/*
 * Callback for the swatch dialog: either the confirmed color string, or a request for a custom
 * color.
 */
package com.welvetia.idothabit.ui.config.colorpicker;

import androidx.annotation.NonNull;

public interface ColorPickerDialogListener {
    void onConfirmColor(@NonNull String color);
    void onClickCustom();
}
