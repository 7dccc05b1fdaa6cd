/*
 * Rebuilds a WebLink from the url, description and uuid keys that LinkSerializer writes. All three
 * must be present and non-null: a missing key makes get(...) return null, and a JSON null makes
 * getAsString throw, failing the whole parse.
 */
package app.backup;

import java.lang.reflect.Type;

import app.model.WebLink;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LinkDeserializer implements JsonDeserializer<WebLink> {
    @Override
    public WebLink deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();
        String url = jsonObject.get("url").getAsString();
        String description = jsonObject.get("description").getAsString();
        String uuid = jsonObject.get("uuid").getAsString();

        final WebLink webLink = new WebLink();
        webLink.setUrl(url);
        webLink.setDescription(description);
        webLink.setUuid(uuid);

        return webLink;
    }
}
