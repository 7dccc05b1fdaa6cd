package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.Date;

public class TodoItem extends RealmObject implements Serializable{

    /**
     * The JSON keys differ from the field names, so renaming a field leaves parsing intact only
     * while its annotation keeps the key.
     */
    @SerializedName("toDoItem")
    private String text;
    public String getText() {
        return text;
    }
    public void setText(String txt) {
        this.text = txt;
    }

    @SerializedName("toDoChecked")
    private boolean checked;
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) { this.checked = checked; }

    /**
     * Stays null unless the JSON or a caller sets it. Nothing fills it in automatically.
     */
    @SerializedName("toDoDateAdded")
    private Date dateAdded;
    public Date getDateAdded() { return dateAdded; }
    public void setDateAdded(Date date) { this.dateAdded = date; }

}
