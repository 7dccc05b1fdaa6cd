package app.model;

/**
 * Monthly game counts of one year for the graphs screen. type 0 counts games finished in that
 * year, type 1 games added in it.
 */
public class YearStats {
    private final String year;
    private final int type;
    private final int[] months;

    public YearStats(String year, int type, int jan, int feb, int mar, int apr, int may, int jun,
                     int jul, int aug, int sep, int oct, int nov, int dec) {
        this.year = year;
        this.type = type;
        this.months = new int[] {jan, feb, mar, apr, may, jun, jul, aug, sep, oct, nov, dec};
    }

    public String getYear() { return year; }
    public int getType() { return type; }
    public int getJan() { return months[0]; }
    public int getFeb() { return months[1]; }
    public int getMar() { return months[2]; }
    public int getApr() { return months[3]; }
    public int getMay() { return months[4]; }
    public int getJun() { return months[5]; }
    public int getJul() { return months[6]; }
    public int getAug() { return months[7]; }
    public int getSep() { return months[8]; }
    public int getOct() { return months[9]; }
    public int getNov() { return months[10]; }
    public int getDec() { return months[11]; }
}
