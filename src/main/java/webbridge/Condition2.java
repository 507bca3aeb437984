/*
 * Boolean test that implementations answer through check.
 */
package webbridge;

public interface Condition2 {

    public boolean check();
}
