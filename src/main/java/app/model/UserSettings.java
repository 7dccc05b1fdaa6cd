/*
 * A model record that Realm can store and Gson reads and writes. It keeps a theme code and
 * per-list appearance for the backlog, playing and finished lists: colors, four icon slots and two
 * display flags each. Wishlist and statistics have lighter color sets. It also keeps sort choices,
 * Steam identity and blocked app ids, date and currency formatting, card display flags and a list
 * of CustomGroup records. Each public getter or setter forwards to a realmGet or realmSet method,
 * which is the only code reading or writing that field. No method validates or relates values, and
 * unset fields keep their Java defaults.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Extending RealmObject lets instances be persisted, and the persisted state is exactly the
 * private fields below. Gson reads and writes the same fields under the keys in each
 * SerializedName, and each key here matches its field name, so renaming a field without keeping
 * its key would stop existing JSON from loading into it.
 */
public class UserSettings extends RealmObject {

    /**
     * Theme as an int code; an object never given a theme reads 0, so 0 is what callers see both
     * when theme 0 was chosen and when nothing was set.
     */
    @SerializedName("themeInt")
    private int themeInt;

    /**
     * Colors are held as Strings, not parsed ints, and this class never checks their format. A
     * malformed or null color is stored as given and only surfaces where some reader parses it.
     */
    @SerializedName("backlogBackgroundColor")
    private String backlogBackgroundColor;

    @SerializedName("backlogDividerColor")
    private String backlogDividerColor;

    /**
     * The four backlog icon slots are Strings, while CustomGroup stores its icons as ints, so the
     * two kinds of icon value cannot be moved between the classes without a conversion.
     */
    @SerializedName("backlogIcon1")
    private String backlogIcon1 ;

    @SerializedName("backlogIcon2")
    private String backlogIcon2 ;

    @SerializedName("backlogIcon3")
    private String backlogIcon3 ;

    @SerializedName("backlogIcon4")
    private String backlogIcon4 ;

    /**
     * Backlog display flags; like every boolean in this class they are false until set, and each
     * is independent of the other.
     */
    @SerializedName("backlogShowProgressNote")
    private boolean backlogShowProgressNote;

    @SerializedName("backlogShowReleaseYear")
    private boolean backlogShowReleaseYear;

    @SerializedName("backlogTextColor")
    private String backlogTextColor;

    /**
     * A Realm list of strings. On an object built with the no-arg constructor it stays null until
     * setCustomSystemStringArray assigns a list, so readers must handle null as well as an empty
     * list.
     */
    @SerializedName("customSystemStringArray")
    private RealmList<String> customSystemStringArray;

    /**
     * Boolean option, false on a fresh object; it is stored and returned as given with no link to
     * any other field.
     */
    @SerializedName("showIgdbSearchPopup")
    private boolean showIgdbSearchPopup;

    /**
     * The field and its JSON key keep the "is" prefix, while the accessors are isSoftLimit and
     * setSoftLimit and the storage pair is realmGetSoftLimit and realmSetSoftLimit. The key
     * "isSoftLimit" must stay as it is for existing JSON to load.
     */
    @SerializedName("isSoftLimit")
    private boolean isSoftLimit;

    /**
     * Start tab as an int code; 0 when unset, and no range is enforced here.
     */
    @SerializedName("defaultTabAtStart")
    private int defaultTabAtStart;

    /**
     * An int limit with no bound applied in this class, so 0 or negative values are stored exactly
     * as given and any check belongs to the code that reads it.
     */
    @SerializedName("playingNowGameLimit")
    private int playingNowGameLimit;

    /**
     * Each list's current sort is stored apart from its default sort further down, so changing one
     * never changes the other. Example: with backlogDefaultSort 2 and currentBacklogSort 5,
     * setCurrentBacklogSort(2) makes current 2 and leaves default at 2. A later
     * setBacklogDefaultSort(7) makes default 7 while current stays 2. Resetting to the default
     * means copying the default value across.
     */
    @SerializedName("currentBacklogSort")
    private int currentBacklogSort;

    @SerializedName("currentPlayingSort")
    private int currentPlayingSort;

    @SerializedName("currentFinishedSort")
    private int currentFinishedSort;

    /**
     * Unlike the other current sorts, this one has no public getter or setter; it is read and
     * written only through realmGetCurrentAchievementSort and realmSetCurrentAchievementSort.
     */
    @SerializedName("currentAchievementSort")
    private int currentAchievementSort;

    /**
     * Default sort codes per list; ints with no range check, 0 when unset.
     */
    @SerializedName("backlogDefaultSort")
    private int backlogDefaultSort;

    @SerializedName("playingDefaultSort")
    private int playingDefaultSort;

    @SerializedName("finishedDefaultSort")
    private int finishedDefaultSort;

