/*
 * Rebuilds a UserSettings object for Gson from the JSON object written by UserSettingsSerializer.
 * Scalars are read straight from the JsonObject by key. The three lists are handed back to the
 * Gson context, so any adapters registered there, such as the one for CustomGroup, build their
 * elements. Every value is read into a local first, and a new UserSettings is created only after
 * all reads succeed, so a bad backup throws before any settings object exists. Key names must stay
 * in step with the serializer.
 */
package app.backup;

import app.model.CustomGroup;
import app.model.UserSettings;
import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.realm.RealmList;

import java.lang.reflect.Type;

/**
 * Package-private, so only code in app.backup can create and register it.
 */
class UserSettingsDeserializer implements JsonDeserializer<UserSettings> {

    @Override
    public UserSettings deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {

        // getAsJsonObject throws IllegalStateException unless the settings element is a JSON
        // object.
        JsonObject jsonObject = json.getAsJsonObject();

        // Every scalar key must be present and non-null. A missing key makes get return null, so
        // the chained getAs call throws NullPointerException. A JSON null throws
        // UnsupportedOperationException instead. There are no defaults, so a backup lacking any
        // one of these keys cannot be restored. The three nullable strings read a JSON null as null.
        int defaultTabAtStart = jsonObject.get("defaultTabAtStart").getAsInt();
        // For example, a backup holding "backlogDefaultSort": "2" still reads as 2, because
        // getAsInt on a string primitive parses it with Integer.parseInt.
        int backlogDefaultSort = jsonObject.get("backlogDefaultSort").getAsInt();
        int playingDefaultSort = jsonObject.get("playingDefaultSort").getAsInt();
        int finishedDefaultSort = jsonObject.get("finishedDefaultSort").getAsInt();
        int currentBacklogSort = jsonObject.get("currentBacklogSort").getAsInt();
        int currentPlayingSort = jsonObject.get("currentPlayingSort").getAsInt();
        int currentFinishedSort = jsonObject.get("currentFinishedSort").getAsInt();
        int playingNowGameLimit = jsonObject.get("playingNowGameLimit").getAsInt();
        // The key is isSoftLimit while the setter is setSoftLimit; the key must match what
        // UserSettingsSerializer writes from isSoftLimit().
        boolean isSoftLimit = jsonObject.get("isSoftLimit").getAsBoolean();
        // getAsBoolean on a non-boolean primitive uses Boolean.parseBoolean on its text, so "TRUE"
        // reads as true, while "1" or the number 1 reads as false rather than failing.
        boolean showCardIcons = jsonObject.get("showCardIcons").getAsBoolean();
        boolean showCardInfoText = jsonObject.get("showCardInfoText").getAsBoolean();
        boolean showCardInfoTitles = jsonObject.get("showCardInfoTitles").getAsBoolean();
        int wishlistDefaultSort = jsonObject.get("wishlistDefaultSort").getAsInt();
        // Colours are kept as plain strings here; nothing checks their format.
        String backlogBackgroundColor = jsonObject.get("backlogBackgroundColor").getAsString();
        String playingBackgroundColor = jsonObject.get("playingBackgroundColor").getAsString();
        String finishedBackgroundColor = jsonObject.get("finishedBackgroundColor").getAsString();
        String wishlistBackgroundColor = jsonObject.get("wishlistBackgroundColor").getAsString();
        String statisticsBackgroundColor = jsonObject.get("statisticsBackgroundColor").getAsString();
        String backlogTextColor = jsonObject.get("backlogTextColor").getAsString();
        String playingTextColor = jsonObject.get("playingTextColor").getAsString();
        String finishedTextColor = jsonObject.get("finishedTextColor").getAsString();
        String wishlistTextColor = jsonObject.get("wishlistTextColor").getAsString();
        String statisticsTextColor = jsonObject.get("statisticsTextColor").getAsString();
        // themeInt is copied as a raw int with no range check.
        int themeInt = jsonObject.get("themeInt").getAsInt();
        String backlogDividerColor = jsonObject.get("backlogDividerColor").getAsString();
        String playingDividerColor = jsonObject.get("playingDividerColor").getAsString();
        String finishedDividerColor = jsonObject.get("finishedDividerColor").getAsString();
        String wishlistDividerColor = jsonObject.get("wishlistDividerColor").getAsString();
        String statisticsDividerColor = jsonObject.get("statisticsDividerColor").getAsString();
        boolean backlogShowReleaseYear = jsonObject.get("backlogShowReleaseYear").getAsBoolean();
        boolean backlogShowProgressNote = jsonObject.get("backlogShowProgressNote").getAsBoolean();
        String backlogIcon1 = jsonObject.get("backlogIcon1").getAsString();
        String backlogIcon2 = jsonObject.get("backlogIcon2").getAsString();
        String backlogIcon3 = jsonObject.get("backlogIcon3").getAsString();
        String backlogIcon4 = jsonObject.get("backlogIcon4").getAsString();
        boolean playingShowReleaseYear = jsonObject.get("playingShowReleaseYear").getAsBoolean();
        boolean playingShowProgressNote = jsonObject.get("playingShowProgressNote").getAsBoolean();
        String playingIcon1 = jsonObject.get("playingIcon1").getAsString();
        String playingIcon2 = jsonObject.get("playingIcon2").getAsString();
        String playingIcon3 = jsonObject.get("playingIcon3").getAsString();
        String playingIcon4 = jsonObject.get("playingIcon4").getAsString();
        boolean finishedShowReleaseYear = jsonObject.get("finishedShowReleaseYear").getAsBoolean();
        boolean finishedShowProgressNote = jsonObject.get("finishedShowProgressNote").getAsBoolean();
        String finishedIcon1 = jsonObject.get("finishedIcon1").getAsString();
        String finishedIcon2 = jsonObject.get("finishedIcon2").getAsString();
        String finishedIcon3 = jsonObject.get("finishedIcon3").getAsString();
        String finishedIcon4 = jsonObject.get("finishedIcon4").getAsString();
        // getAsLong returns a primitive that is boxed into Long, so this local is never null. A
        // JSON null here throws like the other scalars, unlike the three nullable strings that
        // follow.
        Long steamIdLong = jsonObject.get("steamIdLong").getAsLong();
        // Each nullable key is looked up twice, first to test for JSON null and then to read it;
        // null yields null and "abc" yields "abc". A missing key still throws, because isJsonNull
        // is called on the null that get returns.
        String steamIdVanityString = jsonObject.get("steamIdVanityString").isJsonNull() ? null : jsonObject.get("steamIdVanityString").getAsString();
        String currencySymbolPrefix = jsonObject.get("currencySymbolPrefix").isJsonNull() ? null : jsonObject.get("currencySymbolPrefix").getAsString();
        String currencyCodeSuffix = jsonObject.get("currencyCodeSuffix").isJsonNull() ? null : jsonObject.get("currencyCodeSuffix").getAsString();
        // The string lists pass only the raw RealmList class; the group list names its element
        // type, so the group adapter builds CustomGroup objects. Unlike the scalar reads, a
        // missing key here yields null rather than an exception.
        RealmList customSystemStringArray = context.deserialize(jsonObject.get("customSystemStringArray"), RealmList.class);
        boolean showIgdbSearchPopup = jsonObject.get("showIgdbSearchPopup").getAsBoolean();
        // dateFormat is kept as a raw int code; nothing here maps it to a pattern.
        int dateFormat = jsonObject.get("dateFormat").getAsInt();
        // The anonymous TypeToken subclass captures RealmList<CustomGroup> as a generic Type at
        // runtime, which a plain class literal cannot express.
        RealmList userSettingsCustomGroupRealmList = context.deserialize(jsonObject.get("userSettingsCustomGroupRealmList"), new TypeToken<RealmList<CustomGroup>>() {}.getType());
        int favIcon = jsonObject.get("favIcon").getAsInt();
        RealmList blockedSteamAppIdList = context.deserialize(jsonObject.get("blockedSteamAppIdList"), RealmList.class);

        // Created only here, after every read above has succeeded, so any exception leaves no
        // partly filled UserSettings behind.
        UserSettings userSettings = new UserSettings();

        // Locals map one-to-one onto setters, each setter named after its key except setSoftLimit.
        userSettings.setDefaultTabAtStart(defaultTabAtStart);
        userSettings.setBacklogDefaultSort(backlogDefaultSort);
        userSettings.setPlayingDefaultSort(playingDefaultSort);
        userSettings.setFinishedDefaultSort(finishedDefaultSort);
        userSettings.setCurrentBacklogSort(currentBacklogSort);
        userSettings.setCurrentPlayingSort(currentPlayingSort);
        userSettings.setCurrentFinishedSort(currentFinishedSort);
        userSettings.setPlayingNowGameLimit(playingNowGameLimit);
        userSettings.setSoftLimit(isSoftLimit);
        userSettings.setShowCardIcons(showCardIcons);
        userSettings.setShowCardInfoText(showCardInfoText);
        userSettings.setShowCardInfoTitles(showCardInfoTitles);
        userSettings.setWishlistDefaultSort(wishlistDefaultSort);
        userSettings.setBacklogBackgroundColor(backlogBackgroundColor);
        userSettings.setPlayingBackgroundColor(playingBackgroundColor);
        userSettings.setFinishedBackgroundColor(finishedBackgroundColor);
        userSettings.setWishlistBackgroundColor(wishlistBackgroundColor);
        userSettings.setStatisticsBackgroundColor(statisticsBackgroundColor);
        userSettings.setBacklogTextColor(backlogTextColor);
        userSettings.setPlayingTextColor(playingTextColor);
        userSettings.setFinishedTextColor(finishedTextColor);
        userSettings.setWishlistTextColor(wishlistTextColor);
        userSettings.setStatisticsTextColor(statisticsTextColor);
        userSettings.setThemeInt(themeInt);
        userSettings.setBacklogDividerColor(backlogDividerColor);
        userSettings.setPlayingDividerColor(playingDividerColor);
        userSettings.setFinishedDividerColor(finishedDividerColor);
        userSettings.setWishlistDividerColor(wishlistDividerColor);
        userSettings.setStatisticsDividerColor(statisticsDividerColor);
        userSettings.setBacklogShowReleaseYear(backlogShowReleaseYear);
        userSettings.setBacklogShowProgressNote(backlogShowProgressNote);
        userSettings.setBacklogIcon1(backlogIcon1);
        userSettings.setBacklogIcon2(backlogIcon2);
        userSettings.setBacklogIcon3(backlogIcon3);
        userSettings.setBacklogIcon4(backlogIcon4);
        userSettings.setPlayingShowReleaseYear(playingShowReleaseYear);
        userSettings.setPlayingShowProgressNote(playingShowProgressNote);
        userSettings.setPlayingIcon1(playingIcon1);
        userSettings.setPlayingIcon2(playingIcon2);
        userSettings.setPlayingIcon3(playingIcon3);
        userSettings.setPlayingIcon4(playingIcon4);
        userSettings.setFinishedShowReleaseYear(finishedShowReleaseYear);
        userSettings.setFinishedShowProgressNote(finishedShowProgressNote);
        userSettings.setFinishedIcon1(finishedIcon1);
        userSettings.setFinishedIcon2(finishedIcon2);
        userSettings.setFinishedIcon3(finishedIcon3);
        userSettings.setFinishedIcon4(finishedIcon4);
        // The boxed Long is handed to setSteamIdLong; since getAsLong succeeded, it always holds a
        // number.
        userSettings.setSteamIdLong(steamIdLong);
        userSettings.setSteamIdVanityString(steamIdVanityString);
        userSettings.setCurrencySymbolPrefix(currencySymbolPrefix);
        userSettings.setCurrencyCodeSuffix(currencyCodeSuffix);
        // The raw RealmList values are assigned without a generic check, so their element types
        // are whatever the context produced.
        userSettings.setCustomSystemStringArray(customSystemStringArray);
        userSettings.setShowIgdbSearchPopup(showIgdbSearchPopup);
        userSettings.setDateFormat(dateFormat);
        // This is the list whose elements are built as CustomGroup objects through the TypeToken
        // above.
        userSettings.setUserSettingsCustomGroupRealmList(userSettingsCustomGroupRealmList);
        userSettings.setFavIcon(favIcon);
        userSettings.setBlockedSteamAppIdList(blockedSteamAppIdList);

        // The settings are only populated here; storing them is left to the caller.
        return userSettings;
    }

}
