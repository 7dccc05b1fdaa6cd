package app.backup;

import java.lang.reflect.Type;

import app.model.WebLink;
import d.i.b.l;
import d.i.b.o;
import d.i.b.r;
import d.i.b.s;

/**
 * This writes url, description and uuid, and LinkDeserializer reads the same three keys back.
 */
public class LinkSerializer implements s<WebLink> {

    @Override
    public l a(WebLink webLink, Type typeOfSrc, r context) {

        final o jsonObject = new o();
        jsonObject.t("url", webLink.getUrl());
        jsonObject.t("description", webLink.getDescription());
        jsonObject.t("uuid", webLink.getUuid());

        return jsonObject;
    }
}
