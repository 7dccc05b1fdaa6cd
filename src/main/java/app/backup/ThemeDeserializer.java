package app.backup;

import java.lang.reflect.Type;

import app.model.ThemeSettings;
import d.i.b.j_2;
import d.i.b.k_2;
import d.i.b.l;
import d.i.b.o;

/**
 * This reads one flat theme object whose keys, including their capitalised form, are written by
 * ThemeSerializer. A key renamed on either side stops existing backups from restoring that field.
 */
public class ThemeDeserializer implements k_2<ThemeSettings> {
    @Override
    public ThemeSettings a(l json, Type typeOfT, j_2 context) {

        o jsonObject = json.e();

        ThemeSettings theme = new ThemeSettings();

        // Name and colour fields are read as strings, and these string keys must stay matched one
        // for one with the serializer.
        String themeName = jsonObject.v("ThemeName").h();
        String themeToolbarTitle = jsonObject.v("ThemeToolbarTitle").h();
        String themeToolbarSubtitle = jsonObject.v("ThemeToolbarSubtitle").h();
        String themeToolbarIcon = jsonObject.v("ThemeToolbarIcon").h();
        String themeToolbarBackground = jsonObject.v("ThemeToolbarBackground").h();
        String themeToolbarStatusBar = jsonObject.v("ThemeToolbarStatusBar").h();
        String themeTabBarText = jsonObject.v("ThemeTabBarText").h();
        String themeTabBarBackground = jsonObject.v("ThemeTabBarBackground").h();
        String themeContentHeader = jsonObject.v("ThemeContentHeader").h();
        String themeContentBackground = jsonObject.v("ThemeContentBackground").h();
        // These four keys are written as booleans by ThemeSerializer, unlike the string keys
        // around them, so they are read as booleans here.
        boolean themeSearchViewThemeDark = jsonObject.v("ThemeSearchViewThemeDark").a();
        boolean themeSearchViewAdapterThemeDark = jsonObject.v("ThemeSearchViewAdapterThemeDark").a();
        boolean themeEditTextThemeDark = jsonObject.v("ThemeEditTextThemeDark").a();
        boolean themePopupMenuThemeDark = jsonObject.v("ThemePopupMenuThemeDark").a();
        String themeDividerColor = jsonObject.v("ThemeDividerColor").h();
        String themeAddEditButtonTextColor = jsonObject.v("ThemeAddEditButtonColor").h();
        String themeAddEditButtonBackgroundColor = jsonObject.v("ThemeAddEditButtonTextColor").h();

        theme.setThemeName(themeName);
        theme.setThemeToolbarTitle(themeToolbarTitle);
        theme.setThemeToolbarSubtitle(themeToolbarSubtitle);
        theme.setThemeToolbarIcon(themeToolbarIcon);
        theme.setThemeToolbarBackground(themeToolbarBackground);
        theme.setThemeToolbarStatusBar(themeToolbarStatusBar);
        theme.setThemeTabBarText(themeTabBarText);
        theme.setThemeTabBarBackground(themeTabBarBackground);
        theme.setThemeContentHeader(themeContentHeader);
        theme.setThemeContentBackground(themeContentBackground);
        theme.setThemeSearchViewThemeDark(themeSearchViewThemeDark);
        theme.setThemeSearchViewAdapterThemeDark(themeSearchViewAdapterThemeDark);
        theme.setThemeEditTextThemeDark(themeEditTextThemeDark);
        theme.setThemePopupMenuThemeDark(themePopupMenuThemeDark);
        theme.setThemeDividerColor(themeDividerColor);
        theme.setThemeAddEditButtonTextColor(themeAddEditButtonTextColor);
        theme.setThemeAddEditButtonTextColor(themeAddEditButtonBackgroundColor);

        return theme;
    }
}
