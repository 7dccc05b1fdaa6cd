/*
 * Realm-stored wrapper holding a RealmList of Platform records, which Gson fills from the
 * igdbJsonPlatformArray JSON array.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class PlatformList extends RealmObject implements Serializable {

    @SerializedName("igdbJsonPlatformArray")
    private RealmList<Platform> platforms;

}
