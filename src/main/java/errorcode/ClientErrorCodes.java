package errorcode;

import java.io.IOException;

/**
 * Client-side error codes of a failed request, told from its cause: a failed network read or
 * write (an IOException) is "no network" (-3); anything else, such as an answer that could not be
 * read, is "wrong data" (-1). HttpError uses the same values.
 */
public final class ClientErrorCodes {
    public static final int ERR_CLIENT_WRONG_DATA = -1;
    public static final int ERR_CLIENT_NO_NETWORK = -3;

    private ClientErrorCodes() {
    }

    public static int fromThrowable(Throwable t) {
        return t instanceof IOException ? ERR_CLIENT_NO_NETWORK : ERR_CLIENT_WRONG_DATA;
    }
}
