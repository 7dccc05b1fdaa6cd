package app.igdb;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One game of an IGDB search, with the fields the lookups copy into a Game: one entry per
 * release (platform, region, year).
 */
public class IgdbGame {
    public String name;
    public Cover cover;
    public List<Named> genres;
    @SerializedName("involved_companies")
    public List<IgdbInvolvedCompany> involvedCompanies;
    @SerializedName("release_dates")
    public List<IgdbRelease> releaseDates;

    /** Protocol-relative image link in the "t_thumb" size. */
    public static class Cover {
        public String url;
    }

    public static class Named {
        public String name;
    }

    public static class IgdbInvolvedCompany {
        public Named company;
        public boolean developer;
        public boolean publisher;
    }

    /** region is IGDB's region number (1 Europe … 8 worldwide), date the release in Unix seconds, y the release year. */
    public static class IgdbRelease {
        public Named platform;
        public String region;
        public String date;
        @SerializedName("y")
        public String year;
    }
}
