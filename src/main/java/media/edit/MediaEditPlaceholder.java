/*
 * Declares an empty class that has no fields, methods or state.
 */
package media.edit;

public class MediaEditPlaceholder {
}
