/*
 * Creates layout nodes as NativeNode instances built with the given configuration.
 */
package yoga;

public abstract class NodeFactory {
    public static NodeBase create(ConfigBase config) {
        return new NativeNode(config);
    }
}
