/*
 * Callback contract that computes a node's baseline from given width and height.
 */
package yoga;

public interface BaselineFunction {
    float calculateBaseline(NodeBase node, float width, float height);
}
