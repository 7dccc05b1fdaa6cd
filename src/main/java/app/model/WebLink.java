/*
 * Realm-stored, serializable web link holding a description, a URL and a random identifier, each
 * mapped from the JSON key of the same name.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.UUID;

public class WebLink extends RealmObject implements Serializable {

    @SerializedName("description")
    String description;

    @SerializedName("url")
    String url;

    @SerializedName("uuid")
    private String uuid;

    /**
     * Every construction draws a new random UUID string; Gson calls this constructor first and
     * then overwrites uuid when the JSON has a uuid key.
     */
    public WebLink() {
        setUuid(UUID.randomUUID().toString());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
