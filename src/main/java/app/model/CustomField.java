/*
 * Holds one group of four user-defined field slots for Realm storage and Gson JSON mapping. Each
 * slot N from 1 to 4 repeats the same eight fields: a name, an int type, an int icon and five
 * value fields of String, int, float, Date and boolean. Plain setters and getters each touch a
 * single field with no checks, so slots and value fields stay independent, and writing one value
 * never clears the others. When Gson reads JSON that lacks a key, the matching String or Date
 * stays null and the numbers and booleans stay 0, 0.0f or false.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

import java.util.Date;

public class CustomField extends RealmObject {

    /**
     * Mapped to the key "id" both in JSON and as the stored Realm column name, so renaming this
     * Java field changes neither.
     */
    @SerializedName("id")
    @RealmField("id")
    private String itemId;

    @SerializedName("gameCustomGroupName")
    private String groupName;

    /**
     * Slot 1 begins here; slots 2 to 4 below copy this layout exactly and differ only in the digit
     * of each JSON key and field name.
     */
    @SerializedName("fieldName1")
    private String name1;
    /**
     * The type is a bare int; this class gives its values no meaning and nothing here checks which
     * value field matches it.
     */
    @SerializedName("fieldType1")
    private int type1;
    /**
     * The icon is likewise an int code that is not interpreted here.
     */
    @SerializedName("iconInt1")
    private int icon1;
    @SerializedName("fieldValue1String")
    private String value1String;
    /**
     * Primitive value fields default to 0, 0.0f and false, so an unset value cannot be told apart
     * from a stored zero or false.
     */
    @SerializedName("fieldValue1Int")
    private int value1Int;
    @SerializedName("fieldValue1Float")
    private float value1Float;
    /**
     * Date and String value fields stay null until set, unlike the primitive ones, so readers must
     * allow for null.
     */
    @SerializedName("fieldValue1Date")
    private Date value1Date;
    @SerializedName("fieldValue1Boolean")
    private boolean value1Boolean;

    /**
     * Slot 2 has the same layout as slot 1.
     */
    @SerializedName("fieldName2")
    private String name2;
    @SerializedName("fieldType2")
    private int type2;
    @SerializedName("iconInt2")
    private int icon2;
    @SerializedName("fieldValue2String")
    private String value2String;
    @SerializedName("fieldValue2Int")
    private int value2Int;
    @SerializedName("fieldValue2Float")
    private float value2Float;
    @SerializedName("fieldValue2Date")
    private Date value2Date;
    @SerializedName("fieldValue2Boolean")
    private boolean value2Boolean;

    /**
     * Slot 3 has the same layout as slot 1.
     */
    @SerializedName("fieldName3")
    private String name3;
    @SerializedName("fieldType3")
    private int type3;
    @SerializedName("iconInt3")
    private int icon3;
    @SerializedName("fieldValue3String")
    private String value3String;
    @SerializedName("fieldValue3Int")
    private int value3Int;
    @SerializedName("fieldValue3Float")
    private float value3Float;
    @SerializedName("fieldValue3Date")
    private Date value3Date;
    @SerializedName("fieldValue3Boolean")
    private boolean value3Boolean;

    /**
     * Slot 4 has the same layout as slot 1.
     */
    @SerializedName("fieldName4")
    private String name4;
    @SerializedName("fieldType4")
    private int type4;
    @SerializedName("iconInt4")
    private int icon4;
    @SerializedName("fieldValue4String")
    private String value4String;
    @SerializedName("fieldValue4Int")
    private int value4Int;
    @SerializedName("fieldValue4Float")
    private float value4Float;
    @SerializedName("fieldValue4Date")
    private Date value4Date;
    @SerializedName("fieldValue4Boolean")
    private boolean value4Boolean;

    /**
     * Setters write one field and return nothing; on a Realm-managed instance they must run inside
     * a write transaction.
     */
    public void setName1(String name) {name1 = name;}
    public void setType1(int type) {
        type1 = type;
    }

    public void setIcon1(int icon) {
        icon1 = icon;
    }

    public void setValue1String(String value) {
        value1String = value;
    }

    public void setValue1Int(int value) {
        value1Int = value;
    }

    public void setValue1Float(float value) {
        value1Float = value;
    }

    public void setValue1Date(Date value) {
        value1Date = value;
    }

    public void setValue1Boolean(boolean value) {value1Boolean = value;}


    public void setName2(String name) {name2 = name;}
    public void setType2(int type) {
        type2 = type;
    }

    public void setIcon2(int icon) {
        icon2 = icon;
    }

    public void setValue2String(String value) {
        value2String = value;
    }

    public void setValue2Int(int value) {
        value2Int = value;
    }

    public void setValue2Float(float value) {
        value2Float = value;
    }

    public void setValue2Date(Date value) {
        value2Date = value;
    }

    public void setValue2Boolean(boolean value) {value2Boolean = value;}


    public void setName3(String name) {name3 = name;}
    public void setType3(int type) {
        type3 = type;
    }

    public void setIcon3(int icon) {
        icon3 = icon;
    }

    public void setValue3String(String value) {
        value3String = value;
    }

    public void setValue3Int(int value) {
        value3Int = value;
    }

    public void setValue3Float(float value) {
        value3Float = value;
    }

    public void setValue3Date(Date value) {
        value3Date = value;
    }

    public void setValue3Boolean(boolean value) {value3Boolean = value;}


    public void setName4(String name) {name4 = name;}
    public void setType4(int type) {
        type4 = type;
    }

    public void setIcon4(int icon) {
        icon4 = icon;
    }

    public void setValue4String(String value) {
        value4String = value;
    }

    public void setValue4Int(int value) {
        value4Int = value;
    }

    public void setValue4Float(float value) {
        value4Float = value;
    }

    public void setValue4Date(Date value) {
        value4Date = value;
    }

    public void setValue4Boolean(boolean value) {value4Boolean = value;}

    /**
     * Identifier setter with no uniqueness or null check; this class declares no primary key.
     */
    public void setItemId(String id) {
        itemId = id;
    }

    public void setGroupName(String name) {
        groupName = name;
    }

    /**
     * Getters return the stored field as is; boolean values use the is prefix, for example
     * isValue1Boolean.
     */
    public String getName1() {return name1;}

    public int getType1() {
        return type1;
    }

    public int getIcon1() {
        return icon1;
    }

    public String getValue1String() {
        return value1String;
    }

    public int getValue1Int() {
        return value1Int;
    }

    public float getValue1Float() {
        return value1Float;
    }

    public Date getValue1Date() {
        return value1Date;
    }

    public boolean isValue1Boolean() {return value1Boolean;}


    public String getName2() {return name2;}

    public int getType2() {
        return type2;
    }

    public int getIcon2() {
        return icon2;
    }

    public String getValue2String() {
        return value2String;
    }

    public int getValue2Int() {
        return value2Int;
    }

    public float getValue2Float() {
        return value2Float;
    }

    public Date getValue2Date() {
        return value2Date;
    }

    public boolean isValue2Boolean() {return value2Boolean;}


    public String getName3() {return name3;}

    public int getType3() {
        return type3;
    }

    public int getIcon3() {
        return icon3;
    }

    public String getValue3String() {
        return value3String;
    }

    public int getValue3Int() {
        return value3Int;
    }

    public float getValue3Float() {
        return value3Float;
    }

    public Date getValue3Date() {
        return value3Date;
    }

    public boolean isValue3Boolean() {return value3Boolean;}


    public String getName4() {return name4;}

    public int getType4() {
        return type4;
    }

    public int getIcon4() {
        return icon4;
    }

    public String getValue4String() {
        return value4String;
    }

    public int getValue4Int() {
        return value4Int;
    }

    public float getValue4Float() {
        return value4Float;
    }

    public Date getValue4Date() {
        return value4Date;
    }

    public boolean isValue4Boolean() {return value4Boolean;}

    public String getItemId() {
        return itemId;
    }

    public String getGroupName() {
        return groupName;
    }
}
