/*
 * Stand-in for MPAndroidChart's XAxis (the library is not available here): the chart's x axis,
 * keeping its position; label clipping is a drawing setting and is dropped.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public XAxis() {
        super();
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /** Drawing setting; nothing is drawn here. */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }
}
