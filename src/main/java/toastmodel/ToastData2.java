package toastmodel;

/**
 * What an ActionHandler is given to show: the toast's message.
 */
public class ToastData2 {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
