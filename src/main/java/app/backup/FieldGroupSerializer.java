package app.backup;

import java.lang.reflect.Type;

import app.model.CustomGroup;
import d.i.b.l;
import d.i.b.o;
import d.i.b.r;
import d.i.b.s;

/**
 * This writes the four slots flatly under numbered keys; for example, slot 2 becomes fieldType2,
 * iconInt2 and fieldName2. FieldGroupDeserializer expects all twelve slot keys plus id and
 * groupName.
 */
public class FieldGroupSerializer implements s<CustomGroup> {
    @Override
    public l a(CustomGroup customGroup, Type typeOfSrc, r context) {

        final o jsonObject = new o();
        jsonObject.t("id", customGroup.getId());
        jsonObject.t("groupName", customGroup.getGroupName());
        jsonObject.r("fieldType1", customGroup.getFieldType1());
        jsonObject.r("iconInt1", customGroup.getIconInt1());
        jsonObject.t("fieldName1", customGroup.getFieldName1());
        jsonObject.r("fieldType2", customGroup.getFieldType2());
        jsonObject.r("iconInt2", customGroup.getIconInt2());
        jsonObject.t("fieldName2", customGroup.getFieldName2());
        jsonObject.r("fieldType3", customGroup.getFieldType3());
        jsonObject.r("iconInt3", customGroup.getIconInt3());
        jsonObject.t("fieldName3", customGroup.getFieldName3());
        jsonObject.r("fieldType4", customGroup.getFieldType4());
        jsonObject.r("iconInt4", customGroup.getIconInt4());
        jsonObject.t("fieldName4", customGroup.getFieldName4());

        return jsonObject;
    }
}
