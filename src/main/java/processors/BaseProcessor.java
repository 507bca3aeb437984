package processors;

/**
 * The same core-server processor base as processing.BaseProcessor, under the package the login
 * processors name: they give their command through getCommandType and keep the id of the request
 * they answer in requestId.
 */
public abstract class BaseProcessor extends processing.BaseProcessor {

    protected String requestId;

    public int getCommandType() {
        return -1;
    }

    @Override
    public int getCommandId() {
        return getCommandType();
    }
}
