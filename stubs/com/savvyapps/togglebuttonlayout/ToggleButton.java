// Stand-in for ToggleButtonLayout's toggle (com.savvyapps.togglebuttonlayout): one button of the layout, made from a menu item.
package com.savvyapps.togglebuttonlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ToggleButton extends TextView {
    public ToggleButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? Color.parseColor("#662196F3") : Color.TRANSPARENT);
    }
}
