package k4;

/**
 * Stand-in for the measurement service (q): its settings (w) and app id (p().k()).
 */
public final class j4_2 {
    public final Service q;

    public j4_2(Service q) {
        this.q = q;
    }

    public static final class Service {
        public final f_2 w = new f_2();
        public final AppInfo appInfo;

        public Service(String appId) {
            this.appInfo = new AppInfo(appId);
        }

        public AppInfo p() {
            return appInfo;
        }
    }

    public static final class AppInfo {
        public final String appId;

        public AppInfo(String appId) {
            this.appId = appId;
        }

        public String k() {
            return appId;
        }
    }
}
