/*
 * Runs the app's startup work in onCreateLogic, an override from the base class, and hands that
 * base its analytics values through the other overrides. onCreateLogic sets up NinshinKVS first,
 * installs a default font through ViewPump, creates PRAnalytics from values read from NinshinKVS,
 * YoteibiUtil and KNFirebaseUtil, and loads ThreeTen data last.
 */
package jp.co.fenvelin.android.ninshin

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.threetenabp.AndroidThreeTen

import dagger.hilt.android.HiltAndroidApp

import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.util.CommonUtil
import jp.co.fenvelin.android.ninshin.util.NinshinKVS
import jp.co.fenvelin.android.ninshin.util.YoteibiUtil
import jp.lornelio.lib.KNFirebaseUtil

@HiltAndroidApp
class AppApplication : Hilt_AppApplication() {

    override fun getAppName(): String = "ninshin"

    override fun onCreateLogic() {

        // Kept ahead of convert and of the NinshinKVS reads further down in this method.
        NinshinKVS.init()
        NinshinKVS.convert(this)

        // 既定フォントを設定
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/rounded-x-mplus-2c-medium.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )

        // Created after the NinshinKVS setup above, since it is passed NinshinKVS.getBirthday, and
        // before setDebugMode below.
        PRAnalytics.createInstance(
            applicationContext,
            getCommonTrackerInfo(),
            KNFirebaseUtil.getMode(),
            KNFirebaseUtil.getMamabKey(applicationContext),
            YoteibiUtil.getYoteibi(),
            NinshinKVS.getBirthday()
        )

        // ninsin debug setting
        PRAnalytics.setDebugMode(isDebugMode())

        // Loads time zone data for the ThreeTen backport, so date code run after this can use it.
        initThreeTen()
    }

    override fun getCommonTrackerInfo(): Int {
        return R.xml.analytics_common
    }

    override fun getPregnancyWeek(): Int {
        return YoteibiUtil.getKeikaWeek()
    }

    override fun getWeekFromBirthday(): Int {
        return YoteibiUtil.getWeekFromBirthday()
    }

    override fun isDebugMode(): Boolean {
        return false
    }

    /**
     * Joins a fixed tag with two version codes; for example, current 120 and first install 100
     * give use2018UI,current_version=120,start_version=100.
     */
    override fun getCustomDim4Val(context: Context): String {
        return "use2018UI" +
                ",current_version=" + CommonUtil.getVersionCode(context) + ",start_version=" + NinshinKVS.getFirstInstallVersionCode()
    }


    override fun getReferrer(): String {
        return NinshinKVS.getReferrer()
    }

    /**
     * Crashlytics setup
     */
    private fun initFirebaseCrashlytics(){

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)

    }

    private fun initThreeTen() {
        AndroidThreeTen.init(this)
    }

}
