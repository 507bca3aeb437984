// Stand-in for the sztrackingkit SDK's tracker configuration (not in the tree, no registry serves it).
package trackerconfig;

import app.module2.DomainModule;
import app.module2.HttpClientModule;
import app.module2.LogModule2;
import app.module2.UserInfoModule2;

public class TrackingConfig {
    public final UserInfoModule2 userModule;
    public final DomainModule domainModule;
    public final LogModule2 logModule;
    public final HttpClientModule httpModule;

    private TrackingConfig(Builder builder) {
        userModule = builder.userModule;
        domainModule = builder.domainModule;
        logModule = builder.logModule;
        httpModule = builder.httpModule;
    }

    public static class Builder {
        private UserInfoModule2 userModule;
        private DomainModule domainModule;
        private LogModule2 logModule;
        private HttpClientModule httpModule;

        public Builder setUserModule(UserInfoModule2 userModule) {
            this.userModule = userModule;
            return this;
        }

        public Builder setDomainModule(DomainModule domainModule) {
            this.domainModule = domainModule;
            return this;
        }

        public Builder setLogModule(LogModule2 logModule) {
            this.logModule = logModule;
            return this;
        }

        public Builder setHttpModule(HttpClientModule httpModule) {
            this.httpModule = httpModule;
            return this;
        }

        public TrackingConfig build() {
            return new TrackingConfig(this);
        }
    }
}
