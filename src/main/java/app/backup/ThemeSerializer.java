/*
 * Writes a ThemeSettings as a flat JSON object of thirteen string and four boolean properties
 * under the Theme-prefixed keys ThemeDeserializer looks up, so both files must change together.
 * addProperty turns a null string into JSON null. For the backup to restore, every string here
 * must therefore be non-null, because the deserializer reads each one with getAsString.
 */
package app.backup;

import java.lang.reflect.Type;

import app.model.ThemeSettings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class ThemeSerializer implements JsonSerializer<ThemeSettings> {
    @Override
    public JsonElement serialize(ThemeSettings theme, Type typeOfSrc, JsonSerializationContext context) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ThemeName", theme.getThemeName());
        jsonObject.addProperty("ThemeToolbarTitle", theme.getToolbarTitle());
        jsonObject.addProperty("ThemeToolbarSubtitle", theme.getToolbarSubtitle());
        jsonObject.addProperty("ThemeToolbarIcon", theme.getToolbarIcon());
        jsonObject.addProperty("ThemeToolbarBackground", theme.getToolbarBackground());
        jsonObject.addProperty("ThemeToolbarStatusBar", theme.getToolbarStatusBar());
        jsonObject.addProperty("ThemeTabBarText", theme.getTabBarText());
        jsonObject.addProperty("ThemeTabBarBackground", theme.getTabBarBackground());
        jsonObject.addProperty("ThemeContentHeader", theme.getContentHeader());
        jsonObject.addProperty("ThemeContentBackground", theme.getContentBackground());
        // The dark-mode flags go out as JSON true or false, which getAsBoolean reads back
        // directly.
        jsonObject.addProperty("ThemeSearchViewThemeDark", theme.isSearchViewDark());
        jsonObject.addProperty("ThemeSearchViewAdapterThemeDark", theme.isSearchViewAdapterDark());
        jsonObject.addProperty("ThemeEditTextThemeDark", theme.isEditTextDark());
        jsonObject.addProperty("ThemePopupMenuThemeDark", theme.isPopupMenuDark());
        jsonObject.addProperty("ThemeDividerColor", theme.getDividerColor());
        jsonObject.addProperty("ThemeAddEditButtonColor", theme.getAddEditButtonColor());
        jsonObject.addProperty("ThemeAddEditButtonTextColor", theme.getAddEditButtonTextColor());

        return jsonObject;
    }
}
