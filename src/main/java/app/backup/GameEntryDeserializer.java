/*
 * Turns one JSON object back into a ReleaseReminder for Gson. Each key is read into a local, and
 * the two Date keys are handed to the Gson context. Only after that is an empty ReleaseReminder
 * created and filled through its setters. The key names must match those GameEntrySerializer
 * writes, since each value is found by name alone.
 */
package app.backup;

import app.model.ReleaseReminder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Date;

class GameEntryDeserializer implements JsonDeserializer<ReleaseReminder> {

    @Override
    public ReleaseReminder deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {

        // getAsJsonObject throws IllegalStateException when the element is an array, a primitive
        // or JSON null, so each entry must be a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();

        // Every key except the two dates must be present and non-null, or the chained getAs call
        // throws; only notificationId may be null. The "id" key fills the unique id.
        String id = jsonObject.get("id").getAsString();
        String title = jsonObject.get("title").getAsString();
        String system = jsonObject.get("system").getAsString();
        int sort = jsonObject.get("sort").getAsInt();
        // Dates pass through the context, so they are parsed by whatever Date adapter and format
        // the calling Gson instance has.
        Date dateAdded = context.deserialize(jsonObject.get("dateAdded"), Date.class);
        Date releaseDate = context.deserialize(jsonObject.get("releaseDate"), Date.class);
        // The year, month and day are copied as stored, with no check against releaseDate.
        int releaseDateYear = jsonObject.get("releaseDateYear").getAsInt();
        int releaseDateMonth = jsonObject.get("releaseDateMonth").getAsInt();
        int releaseDateDay = jsonObject.get("releaseDateDay").getAsInt();
        String notificationId = jsonObject.get("notificationId").isJsonNull() ? null : jsonObject.get("notificationId").getAsString();

        // The object is created only after every read has succeeded, so a bad entry throws before
        // any ReleaseReminder exists.
        ReleaseReminder releaseReminder = new ReleaseReminder();

        releaseReminder.setUniqueIdValue(id);
        releaseReminder.setTitleValue(title);
        releaseReminder.setSystemValue(system);
        releaseReminder.setSortValue(sort);
        releaseReminder.setDateAddedValue(dateAdded);
        releaseReminder.setReleaseDateValue(releaseDate);
        releaseReminder.setReleaseDateYearValue(releaseDateYear);
        releaseReminder.setReleaseDateMonthValue(releaseDateMonth);
        releaseReminder.setReleaseDateDayValue(releaseDateDay);
        releaseReminder.setNotificationIdValue(notificationId);

        return releaseReminder;
    }

}
