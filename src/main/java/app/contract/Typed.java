/*
 * Reports an integer type code; Achievement always returns 1 from it.
 */
package app.contract;

public interface Typed {
    public int getType();
}
