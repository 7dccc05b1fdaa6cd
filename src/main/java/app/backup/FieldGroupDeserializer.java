/*
 * Rebuilds a CustomGroup from the object FieldGroupSerializer writes, reading each of the fourteen
 * keys by name and passing the value to the matching setter. Every key must be present, since
 * get(...) returns null for an absent key and the chained call would then throw.
 */
package app.backup;

import java.lang.reflect.Type;

import app.model.CustomGroup;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FieldGroupDeserializer implements JsonDeserializer<CustomGroup> {
    @Override
    public CustomGroup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        // id, groupName and fieldName1 must be non-null strings, because getAsString throws on
        // JSON null. Only fieldName2 to fieldName4 may be null.
        String id = jsonObject.get("id").getAsString();
        String groupName = jsonObject.get("groupName").getAsString();
        int fieldType1 = jsonObject.get("fieldType1").getAsInt();
        int iconInt1 = jsonObject.get("iconInt1").getAsInt();
        String fieldName1 = jsonObject.get("fieldName1").getAsString();
        int fieldType2 = jsonObject.get("fieldType2").getAsInt();
        int iconInt2 = jsonObject.get("iconInt2").getAsInt();
        // The isJsonNull check turns an explicit null back into a Java null, so {"fieldName2":
        // null} restores fieldName2 as null.
        String fieldName2 = jsonObject.get("fieldName2").isJsonNull() ? null : jsonObject.get("fieldName2").getAsString();
        int fieldType3 = jsonObject.get("fieldType3").getAsInt();
        int iconInt3 = jsonObject.get("iconInt3").getAsInt();
        String fieldName3 = jsonObject.get("fieldName3").isJsonNull() ? null : jsonObject.get("fieldName3").getAsString();
        int fieldType4 = jsonObject.get("fieldType4").getAsInt();
        int iconInt4 = jsonObject.get("iconInt4").getAsInt();
        String fieldName4 = jsonObject.get("fieldName4").isJsonNull() ? null : jsonObject.get("fieldName4").getAsString();

        CustomGroup customGroup = new CustomGroup();
        customGroup.setId(id);
        customGroup.setGroupName(groupName);
        customGroup.setFieldType1(fieldType1);
        customGroup.setIconInt1(iconInt1);
        customGroup.setFieldName1(fieldName1);
        customGroup.setFieldType2(fieldType2);
        customGroup.setIconInt2(iconInt2);
        customGroup.setFieldName2(fieldName2);
        customGroup.setFieldType3(fieldType3);
        customGroup.setIconInt3(iconInt3);
        customGroup.setFieldName3(fieldName3);
        customGroup.setFieldType4(fieldType4);
        customGroup.setIconInt4(iconInt4);
        customGroup.setFieldName4(fieldName4);

        return customGroup;
    }
}
