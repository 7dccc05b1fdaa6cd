/*
 * Same text holder as PrimaryItem, except that getPictureKind returns 1 instead of 2.
 */
package app.model;

import app.contract.Pictured;

public class SecondaryItem implements Pictured {

    private String text;
    public void setText(String txt) { this.text = txt; }
    public String getText() { return this.text; }

    @Override
    public int getPictureKind() {
        return 1;
    }

}
