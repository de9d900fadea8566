// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, served only by jitpack): the chart's
// legend, which these charts draw none of (the app turns it off and builds its own).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
