/*
 * Plain holder for one URL lookup's outcome: the generated URL, a numeric status code and its
 * message, with a string form used in log lines.
 */
package app.brineria;

public class BrineRiaScheduleResult {

    public String url = "";
    public int code = 0;
    public String msg ="";

    /**
     * Leaves url as the empty string; the scheduler uses this form for failures that produced no
     * URL.
     */
    public BrineRiaScheduleResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
    public BrineRiaScheduleResult(String url, int code, String msg) {
        this.url = url;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BrineRiaScheduleResult{" +
                "url='" + url + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
