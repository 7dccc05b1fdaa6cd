/*
 * Writes an Achievement as a flat JSON object whose twelve keys are the ones
 * AchievementDeserializer reads back. Primitives and strings are added directly, and dates are
 * handed to the Gson context.
 */
package app.backup;

import app.model.Achievement;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AchievementSerializer implements JsonSerializer<Achievement> {

    @Override
    public JsonElement serialize(Achievement achievement, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("source", achievement.getSource());
        // A null String is written as JSON null, which AchievementDeserializer restores as null.
        jsonObject.addProperty("uuid", achievement.getUuid());
        jsonObject.addProperty("name", achievement.getName());
        jsonObject.addProperty("description", achievement.getDescription());
        jsonObject.addProperty("url", achievement.getUrl());
        // The date is serialized through the context, so it uses the Gson instance's Date format.
        // A null date becomes JSON null, which the deserializer turns back into null.
        jsonObject.add("dateAchieved", context.serialize(achievement.getDateAchieved()));
        jsonObject.addProperty("psnRank", achievement.getPsnRank());
        jsonObject.addProperty("tag", achievement.getTag());
        jsonObject.addProperty("counterProgress", achievement.getCounterProgress());
        jsonObject.addProperty("counterTotal", achievement.getCounterTotal());
        jsonObject.add("dateCreated", context.serialize(achievement.getDateCreated()));
        // The key is written as "achievementEarned" to match the name the deserializer reads, even
        // though the getter is isAchievementEarned.
        jsonObject.addProperty("achievementEarned", achievement.isAchievementEarned());

        return jsonObject;
    }
}
