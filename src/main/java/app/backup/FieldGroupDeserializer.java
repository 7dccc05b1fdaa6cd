package app.backup;

import java.lang.reflect.Type;

import app.model.CustomGroup;
import d.i.b.j_2;
import d.i.b.k_2;
import d.i.b.l;
import d.i.b.o;

/**
 * This reads a group with an id, a name and exactly four field slots, as FieldGroupSerializer
 * writes them. Each slot is a type, an icon and a name under keys numbered 1 to 4.
 */
public class FieldGroupDeserializer implements k_2<CustomGroup> {
    @Override
    public CustomGroup a(l json, Type typeOfT, j_2 context) {

        o jsonObject = json.e();

        String id = jsonObject.v("id").h();
        String groupName = jsonObject.v("groupName").h();
        // Types and icons are read as ints and names as strings. The digit in each key must match
        // the numbered setter it feeds.
        int fieldType1 = jsonObject.v("fieldType1").c();
        int iconInt1 = jsonObject.v("iconInt1").c();
        String fieldName1 = jsonObject.v("fieldName1").h();
        int fieldType2 = jsonObject.v("fieldType2").c();
        int iconInt2 = jsonObject.v("iconInt2").c();
        String fieldName2 = jsonObject.v("fieldName2").h();
        int fieldType3 = jsonObject.v("fieldType3").c();
        int iconInt3 = jsonObject.v("iconInt3").c();
        String fieldName3 = jsonObject.v("fieldName3").h();
        int fieldType4 = jsonObject.v("fieldType4").c();
        int iconInt4 = jsonObject.v("iconInt4").c();
        String fieldName4 = jsonObject.v("fieldName4").h();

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
