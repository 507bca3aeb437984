package upload.core;

/**
 * Base of the upload client's requests; the request kinds add their own fields.
 */
public class BaseRequest {
}
