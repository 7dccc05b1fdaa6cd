package app.backup;

import java.lang.reflect.Type;

import app.model.WebLink;
import d.i.b.j_2;
import d.i.b.k_2;
import d.i.b.l;
import d.i.b.o;

/**
 * The key names must stay identical to the three keys written by LinkSerializer.
 */
public class LinkDeserializer implements k_2<WebLink> {
    @Override
    public WebLink a(l json, Type typeOfT, j_2 context) {

        o jsonObject = json.e();
        String url = jsonObject.v("url").h();
        String description = jsonObject.v("description").h();
        String uuid = jsonObject.v("uuid").h();

        final WebLink webLink = new WebLink();
        webLink.setUrl(url);
        webLink.setDescription(description);
        webLink.setUuid(uuid);

        return webLink;
    }
}