    /**
     * Like currentAchievementSort, this one is reachable only through
     * realmGetAchievementDefaultSort and realmSetAchievementDefaultSort.
     */
    @SerializedName("achievementDefaultSort")
    private int achievementDefaultSort;

    /**
     * The wishlist has a default sort with public accessors but no matching current-sort field in
     * this class.
     */
    @SerializedName("wishlistDefaultSort")
    private int wishlistDefaultSort;

    /**
     * The playing-list appearance mirrors the backlog group field for field: background, divider
     * and text colors, four String icon slots and the two display flags. Each field is set on its
     * own, so copying one list's look to another means calling every setter in the group.
     */
    @SerializedName("playingBackgroundColor")
    private String playingBackgroundColor;

    @SerializedName("playingDividerColor")
    private String playingDividerColor;

    @SerializedName("playingIcon1")
    private String playingIcon1;

    @SerializedName("playingIcon2")
    private String playingIcon2;

    @SerializedName("playingIcon3")
    private String playingIcon3;

    @SerializedName("playingIcon4")
    private String playingIcon4;

    @SerializedName("playingShowProgressNote")
    private boolean playingShowProgressNote;

    @SerializedName("playingShowReleaseYear")
    private boolean playingShowReleaseYear;

    @SerializedName("playingTextColor")
    private String playingTextColor;

    /**
     * The finished-list appearance has the same shape again, with values independent of the
     * backlog and playing groups.
     */
    @SerializedName("finishedBackgroundColor")
    private String finishedBackgroundColor;

    @SerializedName("finishedDividerColor")
    private String finishedDividerColor;

    @SerializedName("finishedIcon1")
    private String finishedIcon1;

    @SerializedName("finishedIcon2")
    private String finishedIcon2;

    @SerializedName("finishedIcon3")
    private String finishedIcon3;

    @SerializedName("finishedIcon4")
    private String finishedIcon4;

    @SerializedName("finishedShowProgressNote")
    private boolean finishedShowProgressNote;

    @SerializedName("finishedShowReleaseYear")
    private boolean finishedShowReleaseYear;

    @SerializedName("finishedTextColor")
    private String finishedTextColor;

    /**
     * The wishlist keeps only background, divider and text colors, with no icon slots or display
     * flags.
     */
    @SerializedName("wishlistBackgroundColor")
    private String wishlistBackgroundColor;

    @SerializedName("wishlistDividerColor")
    private String wishlistDividerColor;

    @SerializedName("wishlistTextColor")
    private String wishlistTextColor;

    /**
     * The statistics colors follow the same three-color pattern as the wishlist and are stored
     * independently of it.
     */
    @SerializedName("statisticsBackgroundColor")
    private String statisticsBackgroundColor;

    @SerializedName("statisticsDividerColor")
    private String statisticsDividerColor;

    @SerializedName("statisticsTextColor")
    private String statisticsTextColor;

    /**
     * Steam app ids are held as Strings in a Realm list, so ids are matched as text rather than as
     * numbers; the list is null until one is assigned.
     */
    @SerializedName("blockedSteamAppIdList")
    private RealmList<String> blockedSteamAppIdList;

    /**
     * A boxed Long rather than long, so it can be null when no numeric id is stored. Example: with
     * nothing stored, getSteamIdLong() returns null, and assigning that result to a long throws
     * NullPointerException. After setSteamIdLong(76L) it returns 76.
     */
    @SerializedName("steamIdLong")
    private Long steamIdLong;

    /**
     * Kept beside steamIdLong with no link between them; setting one leaves the other unchanged,
     * so both, one or neither may hold a value.
     */
    @SerializedName("steamIdVanityString")
    private String steamIdVanityString;

    /**
     * Date format as an int code, 0 when unset, with no range check here.
     */
    @SerializedName("dateFormat")
    private int dateFormat;

    /**
     * Two independent currency strings; each is null until set and neither is derived from the
     * other.
     */
    @SerializedName("currencySymbolPrefix")
    private String currencySymbolPrefix;

    @SerializedName("currencyCodeSuffix")
    private String currencyCodeSuffix;

    /**
     * Icon choice as an int, stored under key "favIcon" and 0 when unset.
     */
    @SerializedName("favIcon")
    private int favIcon;

    /**
     * Three independent card display flags, all false until set.
     */
    @SerializedName("showCardIcons")
    private boolean showCardIcons;

    @SerializedName("showCardInfoText")
    private boolean showCardInfoText;

    @SerializedName("showCardInfoTitles")
    private boolean showCardInfoTitles;

    /**
     * A list of nested CustomGroup records, each itself a RealmObject with its own id and four
     * slots. The list is null until one is assigned.
     */
    @SerializedName("userSettingsCustomGroupRealmList")
    private RealmList<CustomGroup> userSettingsCustomGroupRealmList;

