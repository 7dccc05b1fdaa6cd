/*
 * Converts the app's Realm data to one JSON backup string and back. createBackupJson serializes
 * every Game, Comment, ReleaseReminder, UserSettings and ThemeSettings record through a Gson
 * instance with custom adapters, then joins five single-key objects into a JSON array in that
 * fixed order. isBackupValid checks a string against the same five-slot layout, and restoreBackup
 * calls it before parsing the string again. restoreBackup then rebuilds model objects with a
 * second Gson that carries the matching deserializers and writes them to Realm in one transaction.
 * Slot positions and key names must stay identical in all three methods, because restore reads
 * slots 0 to 4 by position.
 */
package app.backup;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import com.seltador.gamebacklogapp.Activities.SettingsNewActivity;
import com.seltador.gamebacklogapp.R;
import com.google.android.material.snackbar.Snackbar;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Comment;
import app.model.Game;
import app.model.ReleaseReminder;
import app.model.ThemeSettings;
import app.model.UserSettings;
import app.util.DateUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Performs backup and restore actions.
 */

public class BackupHelper {

    /**
     * Holds no state. createBackupJson and restoreBackup each open and close their own default
     * Realm instance, so one helper can serve any number of calls.
     */
    public BackupHelper() {

    }

    /**
     * Creates a name for the backup file based on the current date and time.
     * Format: gamebacklog_yyyy-MM-dd_HH-mm-ss.json
     * yyyy = year
     * MM = month
     * dd = day
     * HH = hour (0-23)
     * mm = minute
     * ss = second
     *
     * @return a backup file name
     */
    public String getBackupFileName() {

        String backupFileName;

        // The pattern uses hyphens and an underscore, so the name has no colons or spaces. It
        // formats in the default time zone, so a clock reading of 15:04:05 ends the name with
        // _15-04-05.json. Two backups made within the same second get identical names.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date now = new Date();
        String timeStamp = formatter.format(now);
        backupFileName = "gamebacklog_" + timeStamp + ".json";

        return backupFileName;
    }

    /**
     * Logs the delay until the release of a wishlist item if its release date is in the future.
     *
     * @param wishlistItem - the wishlist item
     * @param releaseDate  - when the game/game system will be released
     * @param gameName     - name of the game
     * @param systemName   - name of the game system
     */
    private void scheduleNotification(ReleaseReminder wishlistItem, Date releaseDate, String gameName, String systemName) {
        Log.d(TAG, "createNewNotification: Creating new notification...");

        //Check that release date is not null and that it is after now
        Date now = new Date();
        // Only a future release date is handled. A null or past date skips the whole block, so
        // getReleaseDateMillis is never reached with null.
        if (releaseDate != null && releaseDate.after(now)) {
            Log.d(TAG, "onClick: Release Date is after todays Date.");

            SystemClock.uptimeMillis();
            Log.d(TAG, "onClick: Calculating delay...");
            DateUtils.getTestReleaseMillis();
            // The release time in milliseconds from DateUtils is passed to timeUntil, and the
            // resulting delay is only written to the debug log.
            Log.d(TAG, "onClick: Delay in ms: " + DateUtils.timeUntil(DateUtils.getReleaseDateMillis(releaseDate)));
        }

    }

