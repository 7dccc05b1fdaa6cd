/*
 * Writes a CustomField as a flat JSON object under the 34 key names that CustomFieldDeserializer
 * reads back. The keys cover the id, the group name and, for each of four slots, a type, an icon,
 * a name and five typed values. Strings and primitives are added directly, and each slot's date
 * goes through the Gson context.
 */
package app.backup;

import app.model.CustomField;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CustomFieldSerializer implements JsonSerializer<CustomField> {

    @Override
    public JsonElement serialize(CustomField customField, Type typeOfT, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // The id, group name and fieldName1 are read back with getAsString, so a null in any of
        // them is written as JSON null but cannot be restored.
        jsonObject.addProperty("id", customField.getItemId());
        jsonObject.addProperty("gameCustomGroupName", customField.getGroupName());
        jsonObject.addProperty("fieldType1", customField.getType1());
        jsonObject.addProperty("iconInt1", customField.getIcon1());
        jsonObject.addProperty("fieldName1", customField.getName1());
        // A null string value becomes JSON null, which the deserializer's string helper turns back
        // into null.
        jsonObject.addProperty("fieldValue1String", customField.getValue1String());
        // Every value kind is written for each slot, whatever the slot's type. The deserializer
        // requires all of the int, float and boolean keys to be present.
        jsonObject.addProperty("fieldValue1Int", customField.getValue1Int());
        jsonObject.addProperty("fieldValue1Float", customField.getValue1Float());
        jsonObject.addProperty("fieldValue1Boolean", customField.isValue1Boolean());
        // The date is serialized through the context with the Gson instance's Date format. A null
        // date becomes JSON null.
        jsonObject.add("fieldValue1Date", context.serialize(customField.getValue1Date()));
        jsonObject.addProperty("fieldType2", customField.getType2());
        jsonObject.addProperty("iconInt2", customField.getIcon2());
        jsonObject.addProperty("fieldName2", customField.getName2());
        jsonObject.addProperty("fieldValue2String", customField.getValue2String());
        jsonObject.addProperty("fieldValue2Int", customField.getValue2Int());
        jsonObject.addProperty("fieldValue2Float", customField.getValue2Float());
        jsonObject.addProperty("fieldValue2Boolean", customField.isValue2Boolean());
        jsonObject.add("fieldValue2Date", context.serialize(customField.getValue2Date()));
        jsonObject.addProperty("fieldType3", customField.getType3());
        jsonObject.addProperty("iconInt3", customField.getIcon3());
        jsonObject.addProperty("fieldName3", customField.getName3());
        jsonObject.addProperty("fieldValue3String", customField.getValue3String());
        jsonObject.addProperty("fieldValue3Int", customField.getValue3Int());
        jsonObject.addProperty("fieldValue3Float", customField.getValue3Float());
        jsonObject.addProperty("fieldValue3Boolean", customField.isValue3Boolean());
        jsonObject.add("fieldValue3Date", context.serialize(customField.getValue3Date()));
        jsonObject.addProperty("fieldType4", customField.getType4());
        jsonObject.addProperty("iconInt4", customField.getIcon4());
        jsonObject.addProperty("fieldName4", customField.getName4());
        jsonObject.addProperty("fieldValue4String", customField.getValue4String());
        jsonObject.addProperty("fieldValue4Int", customField.getValue4Int());
        jsonObject.addProperty("fieldValue4Float", customField.getValue4Float());
        jsonObject.addProperty("fieldValue4Boolean", customField.isValue4Boolean());
        jsonObject.add("fieldValue4Date", context.serialize(customField.getValue4Date()));
        return jsonObject;
    }
}