    /**
     * No-arg constructor that leaves every field at its Java default: 0 for ints, false for
     * booleans and null for strings, the boxed Long and the lists.
     */
    public UserSettings() {
    }

    /**
     * The public accessors start here, and each delegates to the realmGet or realmSet method for
     * the same field; any storage-level change to a field belongs in that method rather than here.
     */
    public int getThemeInt() {
        return realmGetThemeInt();
    }

    public void setThemeInt(int themeInt) {
        realmSetThemeInt(themeInt);
    }

    public String getWishlistBackgroundColor() {
        return realmGetWishlistBackgroundColor();
    }

    public void setWishlistBackgroundColor(String wishlistBackgroundColor) {
        realmSetWishlistBackgroundColor(wishlistBackgroundColor);
    }

    public String getWishlistDividerColor() {
        return realmGetWishlistDividerColor();
    }

    public void setWishlistDividerColor(String wishlistDividerColor) {
        realmSetWishlistDividerColor(wishlistDividerColor);
    }

    public String getWishlistTextColor() {
        return realmGetWishlistTextColor();
    }

    public void setWishlistTextColor(String wishlistTextColor) {
        realmSetWishlistTextColor(wishlistTextColor);
    }

    public String getStatisticsBackgroundColor() {
        return realmGetStatisticsBackgroundColor();
    }

    public void setStatisticsBackgroundColor(String statisticsBackgroundColor) {
        realmSetStatisticsBackgroundColor(statisticsBackgroundColor);
    }

    public String getStatisticsDividerColor() {
        return realmGetStatisticsDividerColor();
    }

    public void setStatisticsDividerColor(String statisticsDividerColor) {
        realmSetStatisticsDividerColor(statisticsDividerColor);
    }

    public String getStatisticsTextColor() {
        return realmGetStatisticsTextColor();
    }

    public void setStatisticsTextColor(String statisticsTextColor) {
        realmSetStatisticsTextColor(statisticsTextColor);
    }

    /**
     * This gives a typed view of realmGetBlockedSteamAppIdList, which returns a raw RealmList. The
     * conversion to RealmList<String> is unchecked, so a list of some other element type passed to
     * realmSetBlockedSteamAppIdList fails only when one of its elements is read as a String.
     */
    public RealmList<String> getBlockedSteamAppIdList() {
        return realmGetBlockedSteamAppIdList();
    }

    public void setBlockedSteamAppIdList(RealmList<String> blockedSteamAppIdList) {
        realmSetBlockedSteamAppIdList(blockedSteamAppIdList);
    }

    public int getDateFormat() {
        return realmGetDateFormat();
    }

    public void setDateFormat(int dateFormat) {
        realmSetDateFormat(dateFormat);
    }

    public String getCurrencySymbolPrefix() {
        return realmGetCurrencySymbolPrefix();
    }

    public void setCurrencySymbolPrefix(String currencySymbolPrefix) {
        realmSetCurrencySymbolPrefix(currencySymbolPrefix);
    }

    public String getCurrencyCodeSuffix() {
        return realmGetCurrencyCodeSuffix();
    }

    public void setCurrencyCodeSuffix(String currencyCodeSuffix) {
        realmSetCurrencyCodeSuffix(currencyCodeSuffix);
    }

    /**
     * The same unchecked narrowing, from the raw RealmList to RealmList<CustomGroup>.
     */
    public RealmList<CustomGroup> getUserSettingsCustomGroupRealmList() {
        return realmGetUserSettingsCustomGroupRealmList();
    }

    public void setUserSettingsCustomGroupRealmList(RealmList<CustomGroup> userSettingsCustomGroupRealmList) {
        realmSetUserSettingsCustomGroupRealmList(userSettingsCustomGroupRealmList);
    }

    public int getFavIcon() {
        return realmGetFavIcon();
    }

    public void setFavIcon(int favIcon) {
        realmSetFavIcon(favIcon);
    }

    /**
     * May return null, since the field is a boxed Long.
     */
    public Long getSteamIdLong() {
        return realmGetSteamIdLong();
    }

    public void setSteamIdLong(Long steamIdLong) {
        realmSetSteamIdLong(steamIdLong);
    }

    public String getSteamIdVanityString() {
        return realmGetSteamIdVanityString();
    }

    public void setSteamIdVanityString(String steamIdVanityString) {
        realmSetSteamIdVanityString(steamIdVanityString);
    }

    public String getBacklogBackgroundColor() {
        return realmGetBacklogBackgroundColor();
    }

    public void setBacklogBackgroundColor(String backlogBackgroundColor) {
        realmSetBacklogBackgroundColor(backlogBackgroundColor);
    }

    public String getBacklogDividerColor() {
        return realmGetBacklogDividerColor();
    }

    public void setBacklogDividerColor(String backlogDividerColor) {
        realmSetBacklogDividerColor(backlogDividerColor);
    }

