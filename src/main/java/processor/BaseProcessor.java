package processor;

/**
 * The same core-server processor base as processing.BaseProcessor, under the package other callers name.
 */
public abstract class BaseProcessor extends processing.BaseProcessor {
}
