/*
 * A model record that Realm can store and Gson maps to JSON. It holds an id, a group name and four
 * numbered slots, and each slot is an icon int, a field-name string and a field-type int. Every
 * public getter and setter forwards to the realmGet or realmSet method for the same field. Only
 * those methods read or write the fields, so they are the one place where a field's storage access
 * happens. Nothing here checks values: ints start at 0 and strings start at null until set.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * Suppresses unused-member warnings for the whole class; within this class the public getters and
 * setters have no callers.
 */
@SuppressWarnings("unused")
public class CustomGroup extends RealmObject {

    /**
     * Stored under JSON key "id" as a plain String with no primary-key annotation, so nothing in
     * this class keeps ids unique or non-null.
     */
    @SerializedName("id")
    private String id;

    /**
     * May be null on a fresh object, because neither the constructor nor any setter supplies a
     * default.
     */
    @SerializedName("groupName")
    private String groupName;

    /**
     * Slot 1 of 4: iconInt1, fieldName1 and fieldType1 belong together, and slots 2 to 4 repeat
     * the same three-field shape with their own number. There is no array, so code that walks the
     * slots has to pick getters by their numeric suffix, for example getFieldName3 with
     * getFieldType3.
     */
    @SerializedName("iconInt1")
    private int iconInt1;

    @SerializedName("fieldName1")
    private String fieldName1;

    /**
     * The field type is an int code whose meaning is left to callers; any int, including 0 or a
     * negative value, is stored unchanged.
     */
    @SerializedName("fieldType1")
    private int fieldType1;

    @SerializedName("iconInt2")
    private int iconInt2;

    @SerializedName("fieldName2")
    private String fieldName2;

    @SerializedName("fieldType2")
    private int fieldType2;

    @SerializedName("iconInt3")
    private int iconInt3;

    @SerializedName("fieldName3")
    private String fieldName3;

    @SerializedName("fieldType3")
    private int fieldType3;

    @SerializedName("iconInt4")
    private int iconInt4;

    @SerializedName("fieldName4")
    private String fieldName4;

    @SerializedName("fieldType4")
    private int fieldType4;

    /**
     * Public no-argument constructor that sets nothing; Realm and Gson both use such a constructor
     * to create an instance before filling its fields.
     */
    public CustomGroup() {}

    /**
     * The public accessors from here on hold no logic; each calls the realmGet or realmSet method
     * of its field, so any change to how a field is read or written belongs in that method.
     */
    public String getId() {
        return realmGetId();
    }

    public void setId(String id) {
        realmSetId(id);
    }

    public String getGroupName() {
        return realmGetGroupName();
    }

    public void setGroupName(String groupName) {
        realmSetGroupName(groupName);
    }

    public int getIconInt1() {
        return realmGetIconInt1();
    }

    public void setIconInt1(int iconInt1) {
        realmSetIconInt1(iconInt1);
    }

    public String getFieldName1() {
        return realmGetFieldName1();
    }

    public void setFieldName1(String fieldName1) {
        realmSetFieldName1(fieldName1);
    }

    public int getFieldType1() {
        return realmGetFieldType1();
    }

    public void setFieldType1(int fieldType1) {
        realmSetFieldType1(fieldType1);
    }

    public int getIconInt2() {
        return realmGetIconInt2();
    }

    public void setIconInt2(int icon2) {
        realmSetIconInt2(icon2);
    }

    public String getFieldName2() {
        return realmGetFieldName2();
    }

    public void setFieldName2(String fieldName2) {
        realmSetFieldName2(fieldName2);
    }

    public int getFieldType2() {
        return realmGetFieldType2();
    }

    public void setFieldType2(int fieldType2) {
        realmSetFieldType2(fieldType2);
    }

    public int getIconInt3() {
        return realmGetIconInt3();
    }

    public void setIconInt3(int iconInt3) {
        realmSetIconInt3(iconInt3);
    }

    public String getFieldName3() {
        return realmGetFieldName3();
    }

    public void setFieldName3(String fieldName3) {
        realmSetFieldName3(fieldName3);
    }

    public int getFieldType3() {
        return realmGetFieldType3();
    }

    public void setFieldType3(int fieldType3) {
        realmSetFieldType3(fieldType3);
    }

    public int getIconInt4() {
        return realmGetIconInt4();
    }

    public void setIconInt4(int iconInt4) {
        realmSetIconInt4(iconInt4);
    }

    public String getFieldName4() {
        return realmGetFieldName4();
    }

    public void setFieldName4(String fieldName4) {
        realmSetFieldName4(fieldName4);
    }

    public int getFieldType4() {
        return realmGetFieldType4();
    }

    public void setFieldType4(int fieldType4) {
        realmSetFieldType4(fieldType4);
    }





    /**
     * Direct field accessors; in this class these are the only methods that touch the fields.
     */
    public String realmGetId() {
        return id;
    }

    public void realmSetId(String id) {
        this.id = id;
    }

    public String realmGetGroupName() {
        return groupName;
    }

    public void realmSetGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int realmGetIconInt1() {
        return iconInt1;
    }

    public void realmSetIconInt1(int iconInt1) {this.iconInt1 = iconInt1;}

    public String realmGetFieldName1() {
        return fieldName1;
    }

    public void realmSetFieldName1(String fieldName1) {
        this.fieldName1 = fieldName1;
    }

    public int realmGetFieldType1() {
        return fieldType1;
    }

    public void realmSetFieldType1(int fieldType1) {
        this.fieldType1 = fieldType1;
    }

    public int realmGetIconInt2() {
        return iconInt2;
    }

    public void realmSetIconInt2(int icon2) {
        this.iconInt2 = icon2;
    }

    public String realmGetFieldName2() {
        return fieldName2;
    }

    public void realmSetFieldName2(String fieldName2) {
        this.fieldName2 = fieldName2;
    }

    public int realmGetFieldType2() {
        return fieldType2;
    }

    public void realmSetFieldType2(int fieldType2) {
        this.fieldType2 = fieldType2;
    }

    public int realmGetIconInt3() {
        return iconInt3;
    }

    public void realmSetIconInt3(int iconInt3) {
        this.iconInt3 = iconInt3;
    }

    public String realmGetFieldName3() {
        return fieldName3;
    }

    public void realmSetFieldName3(String fieldName3) {
        this.fieldName3 = fieldName3;
    }

    public int realmGetFieldType3() {
        return fieldType3;
    }

    public void realmSetFieldType3(int fieldType3) {
        this.fieldType3 = fieldType3;
    }

    public int realmGetIconInt4() {
        return iconInt4;
    }

    public void realmSetIconInt4(int iconInt4) {
        this.iconInt4 = iconInt4;
    }

    public String realmGetFieldName4() {
        return fieldName4;
    }

    public void realmSetFieldName4(String fieldName4) {
        this.fieldName4 = fieldName4;
    }

    public int realmGetFieldType4() {
        return fieldType4;
    }

    public void realmSetFieldType4(int fieldType4) {
        this.fieldType4 = fieldType4;
    }
}
