/*
 * Empty abstract base class, generic over a Result2 subtype, declaring nothing.
 */
package api.result;

public abstract class AbstractResult<R extends Result2>  {

}
