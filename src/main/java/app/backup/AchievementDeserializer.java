/*
 * Rebuilds an Achievement from the JSON object that AchievementSerializer writes, reading each key
 * by the same name. The int and boolean keys are read strictly, so each must be present and
 * non-null. Strings go through getStringOrNull and dates through the Gson context, so those may be
 * missing or null.
 */
package app.backup;

import app.model.Achievement;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Date;

public class AchievementDeserializer implements JsonDeserializer<Achievement> {

    @Override
    public Achievement deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        // If the key is missing, get returns null and getAsInt throws NullPointerException. If the
        // value is JSON null, the call throws instead of defaulting to 0.
        int source = jsonObject.get("source").getAsInt();
        String uuid = getStringOrNull(jsonObject, "uuid");
        String name = getStringOrNull(jsonObject, "name");
        String description = getStringOrNull(jsonObject, "description");
        String url = getStringOrNull(jsonObject, "url");
        // Parsing goes through the context, so it follows the Date format of the Gson instance
        // that wrote the value. A JSON null or missing key comes back as a null Date.
        Date dateAchieved = context.deserialize(jsonObject.get("dateAchieved"), Date.class);
        int psnRank = jsonObject.get("psnRank").getAsInt();
        String tag = getStringOrNull(jsonObject, "tag");
        int counterProgress = jsonObject.get("counterProgress").getAsInt();
        int counterTotal = jsonObject.get("counterTotal").getAsInt();
        Date dateCreated = context.deserialize(jsonObject.get("dateCreated"), Date.class);
        boolean achievementEarned = jsonObject.get("achievementEarned").getAsBoolean();

        Achievement achievement = new Achievement();

        achievement.setSource(source);
        achievement.setUuid(uuid);
        achievement.setName(name);
        achievement.setDescription(description);
        achievement.setUrl(url);
        achievement.setDateAchieved(dateAchieved);
        achievement.setPsnRank(psnRank);
        achievement.setTag(tag);
        achievement.setCounterProgress(counterProgress);
        achievement.setCounterTotal (counterTotal);
        achievement.setDateCreated(dateCreated);
        achievement.setAchievementEarned(achievementEarned);

        return achievement;
    }

    /**
     * Returns null for both a missing key and a JSON null. For any other element it returns
     * getAsString, so a JSON number such as 5 becomes "5".
     */
    private static String getStringOrNull(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
