package jp.co.fenvelin.android.ninshin.core;

/**
 * A sister app listed in ApplicationFactory: its display name and its package name, which is
 * used to check whether it is installed.
 */
public class MyCompanyApplication {

    private final String name;
    private final String appPackage;

    public MyCompanyApplication(String name, String appPackage) {
        this.name = name;
        this.appPackage = appPackage;
    }

    public String getName() {
        return name;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
