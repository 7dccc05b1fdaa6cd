// Stand-in for TextFieldBoxes (studio.carbonylgroup.textfieldboxes): a box around an ExtendedEditText with a label, an end icon and an error line.
package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltador.gamebacklogapp.R;

public class TextFieldBoxes extends FrameLayout {
    private final LinearLayout row;
    private final TextView label;
    private final TextView errorText;
    private final ImageButton endIcon;
    private EditText editText;
    private SimpleTextChangedWatcher watcher;
    private boolean onError;
    private int labelColor;

    public TextFieldBoxes(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        label = new TextView(context);
        label.setTextSize(12);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        endIcon = new ImageButton(context);
        endIcon.setBackgroundColor(Color.TRANSPARENT);
        errorText = new TextView(context);
        errorText.setTextSize(12);
        errorText.setTextColor(Color.parseColor("#E53935"));
        errorText.setVisibility(GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextFieldBoxes);
        String labelText = a.getString(R.styleable.TextFieldBoxes_labelText);
        int icon = a.getResourceId(R.styleable.TextFieldBoxes_endIcon, 0);
        a.recycle();
        label.setText(labelText);
        label.setVisibility(labelText == null ? GONE : VISIBLE);
        if (icon != 0) {
            endIcon.setImageResource(icon);
        } else {
            endIcon.setVisibility(GONE);
        }
        row.addView(endIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        column.addView(label);
        column.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(errorText);
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The EditText given in the layout goes into the box's row, before the end icon. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            row.addView(child, 0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // The label takes the field's text colour, a little faded, so it reads on dark and light boxes.
            labelColor = (editText.getCurrentTextColor() & 0xFFFFFF) | 0xB3000000;
            label.setTextColor(labelColor);
            editText.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                @Override public void afterTextChanged(Editable s) {
                    if (watcher != null) watcher.onTextChanged(s.toString(), onError);
                }
            });
        } else {
            super.addView(child, index, params);
        }
    }

    public void setError(String errorText, boolean giveFocus) {
        onError = true;
        this.errorText.setText(errorText);
        this.errorText.setVisibility(VISIBLE);
        label.setTextColor(this.errorText.getCurrentTextColor());
        if (giveFocus) setHasFocus(true);
    }

    public void removeError() {
        onError = false;
        errorText.setVisibility(GONE);
        label.setTextColor(labelColor);
    }

    public void setHasFocus(boolean hasFocus) {
        if (editText == null) return;
        if (hasFocus) {
            editText.requestFocus();
        } else {
            editText.clearFocus();
        }
    }

    public ImageButton getEndIconImageButton() {
        return endIcon;
    }

    public void setSimpleTextChangeWatcher(SimpleTextChangedWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (editText != null) editText.setEnabled(enabled);
        endIcon.setEnabled(enabled);
    }
}