    public String getBacklogIcon1() {
        return realmGetBacklogIcon1();
    }

    public void setBacklogIcon1(String backlogIcon1) {
        realmSetBacklogIcon1(backlogIcon1);
    }

    public String getBacklogIcon2() {
        return realmGetBacklogIcon2();
    }

    public void setBacklogIcon2(String backlogIcon2) {
        realmSetBacklogIcon2(backlogIcon2);
    }

    public String getBacklogIcon3() {
        return realmGetBacklogIcon3();
    }

    public void setBacklogIcon3(String backlogIcon3) {
        realmSetBacklogIcon3(backlogIcon3);
    }

    public String getBacklogIcon4() {
        return realmGetBacklogIcon4();
    }

    public void setBacklogIcon4(String backlogIcon4) {
        realmSetBacklogIcon4(backlogIcon4);
    }

    public boolean isBacklogShowProgressNote() {
        return realmGetBacklogShowProgressNote();
    }

    public void setBacklogShowProgressNote(boolean backlogShowProgressNote) {
        realmSetBacklogShowProgressNote(backlogShowProgressNote);
    }

    public boolean isBacklogShowReleaseYear() {
        return realmGetBacklogShowReleaseYear();
    }

    public void setBacklogShowReleaseYear(boolean backlogShowReleaseYear) {
        realmSetBacklogShowReleaseYear(backlogShowReleaseYear);
    }

    public String getBacklogTextColor() {
        return realmGetBacklogTextColor();
    }

    public void setBacklogTextColor(String backlogTextColor) {
        realmSetBacklogTextColor(backlogTextColor);
    }

    /**
     * Unchecked narrowing of the raw list to RealmList<String>, as with the blocked-app list.
     */
    public RealmList<String> getCustomSystemStringArray() {
        return realmGetCustomSystemStringArray();
    }

    public void setCustomSystemStringArray(RealmList<String> customSystemStringArray) {
        realmSetCustomSystemStringArray(customSystemStringArray);
    }

    public boolean isShowIgdbSearchPopup() {
        return realmGetShowIgdbSearchPopup();
    }

    public void setShowIgdbSearchPopup(boolean showIgdbSearchPopup) {
        realmSetShowIgdbSearchPopup(showIgdbSearchPopup);
    }

    public int getDefaultTabAtStart() {
        return realmGetDefaultTabAtStart();
    }

    public void setDefaultTabAtStart(int defaultTabAtStart) {
        realmSetDefaultTabAtStart(defaultTabAtStart);
    }

    public int getPlayingNowGameLimit() {
        return realmGetPlayingNowGameLimit();
    }

    public void setPlayingNowGameLimit(int playingNowGameLimit) {
        realmSetPlayingNowGameLimit(playingNowGameLimit);
    }

    /**
     * Reads the field isSoftLimit through realmGetSoftLimit, whose name drops the prefix.
     */
    public boolean isSoftLimit() {
        return realmGetSoftLimit();
    }

    public void setSoftLimit(boolean softLimit) {
        realmSetSoftLimit(softLimit);
    }

    public int getCurrentBacklogSort() {
        return realmGetCurrentBacklogSort();
    }

    public void setCurrentBacklogSort(int currentBacklogSort) {
        realmSetCurrentBacklogSort(currentBacklogSort);
    }

    public int getCurrentPlayingSort() {
        return realmGetCurrentPlayingSort();
    }

    public void setCurrentPlayingSort(int currentPlayingSort) {
        realmSetCurrentPlayingSort(currentPlayingSort);
    }

    public int getCurrentFinishedSort() {
        return realmGetCurrentFinishedSort();
    }

    public void setCurrentFinishedSort(int currentFinishedSort) {
        realmSetCurrentFinishedSort(currentFinishedSort);
    }

    public int getBacklogDefaultSort() {
        return realmGetBacklogDefaultSort();
    }

    /**
     * Writes backlogDefaultSort only; currentBacklogSort keeps its value.
     */
    public void setBacklogDefaultSort(int defaultBacklogSort) {
        realmSetBacklogDefaultSort(defaultBacklogSort);
    }

    public int getPlayingDefaultSort() {
        return realmGetPlayingDefaultSort();
    }

    public void setPlayingDefaultSort(int defaultPlayingSort) {
        realmSetPlayingDefaultSort(defaultPlayingSort);
    }

    public int getFinishedDefaultSort() {
        return realmGetFinishedDefaultSort();
    }

    public void setFinishedDefaultSort(int defaultFinishedSort) {
        realmSetFinishedDefaultSort(defaultFinishedSort);
    }

    public int getWishlistDefaultSort() {
        return realmGetWishlistDefaultSort();
    }

    public void setWishlistDefaultSort(int defaultWishlistSort) {
        realmSetWishlistDefaultSort(defaultWishlistSort);
    }

