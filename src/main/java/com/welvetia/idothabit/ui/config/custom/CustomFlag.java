package com.welvetia.idothabit.ui.config.custom;

import android.content.Context;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagView;
import com.welvetia.idothabit.databinding.LayoutFlagBinding;

/**
 * The colour picker's flag: shows the colour under the selector as "#AARRGGBB" on a swatch of
 * that colour.
 */
public class CustomFlag extends FlagView {
    private final LayoutFlagBinding binding;

    public CustomFlag(Context context, int layout) {
        super(context, layout);
        // FlagView inflates the layout into itself, so the layout's root is the only child.
        binding = LayoutFlagBinding.bind(getChildAt(0));
    }

    @Override
    public void onRefresh(ColorEnvelope colorEnvelope) {
        binding.flagColorCode.setText("#" + colorEnvelope.getHexCode());
        binding.flagColorLayout.setBackgroundColor(colorEnvelope.getColor());
    }
}
