/*
 * Shows an alert dialog with one round color swatch for each string in a list, and reports the
 * user's choice to a listener. The constructor, or the builder that feeds it, supplies the
 * context, the preselected color, the list of colors and the listener. Tapping a swatch makes it
 * opaque, dims all the others and stores it as the pending choice. The confirm button hands the
 * pending choice to onConfirmColor, the neutral button calls onClickCustom, and cancel closes the
 * dialog without any callback. Until a swatch is tapped, the pending choice is the default color.
 */
package com.welvetia.idothabit.ui.config.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.flexbox.FlexboxLayout;
import com.welvetia.idothabit.R;
import com.welvetia.roundtextview.RoundTextView;

import java.util.List;

public class ColorPickerDialog {
    /**
     * The highlighted swatch is drawn fully opaque with white text. Every other swatch is drawn at
     * 30% opacity with transparent text, so its label is hidden.
     */
    static final float LOW_OPACITY = 0.3f, HIGH_OPACITY = 1.0f;
    private final Context context;
    private final String defaultSelectedColor;
    private final List<String> colors;
    private final ColorPickerDialogListener listener;
    /**
     * Pending choice. It starts as the default color, changes on each swatch tap, and is read only
     * when the confirm button is pressed.
     */
    private String selectedColor;

    public static ColorPickerDialogBuilder builder() {
        return new ColorPickerDialogBuilder();
    }

    /**
     * Each argument is checked here. A builder that never set a field therefore fails at build()
     * with a NullPointerException naming that field, rather than later when the dialog is shown.
     */
    public ColorPickerDialog(@NonNull Context context, @NonNull String defaultSelectedColor, @NonNull List<String> colors, @NonNull ColorPickerDialogListener listener) {
        if (context == null) {
            throw new NullPointerException("context is marked non-null but is null");
        }
        if (defaultSelectedColor == null) {
            throw new NullPointerException("defaultSelectedColor is marked non-null but is null");
        }
        if (colors == null) {
            throw new NullPointerException("colors is marked non-null but is null");
        }
        if (listener == null) {
            throw new NullPointerException("listener is marked non-null but is null");
        }
        this.context = context;
        this.defaultSelectedColor = defaultSelectedColor;
        this.selectedColor = defaultSelectedColor;
        this.colors = colors;
        this.listener = listener;
    }

