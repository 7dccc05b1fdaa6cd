/*
 * Writes a ReleaseReminder as a flat JSON object for Gson, with one key per getter, in the layout
 * GameEntryDeserializer reads back.
 */
package app.backup;

import app.model.ReleaseReminder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GameEntrySerializer implements JsonSerializer<ReleaseReminder> {

    @Override
    public JsonElement serialize(final ReleaseReminder releaseReminder, final Type typeOfSrc, final JsonSerializationContext context) {

        JsonObject jsonObject = new JsonObject();

        // Renaming any key here stops it being read back unless the deserializer's key changes
        // with it.
        jsonObject.addProperty("id", releaseReminder.getUniqueIdValue());
        jsonObject.addProperty("title", releaseReminder.getTitleValue());
        jsonObject.addProperty("system", releaseReminder.getSystemValue());
        jsonObject.addProperty("sort", releaseReminder.getSortValue());
        // Dates go through the context, so the Gson instance's Date handling decides their text,
        // and a null date becomes JSON null.
        jsonObject.add("dateAdded", context.serialize(releaseReminder.getDateAddedValue()));
        jsonObject.add("releaseDate", context.serialize(releaseReminder.getReleaseDateValue()));
        jsonObject.addProperty("releaseDateYear", releaseReminder.getReleaseDateYearValue());
        jsonObject.addProperty("releaseDateMonth", releaseReminder.getReleaseDateMonthValue());
        jsonObject.addProperty("releaseDateDay", releaseReminder.getReleaseDateDayValue());
        // addProperty stores a null notificationId as JSON null, the one key the deserializer
        // accepts as null.
        jsonObject.addProperty("notificationId", releaseReminder.getNotificationIdValue());

        return jsonObject;
    }
}
