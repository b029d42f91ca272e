/*
 * Stand-in for MPAndroidChart's Description (the library is not available here): the chart's
 * description label, keeping its text (and, through ComponentBase, colour and enabled flag).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        super();
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
