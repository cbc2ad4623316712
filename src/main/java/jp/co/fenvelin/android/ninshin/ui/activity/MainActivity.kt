/*
 * Hosts every screen as a fragment that replaces android.R.id.content, starting from
 * SplashFragment on every create. hideSplash and hideCongratsNinshin both lead into goNext, which
 * checks NinshinKVS flags and launch-intent data to pick the papa, initial-setup, mama or
 * congratulations fragment. Back presses, activity results and the web and today-baby callbacks
 * reach fragments only by looking up their tags. So the tags used when a fragment is added must
 * match the tags later looked up and cast.
 */
package jp.co.fenvelin.android.ninshin.ui.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import dagger.hilt.android.AndroidEntryPoint
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.ParseException
import java.text.SimpleDateFormat
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.AppConsts
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.core.RootFragment
import jp.co.fenvelin.android.ninshin.fragments.CongratsNinshinFragment
import jp.co.fenvelin.android.ninshin.fragments.PapaFragment
import jp.co.fenvelin.android.ninshin.fragments.SplashFragment
import jp.co.fenvelin.android.ninshin.next.fragments.HomeFragment
import jp.co.fenvelin.android.ninshin.next.fragments.InitalFragment
import jp.co.fenvelin.android.ninshin.next.fragments.ReadingFragment
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment
import jp.co.fenvelin.android.ninshin.next.views.EmbeddedAdvertisementView
import jp.co.fenvelin.android.ninshin.receiver.AlarmController
import jp.co.fenvelin.android.ninshin.ui.fragment.MamaFragment
import jp.co.fenvelin.android.ninshin.ui.fragment.TodayBabyFragment
import jp.co.fenvelin.android.ninshin.util.CommonUtil
import jp.co.fenvelin.android.ninshin.util.FragmentPerformanceTracer
import jp.co.fenvelin.android.ninshin.util.NinshinKVS
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils
import jp.co.fenvelin.android.ninshin.util.UnreadBadgeUtil

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), WebFragment.WebFragmentCallback, TodayBabyFragment.TodayBabyFragmentCallback {
    /**
     * Started before super.onCreate and stopped after super.onDestroy, so the two calls bracket
     * the whole activity lifetime.
     */
    private val performanceTracer = FragmentPerformanceTracer()

    /**
     * Closes the present list only if a fragment tagged as home is attached. The activity finishes
     * only when a fragment tagged RECOMMEND exists; otherwise it stays open.
     */
    override fun onBackClicked() {
        val homeFragment = supportFragmentManager.findFragmentByTag(AppConsts.TAG_HOME) as HomeFragment?
        homeFragment?.closePresentList()
        if (supportFragmentManager.findFragmentByTag("RECOMMEND") as ReadingFragment? != null) {
            finish()
        }
    }

    /**
     * Does nothing when no fragment carries the home tag.
     */
    override fun onUmareta() {
        val homeFragment = supportFragmentManager.findFragmentByTag(AppConsts.TAG_HOME) as HomeFragment?
        homeFragment?.umareta()
    }

    /**
     * Wrapping the base context lets ViewPump interceptors act on every view this activity
     * inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        performanceTracer.start(this)
        // 保存状態がある場合はnullを渡し、Fragmentの復元を行わない
        if (savedInstanceState != null) {
            super.onCreate(null)
        } else {
            super.onCreate(savedInstanceState)
        }
        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, so older versions skip this step. It runs
        // again on every create.
        if (Build.VERSION.SDK_INT >= 26) {
            val mChannel = NotificationChannel("channel", "***", NotificationManager.IMPORTANCE_DEFAULT)
            mNotificationManager.createNotificationChannel(mChannel)
        }

        // Runs on each onCreate, recreations included, because saved state is not used to skip it.
        AlarmController.set(this)

        val analytics = PRAnalytics.getInstance()
        analytics.sendAppDownloadStatus(this)

        val fragmentManager = supportFragmentManager
        fragmentManager.addOnBackStackChangedListener { }

        // Saved fragments were discarded above, so the splash is always the only fragment at
        // start, even after recreation.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, SplashFragment.newInstance()).commit()

        // show_ad is stored as the inverse of isNextDialog: true there saves false here.
        if (NinshinKVS.isNextDialog()) {
            SharedPreferenceUtils.saveBoolean(this, "show_ad", false)
        } else {
            SharedPreferenceUtils.saveBoolean(this, "show_ad", true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        performanceTracer.stop(this)
    }

    /**
     * isFirstBoot is compared against the MODE_ constants. If isInit is false, dialog flags are
     * cleared and the congratulations screen shows. Otherwise the papa or mama branch runs.
     */
    fun goNext(isFirstBoot: Int) {

        if (NinshinKVS.isInit()) {
            if (NinshinKVS.isPapa()) {
                val uri = intent.data
                // The date query parameter must be an eight-digit year-month-day string. A parse
                // failure is only logged, and the stored date and type stay unchanged.
                if (uri?.getQueryParameter("date") != null) {
                    try {
                        val sdf = SimpleDateFormat("yyyyMMdd")
                        NinshinKVS.setSyussan(sdf.parse(uri.getQueryParameter("date")))
                        NinshinKVS.setYoteibiType(1)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
                val fragment = PapaFragment.newInstance()
                // onBackPressed looks up this tag and casts the fragment to RootFragment, so this
                // tag must stay in step with that lookup.
                supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, "rootFragment").commitAllowingStateLoss()
            } else {
                // Starts at false, so either ARCore exception still leads to false being saved as
                // ar_support.
                var isSupportedDevice = false
                try {
                    isSupportedDevice = isArSupportDevice()
                } catch (e: UnavailableUserDeclinedInstallationException) {
                    e.printStackTrace()
                } catch (e: UnavailableDeviceNotCompatibleException) {
                    e.printStackTrace()
                }
                SharedPreferenceUtils.saveBoolean(this, "ar_support", isSupportedDevice)

                // MODE_INIT comes from hideCongratsNinshin. It shows InitalFragment and returns
                // before any mama arguments are built, but after ar_support has been saved.
                if (isFirstBoot == MODE_INIT) {
                    // 初回起動時はInitalFragmentへ遷移する
                    supportFragmentManager.beginTransaction().replace(android.R.id.content, InitalFragment.newInstance()).commit()
                    return
                }

                val fragment = MamaFragment.newInstance()
                // Each flag below is set only when its condition holds, so the fragment receives
                // an empty bundle on a plain launch.
                var argument = Bundle()
                val uri = intent.data
                // Only the presence of the name parameter matters; its value is never read.
                if (uri?.getQueryParameter("name") != null) {
                    argument.putBoolean("fromPapa", true)
                }

                if (isFirstBoot == MODE_HOME_FIRST) {
                    argument.putBoolean("firstBoot", true)
                }

                // With a default of 0 passed to getIntExtra, a missing or different code never
                // matches 20001.
                if (intent != null && intent.hasExtra("from_campaign_alarm_code") && intent.getIntExtra("from_campaign_alarm_code", 0) == 20001) {
                    argument.putBoolean("showCampaign", true)
                }

                if (intent != null && intent.hasExtra("from_alarm_code") && intent.getIntExtra("from_alarm_code", 0) == 10006) {
                    argument.putBoolean("showKenshin", true)
                }

                fragment.arguments = argument
                // Tagged Mama, not rootFragment, so onBackPressed's root lookup does not find this
                // fragment. commitAllowingStateLoss lets the switch run even after state has been
                // saved.
                supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, "Mama").commitAllowingStateLoss()

            }

        } else {
            // Flags and the badge count are reset before the congratulations screen appears.
            turnOffInformationFlag()

            supportFragmentManager.beginTransaction().replace(android.R.id.content, CongratsNinshinFragment.newInstance()).commitAllowingStateLoss()
        }
    }


    /**
     *  スプラッシュ画面から別の画面遷移を行うコールの為のインターフェース
     */
    fun hideSplash() {
        // MODE_HOME adds no firstBoot argument to the mama fragment.
        goNext(MODE_HOME)
    }


    /**
     *  おめでとうダイアログから別の画面遷移を行うコールの為のインターフェース
     */
    fun hideCongratsNinshin() {
        goNext(MODE_INIT)
    }


    /**
     * Activityを終了させる為のインターフェース
     */
    fun appFinish() {
        finish()
    }

    /**
     * ハードウェアの戻るボタンを押下した時に呼ばれるメソッド
     */
    override fun onBackPressed() {
        // The web fragment has priority. Its clickBack handles the press and the method returns
        // without touching the back stack.
        if (supportFragmentManager.findFragmentByTag(AppConsts.TAG_WEB) != null) {
            val webFragment = supportFragmentManager.findFragmentByTag(AppConsts.TAG_WEB) as WebFragment
            webFragment.clickBack(null)
            return
        }

        if (supportFragmentManager.findFragmentByTag("rootFragment") != null) {
            val rootFragment = supportFragmentManager.findFragmentByTag("rootFragment") as RootFragment
            // goBack returning true means the root fragment consumed the press. False falls
            // through to popping or finishing.
            if (rootFragment.goBack()) {
                return
            }
        }


        // With an empty back stack, back closes the activity.
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    /**
     * 広告の表示
     */
    fun showEmbeddedAdvertise(url: String, adClickListener: EmbeddedAdvertisementView.AdClickListener) {
        // A new view is built on each call. The listener is set before show so the shown ad
        // already has it.
        EmbeddedAdvertisementView(this, url).run {
            setAdClickListener(adClickListener)
            show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 結果を各Fragmentへ通知する
        supportFragmentManager.fragments.forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Throws(UnavailableUserDeclinedInstallationException::class, UnavailableDeviceNotCompatibleException::class)
    private fun isArSupportDevice(): Boolean {
        var isSupport = true
        val support = CommonUtil.checkIsSupportedDevice(applicationContext)
        if (support != null) {
            when (support) {
                CommonUtil.ArCoreSupport.OpenGlIncompatible,
                CommonUtil.ArCoreSupport.OsVersionIncompatible -> isSupport = false
                else -> isSupport = true
            }
        }
        if (isSupport) {
            isSupport = checkPackageName(applicationContext, "com.google.ar.core")
        }
        return isSupport
    }

    /**
     * Only MODE_HOME_FIRST is exposed as a plain Java field; MODE_INIT and MODE_HOME reach Java
     * through accessors. All three are var, so their 0, 1 and 2 values can be reassigned.
     */
    companion object {
        // 初回起動時
        var MODE_INIT = 0
        // はじめてのhome画面起動
        @JvmField
        var MODE_HOME_FIRST = 1
        // 2回目以降のhome画面起動
        var MODE_HOME = 2

        // 指定したパッケージがインストールされているかを確認
        @JvmStatic
        fun checkPackageName(c: Context, packageName: String): Boolean {
            val pm = c.packageManager
            // Only whether getPackageInfo throws matters; the returned info is discarded, and
            // NameNotFoundException maps to false.
            return try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 20001 shows a message. all returns true for an empty grantResults
        // array, so the granted message also appears then.
        when (requestCode) {
            20001 -> {
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, R.string.permission_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * ダイアログ表示フラグをfalseにし、未読バッジ数を初期化する
     */
    fun turnOffInformationFlag() {
        // Clears four dialog flags and then resets the advice tab's unread badge count.
        SharedPreferenceUtils.saveBoolean(this, "show_food_list_dialog", false)
        SharedPreferenceUtils.saveBoolean(this, "show_resetting_dialog", false)
        SharedPreferenceUtils.saveBoolean(this, "show_weight_gain_change_dialog", false)
        SharedPreferenceUtils.saveBoolean(this, "show_yoga_dialog", false)

        // 未読バッジ数を初期化
        UnreadBadgeUtil.initUnreadBudgeNum(this, "advice_tab_notification_num")
    }
}
