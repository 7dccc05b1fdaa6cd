/*
 * Holds one game in a collection as a Realm object that Gson maps, keyed by gameId. It keeps plain
 * fields for catalog data, ownership, purchase, play time, completion and check-in, plus child
 * RealmLists of to-dos, dated comments, image links, custom fields and achievements. Nearly every
 * method stores or returns one field unchanged; getTotalPlayedMinutes parses the hour and minute
 * strings, and getFirstComment reads the head of the comment list. Several values exist twice in
 * different forms, and a caller that sets one form leaves the other as it was. Each section has a
 * show flag beside it that this class only stores.
 */
package app.model;

import app.contract.Grouped;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.util.Date;

public class Game extends RealmObject implements Grouped {

    /**
     * This is the primary key: Realm stores it in column id and Gson uses JSON key id, while Java
     * code calls it gameId. Realm requires it to be unique among stored games.
     */
    @SerializedName("id")
    @PrimaryKey
    @RealmField("id")
    private String gameId;

    @SerializedName("title")
    private String title;

    @SerializedName("system")
    private String system;

    @SerializedName("systemOriginal")
    private String systemOriginal;

    /**
     * difficulty, region, ownership, playStatus, priority and rating are bare ints whose setters
     * accept any value, including negatives; this class defines no meaning for the numbers.
     */
    @SerializedName("difficulty")
    private int difficulty;

    @SerializedName("genre")
    private String genre;

    @SerializedName("region")
    private int region;

    /**
     * releaseYear is a String, unlike yearFinished, so nothing here parses or checks it, and empty
     * or null values pass through.
     */
    @SerializedName("releaseYear")
    private String releaseYear;

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("developer")
    private String developer;

    @SerializedName("favorite")
    private boolean favorite;


    /**
     * addedOn and lastUpdated are not set by the constructor or by any other setter, so each stays
     * null on a new Game until it is set explicitly.
     */
    @SerializedName("addedOn")
    private Date addedOn;

    @SerializedName("lastUpdated")
    private Date lastUpdated;

    /**
     * The Java field digital maps to JSON key isDigital, and its accessors are isDigital and
     * setDigital.
     */
    @SerializedName("isDigital")
    private boolean digital;

    @SerializedName("goty")
    private String goty;

    /**
     * showToDos and the other show flags are only stored; getToDoItems and the other getters
     * return their data whatever the flag holds.
     */
    @SerializedName("showToDos")
    private boolean showToDos;

    /**
     * On a Game built with the empty constructor, this list and the other child lists are null,
     * because no initializer creates them.
     */
    @SerializedName("toDoItemRealmList")
    private RealmList<TodoItem> toDoItems;

    @SerializedName("showReview")
    private boolean showReview;

    /**
     * review and reviewDate are set independently, so writing a review does not update its date.
     */
    @SerializedName("review")
    private String review;

    @SerializedName("reviewDate")
    private Date reviewDate;

    @SerializedName("showProgressNotes")
    private boolean showProgressNotes;

    /**
     * Uses JSON key commentWithDateList; getFirstComment reads the first element of this list.
     */
    @SerializedName("commentWithDateList")
    private RealmList<Comment> commentsWithDate;

    @SerializedName("showImages")
    private boolean showImages;

    @SerializedName("imageList")
    private RealmList<WebLink> imageList;

    @SerializedName("showCompanyInfo")
    private boolean showCompanyInfo;

    @SerializedName("showCustom")
    private boolean showCustom;

    /**
     * Uses JSON key gameCustomGroupRealmList, and the list holds CustomField items.
     */
    @SerializedName("gameCustomGroupRealmList")
    private RealmList<CustomField> gameCustomGroups;

    @SerializedName("showReleaseInfo")
    private boolean showReleaseInfo;

    /**
     * yearFinished, monthFinished and dayOfMonthFinished hold a finish date as three ints beside
     * finishedDate; no setter fills one form from the other, and each part accepts any int.
     */
    @SerializedName("yearFinished")
    private int yearFinished;

    @SerializedName("monthFinished")
    private int monthFinished;