    public String getPlayingBackgroundColor() {
        return realmGetPlayingBackgroundColor();
    }

    public void setPlayingBackgroundColor(String playingBackgroundColor) {
        realmSetPlayingBackgroundColor(playingBackgroundColor);
    }

    public String getPlayingDividerColor() {
        return realmGetPlayingDividerColor();
    }

    public void setPlayingDividerColor(String playingDividerColor) {
        realmSetPlayingDividerColor(playingDividerColor);
    }

    public String getPlayingIcon1() {
        return realmGetPlayingIcon1();
    }

    public void setPlayingIcon1(String playingIcon1) {
        realmSetPlayingIcon1(playingIcon1);
    }

    public String getPlayingIcon2() {
        return realmGetPlayingIcon2();
    }

    public void setPlayingIcon2(String playingIcon2) {
        realmSetPlayingIcon2(playingIcon2);
    }

    public String getPlayingIcon3() {
        return realmGetPlayingIcon3();
    }

    public void setPlayingIcon3(String playingIcon3) {
        realmSetPlayingIcon3(playingIcon3);
    }

    public String getPlayingIcon4() {
        return realmGetPlayingIcon4();
    }

    public void setPlayingIcon4(String playingIcon4) {
        realmSetPlayingIcon4(playingIcon4);
    }

    public boolean isPlayingShowProgressNote() {
        return realmGetPlayingShowProgressNote();
    }

    /**
     * Writes the playing list's flag only; the finished list has its own setter with the same
     * parameter name that writes finishedShowProgressNote.
     */
    public void setPlayingShowProgressNote(boolean showProgressNote) {
        realmSetPlayingShowProgressNote(showProgressNote);
    }

    public boolean isPlayingShowReleaseYear() {
        return realmGetPlayingShowReleaseYear();
    }

    public void setPlayingShowReleaseYear(boolean playingShowReleaseYear) {
        realmSetPlayingShowReleaseYear(playingShowReleaseYear);
    }

    public String getPlayingTextColor() {
        return realmGetPlayingTextColor();
    }

    public void setPlayingTextColor(String playingTextColor) {
        realmSetPlayingTextColor(playingTextColor);
    }

    public String getFinishedBackgroundColor() {
        return realmGetFinishedBackgroundColor();
    }

    public void setFinishedBackgroundColor(String finishedBackgroundColor) {
        realmSetFinishedBackgroundColor(finishedBackgroundColor);
    }

    public String getFinishedDividerColor() {
        return realmGetFinishedDividerColor();
    }

    public void setFinishedDividerColor(String finishedDividerColor) {
        realmSetFinishedDividerColor(finishedDividerColor);
    }

    public String getFinishedIcon1() {
        return realmGetFinishedIcon1();
    }

    public void setFinishedIcon1(String finishedIcon1) {
        realmSetFinishedIcon1(finishedIcon1);
    }

    public String getFinishedIcon2() {
        return realmGetFinishedIcon2();
    }

    public void setFinishedIcon2(String finishedIcon2) {
        realmSetFinishedIcon2(finishedIcon2);
    }

    public String getFinishedIcon3() {
        return realmGetFinishedIcon3();
    }

    public void setFinishedIcon3(String finishedIcon3) {
        realmSetFinishedIcon3(finishedIcon3);
    }

    public String getFinishedIcon4() {
        return realmGetFinishedIcon4();
    }

    public void setFinishedIcon4(String finishedIcon4) {
        realmSetFinishedIcon4(finishedIcon4);
    }

    public boolean isFinishedShowProgressNote() {
        return realmGetFinishedShowProgressNote();
    }

    public void setFinishedShowProgressNote(boolean showProgressNote) {
        realmSetFinishedShowProgressNote(showProgressNote);
    }

    public boolean isFinishedShowReleaseYear() {
        return realmGetFinishedShowReleaseYear();
    }

    public void setFinishedShowReleaseYear(boolean finishedShowReleaseYear) {
        realmSetFinishedShowReleaseYear(finishedShowReleaseYear);
    }


    public String getFinishedTextColor() {
        return realmGetFinishedTextColor();
    }

    public void setFinishedTextColor(String finishedTextColor) {
        realmSetFinishedTextColor(finishedTextColor);
    }

    public boolean isShowCardIcons() {
        return realmGetShowCardIcons();
    }

    public void setShowCardIcons(boolean showCardIcons) {
        realmSetShowCardIcons(showCardIcons);
    }

    public boolean isShowCardInfoText() {
        return realmGetShowCardInfoText();
    }

    public void setShowCardInfoText(boolean showCardInfoText) {
        realmSetShowCardInfoText(showCardInfoText);
    }

    public boolean isShowCardInfoTitles() {
        return realmGetShowCardInfoTitles();
    }

