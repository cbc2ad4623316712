// Stand-in for MPAndroidChart's Description, written for this project: the chart's description, which has no text
// here, so only its switch is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
