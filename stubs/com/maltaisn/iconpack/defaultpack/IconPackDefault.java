// Stand-in for icondialog's default icon pack (com.maltaisn.iconpack.defaultpack): a few plain solid shapes, under the ids the app stores,
// each tagged with its shape's name.
package com.maltaisn.iconpack.defaultpack;

import com.maltaisn.icondialog.data.Category;
import com.maltaisn.icondialog.data.Icon;
import com.maltaisn.icondialog.data.IconTag;
import com.maltaisn.icondialog.data.NamedTag;
import com.maltaisn.icondialog.pack.IconPack;
import com.maltaisn.icondialog.pack.IconPackLoader;
import com.seltador.gamebacklogapp.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class IconPackDefault {
    private IconPackDefault() {
    }

    /** Icon 920 (square) is the custom-field default and 950 (star) the favourite default; paths match the stub_icon_* drawables. */
    public static IconPack createDefaultIconPack(IconPackLoader loader) {
        Map<Integer, Icon> icons = new LinkedHashMap<>();
        Map<String, IconTag> tags = new LinkedHashMap<>();
        add(icons, tags, 920, "square", "M4,4h16v16h-16z", R.drawable.stub_icon_square);
        add(icons, tags, 921, "circle", "M12,2a10,10 0,1 1,0 20a10,10 0,1 1,0 -20z", R.drawable.stub_icon_circle);
        add(icons, tags, 922, "triangle", "M12,3l10,18h-20z", R.drawable.stub_icon_triangle);
        add(icons, tags, 923, "diamond", "M12,2l10,10l-10,10l-10,-10z", R.drawable.stub_icon_diamond);
        add(icons, tags, 950, "star", "M12,2l2.9,6.9l7.1,0.6l-5.4,4.7l1.7,7.3l-6.3,-3.9l-6.3,3.9l1.7,-7.3l-5.4,-4.7l7.1,-0.6z", R.drawable.stub_icon_star);
        Map<Integer, Category> categories = new LinkedHashMap<>();
        categories.put(0, new Category(0, "Shapes", 0));
        return new IconPack(null, icons, categories, tags, Collections.singletonList(Locale.ENGLISH), 0);
    }

    /** The icon's one tag is its shape's name, so a label showing its tags names the shape, and a search finds it. */
    private static void add(Map<Integer, Icon> icons, Map<String, IconTag> tags, int id, String name, String path, int drawable) {
        icons.put(id, new Icon(id, 0, Collections.singletonList(name), path, 24, 24, drawable));
        tags.put(name, new NamedTag(name, Collections.singletonList(new NamedTag.Value(name, name))));
    }
}
