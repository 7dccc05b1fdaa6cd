/*
 * Writes a CustomGroup as a flat JSON object of fourteen properties whose keys
 * FieldGroupDeserializer reads back, so a key renamed here must be renamed there. addProperty
 * stores a null String as JSON null, which is what lets the deserializer restore unset field
 * names.
 */
package app.backup;

import java.lang.reflect.Type;

import app.model.CustomGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class FieldGroupSerializer implements JsonSerializer<CustomGroup> {
    @Override
    public JsonElement serialize(CustomGroup customGroup, Type typeOfSrc, JsonSerializationContext context) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", customGroup.getId());
        jsonObject.addProperty("groupName", customGroup.getGroupName());
        // Each of the four slots is written as type, icon and name. The order does not matter on
        // restore, which reads by key.
        jsonObject.addProperty("fieldType1", customGroup.getFieldType1());
        jsonObject.addProperty("iconInt1", customGroup.getIconInt1());
        jsonObject.addProperty("fieldName1", customGroup.getFieldName1());
        jsonObject.addProperty("fieldType2", customGroup.getFieldType2());
        jsonObject.addProperty("iconInt2", customGroup.getIconInt2());
        jsonObject.addProperty("fieldName2", customGroup.getFieldName2());
        jsonObject.addProperty("fieldType3", customGroup.getFieldType3());
        jsonObject.addProperty("iconInt3", customGroup.getIconInt3());
        jsonObject.addProperty("fieldName3", customGroup.getFieldName3());
        jsonObject.addProperty("fieldType4", customGroup.getFieldType4());
        jsonObject.addProperty("iconInt4", customGroup.getIconInt4());
        jsonObject.addProperty("fieldName4", customGroup.getFieldName4());

        return jsonObject;
    }
}
