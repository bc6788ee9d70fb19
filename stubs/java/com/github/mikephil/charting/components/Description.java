/* Stand-in for MPAndroidChart (com.github.mikephil.charting.components): the description label drawn at the
 * chart's bottom right while enabled. */
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;
    private final String text = "Description Label";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return text;
    }
}
