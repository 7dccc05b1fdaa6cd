/*
 * Move callbacks in which onItemMove takes boxed Integer positions that may be null, while
 * onItemSwap takes primitive ints.
 */
package app.contract;

public interface ItemMoveListener {
    public void onItemMove(Integer origin, Integer target);
    public void onItemSwap(int origin, int target);
}
