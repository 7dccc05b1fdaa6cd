/*
 * Unstored text holder whose getPictureKind returns 2, against 1 for SecondaryItem.
 */
package app.model;

import app.contract.Pictured;

public class PrimaryItem implements Pictured {

    private String text;
    public void setText(String txt) { this.text = txt; }
    public String getText() { return this.text; }

    @Override
    public int getPictureKind() {
        return 2;
    }
}
