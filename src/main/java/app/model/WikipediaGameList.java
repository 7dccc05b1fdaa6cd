/*
 * A Serializable holder that Realm can store, keeping a Realm list of WikipediaGame records under
 * JSON key "wikipediaGamesList". Its only accessors take and return a raw RealmList, so callers
 * cast the elements themselves.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

public class WikipediaGameList extends RealmObject implements Serializable {

    @SerializedName("wikipediaGamesList")
    private RealmList<WikipediaGame> wikipediaGamesList;

    public WikipediaGameList() {
    }

    public void realmSetWikipediaGamesList(RealmList wikipediaGamesList) {
        this.wikipediaGamesList = wikipediaGamesList;
    }

    public RealmList realmGetWikipediaGamesList() {
        return wikipediaGamesList;
    }
}
