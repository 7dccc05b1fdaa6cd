/*
 * Writes a UserSettings object for Gson as one flat JSON object, with one key per property, in the
 * layout UserSettingsDeserializer reads back. Scalars and strings go in through addProperty. The
 * three lists are handed to the Gson context, so its registered adapters, such as the one for
 * CustomGroup, write their elements. A renamed or dropped scalar key here makes the deserializer
 * throw when it reads that key.
 */
package app.backup;

import app.model.UserSettings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Public, unlike the package-private deserializer, so code outside app.backup can register it.
 */
public class UserSettingsSerializer implements JsonSerializer<UserSettings>{

    @Override
    public JsonElement serialize(final UserSettings src, final Type typeOfSrc, final JsonSerializationContext context) {

        JsonObject jsonObject = new JsonObject();

        // Each key must equal the string the deserializer passes to get, because lookups are by
        // exact name.
        jsonObject.addProperty("defaultTabAtStart", src.getDefaultTabAtStart());
        jsonObject.addProperty("backlogDefaultSort", src.getBacklogDefaultSort());
        jsonObject.addProperty("playingDefaultSort", src.getPlayingDefaultSort());
        jsonObject.addProperty("finishedDefaultSort", src.getFinishedDefaultSort());
        jsonObject.addProperty("currentBacklogSort", src.getCurrentBacklogSort());
        jsonObject.addProperty("currentPlayingSort", src.getCurrentPlayingSort());
        jsonObject.addProperty("currentFinishedSort", src.getCurrentFinishedSort());
        jsonObject.addProperty("playingNowGameLimit", src.getPlayingNowGameLimit());
        // The key keeps the "is" prefix of the getter, the same spelling the deserializer reads.
        jsonObject.addProperty("isSoftLimit", src.isSoftLimit());
        jsonObject.addProperty("showCardIcons", src.isShowCardIcons());
        jsonObject.addProperty("showCardInfoText", src.isShowCardInfoText());
        jsonObject.addProperty("showCardInfoTitles", src.isShowCardInfoTitles());
        jsonObject.addProperty("wishlistDefaultSort", src.getWishlistDefaultSort());
        // These strings must be non-null to restore: addProperty stores null as JSON null, and the
        // deserializer reads these keys with getAsString, which throws on JSON null.
        jsonObject.addProperty("backlogBackgroundColor", src.getBacklogBackgroundColor());
        jsonObject.addProperty("playingBackgroundColor", src.getPlayingBackgroundColor());
        jsonObject.addProperty("finishedBackgroundColor", src.getFinishedBackgroundColor());
        jsonObject.addProperty("wishlistBackgroundColor", src.getWishlistBackgroundColor());
        jsonObject.addProperty("statisticsBackgroundColor", src.getStatisticsBackgroundColor());
        jsonObject.addProperty("backlogTextColor", src.getBacklogTextColor());
        jsonObject.addProperty("playingTextColor", src.getPlayingTextColor());
        jsonObject.addProperty("finishedTextColor", src.getFinishedTextColor());
        jsonObject.addProperty("wishlistTextColor", src.getWishlistTextColor());
        jsonObject.addProperty("statisticsTextColor", src.getStatisticsTextColor());
        jsonObject.addProperty("themeInt", src.getThemeInt());
        jsonObject.addProperty("backlogDividerColor", src.getBacklogDividerColor());
        jsonObject.addProperty("playingDividerColor", src.getPlayingDividerColor());
        jsonObject.addProperty("finishedDividerColor", src.getFinishedDividerColor());
        jsonObject.addProperty("wishlistDividerColor", src.getWishlistDividerColor());
        jsonObject.addProperty("statisticsDividerColor", src.getStatisticsDividerColor());
        jsonObject.addProperty("backlogShowReleaseYear", src.isBacklogShowReleaseYear());
        jsonObject.addProperty("backlogShowProgressNote", src.isBacklogShowProgressNote());
        jsonObject.addProperty("backlogIcon1", src.getBacklogIcon1());
        jsonObject.addProperty("backlogIcon2", src.getBacklogIcon2());
        jsonObject.addProperty("backlogIcon3", src.getBacklogIcon3());
        jsonObject.addProperty("backlogIcon4", src.getBacklogIcon4());
        jsonObject.addProperty("playingShowReleaseYear", src.isPlayingShowReleaseYear());
        jsonObject.addProperty("playingShowProgressNote", src.isPlayingShowProgressNote());
        jsonObject.addProperty("playingIcon1", src.getPlayingIcon1());
        jsonObject.addProperty("playingIcon2", src.getPlayingIcon2());
        jsonObject.addProperty("playingIcon3", src.getPlayingIcon3());
        jsonObject.addProperty("playingIcon4", src.getPlayingIcon4());
        jsonObject.addProperty("finishedShowReleaseYear", src.isFinishedShowReleaseYear());
        jsonObject.addProperty("finishedShowProgressNote", src.isFinishedShowProgressNote());
        jsonObject.addProperty("finishedIcon1", src.getFinishedIcon1());
        jsonObject.addProperty("finishedIcon2", src.getFinishedIcon2());
        jsonObject.addProperty("finishedIcon3", src.getFinishedIcon3());
        jsonObject.addProperty("finishedIcon4", src.getFinishedIcon4());
        // The deserializer reads this key with getAsLong, so it needs a number; a null Long would
        // be stored as JSON null.
        jsonObject.addProperty("steamIdLong", src.getSteamIdLong());
        // These three strings may be null; the deserializer turns JSON null back into null.
        jsonObject.addProperty("steamIdVanityString", src.getSteamIdVanityString());
        jsonObject.addProperty("currencySymbolPrefix", src.getCurrencySymbolPrefix());
        jsonObject.addProperty("currencyCodeSuffix", src.getCurrencyCodeSuffix());
        // context.serialize picks the adapter from the list's runtime class, and a null list
        // becomes JSON null, which the deserializer's context reads back as null.
        jsonObject.add("customSystemStringArray", context.serialize(src.getCustomSystemStringArray()));
        jsonObject.addProperty("showIgdbSearchPopup", src.isShowIgdbSearchPopup());
        jsonObject.addProperty("dateFormat", src.getDateFormat());
        // Serialized by its runtime class rather than by the RealmList<CustomGroup> type the
        // deserializer asks for.
        jsonObject.add("userSettingsCustomGroupRealmList", context.serialize(src.getUserSettingsCustomGroupRealmList()));
        jsonObject.addProperty("favIcon", src.getFavIcon());
        jsonObject.add("blockedSteamAppIdList", context.serialize(src.getBlockedSteamAppIdList()));

        return jsonObject;
    }

}
