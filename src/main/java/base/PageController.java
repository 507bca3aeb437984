package base;

import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig;

import app.sysalia.report.EditorReporter;

/**
 * Reports which page of the picker pager the user is on (0 camera, 1 gallery) for the job of the
 * given config: once per change of page, and again whenever the screen asks (on resume).
 */
public class PageController {

    private final EditorReporter reporter;
    private final SSZMediaGlobalConfig config;
    private int lastPage = -1;

    public PageController(EditorReporter reporter, SSZMediaGlobalConfig config) {
        this.reporter = reporter;
        this.config = config;
    }

    public void onPageChanged(int page) {
        if (page != lastPage) {
            trackPage(page);
        }
    }

    public void trackPage(int page) {
        lastPage = page;
        if (reporter != null && config != null) {
            reporter.reportPageLoad(config.getJobId(), page);
        }
    }
}
