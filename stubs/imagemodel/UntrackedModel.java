// Stand-in for the Glide fork's marker of a load model that the image monitor does not track (not served).
package imagemodel;

public interface UntrackedModel {
}