    @SerializedName("dayOfMonthFinished")
    private int dayOfMonthFinished;

    /**
     * Check-in time is stored both as a Date and as a boxed Long of milliseconds, and each setter
     * writes only its own field, so the two can disagree; checkInMilliseconds may be null, and
     * unboxing a null to long throws NullPointerException.
     */
    @SerializedName("checkInDate")
    public Date checkInDate;

    @SerializedName("checkInMilliseconds")
    public Long checkInMilliseconds;

    /**
     * checkOutDate has accessors but checkOutMilliseconds has none, so checkOutMilliseconds is
     * read and written directly as a public field.
     */
    @SerializedName("checkOutDate")
    public Date checkOutDate;

    @SerializedName("checkOutMilliseconds")
    public Long checkOutMilliseconds;

    @SerializedName("finishedDate")
    private Date finishedDate;

    @SerializedName("showCompletedDate")
    private boolean showCompletedDate;

    /**
     * priority and rating have no access modifier, so any code in app.model can read or write them
     * directly without the setters; the played-time strings, totalMinutesPlayed and
     * showSystemHeader are the same.
     */
    @SerializedName("priority")
    int priority;

    @SerializedName("rating")
    int rating;

    @SerializedName("borrowedFrom")
    private String borrowedFrom;

    @SerializedName("ownership")
    private int ownership;

    @SerializedName("playStatus")
    private int playStatus;

    @SerializedName("showPurchase")
    private boolean showPurchase;

    @SerializedName("purchaseDate")
    private Date purchaseDate;

    @SerializedName("showPurchaseDate")
    private boolean showPurchaseDate;

    /**
     * purchasePrice and purchaseDiscount are free text; nothing here parses them as numbers or
     * compares them.
     */
    @SerializedName("purchaseFrom")
    private String purchaseFrom;

    @SerializedName("purchasePrice")
    private String purchasePrice;

    @SerializedName("purchaseDiscount")
    private String purchaseDiscount;

    /**
     * Played time is kept as strings: getTotalPlayedMinutes parses hoursPlayed and minutesPlayed,
     * and secondsPlayed is stored but never enters that total.
     */
    @SerializedName("minutesPlayed")
    String minutesPlayed;

    @SerializedName("hoursPlayed")
    String hoursPlayed;

    /**
     * totalMinutesPlayed has a setter but no getter, and getTotalPlayedMinutes computes from the
     * strings instead of returning this field, so a value set here is not what that method
     * reports.
     */
    @SerializedName("totalMinutesPlayed")
    int totalMinutesPlayed;

    @SerializedName("secondsPlayed")
    String secondsPlayed;

    @SerializedName("showSystemHeader")
    boolean showSystemHeader;

    @SerializedName("showAchievements")
    private boolean showAchievements;

    /**
     * achievementsProgressNum and achievementsTotalNum are stored counts, not derived from the
     * achievements list, so they match the list's size or its earned count only if the caller sets
     * them that way.
     */
    @SerializedName("achievementsProgressNum")
    private int achievementsProgressNum;

    @SerializedName("achievementsTotalNum")
    private int achievementsTotalNum;

    @SerializedName("platinumAchieved")
    private boolean platinumAchieved;

    @SerializedName("achievementList")
    private RealmList<Achievement> achievements;

    @SerializedName("currentAchievementSort")
    private int currentAchievementSort;

    @SerializedName("steamAppid")
    private String steamAppid;

    @SerializedName("steamImportAddChecked")
    private boolean steamImportAddChecked;

    /**
     * Sets nothing, so a new unmanaged Game starts with a null gameId, null strings, dates, Longs
     * and lists, false flags and zero ints.
     */
    public Game() {
    }

    public boolean isShowAchievements() {
        return showAchievements;
    }

    public void setShowAchievements(boolean showAchievements) {
        this.showAchievements = showAchievements;
    }

    public int getAchievementsProgressNum() {
        return achievementsProgressNum;
    }

    public int getAchievementsTotalNum() {
        return achievementsTotalNum;
    }

    public void setAchievementsProgressNum(int achievementsProgressNum) {
        this.achievementsProgressNum = achievementsProgressNum;
    }

