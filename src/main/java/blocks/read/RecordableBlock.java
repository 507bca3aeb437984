package blocks.read;

/**
 * Adds no members to Block, so any Block can implement it just to be marked as recording.
 */
public interface RecordableBlock extends Block {
}
