/*
 * Rebuilds a ThemeSettings from the object ThemeSerializer writes, reading seventeen
 * Theme-prefixed keys and passing each value to a setter without the prefix. There is no JSON-null
 * handling, so every key must be present with a non-null value. A missing key makes get(...)
 * return null and the chained call throw, and a JSON null makes getAsString or getAsBoolean throw.
 */
package app.backup;

import java.lang.reflect.Type;

import app.model.ThemeSettings;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ThemeDeserializer implements JsonDeserializer<ThemeSettings> {
    @Override
    public ThemeSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        // The object is created before the reads, but any failing read throws before the return,
        // so no partly filled theme reaches the caller.
        ThemeSettings theme = new ThemeSettings();

        String themeName = jsonObject.get("ThemeName").getAsString();
        String themeToolbarTitle = jsonObject.get("ThemeToolbarTitle").getAsString();
        String themeToolbarSubtitle = jsonObject.get("ThemeToolbarSubtitle").getAsString();
        String themeToolbarIcon = jsonObject.get("ThemeToolbarIcon").getAsString();
        String themeToolbarBackground = jsonObject.get("ThemeToolbarBackground").getAsString();
        String themeToolbarStatusBar = jsonObject.get("ThemeToolbarStatusBar").getAsString();
        String themeTabBarText = jsonObject.get("ThemeTabBarText").getAsString();
        String themeTabBarBackground = jsonObject.get("ThemeTabBarBackground").getAsString();
        String themeContentHeader = jsonObject.get("ThemeContentHeader").getAsString();
        String themeContentBackground = jsonObject.get("ThemeContentBackground").getAsString();
        // These four flags are written as JSON booleans by ThemeSerializer. getAsBoolean on a
        // string or number parses its text with Boolean.parseBoolean, so anything other than
        // "true" becomes false.
        boolean themeSearchViewThemeDark = jsonObject.get("ThemeSearchViewThemeDark").getAsBoolean();
        boolean themeSearchViewAdapterThemeDark = jsonObject.get("ThemeSearchViewAdapterThemeDark").getAsBoolean();
        boolean themeEditTextThemeDark = jsonObject.get("ThemeEditTextThemeDark").getAsBoolean();
        boolean themePopupMenuThemeDark = jsonObject.get("ThemePopupMenuThemeDark").getAsBoolean();
        String themeDividerColor = jsonObject.get("ThemeDividerColor").getAsString();
        String themeAddEditButtonTextColor = jsonObject.get("ThemeAddEditButtonColor").getAsString();
        String themeAddEditButtonBackgroundColor = jsonObject.get("ThemeAddEditButtonTextColor").getAsString();

        theme.setThemeName(themeName);
        theme.setToolbarTitle(themeToolbarTitle);
        theme.setToolbarSubtitle(themeToolbarSubtitle);
        theme.setToolbarIcon(themeToolbarIcon);
        theme.setToolbarBackground(themeToolbarBackground);
        theme.setToolbarStatusBar(themeToolbarStatusBar);
        theme.setTabBarText(themeTabBarText);
        theme.setTabBarBackground(themeTabBarBackground);
        theme.setContentHeader(themeContentHeader);
        theme.setContentBackground(themeContentBackground);
        theme.setSearchViewDark(themeSearchViewThemeDark);
        theme.setSearchViewAdapterDark(themeSearchViewAdapterThemeDark);
        theme.setEditTextDark(themeEditTextThemeDark);
        theme.setPopupMenuDark(themePopupMenuThemeDark);
        theme.setDividerColor(themeDividerColor);
        theme.setAddEditButtonColor(themeAddEditButtonTextColor);
        theme.setAddEditButtonTextColor(themeAddEditButtonBackgroundColor);

        return theme;
    }
}
