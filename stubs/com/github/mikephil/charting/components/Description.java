// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, served only by jitpack): the chart's
// description text, which these charts draw none of (the app turns it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
