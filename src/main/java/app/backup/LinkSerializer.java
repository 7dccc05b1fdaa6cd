/*
 * Writes a WebLink as a JSON object with url, description and uuid keys, the names
 * LinkDeserializer reads. A null value is stored as JSON null.
 */
package app.backup;

import java.lang.reflect.Type;

import app.model.WebLink;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class LinkSerializer implements JsonSerializer<WebLink> {

    @Override
    public JsonElement serialize(WebLink webLink, Type typeOfSrc, JsonSerializationContext context) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("url", webLink.getUrl());
        jsonObject.addProperty("description", webLink.getDescription());
        jsonObject.addProperty("uuid", webLink.getUuid());

        return jsonObject;
    }
}
