// Stand-in for MaterialNumberPicker (com.github.stephenvinouze.materialnumberpickercore): the platform NumberPicker, picking within app:mnpMinValue..mnpMaxValue.
package com.github.stephenvinouze.materialnumberpickercore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.seltador.gamebacklogapp.R;

public class MaterialNumberPicker extends NumberPicker {
    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only min, max and value; the library's text and separator styling attributes are
        // ignored.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialNumberPicker);
        setMinValue(a.getInt(R.styleable.MaterialNumberPicker_mnpMinValue, 0));
        setMaxValue(a.getInt(R.styleable.MaterialNumberPicker_mnpMaxValue, 10));
        setValue(a.getInt(R.styleable.MaterialNumberPicker_mnpValue, getMinValue()));
        a.recycle();
        setWrapSelectorWheel(false);
    }
}
