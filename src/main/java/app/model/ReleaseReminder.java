/*
 * Stores a release reminder as a Realm object with a Gson key mapping. The primary key is the
 * string uniqueId, which both Realm and the JSON store under "id". The constructor fills in a
 * random UUID and the creation time. Each "...Value" accessor forwards to the matching plain
 * getter or setter. The object counts as one through getCount.
 */
package app.model;

import app.contract.Counted;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.util.Date;
import java.util.UUID;

public class ReleaseReminder extends RealmObject implements Counted {

    @SerializedName("id")
    @PrimaryKey
    @RealmField("id")
    private String uniqueId;
    /**
     * Holds a sort position as set by setSortValue. Nothing in this class orders by it or keeps it
     * unique.
     */
    @SerializedName("sort")
    private int sort;
    @SerializedName("title")
    private String title;
    @SerializedName("system")
    private String system;
    @SerializedName("releaseDate")
    private Date releaseDate;
    @SerializedName("dateAdded")
    private Date dateAdded;

    /**
     * The release day is also kept as three ints next to releaseDate. No method here keeps them in
     * step, so callers must set both forms.
     */
    @SerializedName("releaseDateYear")
    private int releaseDateYear;
    @SerializedName("releaseDateMonth")
    private int releaseDateMonth;
    @SerializedName("releaseDateDay")
    private int releaseDateDay;

    /**
     * Holds the notification id as a string, set and read only through its accessors.
     */
    @SerializedName("notificationId")
    private String notificationId;

    /**
     * Gson uses this no-argument constructor, so a reminder parsed from JSON without "id" or
     * "dateAdded" keeps the generated UUID and the current time. A reminder parsed from JSON with
     * those keys has both overwritten.
     */
    public ReleaseReminder() {
        this.uniqueId = UUID.randomUUID().toString();
        this.dateAdded = new Date();
    }

    /**
     * Goes through getUniqueId rather than the field, so a managed Realm object, whose proxy
     * overrides the plain accessors, returns the stored value. Every other "...Value" method
     * delegates the same way.
     */
    public String getUniqueIdValue() {
        return getUniqueId();
    }

    public String getTitleValue() {
        return getTitle();
    }

    public String getSystemValue() {
        return getSystem();
    }

    public Date getReleaseDateValue() {
        return getReleaseDate();
    }

    public Date getDateAddedValue() { return getDateAdded(); }

    public int getSortValue() {
        return getSort();
    }

    public int getReleaseDateDayValue() {
        return getReleaseDateDay();
    }

    public int getReleaseDateMonthValue() {
        return getReleaseDateMonth();
    }

    public int getReleaseDateYearValue() {
        return getReleaseDateYear();
    }

    public String getNotificationIdValue() {
        return getNotificationId();
    }

    public void setUniqueIdValue(String uniqueId) {
        setUniqueId(uniqueId);
    }

    public void setTitleValue(String title) {
        setTitle(title);
    }

    public void setSystemValue(String system) {
        setSystem(system);
    }

    public void setDateAddedValue(Date dateAdded) {
        setDateAdded(dateAdded);
    }

    public void setReleaseDateValue(Date releaseDate) {
        setReleaseDate(releaseDate);
    }

    public void setSortValue(int sortPosition) {
        setSort(sortPosition);
    }

    public void setReleaseDateDayValue(int day) {
        setReleaseDateDay(day);
    }

    public void setReleaseDateMonthValue(int month) {
        setReleaseDateMonth(month);
    }

    public void setReleaseDateYearValue(int year) {
        setReleaseDateYear(year);
    }

    public void setNotificationIdValue(String notificationId) {
        setNotificationId(notificationId);
    }

    /**
     * Each reminder counts as exactly one item toward any Counted total.
     */
    @Override
    public int getCount() {
        return 1;
    }

    /**
     * The plain accessors are the ones a managed Realm proxy overrides, so other code should read
     * and write through them or the "...Value" wrappers.
     */
    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getReleaseDateYear() {
        return releaseDateYear;
    }

    public void setReleaseDateYear(int releaseDateYear) {
        this.releaseDateYear = releaseDateYear;
    }

    public int getReleaseDateMonth() {
        return releaseDateMonth;
    }

    public void setReleaseDateMonth(int releaseDateMonth) {
        this.releaseDateMonth = releaseDateMonth;
    }

    public int getReleaseDateDay() {
        return releaseDateDay;
    }

    public void setReleaseDateDay(int releaseDateDay) {
        this.releaseDateDay = releaseDateDay;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
