/*
 * Application base class that builds the PRSystemDatabase instance from the application context
 * during startup, then runs the subclass's onCreateLogic.
 */
package jp.co.fenvelin.android.ninshin;

import androidx.multidex.MultiDexApplication;

import jp.co.fenvelin.android.ninshin.core.PRSystemDatabase;

public abstract class PRAbstractMultiDexApplication extends MultiDexApplication implements PRApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // initialize database instance
        PRSystemDatabase.createInstance(getApplicationContext(), this);

        // Runs only after the database instance has been created.
        onCreateLogic();
    }

    /**
     * アプリ名を返す
     */
    public String getAppNameForAd() {
        return getAppName();
    }
}
