/*
 * A Serializable record that Realm can store, holding one name under JSON key "name"; getName
 * reads it through realmGetName, and realmSetName is the only writer.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.io.Serializable;

public class WikipediaGame extends RealmObject implements Serializable {

    @SerializedName("name")
    private String name;

    public WikipediaGame() {}

    public String getName() {
        return realmGetName();
    }

    public void realmSetName(String name) {
        this.name = name;
    }

    public String realmGetName() {
        return name;
    }
}