    public void setShowCardInfoTitles(boolean showCardInfoTitles) {
        realmSetShowCardInfoTitles(showCardInfoTitles);
    }

    /**
     * The storage-level accessors start here. They are the only methods that read or write the
     * fields, and the public methods above reach state solely through them.
     */
    public int realmGetThemeInt() {
        return themeInt;
    }

    public void realmSetThemeInt(int themeInt) {
        this.themeInt = themeInt;
    }

    public String realmGetWishlistBackgroundColor() {
        return wishlistBackgroundColor;
    }

    public void realmSetWishlistBackgroundColor(String wishlistBackgroundColor) {
        this.wishlistBackgroundColor = wishlistBackgroundColor;
    }

    public String realmGetWishlistDividerColor() {
        return wishlistDividerColor;
    }

    public void realmSetWishlistDividerColor(String wishlistDividerColor) {
        this.wishlistDividerColor = wishlistDividerColor;
    }

    public String realmGetWishlistTextColor() {
        return wishlistTextColor;
    }

    public void realmSetWishlistTextColor(String wishlistTextColor) {
        this.wishlistTextColor = wishlistTextColor;
    }

    public String realmGetStatisticsBackgroundColor() {
        return statisticsBackgroundColor;
    }

    public void realmSetStatisticsBackgroundColor(String statisticsBackgroundColor) {
        this.statisticsBackgroundColor = statisticsBackgroundColor;
    }

    public String realmGetStatisticsDividerColor() {
        return statisticsDividerColor;
    }

    public void realmSetStatisticsDividerColor(String statisticsDividerColor) {
        this.statisticsDividerColor = statisticsDividerColor;
    }

    public String realmGetStatisticsTextColor() {
        return statisticsTextColor;
    }

    public void realmSetStatisticsTextColor(String statisticsTextColor) {
        this.statisticsTextColor = statisticsTextColor;
    }

    /**
     * Raw RealmList in and out, so no element type is checked at this layer; the typed public
     * wrappers rely on callers storing strings.
     */
    public RealmList realmGetBlockedSteamAppIdList() {
        return blockedSteamAppIdList;
    }

    public void realmSetBlockedSteamAppIdList(RealmList blockedSteamAppIdList) {
        this.blockedSteamAppIdList = blockedSteamAppIdList;
    }

    public int realmGetDateFormat() {
        return dateFormat;
    }

    public void realmSetDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String realmGetCurrencySymbolPrefix() {
        return currencySymbolPrefix;
    }

    public void realmSetCurrencySymbolPrefix(String currencySymbolPrefix) {
        this.currencySymbolPrefix = currencySymbolPrefix;
    }

    public String realmGetCurrencyCodeSuffix() {
        return currencyCodeSuffix;
    }

    public void realmSetCurrencyCodeSuffix(String currencyCodeSuffix) {
        this.currencyCodeSuffix = currencyCodeSuffix;
    }

    /**
     * Raw list of CustomGroup records; nothing here checks that the elements are CustomGroup
     * instances.
     */
    public RealmList realmGetUserSettingsCustomGroupRealmList() {
        return userSettingsCustomGroupRealmList;
    }

    public void realmSetUserSettingsCustomGroupRealmList(RealmList userSettingsCustomGroupRealmList) {
        this.userSettingsCustomGroupRealmList = userSettingsCustomGroupRealmList;
    }

    public int realmGetFavIcon() {
        return favIcon;
    }

    public void realmSetFavIcon(int favIcon) {
        this.favIcon = favIcon;
    }

    public Long realmGetSteamIdLong() {
        return steamIdLong;
    }

    public void realmSetSteamIdLong(Long steamIdLong) {
        this.steamIdLong = steamIdLong;
    }

    public String realmGetSteamIdVanityString() {
        return steamIdVanityString;
    }

    public void realmSetSteamIdVanityString(String steamIdVanityString) {
        this.steamIdVanityString = steamIdVanityString;
    }

    public String realmGetBacklogBackgroundColor() {
        return backlogBackgroundColor;
    }

    public void realmSetBacklogBackgroundColor(String backlogBackgroundColor) {
        this.backlogBackgroundColor = backlogBackgroundColor;
    }

    public String realmGetBacklogDividerColor() {
        return backlogDividerColor;
    }

    public void realmSetBacklogDividerColor(String backlogDividerColor) {
        this.backlogDividerColor = backlogDividerColor;
    }

    public String realmGetBacklogIcon1() {
        return backlogIcon1;
    }

    public void realmSetBacklogIcon1(String backlogIcon1) {
        this.backlogIcon1 = backlogIcon1;
    }

    public String realmGetBacklogIcon2() {
        return backlogIcon2;
    }

    public void realmSetBacklogIcon2(String backlogIcon2) {
        this.backlogIcon2 = backlogIcon2;
    }

