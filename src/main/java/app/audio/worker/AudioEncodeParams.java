/*
 * Holds the PCM input format and maximum input size that AudioEncoder2 uses to open its AAC
 * encoder and build the track format.
 */
package app.audio.worker;

public class AudioEncodeParams {

    public final int sampleRate;
    public final int channelCount;
    public final int pcmEncoding;
    public final int maxInputSize;

    public AudioEncodeParams(int sampleRate, int channelCount, int pcmEncoding, int maxInputSize) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.pcmEncoding = pcmEncoding;
        this.maxInputSize = maxInputSize;
    }
}
