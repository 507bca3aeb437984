/*
 * Subtitle with one fixed cue list, shown from time 0 onward and empty before it, exposing a
 * single event at time 0.
 */
package subtitle;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

import rg.Cue;
import rg.Subtitle;

public final class StaticSubtitle implements Subtitle {

    public final List<Cue> cues;

    public StaticSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0; from then on -1 means no further events.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        Preconditions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
