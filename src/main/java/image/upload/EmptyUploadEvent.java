/*
 * An empty type with no fields, passed as the event argument of ImageUploadWorker.dispatchEvent.
 */
package image.upload;

public class EmptyUploadEvent {
}
