// Stand-in for the image loader SDK's fallback page-id resolver, used before a config is set (maker's SDK, not served).
package provider;

import imageloaderapi.BaseContextIdResolver;

public class NonProviderInfo implements BaseContextIdResolver {
    @Override
    public String getPageId(String baseContextId) {
        return "";
    }
}
