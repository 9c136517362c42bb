// Stand-in for the Bugly crash-report SDK's CrashReport (com.tencent.bugly:crashreport), called
// members only. The served SDK takes over the JVM's default uncaught-exception handler, so one
// stray background exception ends the whole Robolectric run, and it reports to its own server,
// which cannot be reached here. This one takes the settings and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy userStrategy) {
    }

    public static class UserStrategy {
        private String appChannel;
        private String appPackageName;
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public boolean isUploadProcess() {
            return uploadProcess;
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