    public String realmGetBacklogIcon3() {
        return backlogIcon3;
    }

    public void realmSetBacklogIcon3(String backlogIcon3) {
        this.backlogIcon3 = backlogIcon3;
    }

    public String realmGetBacklogIcon4() {
        return backlogIcon4;
    }

    public void realmSetBacklogIcon4(String backlogIcon4) {
        this.backlogIcon4 = backlogIcon4;
    }

    public boolean realmGetBacklogShowProgressNote() {
        return backlogShowProgressNote;
    }

    public void realmSetBacklogShowProgressNote(boolean backlogShowProgressNote) {
        this.backlogShowProgressNote = backlogShowProgressNote;
    }

    public boolean realmGetBacklogShowReleaseYear() {
        return backlogShowReleaseYear;
    }

    public void realmSetBacklogShowReleaseYear(boolean backlogShowReleaseYear) {
        this.backlogShowReleaseYear = backlogShowReleaseYear;
    }

    public String realmGetBacklogTextColor() {
        return backlogTextColor;
    }

    public void realmSetBacklogTextColor(String backlogTextColor) {
        this.backlogTextColor = backlogTextColor;
    }

    /**
     * Raw list; the public getter narrows it to RealmList<String> without a check.
     */
    public RealmList realmGetCustomSystemStringArray() {
        return customSystemStringArray;
    }

    public void realmSetCustomSystemStringArray(RealmList customSystemStringArray) {
        this.customSystemStringArray = customSystemStringArray;
    }

    public boolean realmGetShowIgdbSearchPopup() {
        return showIgdbSearchPopup;
    }

    public void realmSetShowIgdbSearchPopup(boolean showIgdbSearchPopup) {
        this.showIgdbSearchPopup = showIgdbSearchPopup;
    }

    public int realmGetDefaultTabAtStart() {
        return defaultTabAtStart;
    }

    public void realmSetDefaultTabAtStart(int defaultTabAtStart) {
        this.defaultTabAtStart = defaultTabAtStart;
    }

    public int realmGetPlayingNowGameLimit() {
        return playingNowGameLimit;
    }

    public void realmSetPlayingNowGameLimit(int playingNowGameLimit) {
        this.playingNowGameLimit = playingNowGameLimit;
    }

    /**
     * Reads the field isSoftLimit; the prefix is dropped from the method name only.
     */
    public boolean realmGetSoftLimit() {
        return isSoftLimit;
    }

    public void realmSetSoftLimit(boolean softLimit) {
        this.isSoftLimit = softLimit;
    }

    public int realmGetCurrentBacklogSort() {
        return currentBacklogSort;
    }

    public void realmSetCurrentBacklogSort(int currentBacklogSort) {
        this.currentBacklogSort = currentBacklogSort;
    }

    public int realmGetCurrentPlayingSort() {
        return currentPlayingSort;
    }

    public void realmSetCurrentPlayingSort(int currentPlayingSort) {
        this.currentPlayingSort = currentPlayingSort;
    }

    public int realmGetCurrentFinishedSort() {
        return currentFinishedSort;
    }

    public void realmSetCurrentFinishedSort(int currentFinishedSort) {
        this.currentFinishedSort = currentFinishedSort;
    }

    /**
     * The only accessors for currentAchievementSort; no public getter or setter wraps them.
     */
    public int realmGetCurrentAchievementSort() {
        return currentAchievementSort;
    }

    public void realmSetCurrentAchievementSort(int currentAchievementSort) {
        this.currentAchievementSort = currentAchievementSort;
    }

    public int realmGetBacklogDefaultSort() {
        return backlogDefaultSort;
    }

    public void realmSetBacklogDefaultSort(int backlogDefaultSort) {
        this.backlogDefaultSort = backlogDefaultSort;
    }

    public int realmGetPlayingDefaultSort() {
        return playingDefaultSort;
    }

    public void realmSetPlayingDefaultSort(int playingDefaultSort) {
        this.playingDefaultSort = playingDefaultSort;
    }

    public int realmGetFinishedDefaultSort() {
        return finishedDefaultSort;
    }

    public void realmSetFinishedDefaultSort(int finishedDefaultSort) {
        this.finishedDefaultSort = finishedDefaultSort;
    }

    public int realmGetWishlistDefaultSort() {
        return wishlistDefaultSort;
    }

    public void realmSetWishlistDefaultSort(int wishlistDefaultSort) {
        this.wishlistDefaultSort = wishlistDefaultSort;
    }

    /**
     * The only accessors for achievementDefaultSort, in the same way as the current achievement
     * sort.
     */
    public int realmGetAchievementDefaultSort() {
        return achievementDefaultSort;
    }

    public void realmSetAchievementDefaultSort(int achievementDefaultSort) {
        this.achievementDefaultSort = achievementDefaultSort;
    }

