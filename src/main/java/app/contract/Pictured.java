/*
 * Reports an integer picture kind; unlike Counted and Grouped, it does not extend RealmModel.
 */
package app.contract;

public interface Pictured {
    public int getPictureKind();
}
