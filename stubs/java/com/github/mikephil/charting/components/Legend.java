// Stand-in for MPAndroidChart (served by no registry; see README): the legend; never drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
