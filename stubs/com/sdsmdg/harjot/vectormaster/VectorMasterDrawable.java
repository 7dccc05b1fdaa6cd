// Stand-in for VectorMaster's VectorMasterDrawable (com.sdsmdg.harjot.vectormaster): draws a res/xml vector's filled paths, each recolourable by name.
package com.sdsmdg.harjot.vectormaster;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import com.sdsmdg.harjot.vectormaster.models.PathModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike VectorMaster, which also handles groups, strokes and clip paths, this stub reads only the
 * vector's size and each path's name, path data and fill colour, and draws every path filled,
 * ignoring group elements and stroke attributes.
 */
public class VectorMasterDrawable extends Drawable {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final List<PathModel> paths = new ArrayList<>();
    private float width = 24;
    private float height = 24;
    private float viewportWidth = 24;
    private float viewportHeight = 24;

    public VectorMasterDrawable(Context context, int resId) {
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        try (XmlResourceParser parser = res.getXml(resId)) {
            for (int type = parser.getEventType(); type != XmlResourceParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlResourceParser.START_TAG) continue;
                if ("vector".equals(parser.getName())) {
                    width = number(parser.getAttributeValue(ANDROID, "width"), width) * density;
                    height = number(parser.getAttributeValue(ANDROID, "height"), height) * density;
                    viewportWidth = number(parser.getAttributeValue(ANDROID, "viewportWidth"), width);
                    viewportHeight = number(parser.getAttributeValue(ANDROID, "viewportHeight"), height);
                } else if ("path".equals(parser.getName())) {
                    int colorRes = parser.getAttributeResourceValue(ANDROID, "fillColor", 0);
                    String color = parser.getAttributeValue(ANDROID, "fillColor");
                    int fill = colorRes != 0 ? res.getColor(colorRes, context.getTheme())
                            : color != null ? Color.parseColor(color) : Color.BLACK;
                    PathModel model = new PathModel(parser.getAttributeValue(ANDROID, "name"),
                            PathParser.createPathFromPathData(parser.getAttributeValue(ANDROID, "pathData")), fill);
                    model.setOnChange(this::invalidateSelf);
                    paths.add(model);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read vector resource " + resId, e);
        }
    }

    /** Reads "24.0dip" or "24" as 24. */
    private static float number(String value, float fallback) {
        if (value == null) return fallback;
        return Float.parseFloat(value.replaceAll("[^0-9.\\-]", ""));
    }

    public PathModel getPathModelByName(String name) {
        for (PathModel path : paths) {
            if (name.equals(path.getName())) return path;
        }
        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / viewportWidth, bounds.height() / viewportHeight);
        for (PathModel path : paths) {
            canvas.drawPath(path.getPath(), path.getPathPaint());
        }
        canvas.restoreToCount(save);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) width;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) height;
    }

    @Override
    public void setAlpha(int alpha) {
        for (PathModel path : paths) path.getPathPaint().setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (PathModel path : paths) path.getPathPaint().setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
