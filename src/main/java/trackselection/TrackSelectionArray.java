/*
 * Fixed group of selections, compared element by element through each selection's equals, with a
 * hash cached on first use.
 */
package trackselection;

import java.util.Arrays;

public final class TrackSelectionArray {

  public final int length;

  public final TrackSelection[] selections;

  public int hashCodeCache;

  public TrackSelectionArray(TrackSelection... trackSelections) {
    // The varargs array is kept as passed, without a copy.
    this.selections = trackSelections;
    this.length = trackSelections.length;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackSelectionArray other = (TrackSelectionArray) obj;
    return Arrays.equals(selections, other.selections);
  }

  @Override
  public int hashCode() {
    // Zero marks a hash not yet computed; seeding with 17 gives 31 * 17 plus the array hash.
    if (hashCodeCache == 0) {
      hashCodeCache = 17;
      hashCodeCache = 31 * hashCodeCache + Arrays.hashCode(selections);
    }
    return hashCodeCache;
  }
}