    private View inflateViewColors() {
        // The context must be an Activity, or this cast throws ClassCastException. The layout is
        // inflated without a parent because the AlertDialog becomes its container.
        View contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.colorpicker_layout, null);
        FlexboxLayout flexboxLayout = contentView.findViewById(R.id.flexbox);
        // Drops any children declared in the layout, so the grid holds only the swatches built
        // below.
        flexboxLayout.removeAllViews();
        for (String color : this.colors) {
            RoundTextView textView = (RoundTextView) ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.item_colorpicker, flexboxLayout, false);
            textView.setTag(color);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // every list entry must be a valid color string such as "#RRGGBB".
            textView.setBgColor(Color.parseColor(color));
            // Dims every non-default swatch as soon as it is built. The default swatch is styled
            // afterwards by setRoundTextViewBgDefaultColor.
            setRoundTextViewBgColors(textView, color);
            // The view's tag is the same string as color. The tapped swatch is therefore lit and
            // the rest dimmed before color becomes the pending choice.
            textView.setOnClickListener(view -> {
                updateRoundTextViewBgColor((String) view.getTag(), flexboxLayout);
                setSelectedColor(color);
            });
            flexboxLayout.addView(textView);
        }
        // A second pass over all children that explicitly makes the default swatch opaque with
        // white text. The match ignores case, so "#ff0000" matches "#FF0000". If the default is
        // not in the list, every swatch stays dimmed, yet confirming still returns the default.
        setRoundTextViewBgDefaultColor(flexboxLayout);
        return contentView;
    }

    private void setRoundTextViewBgDefaultColor(FlexboxLayout flexboxLayout) {
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            View itemView = flexboxLayout.getChildAt(i);
            if (itemView instanceof RoundTextView) {
                RoundTextView roundTextView = (RoundTextView) itemView;
                if (this.defaultSelectedColor.equalsIgnoreCase((String) itemView.getTag())) {
                    roundTextView.setAlpha(HIGH_OPACITY);
                    roundTextView.setTextColor(ColorStateList.valueOf(Color.WHITE));
                } else {
                    roundTextView.setAlpha(LOW_OPACITY);
                    roundTextView.setTextColor(ColorStateList.valueOf(Color.TRANSPARENT));
                }
            }
        }
    }

    private void setRoundTextViewBgColors(RoundTextView roundTextView, String color) {
        // Returns early for the default color, leaving its look to setRoundTextViewBgDefaultColor.
        if (color.equalsIgnoreCase(this.defaultSelectedColor)) {
            return;
        }
        roundTextView.setAlpha(LOW_OPACITY);
        roundTextView.setTextColor(ColorStateList.valueOf(Color.TRANSPARENT));
    }

    /**
     * Applies the same highlight rule as setRoundTextViewBgDefaultColor, keyed on the tapped color
     * instead. If the list holds the same color twice, in any letter case, every matching swatch
     * lights up.
     */
    private void updateRoundTextViewBgColor(String clickedColor, FlexboxLayout flexboxLayout) {
        for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
            View itemView = flexboxLayout.getChildAt(i);
            if (itemView instanceof RoundTextView) {
                RoundTextView roundTextView = (RoundTextView) itemView;
                if (clickedColor.equalsIgnoreCase((String) itemView.getTag())) {
                    roundTextView.setAlpha(HIGH_OPACITY);
                    roundTextView.setTextColor(ColorStateList.valueOf(Color.WHITE));
                } else {
                    roundTextView.setAlpha(LOW_OPACITY);
                    roundTextView.setTextColor(ColorStateList.valueOf(Color.TRANSPARENT));
                }
            }
        }
    }

    private void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void show() {
        // A new swatch view is inflated on each call to show(), so highlight state from an earlier
        // showing is not reused.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.str_choose_color)
                .setView(inflateViewColors())
                .setPositiveButton(R.string.str_confirm, (dialogInterface, i) -> {
                    // Passes the pending choice, which is still the default color if no swatch was
                    // tapped.
                    this.listener.onConfirmColor(this.selectedColor);
                    dialogInterface.dismiss();
                })
                .setNegativeButton(R.string.str_cancel, (dialogInterface, i) -> dialogInterface.cancel())
                .setNeutralButton(R.string.str_custom, (dialogInterface, i) -> {
                    // The dialog closes after onClickCustom, so any other picker the listener
                    // opens is shown by itself.
                    this.listener.onClickCustom();
                    dialogInterface.dismiss();
                })
                .create();
        alertDialog.show();
    }

    /**
     * Collects the four constructor arguments. Each setter rejects null immediately, while build()
     * passes on any field that was never set, leaving the constructor's checks to catch it.
     */
    public static class ColorPickerDialogBuilder {
        private Context context;
        private String defaultSelectedColor;
        private List<String> colors;
        private ColorPickerDialogListener listener;

        /**
         * Package-private. Code outside this package gets a builder through
         * ColorPickerDialog.builder().
         */
        ColorPickerDialogBuilder() {
        }

        public ColorPickerDialog build() {
            return new ColorPickerDialog(context, defaultSelectedColor, colors, listener);
        }

        public ColorPickerDialogBuilder colors(@NonNull List<String> colors) {
            if (colors == null) {
                throw new NullPointerException("colors is marked non-null but is null");
            }
            this.colors = colors;
            return this;
        }

        public ColorPickerDialogBuilder context(@NonNull Context context) {
            if (context == null) {
                throw new NullPointerException("context is marked non-null but is null");
            }
            this.context = context;
            return this;
        }

        public ColorPickerDialogBuilder defaultSelectedColor(@NonNull String defaultSelectedColor) {
            if (defaultSelectedColor == null) {
                throw new NullPointerException("defaultSelectedColor is marked non-null but is null");
            }
            this.defaultSelectedColor = defaultSelectedColor;
            return this;
        }

        public ColorPickerDialogBuilder listener(@NonNull ColorPickerDialogListener listener) {
            if (listener == null) {
                throw new NullPointerException("listener is marked non-null but is null");
            }
            this.listener = listener;
            return this;
        }

        /**
         * Prints all four fields, including the context's and listener's own toString output.
         */
        public String toString() {
            return "ColorPickerDialog.ColorPickerDialogBuilder(context=" + this.context + ", defaultSelectedColor=" + this.defaultSelectedColor + ", colors=" + this.colors + ", listener=" + this.listener + ")";
        }
    }
}
