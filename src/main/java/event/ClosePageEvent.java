package event;

/** EventBus event asking the media SDK's screens of the job jobId to close. */
public class ClosePageEvent {

    public final String jobId;

    public ClosePageEvent(String jobId) {
        this.jobId = jobId;
    }
}
