/*
 * Rebuilds a CustomField from the JSON written by CustomFieldSerializer. The record holds an id, a
 * group name and four slots. Each slot has a type, an icon, a name and one value in each of five
 * kinds: string, int, float, boolean and date. All 34 keys are read and then copied onto a new
 * CustomField through setters. Nullable strings go through the private string helper, and dates go
 * through the Gson context.
 */
package app.backup;

import app.model.CustomField;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Date;

public class CustomFieldDeserializer implements JsonDeserializer<CustomField> {

    @Override
    public CustomField deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        JsonObject jsonObject = json.getAsJsonObject();

        // The id, the group name and slot 1's name use getAsString directly. A JSON null in any of
        // them throws instead of becoming null.
        String itemId = jsonObject.get("id").getAsString();
        String groupName = jsonObject.get("gameCustomGroupName").getAsString();
        // Type and icon are plain ints stored as given. Nothing here checks them against a range.
        int type1 = jsonObject.get("fieldType1").getAsInt();
        int icon1 = jsonObject.get("iconInt1").getAsInt();
        String name1 = jsonObject.get("fieldName1").getAsString();
        // Every key must exist and be non-null, including value kinds that a slot's type does not
        // use, but names 2 to 4 and the strings may be null. A missing key throws NullPointerException.
        String value1String = string(jsonObject, "fieldValue1String");
        int value1Int = jsonObject.get("fieldValue1Int").getAsInt();
        // The serializer writes a Java float, so getAsFloat reads the same value back. For
        // example, 2.5 is written as 2.5 and restored as 2.5f.
        float value1Float = jsonObject.get("fieldValue1Float").getAsFloat();
        boolean value1Boolean = jsonObject.get("fieldValue1Boolean").getAsBoolean();
        // A JSON null date comes back as null through the context, so unset date values survive
        // the round trip.
        Date value1Date = context.deserialize(jsonObject.get("fieldValue1Date"), Date.class);
        // Slots 2 to 4 repeat slot 1's keys with the digit changed. Adding or renaming a key means
        // changing both this class and CustomFieldSerializer.
        int type2 = jsonObject.get("fieldType2").getAsInt();
        int icon2 = jsonObject.get("iconInt2").getAsInt();
        String name2 = string(jsonObject, "fieldName2");
        String value2String = string(jsonObject, "fieldValue2String");
        int value2Int = jsonObject.get("fieldValue2Int").getAsInt();
        float value2Float = jsonObject.get("fieldValue2Float").getAsFloat();
        boolean value2Boolean = jsonObject.get("fieldValue2Boolean").getAsBoolean();
        Date value2Date = context.deserialize(jsonObject.get("fieldValue2Date"), Date.class);
        int type3 = jsonObject.get("fieldType3").getAsInt();
        int icon3 = jsonObject.get("iconInt3").getAsInt();
        String name3 = string(jsonObject, "fieldName3");
        String value3String = string(jsonObject, "fieldValue3String");
        int value3Int = jsonObject.get("fieldValue3Int").getAsInt();
        float value3Float = jsonObject.get("fieldValue3Float").getAsFloat();
        boolean value3Boolean = jsonObject.get("fieldValue3Boolean").getAsBoolean();
        Date value3Date = context.deserialize(jsonObject.get("fieldValue3Date"), Date.class);
        int type4 = jsonObject.get("fieldType4").getAsInt();
        int icon4 = jsonObject.get("iconInt4").getAsInt();
        String name4 = string(jsonObject, "fieldName4");
        String value4String = string(jsonObject, "fieldValue4String");
        int value4Int = jsonObject.get("fieldValue4Int").getAsInt();
        float value4Float = jsonObject.get("fieldValue4Float").getAsFloat();
        boolean value4Boolean = jsonObject.get("fieldValue4Boolean").getAsBoolean();
        Date value4Date = context.deserialize(jsonObject.get("fieldValue4Date"), Date.class);

        CustomField customField = new CustomField();

        customField.setItemId(itemId);
        customField.setGroupName(groupName);
        customField.setType1(type1);
        customField.setIcon1(icon1);
        customField.setName1(name1);
        customField.setValue1String(value1String);
        customField.setValue1Int(value1Int);
        customField.setValue1Float(value1Float);
        customField.setValue1Boolean(value1Boolean);
        customField.setValue1Date(value1Date);
        customField.setType2(type2);
        customField.setIcon2(icon2);
        customField.setName2(name2);
        customField.setValue2String(value2String);
        customField.setValue2Int(value2Int);
        customField.setValue2Float(value2Float);
        customField.setValue2Boolean(value2Boolean);
        customField.setValue2Date(value2Date);
        customField.setType3(type3);
        customField.setIcon3(icon3);
        customField.setName3(name3);
        customField.setValue3String(value3String);
        customField.setValue3Int(value3Int);
        customField.setValue3Float(value3Float);
        customField.setValue3Boolean(value3Boolean);
        customField.setValue3Date(value3Date);
        customField.setType4(type4);
        customField.setIcon4(icon4);
        customField.setName4(name4);
        customField.setValue4String(value4String);
        customField.setValue4Int(value4Int);
        customField.setValue4Float(value4Float);
        customField.setValue4Boolean(value4Boolean);
        customField.setValue4Date(value4Date);

        return customField;

    }

    /**
     * Maps JSON null to null and any other value to getAsString. It does not handle a missing key:
     * get returns null and the isJsonNull call throws.
     */
    private static String string(JsonObject jsonObject, String key) {
        return jsonObject.get(key).isJsonNull() ? null : jsonObject.get(key).getAsString();
    }
}
