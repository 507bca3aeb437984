package blocks.read;

/**
 * A camera feature's state, as seen by the camera view: marks what kind of action the attached
 * feature takes (ReadableBlock scans, WritableBlock takes a photo).
 */
public interface Block {
}
