package uploadapi;

/**
 * Outcome of the checks run before a batch starts: code 0 on success, else 11001 for file
 * problems and 11002 for user or biz problems, with the reason in message.
 */
public class CheckResult {
    public boolean success;
    public int code;
    public String message;

    @Override
    public String toString() {
        return "CheckResult{success=" + success + ", code=" + code + ", message='" + message + "'}";
    }
}
