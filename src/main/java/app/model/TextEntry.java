/*
 * Realm-stored text entry that answers 2 to each of the Counted, Grouped and Typed contracts,
 * whatever text it holds.
 */
package app.model;

import app.contract.Counted;
import app.contract.Grouped;
import app.contract.Typed;
import io.realm.RealmObject;

public class TextEntry extends RealmObject implements Counted, Grouped, Typed {

    private String text;

    public String getText() {
        return text;
    }

    /**
     * Realm needs a public no-argument constructor to build instances; with it, text stays null.
     */
    public TextEntry() {
    }

    public TextEntry (String txt) {
        this.text = txt;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getGroupType() {
        return 2;
    }

    @Override
    public int getType() {
        return 2;
    }
}
