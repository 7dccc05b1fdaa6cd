/*
 * Rebuilds a Game from the JSON object written by GameSerializer. Scalar keys are read directly,
 * and nullable strings go through the private string helper. Dates and the three nested lists are
 * delegated to the Gson context, and the collected values are then applied to a new Game through
 * setters. Only the keys read here are restored. Every int and boolean key must be present and
 * non-null, and a missing string key also throws.
 */
package app.backup;

import app.model.Comment;
import app.model.CustomField;
import app.model.Game;
import app.model.TodoItem;
import com.google.gson.reflect.TypeToken;
import io.realm.RealmList;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Date;

public class GameDeserializer implements JsonDeserializer<Game> {

    @Override
    public Game deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        // The id, system and title are read with getAsString, so each must be a non-null value or
        // deserialization throws.
        String id = jsonObject.get("id").getAsString();
        String system = jsonObject.get("system").getAsString();
        String title = jsonObject.get("title").getAsString();
        String systemOriginal = string(jsonObject, "systemOriginal");
        boolean isDigital = jsonObject.get("isDigital").getAsBoolean();
        int playStatus = jsonObject.get("playStatus").getAsInt();
        // The played time is kept as three nullable strings. totalMinutesPlayed is a separate int,
        // which the serializer writes as 0 when hours or minutes are null.
        String hoursPlayed = string(jsonObject, "hoursPlayed");
        String minutesPlayed = string(jsonObject, "minutesPlayed");
        String secondsPlayed = string(jsonObject, "secondsPlayed");
        int totalMinutesPlayed = jsonObject.get("totalMinutesPlayed").getAsInt();
        int rating = jsonObject.get("rating").getAsInt();
        int priority = jsonObject.get("priority").getAsInt();
        // The anonymous TypeToken keeps the element type, so the context builds each element as a
        // Comment, through CommentDeserializer when that adapter is registered for Comment. The
        // key name differs from the setter name. A JSON null gives a null list.
        RealmList commentsWithDate = context.deserialize(jsonObject.get("commentWithDateList"), new TypeToken<RealmList<Comment>>() {}.getType());
        RealmList toDoItems = context.deserialize(jsonObject.get("toDoItemRealmList"), new TypeToken<RealmList<TodoItem>>() {}.getType());
        String review = string(jsonObject, "review");
        // All four dates are parsed through the context, so each may be JSON null and is then
        // restored as null.
        Date addedOn = context.deserialize(jsonObject.get("addedOn"), Date.class);
        Date lastUpdated = context.deserialize(jsonObject.get("lastUpdated"), Date.class);
        Date finishedDate = context.deserialize(jsonObject.get("finishedDate"), Date.class);
        // The finish year, month and day are stored as ints separately from finishedDate. Nothing
        // here derives one from the other.
        int yearFinished = jsonObject.get("yearFinished").getAsInt();
        int monthFinished = jsonObject.get("monthFinished").getAsInt();
        int dayOfMonthFinished = jsonObject.get("dayOfMonthFinished").getAsInt();
        Date reviewDate = context.deserialize(jsonObject.get("reviewDate"), Date.class);
        boolean showSystemHeader = jsonObject.get("showSystemHeader").getAsBoolean();
        int region = jsonObject.get("region").getAsInt();
        int ownership = jsonObject.get("ownership").getAsInt();
        String borrowedFrom = string(jsonObject, "borrowedFrom");
        int difficulty = jsonObject.get("difficulty").getAsInt();
        String releaseYear = string(jsonObject, "releaseYear");
        String genre = string(jsonObject, "genre");
        String developer = string(jsonObject, "developer");
        String publisher = string(jsonObject, "publisher");
        boolean showReleaseInfo = jsonObject.get("showReleaseInfo").getAsBoolean();
        boolean showToDos = jsonObject.get("showToDos").getAsBoolean();
        boolean showReview = jsonObject.get("showReview").getAsBoolean();
        boolean showProgressNotes = jsonObject.get("showProgressNotes").getAsBoolean();
        boolean showCompanyInfo = jsonObject.get("showCompanyInfo").getAsBoolean();
        // Elements go through the CustomField adapter, such as CustomFieldDeserializer when it is
        // registered, and become the game's custom groups.
        RealmList gameCustomGroups = context.deserialize(jsonObject.get("gameCustomGroupRealmList"), new TypeToken<RealmList<CustomField>>() {}.getType());
        boolean favorite = jsonObject.get("favorite").getAsBoolean();
        String goty = string(jsonObject, "goty");
        boolean showCompletedDate = jsonObject.get("showCompletedDate").getAsBoolean();
        boolean showPurchaseDate = jsonObject.get("showPurchaseDate").getAsBoolean();
        String steamAppid = string(jsonObject, "steamAppid");

        // Values are applied only after every key has been read. A malformed key therefore throws
        // before any Game exists, and no partly filled object is returned.
        Game game = new Game();

        game.setGameId(id);
        game.setSystem(system);
        game.setTitle(title);
        game.setSystemOriginal(systemOriginal);
        game.setDigital(isDigital);
        game.setPlayStatus(playStatus);
        game.setHoursPlayed(hoursPlayed);
        game.setMinutesPlayed(minutesPlayed);
        game.setSecondsPlayed(secondsPlayed);
        game.setTotalMinutesPlayed(totalMinutesPlayed);
        game.setRating(rating);
        game.setPriority(priority);
        game.setToDoItems(toDoItems);
        game.setCommentsWithDate(commentsWithDate);
        game.setReview(review);
        game.setAddedOn(addedOn);
        game.setLastUpdated(lastUpdated);
        game.setFinishedDate(finishedDate);
        game.setYearFinished(yearFinished);
        game.setMonthFinished(monthFinished);
        game.setDayOfMonthFinished(dayOfMonthFinished);
        game.setReviewDate(reviewDate);
        game.setShowSystemHeader(showSystemHeader);
        game.setRegion(region);
        game.setOwnership(ownership);
        game.setBorrowedFrom(borrowedFrom);
        game.setDifficulty(difficulty);
        game.setReleaseYear(releaseYear);
        game.setGenre(genre);
        game.setShowReleaseInfo(showReleaseInfo);
        game.setShowToDos(showToDos);
        game.setShowReview(showReview);
        game.setShowProgressNotes(showProgressNotes);
        game.setShowCompanyInfo(showCompanyInfo);
        game.setDeveloper(developer);
        game.setPublisher(publisher);
        game.setGameCustomGroups(gameCustomGroups);
        game.setFavorite(favorite);
        game.setGoty(goty);
        game.setShowCompletedDate(showCompletedDate);
        game.setShowPurchaseDate(showPurchaseDate);
        game.setSteamAppid(steamAppid);

        return game;
    }

    /**
     * Returns null for JSON null and getAsString otherwise. For a missing key, get returns null
     * and the isJsonNull call throws NullPointerException.
     */
    private static String string(JsonObject jsonObject, String key) {
        return jsonObject.get(key).isJsonNull() ? null : jsonObject.get(key).getAsString();
    }
}