    /**
     * Creates a JSON string of the games, comments, wishlist items, user settings and theme in the Realm instance.
     *
     * @return A JSON string that includes the backed up data in the Realm instance.
     */
    public String createBackupJson() {

        // Every query below reads from this instance. It is closed only after each result has been
        // turned into a JsonElement tree, because the query results are read from the open Realm.
        Realm backupRealm = Realm.getDefaultInstance();
        Gson gameGson = null;

        try {
            gameGson = new GsonBuilder()
                    .serializeNulls()
                    .registerTypeAdapter(Class.forName("app.model.Game"), new GameSerializer())
                    .registerTypeAdapter(Class.forName("app.model.Comment"), new CommentSerializer())
                    .registerTypeAdapter(Class.forName("app.model.ReleaseReminder"), new GameEntrySerializer())
                    .registerTypeAdapter(Class.forName("app.model.UserSettings"), new UserSettingsSerializer())
                    .registerTypeAdapter(Class.forName("app.model.ThemeSettings"), new ThemeSerializer())
                    .registerTypeAdapter(Class.forName("app.model.TodoItem"), new ToDoItemSerializer())
                    .registerTypeAdapter(Class.forName("app.model.CustomField"), new CustomFieldSerializer())
                    .registerTypeAdapter(Class.forName("app.model.CustomGroup"), new FieldGroupSerializer())
                    .registerTypeAdapter(Class.forName("app.model.Achievement"), new AchievementSerializer())
                    .registerTypeAdapter(Class.forName("app.model.WebLink"), new LinkSerializer())
                    .create();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Each block serializes all records of one type as a JSON array and wraps it in an object
        // with a single key. The keys "Game", "CommentWithDate", "WishlistItem", "UserSettings"
        // and "Theme" are exactly what isBackupValid and restoreBackup look up. Some of them
        // differ from the class names, and none can be renamed here alone.
        JsonElement gameElement = gameGson.toJsonTree(backupRealm.where(Game.class).findAll());
        JsonObject gameJsonObject = new JsonObject();
        gameJsonObject.add("Game", gameElement);
        String gameJsonString = gameJsonObject.toString();

        JsonElement commentElement = gameGson.toJsonTree(backupRealm.where(Comment.class).findAll());
        JsonObject commentJsonObject = new JsonObject();
        commentJsonObject.add("CommentWithDate", commentElement);
        String commentJsonString = commentJsonObject.toString();

        JsonElement wishlistElement = gameGson.toJsonTree(backupRealm.where(ReleaseReminder.class).findAll());
        JsonObject wishlistJsonObject = new JsonObject();
        wishlistJsonObject.add("WishlistItem", wishlistElement);
        String wishlistJsonString = wishlistJsonObject.toString();

        JsonElement userSettingsElement = gameGson.toJsonTree(backupRealm.where(UserSettings.class).findAll());
        JsonObject userSettingsJsonObject = new JsonObject();
        userSettingsJsonObject.add("UserSettings", userSettingsElement);
        String userSettingsJsonString = userSettingsJsonObject.toString();

        JsonElement themeElement = gameGson.toJsonTree(backupRealm.where(ThemeSettings.class).findAll());
        JsonObject themeJsonObject = new JsonObject();
        themeJsonObject.add("Theme", themeElement);
        String themeJsonString = themeJsonObject.toString();

        Log.d(TAG, "\nbackup: Theme JsonObject created");
        Log.d(TAG, themeJsonObject.toString());

        //Join all objects into one JSON array
        gameJsonString = gameJsonString + ",";
        commentJsonString = commentJsonString + ",";
        wishlistJsonString = wishlistJsonString + ",";
        userSettingsJsonString = userSettingsJsonString + ",";

        // Only the first piece gets the opening bracket and only the last gets the closing one,
        // with commas after the first four. The result is
        // [{"Game":[...]},{"CommentWithDate":[...]},{"WishlistItem":[...]},{"UserSettings":[...]},{"Theme":[...]}].
        // With an empty database each inner array is [], and the string is still a valid
        // five-element array.
        gameJsonString = "[" + gameJsonString;
        themeJsonString = themeJsonString + "]";

        String entireJsonString = gameJsonString + commentJsonString + wishlistJsonString + userSettingsJsonString + themeJsonString;
        // The returned string holds no Realm objects, so the instance can be closed before
        // returning.
        backupRealm.close();
        return entireJsonString;
    }

    /**
     * Checks that the string is a JSON array holding the five expected backup lists.
     */
    public boolean isBackupValid(String data) {
        JSONArray mainArray;
        JSONObject gameJsonObject;
        JSONObject commentJsonObject;
        JSONObject wishlistJsonObject;
        JSONObject userSettingsJsonObject;
        JSONObject themeJsonObject;
        JSONArray gameArray;
        JSONArray commentArray;
        JSONArray wishlistArray;
        JSONArray userSettingsArray;
        JSONArray themeArray;
        boolean isValid = false;

        try {
            // Malformed text, fewer than five elements, an element that is not an object, or a
            // missing or non-array key each throw JSONException. All of these are caught below and
            // leave isValid false. Elements after index 4 are ignored.
            mainArray = new JSONArray(data);
            gameJsonObject = mainArray.getJSONObject(0);
            commentJsonObject = mainArray.getJSONObject(1);
            wishlistJsonObject = mainArray.getJSONObject(2);
            userSettingsJsonObject = mainArray.getJSONObject(3);
            themeJsonObject = mainArray.getJSONObject(4);
            gameArray = gameJsonObject.getJSONArray("Game");
            commentArray = commentJsonObject.getJSONArray("CommentWithDate");
            wishlistArray = wishlistJsonObject.getJSONArray("WishlistItem");
            userSettingsArray = userSettingsJsonObject.getJSONArray("UserSettings");
            themeArray = themeJsonObject.getJSONArray("Theme");
            // Each lookup above throws rather than returning null on a missing key, so reaching
            // this line means the layout matched and the result becomes true.
            if (gameArray != null && commentArray != null && wishlistArray != null && userSettingsArray != null && themeArray != null) {
                isValid = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isValid;
    }

    /**
     * Restores the user's backed up data from the given JSON string.
     * Checks that the string is not null and that it contains the five lists we're expecting.
     *
     * @param receivedString  - The JSON string to be used during restore
     * @param currentActivity - The activity that shows a snackbar if the string is invalid
     */
    public void restoreBackup(String receivedString, Activity currentActivity) {

        // This Gson is built before the null check. When receivedString is null, the method ends
        // without a message and without touching Realm.
        Gson theGson = null;

        try {
            // Mirrors the serializer setup by mapping the same class names to deserializers.
            // serializeNulls is left out because it only affects output.
            theGson = new GsonBuilder()
                    .registerTypeAdapter(Class.forName("app.model.Game"), new GameDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.Comment"), new CommentDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.ReleaseReminder"), new GameEntryDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.UserSettings"), new UserSettingsDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.ThemeSettings"), new ThemeDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.TodoItem"), new ToDoItemDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.CustomField"), new CustomFieldDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.CustomGroup"), new FieldGroupDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.Achievement"), new AchievementDeserializer())
                    .registerTypeAdapter(Class.forName("app.model.WebLink"), new LinkDeserializer())
                    .create();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        //Check that the json string isn't null before continuing
        if (receivedString != null) {

            //Check if the JSON string is valid
            if (isBackupValid(receivedString)) {
                Log.d(TAG, "restoreGoogleDriveBackupFile: THIS IS A VALID JSON STRING");

                JSONArray mainArray;
                JSONObject gameJsonObject;
                JSONObject commentJsonObject;
                JSONObject wishlistJsonObject;
                JSONObject userSettingsJsonObject;
                JSONObject themeJsonObject;
                JSONArray gameArray;
                JSONArray commentArray;
                JSONArray wishlistArray;
                JSONArray userSettingsArray;
                JSONArray themeArray;

                try {

                    // The string is parsed a second time because isBackupValid returns only a
                    // boolean. Slot order and key names here must match createBackupJson.
                    mainArray = new JSONArray(receivedString);
                    gameJsonObject = mainArray.getJSONObject(0);
                    commentJsonObject = mainArray.getJSONObject(1);
                    wishlistJsonObject = mainArray.getJSONObject(2);
                    userSettingsJsonObject = mainArray.getJSONObject(3);
                    themeJsonObject = mainArray.getJSONObject(4);

                    gameArray = gameJsonObject.getJSONArray("Game");
                    commentArray = commentJsonObject.getJSONArray("CommentWithDate");
                    wishlistArray = wishlistJsonObject.getJSONArray("WishlistItem");
                    userSettingsArray = userSettingsJsonObject.getJSONArray("UserSettings");
                    themeArray = themeJsonObject.getJSONArray("Theme");

                    Log.d(TAG, "restoreString: Printing gameArray...");
                    Log.d(TAG, gameArray.toString());
                    Log.d(TAG, "restoreString: Printing commentWithDateArray...");
                    Log.d(TAG, commentArray.toString());
                    Log.d(TAG, "restoreString: Printing wishlistItemArray...");
                    Log.d(TAG, wishlistArray.toString());
                    Log.d(TAG, "restoreString: Printing userSettingsArray...");
                    Log.d(TAG, userSettingsArray.toString());
                    Log.d(TAG, "themeString: Printing themeArray...");
                    Log.d(TAG, themeArray.toString());

                    final ArrayList<Game> gameArrayList = new ArrayList<>();
                    for (int i = 0; i < gameArray.length(); i++) {
                        JSONObject jsonObject = gameArray.getJSONObject(i);
                        System.out.println(jsonObject);

                        // Each element is turned back into text and handed to Gson, which routes
                        // it to the deserializer registered for Game.
                        Game gameModelToImport = (Game) theGson.fromJson(jsonObject.toString(), Game.class);

                        // The two visibility flags are read from the raw JSON after Gson has built
                        // the object, overriding whatever the deserializer set, and a backup
                        // without the key restores as true. If the key holds a value getBoolean
                        // cannot coerce to a boolean, the log line throws JSONException. That
                        // aborts the whole restore before any Realm write.
                        if (jsonObject.has("showCompletedDate")) {
                            Log.d(TAG, "deserialize: showCompletedDate exists");
                            Log.d(TAG, "deserialize showCompletedDate: " + jsonObject.getBoolean("showCompletedDate"));
                            final boolean dateExists = jsonObject.optBoolean("showCompletedDate", true);
                            gameModelToImport.setShowCompletedDate(dateExists);
                        } else {
                            //If the field doesn't exist, set it to true by default
                            Log.d(TAG, "deserialize: showCompletedDate does NOT exist");
                            gameModelToImport.setShowCompletedDate(true);
                        }
                        // The purchase-date flag follows the same rule, defaulting to true when
                        // the key is absent.
                        if (jsonObject.has("showPurchaseDate")) {
                            Log.d(TAG, "deserialize: showPurchaseDate exists");
                            Log.d(TAG, "deserialize showPurchaseDate: " + jsonObject.getBoolean("showPurchaseDate"));
                            final boolean dateExists = jsonObject.optBoolean("showPurchaseDate", true);
                            gameModelToImport.setShowPurchaseDate(dateExists);
                        } else {
                            //If the field doesn't exist, set it to true by default
                            Log.d(TAG, "deserialize: setShowPurchaseDate does NOT exist");
                            gameModelToImport.setShowPurchaseDate(true);
                        }
                        gameArrayList.add(gameModelToImport);
                    }

                    //Populate the commentWithDate ArrayList
                    final ArrayList<Comment> commentArrayList = new ArrayList<>();
                    for (int i = 0; i < commentArray.length(); i++) {
                        JSONObject jsonObject = commentArray.getJSONObject(i);
                        System.out.println(jsonObject);
                        commentArrayList.add((Comment) theGson.fromJson(jsonObject.toString(), Comment.class));
                    }

                    //Populate the wishlistItem ArrayList
                    final ArrayList<ReleaseReminder> wishlistArrayList = new ArrayList<>();
                    for (int i = 0; i < wishlistArray.length(); i++) {
                        JSONObject jsonObject = wishlistArray.getJSONObject(i);
                        System.out.println(jsonObject);
                        wishlistArrayList.add((ReleaseReminder) theGson.fromJson(jsonObject.toString(), ReleaseReminder.class));
                    }

                    //Populate the userSettings ArrayList
                    final ArrayList<UserSettings> userSettingsArrayList = new ArrayList<>();
                    for (int i = 0; i < userSettingsArray.length(); i++) {
                        JSONObject jsonObject = userSettingsArray.getJSONObject(i);
                        System.out.println(jsonObject);
                        UserSettings userSettings = theGson.fromJson(jsonObject.toString(), UserSettings.class);
                        // favIcon is also taken from the raw JSON. A missing key, or a value
                        // optInt cannot convert to an int such as JSON null or a non-numeric
                        // string, results in 950.
                        if (jsonObject.has("favIcon")) {
                            final int favIcon = jsonObject.optInt("favIcon", 950);
                            userSettings.setFavIcon(favIcon);
                        } else {
                            userSettings.setFavIcon(950);
                        }
                        userSettingsArrayList.add(userSettings);
                    }

                    //Populate the theme ArrayList
                    final ArrayList<ThemeSettings> themeArrayList = new ArrayList<>();
                    for (int i = 0; i < themeArray.length(); i++) {
                        JSONObject jsonObject = themeArray.getJSONObject(i);
                        System.out.println(jsonObject);
                        themeArrayList.add((ThemeSettings) theGson.fromJson(jsonObject.toString(), ThemeSettings.class));
                    }

                    //Save the restored objects to Realm, replacing the user settings and theme
                    Realm backupRealm = Realm.getDefaultInstance();
                    // All writes share this one transaction, so they become visible together at
                    // commit.
                    backupRealm.beginTransaction();
                    // copyToRealmOrUpdate matches records by primary key. Restored games and
                    // wishlist items overwrite existing records with the same key and leave all
                    // others in place, so these two types are merged rather than replaced.
                    backupRealm.copyToRealmOrUpdate(gameArrayList);
                    backupRealm.copyToRealmOrUpdate(wishlistArrayList);

                    // Each restored wishlist item goes through scheduleNotification, which only
                    // acts when the release date is in the future.
                    for (int i = 0; i < wishlistArrayList.size(); i++) {

                        final ReleaseReminder wishlistItem = wishlistArrayList.get(i);
                        final Date theDate = wishlistItem.getReleaseDate();
                        final String gameName = wishlistItem.getTitle();
                        final String systemName = wishlistItem.getSystem();

                        scheduleNotification(wishlistItem, theDate, gameName, systemName);
                    }

                    // Settings and theme rows are deleted before the insert, so afterwards only
                    // the backed-up rows exist. A backup whose array is [] leaves that table
                    // empty.
                    backupRealm.delete(UserSettings.class);
                    backupRealm.copyToRealmOrUpdate(userSettingsArrayList);

                    backupRealm.delete(ThemeSettings.class);
                    backupRealm.copyToRealmOrUpdate(themeArrayList);

                    backupRealm.commitTransaction();
                    backupRealm.close();

                } catch (JSONException exception) {
                    // Only JSONException is caught here, and every call that can throw it runs
                    // before beginTransaction. A caught failure therefore leaves Realm unchanged.
                    exception.printStackTrace();
                }

            } else {
                //We don't have a valid json string
                Log.d(TAG, "restoreGoogleDriveBackupFile: THIS IS AN INVALID JSON STRING");

                // The invalid-file message appears only when the caller's class is exactly
                // SettingsNewActivity, because the coordinator layout id is looked up in that
                // screen. Any other activity, including a subclass, gets no feedback.
                if (currentActivity.getClass() == SettingsNewActivity.class) {
                    //Show the snackbar on the settings screen
                    Snackbar.make(currentActivity.findViewById(R.id.settingsCoordinatorLayout),
                            "The file is invalid",
                            Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }
}
