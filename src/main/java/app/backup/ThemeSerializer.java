package app.backup;

import java.lang.reflect.Type;

import app.model.ThemeSettings;
import d.i.b.l;
import d.i.b.o;
import d.i.b.r;
import d.i.b.s;

/**
 * This writes one flat object per theme. Every key here is read back by ThemeDeserializer, so a
 * rename needs the same change there.
 */
public class ThemeSerializer implements s<ThemeSettings> {
    @Override
    public l a(ThemeSettings theme, Type typeOfSrc, r context) {

        final o jsonObject = new o();
        jsonObject.t("ThemeName", theme.getThemeName());
        jsonObject.t("ThemeToolbarTitle", theme.getThemeToolbarTitle());
        jsonObject.t("ThemeToolbarSubtitle", theme.getThemeToolbarSubtitle());
        jsonObject.t("ThemeToolbarIcon", theme.getThemeToolbarIcon());
        jsonObject.t("ThemeToolbarBackground", theme.getThemeToolbarBackground());
        jsonObject.t("ThemeToolbarStatusBar", theme.getThemeToolbarStatusBar());
        jsonObject.t("ThemeTabBarText", theme.getThemeTabBarText());
        jsonObject.t("ThemeTabBarBackground", theme.getThemeTabBarBackground());
        jsonObject.t("ThemeContentHeader", theme.getThemeContentHeader());
        jsonObject.t("ThemeContentBackground", theme.getThemeContentBackground());
        // The four dark-mode flags go out as booleans, and the deserializer reads them as
        // booleans, so their type must change in both files together.
        jsonObject.q("ThemeSearchViewThemeDark", theme.isThemeSearchViewThemeDark());
        jsonObject.q("ThemeSearchViewAdapterThemeDark", theme.isThemeSearchViewAdapterThemeDark());
        jsonObject.q("ThemeEditTextThemeDark", theme.isThemeEditTextThemeDark());
        jsonObject.q("ThemePopupMenuThemeDark", theme.isThemePopupMenuThemeDark());
        jsonObject.t("ThemeDividerColor", theme.getThemeDividerColor());
        jsonObject.t("ThemeAddEditButtonColor", theme.getThemeAddEditButtonColor());
        jsonObject.t("ThemeAddEditButtonTextColor", theme.getThemeAddEditButtonTextColor());

        return jsonObject;
    }
}
