// Stand-in for TextFieldBoxes' ExtendedEditText (studio.carbonylgroup.textfieldboxes): an EditText that shows a prefix and a suffix.
package studio.carbonylgroup.textfieldboxes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

import com.seltador.gamebacklogapp.R;

public class ExtendedEditText extends EditText {
    private String prefix = "";
    private String suffix = "";
    private int baseLeft;
    private int baseRight;

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        baseLeft = getPaddingLeft();
        baseRight = getPaddingRight();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExtendedEditText);
        setPrefix(a.getString(R.styleable.ExtendedEditText_prefix));
        setSuffix(a.getString(R.styleable.ExtendedEditText_suffix));
        a.recycle();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix == null ? "" : prefix;
        updatePadding();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix == null ? "" : suffix;
        updatePadding();
    }

    private void updatePadding() {
        super.setPadding(baseLeft + (int) getPaint().measureText(prefix), getPaddingTop(),
                baseRight + (int) getPaint().measureText(suffix), getPaddingBottom());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getPaint().setColor(getCurrentTextColor());
        float y = getBaseline();
        canvas.drawText(prefix, getScrollX() + baseLeft, y, getPaint());
        canvas.drawText(suffix, getScrollX() + getWidth() - baseRight - getPaint().measureText(suffix), y, getPaint());
    }
}
