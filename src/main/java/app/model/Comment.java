/*
 * Holds a comment's text and date as a Realm object that Gson maps, also marked Serializable. The
 * constructor sets both fields to null, which is the same as their defaults.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Date;

public class Comment extends RealmObject implements Serializable {

    public Comment() {
        commentText = null;
        commentDate = null;
    }

    /**
     * The text is serialized under the JSON key commentString, not commentText.
     */
    @SerializedName("commentString")
    private String commentText;

    @SerializedName("commentDate")
    private Date commentDate;

    public Date getCommentDate() {
        return commentDate;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentDate(Date date) {
        this.commentDate = date;
    }

    public void setCommentText(String text) {
        this.commentText = text;
    }
}
