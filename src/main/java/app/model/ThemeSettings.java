/*
 * Keeps one named UI theme for Realm storage and Gson JSON reading. It holds toolbar, tab bar and
 * content entries as Strings, four dark-mode flags for the search view, search adapter, edit text
 * and popup menu, and divider and add/edit button colors. Every JSON key carries the Theme prefix,
 * while the Java field names drop it. Each getter and setter reads or writes one field with no
 * checks or conversion, so any String, including null, is kept as given.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

public class ThemeSettings extends RealmObject {

    /**
     * Only this field also sets a Realm column name, so it is stored as ThemeName; the other
     * fields are stored under their Java names, for example toolbarTitle rather than
     * ThemeToolbarTitle.
     */
    @SerializedName("ThemeName")
    @RealmField("ThemeName")
    private String themeName;

    /**
     * String values are not parsed here; whatever text the JSON supplies for these entries passes
     * through unchanged.
     */
    @SerializedName("ThemeToolbarTitle")
    private String toolbarTitle;

    @SerializedName("ThemeToolbarSubtitle")
    private String toolbarSubtitle;

    @SerializedName("ThemeToolbarIcon")
    private String toolbarIcon;

    @SerializedName("ThemeToolbarBackground")
    private String toolbarBackground;

    @SerializedName("ThemeToolbarStatusBar")
    private String toolbarStatusBar;

    @SerializedName("ThemeTabBarText")
    private String tabBarText;

    @SerializedName("ThemeTabBarBackground")
    private String tabBarBackground;

    @SerializedName("ThemeContentHeader")
    private String contentHeader;

    @SerializedName("ThemeContentBackground")
    private String contentBackground;

    /**
     * The four flags default to false; for example, JSON with only ThemeSearchViewThemeDark set to
     * true leaves the other three flags false.
     */
    @SerializedName("ThemeSearchViewThemeDark")
    private boolean searchViewDark;

    @SerializedName("ThemeSearchViewAdapterThemeDark")
    private boolean searchViewAdapterDark;

    @SerializedName("ThemeEditTextThemeDark")
    private boolean editTextDark;

    @SerializedName("ThemePopupMenuThemeDark")
    private boolean popupMenuDark;

    /**
     * Divider and button entries follow the same pass-through String rule as the toolbar entries
     * above.
     */
    @SerializedName("ThemeDividerColor")
    private String dividerColor;

    @SerializedName("ThemeAddEditButtonColor")
    private String addEditButtonColor;

    @SerializedName("ThemeAddEditButtonTextColor")
    private String addEditButtonTextColor;

    /**
     * Realm requires a public no-argument constructor, and Gson uses it too; every String starts
     * null and every flag starts false.
     */
    public ThemeSettings() {
    }

    /**
     * Getter and setter pairs follow the field order; on a Realm-managed object each setter must
     * run inside a write transaction.
     */
    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public String getToolbarSubtitle() {
        return toolbarSubtitle;
    }

    public void setToolbarSubtitle(String toolbarSubtitle) {
        this.toolbarSubtitle = toolbarSubtitle;
    }

    public String getToolbarIcon() {
        return toolbarIcon;
    }

    public void setToolbarIcon(String toolbarIcon) {
        this.toolbarIcon = toolbarIcon;
    }


    public String getToolbarBackground() {
        return toolbarBackground;
    }

    public void setToolbarBackground(String toolbarBackground) {
        this.toolbarBackground = toolbarBackground;
    }

    public String getToolbarStatusBar() {
        return toolbarStatusBar;
    }

    public void setToolbarStatusBar(String toolbarStatusBar) {
        this.toolbarStatusBar = toolbarStatusBar;
    }

    public String getTabBarText() {
        return tabBarText;
    }

    public void setTabBarText(String tabBarText) {
        this.tabBarText = tabBarText;
    }

    public String getTabBarBackground() {
        return tabBarBackground;
    }

    public void setTabBarBackground(String tabBarBackground) {
        this.tabBarBackground = tabBarBackground;
    }

    public String getContentHeader() {
        return contentHeader;
    }

    public void setContentHeader(String contentHeader) {
        this.contentHeader = contentHeader;
    }

    public String getContentBackground() {
        return contentBackground;
    }

    public void setContentBackground(String contentBackground) {
        this.contentBackground = contentBackground;
    }

    /**
     * Boolean accessors use the is prefix, so searchViewDark, for example, is read through
     * isSearchViewDark.
     */
    public boolean isSearchViewDark() {
        return searchViewDark;
    }

    public void setSearchViewDark(boolean searchViewDark) {
        this.searchViewDark = searchViewDark;
    }

    public boolean isSearchViewAdapterDark() {
        return searchViewAdapterDark;
    }

    public void setSearchViewAdapterDark(boolean searchViewAdapterDark) {
        this.searchViewAdapterDark = searchViewAdapterDark;
    }

    public boolean isEditTextDark() {
        return editTextDark;
    }

    public void setEditTextDark(boolean editTextDark) {
        this.editTextDark = editTextDark;
    }

    public boolean isPopupMenuDark() {
        return popupMenuDark;
    }

    public void setPopupMenuDark(boolean popupMenuDark) {
        this.popupMenuDark = popupMenuDark;
    }

    public String getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(String dividerColor) {
        this.dividerColor = dividerColor;
    }

    public String getAddEditButtonColor() {
        return addEditButtonColor;
    }

    public void setAddEditButtonColor(String addEditButtonColor) {
        this.addEditButtonColor = addEditButtonColor;
    }

    public String getAddEditButtonTextColor() {
        return addEditButtonTextColor;
    }

    public void setAddEditButtonTextColor(String addEditButtonTextColor) {
        this.addEditButtonTextColor = addEditButtonTextColor;
    }

}