    public void setAchievementsTotalNum(int achievementsTotalNum) {
        this.achievementsTotalNum = achievementsTotalNum;
    }

    public boolean isPlatinumAchieved() {
        return platinumAchieved;
    }

    public void setPlatinumAchieved(boolean platinumAchieved) {
        this.platinumAchieved = platinumAchieved;
    }

    public RealmList<Achievement> getAchievements() {
        return achievements;
    }

    public void setAchievements(RealmList<Achievement> achievements) {
        this.achievements = achievements;
    }

    public int getCurrentAchievementSort() {
        return currentAchievementSort;
    }

    public void setCurrentAchievementSort(int currentAchievementSort) {
        this.currentAchievementSort = currentAchievementSort;
    }

    public String getSteamAppid() {
        return steamAppid;
    }

    public void setSteamAppid(String steamAppid) {
        this.steamAppid = steamAppid;
    }

    public boolean isSteamImportAddChecked() {
        return steamImportAddChecked;
    }

    public void setSteamImportAddChecked(boolean steamImportAddChecked) {
        this.steamImportAddChecked = steamImportAddChecked;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getBorrowedFrom() {
        return borrowedFrom;
    }

    public void setBorrowedFrom(String borrowedFrom) {
        this.borrowedFrom = borrowedFrom;
    }

    public void setOwnership(int ownership) {
        this.ownership = ownership;
    }

    public int getOwnership() {
        return ownership;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public boolean isShowPurchase() {
        return showPurchase;
    }

    public void setShowPurchase(boolean showPurchase) {
        this.showPurchase = showPurchase;
    }

    public Date getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(Date purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public boolean isShowPurchaseDate() {
        return showPurchaseDate;
    }

    public void setShowPurchaseDate(boolean showPurchaseDate) {
        this.showPurchaseDate = showPurchaseDate;
    }

    public String getPurchaseFrom() {
        return purchaseFrom;
    }

    public void setPurchaseFrom(String purchaseFrom) {
        this.purchaseFrom = purchaseFrom;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPurchaseDiscount() {
        return purchaseDiscount;
    }

    public void setPurchaseDiscount(String purchaseDiscount) {
        this.purchaseDiscount = purchaseDiscount;
    }

    /**
     * Converts hours to minutes and adds the minutes: hoursPlayed "2" and minutesPlayed "30" give
     * 2*60=120, then 120+30=150. Minutes above 59 are added as they are, so "1" and "75" give 135,
     * and negative values pass through. A null, empty or non-numeric string in either field makes
     * Integer.parseInt throw NumberFormatException. Any hours value above 35791394 overflows the
     * int product without an error.
     */
    public int getTotalPlayedMinutes() {
        String totalMinutes;
        int result;
        String minutes, hours;
        hours = hoursPlayed;
        minutes = minutesPlayed;

        // The trip through String.valueOf and back through parseInt returns the same int, so this
        // step only multiplies the hours by 60.
        totalMinutes = String.valueOf(Integer.parseInt(hours) * 60);
        result = Integer.parseInt(totalMinutes) + Integer.parseInt(minutes);
        return result;
    }

    public String getHoursPlayed() {
        return hoursPlayed;
    }

    public void setHoursPlayed(String hoursPlayed) {
        this.hoursPlayed = hoursPlayed;
    }

    public String getMinutesPlayed() {
        return minutesPlayed;
    }

    public void setMinutesPlayed(String minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public String getSecondsPlayed() {
        return secondsPlayed;
    }

    public void setSecondsPlayed(String secondsPlayed) {
        this.secondsPlayed = secondsPlayed;
    }

    public void setTotalMinutesPlayed(int totalMinutesPlayed) {
        this.totalMinutesPlayed = totalMinutesPlayed;
    }

    public boolean isShowSystemHeader() {
        return showSystemHeader;
    }

    public void setShowSystemHeader(boolean showSystemHeader) {
        this.showSystemHeader = showSystemHeader;
    }

    public void setShowCompletedDate(boolean showCompletedDate) {
        this.showCompletedDate = showCompletedDate;
    }

    public boolean isShowCompletedDate() {
        return showCompletedDate;
    }

    public Date getFinishedDate() {
        return finishedDate;
    }

    public void setFinishedDate(Date finishedDate) {
        this.finishedDate = finishedDate;
    }

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Long getCheckInMilliseconds() {
        return checkInMilliseconds;
    }

    public void setCheckInMilliseconds(Long checkInMilliseconds) {
        this.checkInMilliseconds = checkInMilliseconds;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getYearFinished() {
        return yearFinished;
    }

    public void setYearFinished(int yearFinished) {
        this.yearFinished = yearFinished;
    }

    public int getMonthFinished() {
        return monthFinished;
    }

    public void setMonthFinished(int monthFinished) {
        this.monthFinished = monthFinished;
    }

    public int getDayOfMonthFinished() {
        return dayOfMonthFinished;
    }

    public void setDayOfMonthFinished(int dayOfMonthFinished) {
        this.dayOfMonthFinished = dayOfMonthFinished;
    }

    public boolean isShowReleaseInfo() {
        return showReleaseInfo;
    }

    public void setShowReleaseInfo(boolean showReleaseInfo) {
        this.showReleaseInfo = showReleaseInfo;
    }

    public boolean isShowCustom() {
        return showCustom;
    }

    public void setShowCustom(boolean showCustom) {
        this.showCustom = showCustom;
    }

    public boolean isShowCompanyInfo() {
        return showCompanyInfo;
    }

    public void setShowCompanyInfo(boolean showCompanyInfo) {
        this.showCompanyInfo = showCompanyInfo;
    }

    public RealmList<WebLink> getImageList() {
        return imageList;
    }

    public void setImageList(RealmList<WebLink> imageList) {
        this.imageList = imageList;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
    }

    public boolean isShowProgressNotes() {
        return showProgressNotes;
    }

    public void setShowProgressNotes(boolean showProgressNotes) {
        this.showProgressNotes = showProgressNotes;
    }

    public Date getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(Date reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public boolean isShowReview() {
        return showReview;
    }

    public void setShowReview(boolean showReview) {
        this.showReview = showReview;
    }

    public boolean isShowToDos() {
        return showToDos;
    }

    public void setShowToDos(boolean showToDos) {
        this.showToDos = showToDos;
    }

    public boolean isDigital() {
        return digital;
    }

    public void setDigital(boolean digital) {
        this.digital = digital;
    }

    public String getGoty() {
        return goty;
    }

    public void setGoty(String goty) {
        this.goty = goty;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Date getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(Date addedOn) {
        this.addedOn = addedOn;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public String getReleaseYear() {
        return releaseYear;
    }

    public void setReleaseYear(String releaseYear) {
        this.releaseYear = releaseYear;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSystemOriginal() {
        return systemOriginal;
    }

    public void setSystemOriginal(String systemOriginal) {
        this.systemOriginal = systemOriginal;
    }

    public RealmList<Comment> getCommentsWithDate() {
        return commentsWithDate;
    }

    public void setCommentsWithDate(RealmList<Comment> commentsWithDate) {
        this.commentsWithDate = commentsWithDate;
    }

    /**
     * Returns null for an empty list, otherwise the first comment. A null commentsWithDate is not
     * checked and throws NullPointerException at isEmpty().
     */
    public Comment getFirstComment() {
        Comment result = null;
        RealmList<Comment> comments = commentsWithDate;
        if (!comments.isEmpty()) result = comments.first();
        return result;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public RealmList<CustomField> getGameCustomGroups() {
        return gameCustomGroups;
    }

    public void setGameCustomGroups(RealmList<CustomField> gameCustomGroups) {
        this.gameCustomGroups = gameCustomGroups;
    }

    public RealmList<TodoItem> getToDoItems() {
        return toDoItems;
    }

    public void setToDoItems(RealmList<TodoItem> toDoItems) {
        this.toDoItems = toDoItems;
    }

    /**
     * Every Game reports group type 1 through Grouped.
     */
    @Override
    public int getGroupType() {
        return 1;
    }
}
