/*
 * Mutable holder whose setResult stores a T into a Result2-typed field.
 */
package api.result;

public class ResultHolder <T extends Result2> {
    public Result2 result;
    public void setResult(T result) {
        this.result = result;
    }
}
