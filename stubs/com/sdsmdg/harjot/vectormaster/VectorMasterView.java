// Stand-in for VectorMaster's VectorMasterView (com.sdsmdg.harjot.vectormaster): shows the app:vector_src vector, its paths recolourable by name.
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sdsmdg.harjot.vectormaster.models.PathModel;
import com.seltador.gamebacklogapp.R;

public class VectorMasterView extends ImageView {
    private VectorMasterDrawable drawable;

    public VectorMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VectorMasterView);
        int src = a.getResourceId(R.styleable.VectorMasterView_vector_src, 0);
        a.recycle();
        if (src != 0) {
            drawable = new VectorMasterDrawable(context, src);
            setImageDrawable(drawable);
        }
    }

    public PathModel getPathModelByName(String name) {
        return drawable == null ? null : drawable.getPathModelByName(name);
    }
}