    public String realmGetPlayingBackgroundColor() {
        return playingBackgroundColor;
    }

    public void realmSetPlayingBackgroundColor(String playingBackgroundColor) {
        this.playingBackgroundColor = playingBackgroundColor;
    }

    public String realmGetPlayingDividerColor() {
        return playingDividerColor;
    }

    public void realmSetPlayingDividerColor(String playingDividerColor) {
        this.playingDividerColor = playingDividerColor;
    }

    public String realmGetPlayingIcon1() {
        return playingIcon1;
    }

    public void realmSetPlayingIcon1(String playingIcon1) {
        this.playingIcon1 = playingIcon1;
    }

    public String realmGetPlayingIcon2() {
        return playingIcon2;
    }

    public void realmSetPlayingIcon2(String playingIcon2) {
        this.playingIcon2 = playingIcon2;
    }

    public String realmGetPlayingIcon3() {
        return playingIcon3;
    }

    public void realmSetPlayingIcon3(String playingIcon3) {
        this.playingIcon3 = playingIcon3;
    }

    public String realmGetPlayingIcon4() {
        return playingIcon4;
    }

    public void realmSetPlayingIcon4(String playingIcon4) {
        this.playingIcon4 = playingIcon4;
    }

    public boolean realmGetPlayingShowProgressNote() {
        return playingShowProgressNote;
    }

    public void realmSetPlayingShowProgressNote(boolean showProgressNote) {
        this.playingShowProgressNote = showProgressNote;
    }

    public boolean realmGetPlayingShowReleaseYear() {
        return playingShowReleaseYear;
    }

    public void realmSetPlayingShowReleaseYear(boolean playingShowReleaseYear) {
        this.playingShowReleaseYear = playingShowReleaseYear;
    }

    public String realmGetPlayingTextColor() {
        return playingTextColor;
    }

    public void realmSetPlayingTextColor(String playingTextColor) {
        this.playingTextColor = playingTextColor;
    }

    public String realmGetFinishedBackgroundColor() {
        return finishedBackgroundColor;
    }

    public void realmSetFinishedBackgroundColor(String finishedBackgroundColor) {
        this.finishedBackgroundColor = finishedBackgroundColor;
    }

    public String realmGetFinishedDividerColor() {
        return finishedDividerColor;
    }

    public void realmSetFinishedDividerColor(String finishedDividerColor) {
        this.finishedDividerColor = finishedDividerColor;
    }

    public String realmGetFinishedIcon1() {
        return finishedIcon1;
    }

    public void realmSetFinishedIcon1(String finishedIcon1) {
        this.finishedIcon1 = finishedIcon1;
    }

    public String realmGetFinishedIcon2() {
        return finishedIcon2;
    }

    public void realmSetFinishedIcon2(String finishedIcon2) {
        this.finishedIcon2 = finishedIcon2;
    }

    public String realmGetFinishedIcon3() {
        return finishedIcon3;
    }

    public void realmSetFinishedIcon3(String finishedIcon3) {
        this.finishedIcon3 = finishedIcon3;
    }

    public String realmGetFinishedIcon4() {
        return finishedIcon4;
    }

    public void realmSetFinishedIcon4(String finishedIcon4) {
        this.finishedIcon4 = finishedIcon4;
    }

    public boolean realmGetFinishedShowProgressNote() {
        return finishedShowProgressNote;
    }

    public void realmSetFinishedShowProgressNote(boolean showProgressNote) {
        this.finishedShowProgressNote = showProgressNote;
    }

    public boolean realmGetFinishedShowReleaseYear() {
        return finishedShowReleaseYear;
    }

    public void realmSetFinishedShowReleaseYear(boolean finishedShowReleaseYear) {
        this.finishedShowReleaseYear = finishedShowReleaseYear;
    }

    public String realmGetFinishedTextColor() {
        return finishedTextColor;
    }

    public void realmSetFinishedTextColor(String finishedTextColor) {
        this.finishedTextColor = finishedTextColor;
    }

    public boolean realmGetShowCardIcons() {
        return showCardIcons;
    }

    public void realmSetShowCardIcons(boolean showCardIcons) {
        this.showCardIcons = showCardIcons;
    }

    public boolean realmGetShowCardInfoText() {
        return showCardInfoText;
    }

    public void realmSetShowCardInfoText(boolean showCardInfoText) {
        this.showCardInfoText = showCardInfoText;
    }

    public boolean realmGetShowCardInfoTitles() {
        return showCardInfoTitles;
    }

    /**
     * The last storage setter. Every other field uses the same pattern: a private field, a storage
     * pair like this one and a public pair delegating to it.
     */
    public void realmSetShowCardInfoTitles(boolean showCardInfoTitles) {
        this.showCardInfoTitles = showCardInfoTitles;
    }
}
