// Stand-in for the Textie text library's Formatter (not served by any registry): turns one value into its rendered form.
package textie;

public interface Formatter<I, O> {
    O format(I value);
}
