package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.b2;

import java.io.Serializable;

/**
 * Holds just a name, stored as a Realm object and read from JSON through the "name" key.
 */
public class WikipediaGame extends RealmObject implements Serializable, b2 {

    @SerializedName("name")
    private String name;

    public WikipediaGame() {}

    /**
     * Reads through realmGetName, so an override of it decides what this returns.
     */
    public String getName() {
        return realmGetName();
    }

    @Override
    public void realmSetName(String name) {
        this.name = name;
    }

    @Override
    public String realmGetName() {
        return name;
    }
}
