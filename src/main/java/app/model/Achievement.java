/*
 * Holds one achievement as a Realm object that Gson maps, with JSON keys identical to its field
 * names. The constructor gives each new instance a random UUID string and the current time as its
 * creation date. Every other field starts null, zero or false until it is set. getType always
 * returns 1 for the Typed contract.
 */
package app.model;

import app.contract.Typed;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.util.Date;
import java.util.UUID;

public class Achievement extends RealmObject implements Typed {

    /**
     * Runs for every new instance, so a deserialized achievement first gets a fresh UUID and
     * timestamp and keeps them only if the incoming data, setUuid or setDateCreated does not
     * replace them.
     */
    public Achievement() {
        uuid = UUID.randomUUID().toString();
        dateCreated = new Date();
    }

    /**
     * uuid is not a Realm primary key, so Realm does not enforce uniqueness; distinct values rest
     * only on UUID.randomUUID.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    /**
     * counterProgress and counterTotal are independent ints; no setter checks progress against
     * total or rejects negatives.
     */
    @SerializedName("counterProgress")
    private int counterProgress;

    @SerializedName("counterTotal")
    private int counterTotal;

    @SerializedName("dateAchieved")
    private Date dateAchieved;

    @SerializedName("description")
    private String description;

    @SerializedName("source")
    private int source;

    @SerializedName("psnRank")
    private int psnRank;

    @SerializedName("tag")
    private String tag;

    @SerializedName("url")
    private String url;

    @SerializedName("dateCreated")
    private Date dateCreated;

    /**
     * achievementEarned and dateAchieved are set separately, so marking an achievement earned does
     * not stamp a date.
     */
    @SerializedName("achievementEarned")
    private boolean achievementEarned;

    public int getCounterProgress() {
        return counterProgress;
    }

    public int getCounterTotal() {
        return counterTotal;
    }

    public Date getDateAchieved() {
        return dateAchieved;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getPsnRank() {
        return psnRank;
    }

    public int getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isAchievementEarned() {
        return achievementEarned;
    }

    public void setAchievementEarned(boolean status) {
        this.achievementEarned = status;
    }

    public void setCounterProgress(int counterProgress) {
        this.counterProgress = counterProgress;
    }

    public void setCounterTotal(int counterTotal) {
        this.counterTotal = counterTotal;
    }

    public void setDateAchieved(Date dateAchieved) {
        this.dateAchieved = dateAchieved;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPsnRank(int psnRank) {
        this.psnRank = psnRank;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int getType() {
        return 1;
    }
}
