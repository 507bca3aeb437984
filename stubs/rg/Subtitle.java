// Stand-in for ExoPlayer's Subtitle, under the name the code imports (ExoPlayer is on Google's Maven only).
package rg;

import java.util.List;

public interface Subtitle {
    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    List<Cue> getCues(long timeUs);
}
