/* Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the x axis; its labels sit above the
 * chart (TOP) or inside it along the bottom (BOTTOM_INSIDE). */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
