// Stand-in for the image loader SDK's page-id resolver interface (maker's image loader API, not served).
package imageloaderapi;

public interface BaseContextIdResolver {
    String getPageId(String baseContextId);
}
