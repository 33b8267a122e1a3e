// Stand-in for LeanCloud's cn.leancloud.LCInstallation (this installation's id; no push service registers it).
package cn.leancloud;

import java.util.UUID;

/** The id is made once per process. */
public class LCInstallation {
    private static LCInstallation current;

    private final String installationId = UUID.randomUUID().toString().replace("-", "");

    public static synchronized LCInstallation getCurrentInstallation() {
        if (current == null) {
            current = new LCInstallation();
        }
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }
}
