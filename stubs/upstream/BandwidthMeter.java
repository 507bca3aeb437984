// Stand-in for ExoPlayer's BandwidthMeter, under the name the code imports (ExoPlayer is on Google's Maven only).
package upstream;

public interface BandwidthMeter {
}
