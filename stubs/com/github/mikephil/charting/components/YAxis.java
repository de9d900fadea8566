// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, served only by jitpack): a value axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
