/*
 * Groups a RelativeLayout and a TextView reference, visible only within this package.
 */
package com.dravenex.carsafe.customcontrol;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    RelativeLayout imageView;
    TextView textView;
}
