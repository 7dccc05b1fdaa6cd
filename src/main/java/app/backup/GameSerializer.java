/*
 * Writes a Game as a flat JSON object. The object holds scalar fields, dates and several nested
 * lists, and each list element is serialized by the adapter Gson has for its class. The key names
 * match those GameDeserializer reads, but the order does not matter because JSON objects are read
 * by key. The output also carries image, achievement and purchase keys that GameDeserializer does
 * not read.
 */
package app.backup;

import app.model.Game;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GameSerializer implements JsonSerializer<Game> {

    @Override
    public JsonElement serialize(Game game, Type typeOfT, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        // A null String is written as JSON null. Keys that GameDeserializer reads with getAsString
        // need non-null values to restore; the ones the app leaves null are read back as null.
        jsonObject.addProperty("id", game.getGameId());
        jsonObject.addProperty("system", game.getSystem());
        jsonObject.addProperty("title", game.getTitle());
        jsonObject.addProperty("systemOriginal", game.getSystemOriginal());
        jsonObject.addProperty("isDigital", game.isDigital());
        jsonObject.addProperty("playStatus", game.getPlayStatus());
        jsonObject.addProperty("hoursPlayed", game.getHoursPlayed());
        jsonObject.addProperty("minutesPlayed", game.getMinutesPlayed());
        jsonObject.addProperty("secondsPlayed", game.getSecondsPlayed());
        // If hours or minutes is null, 0 is written and getTotalPlayedMinutes is not called.
        // Otherwise its result is written. secondsPlayed is not part of this check.
        jsonObject.addProperty("totalMinutesPlayed", game.getHoursPlayed() == null || game.getMinutesPlayed() == null ? 0 : game.getTotalPlayedMinutes());
        jsonObject.addProperty("rating", game.getRating());
        jsonObject.addProperty("priority", game.getPriority());
        // Lists are serialized through the context, so each element goes through the adapter
        // registered for its class, such as CommentSerializer. A null list becomes JSON null.
        jsonObject.add("toDoItemRealmList", context.serialize(game.getToDoItems()));
        jsonObject.add("commentWithDateList", context.serialize(game.getCommentsWithDate()));
        jsonObject.addProperty("review", game.getReview());
        // Dates use the Gson instance's Date format, and null dates become JSON null.
        jsonObject.add("addedOn", context.serialize(game.getAddedOn()));
        jsonObject.add("lastUpdated", context.serialize(game.getLastUpdated()));
        jsonObject.add("finishedDate", context.serialize(game.getFinishedDate()));
        jsonObject.addProperty("yearFinished", game.getYearFinished());
        jsonObject.addProperty("monthFinished", game.getMonthFinished());
        jsonObject.addProperty("dayOfMonthFinished", game.getDayOfMonthFinished());
        jsonObject.add("reviewDate", context.serialize(game.getReviewDate()));
        jsonObject.addProperty("showSystemHeader", game.isShowSystemHeader());
        jsonObject.addProperty("region", game.getRegion());
        jsonObject.addProperty("ownership", game.getOwnership());
        jsonObject.addProperty("borrowedFrom", game.getBorrowedFrom());
        jsonObject.addProperty("difficulty", game.getDifficulty());
        jsonObject.addProperty("releaseYear", game.getReleaseYear());
        jsonObject.addProperty("genre", game.getGenre());
        jsonObject.addProperty("showReleaseInfo", game.isShowReleaseInfo());
        // The publisher and developer are written in the reverse of the read order. This is
        // harmless because keys are looked up by name.
        jsonObject.addProperty("publisher", game.getPublisher());
        jsonObject.addProperty("developer", game.getDeveloper());
        jsonObject.addProperty("showCompanyInfo", game.isShowCompanyInfo());
        jsonObject.addProperty("showToDos", game.isShowToDos());
        jsonObject.addProperty("showReview", game.isShowReview());
        jsonObject.addProperty("showProgressNotes", game.isShowProgressNotes());
        jsonObject.addProperty("showImages", game.isShowImages());
        jsonObject.add("imageList", context.serialize(game.getImageList()));
        // Achievements become a JSON array of the objects AchievementSerializer produces when that
        // adapter is registered.
        jsonObject.add("achievementList", context.serialize(game.getAchievements()));
        jsonObject.addProperty("achievementsProgressNum", game.getAchievementsProgressNum());
        jsonObject.addProperty("achievementsTotalNum", game.getAchievementsTotalNum());
        jsonObject.addProperty("platinumAchieved", game.isPlatinumAchieved());
        jsonObject.addProperty("showAchievements", game.isShowAchievements());
        jsonObject.addProperty("currentAchievementSort", game.getCurrentAchievementSort());
        jsonObject.addProperty("steamImportAddChecked", game.isSteamImportAddChecked());
        // The purchase fields are written alongside the image and achievement fields.
        jsonObject.addProperty("purchasePrice", game.getPurchasePrice());
        jsonObject.addProperty("purchaseDiscount", game.getPurchaseDiscount());
        jsonObject.add("purchaseDate", context.serialize(game.getPurchaseDate()));
        jsonObject.addProperty("purchaseFrom", game.getPurchaseFrom());
        jsonObject.addProperty("showPurchase", game.isShowPurchase());
        jsonObject.add("gameCustomGroupRealmList", context.serialize(game.getGameCustomGroups()));
        jsonObject.addProperty("favorite", game.isFavorite());
        jsonObject.addProperty("goty", game.getGoty());
        jsonObject.addProperty("showCompletedDate", game.isShowCompletedDate());
        jsonObject.addProperty("showPurchaseDate", game.isShowPurchaseDate());
        jsonObject.addProperty("steamAppid", game.getSteamAppid());

        return jsonObject;
    }
}
