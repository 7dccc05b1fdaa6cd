// Stand-in for ToggleButtonLayout (com.savvyapps.togglebuttonlayout): a row of single-choice toggles built from app:menu, reporting each change.
package com.savvyapps.togglebuttonlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.seltador.gamebacklogapp.R;

public class ToggleButtonLayout extends LinearLayout {
    private OnToggleSelectedListener listener;

    public interface OnToggleSelectedListener {
        void onToggleSelected(ToggleButton toggleButton, boolean selected);
    }

    public ToggleButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButtonLayout);
        int menuRes = a.getResourceId(R.styleable.ToggleButtonLayout_menu, 0);
        a.recycle();
        if (menuRes == 0) return;
        Menu menu = new PopupMenu(context, this).getMenu();
        new android.view.MenuInflater(context).inflate(menuRes, menu);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            final ToggleButton toggle = new ToggleButton(context);
            toggle.setId(item.getItemId());
            toggle.setPadding(pad, pad, pad, pad);
            if (item.getIcon() != null) {
                toggle.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            } else {
                toggle.setText(item.getTitle());
            }
            toggle.setContentDescription(item.getTitle());
            toggle.setOnClickListener(v -> select(toggle));
            addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** A click selects the toggle and clears the others; the listener hears of every toggle whose state changed. */
    private void select(ToggleButton clicked) {
        for (int i = 0; i < getChildCount(); i++) {
            ToggleButton toggle = (ToggleButton) getChildAt(i);
            boolean selected = toggle == clicked;
            if (toggle.isSelected() != selected) {
                toggle.setSelected(selected);
                if (listener != null) listener.onToggleSelected(toggle, selected);
            }
        }
    }

    /** Sets a toggle's state without telling the listener; selecting one clears the others. */
    public void setToggled(int toggleId, boolean toggled) {
        for (int i = 0; i < getChildCount(); i++) {
            ToggleButton toggle = (ToggleButton) getChildAt(i);
            if (toggle.getId() == toggleId) {
                toggle.setSelected(toggled);
            } else if (toggled) {
                toggle.setSelected(false);
            }
        }
    }

    public void setOnToggleSelectedListener(OnToggleSelectedListener listener) {
        this.listener = listener;
    }
}
