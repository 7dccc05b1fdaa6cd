/*
 * Realm-stored, serializable platform record that Gson fills from the JSON keys id, name and
 * gbName; it declares no accessors.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.io.Serializable;

public class Platform extends RealmObject implements Serializable {

    @SerializedName("id")
    private String itemId;

    @SerializedName("name")
    private String platformName;

    @SerializedName("gbName")
    private String giantBombName;

}
