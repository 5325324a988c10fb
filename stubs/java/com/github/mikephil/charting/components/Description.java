// Stand-in for MPAndroidChart (served by no registry; see README): the description text; never drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
