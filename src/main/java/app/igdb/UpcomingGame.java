package app.igdb;

import com.google.gson.annotations.SerializedName;

/**
 * One IGDB release date record: a game on a platform, date in Unix seconds. checked is set in
 * the upcoming dialog only.
 */
public class UpcomingGame {
    public IgdbGame game;
    public IgdbGame.Named platform;
    @SerializedName("date")
    public String releaseDate;
    private transient boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
