/*
 * Builds the settings screen. It restores the checkup alarm switch, the weekly alarm switch and
 * the checkup alert offset from NinshinKVS, and writes each later change back to NinshinKVS before
 * calling AlarmController.set to reschedule alarms. The other rows open further screens by adding
 * fragments over android.R.id.content on the activity's back stack, and the legal and FAQ rows
 * send an analytics screen event first. Saved values are restored in onCreateView, before
 * setListener attaches listeners in onViewCreated. The fragment passed to newInstance is notified
 * through onActivityResult when this one detaches.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.databinding.FragmentSettingBinding
import jp.co.fenvelin.android.ninshin.next.abstracts.AbstractFragment
import jp.co.fenvelin.android.ninshin.next.fragments.ConnectFragment
import jp.co.fenvelin.android.ninshin.next.fragments.SettingBabyListFragment
import jp.co.fenvelin.android.ninshin.next.fragments.WebFragment
import jp.co.fenvelin.android.ninshin.receiver.AlarmController
import jp.co.fenvelin.android.ninshin.util.NinshinKVS

class SettingFragment : AbstractFragment() {

    /**
     * Assigned in onCreateView, and every listener in setListener reads it, so none of them may
     * run before the view exists.
     */
    private lateinit var binding: FragmentSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        PRAnalytics.getInstance().sendScreen("設定")
        setKenshinAlertTime()
        // These are set while no change listener is attached yet, so restoring them does not save
        // the same value again or reschedule alarms.
        binding.alarmKenshin.isChecked = NinshinKVS.isAlarmKenshin()
        binding.alarmWeekly.isChecked = NinshinKVS.isAlarmWeekly()
        return binding.root
    }

    private fun setKenshinAlertTime() {
        // The anonymous subclass only right-aligns the text of the closed spinner. The cast
        // assumes the root of org_spinner_item is a TextView. Dropdown rows use their own layout
        // and keep their alignment.
        val adapter = object : ArrayAdapter<String>(requireContext(), R.layout.org_spinner_item) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                with(view as TextView) {
                    gravity = Gravity.END
                }
                return view
            }
        }
        adapter.setDropDownViewResource(R.layout.org_spinner_dropdown_item)
        // The saved setting is the position in this list, not the label: index 0 is this first
        // entry and index 6 is the last one. Reordering or inserting entries changes what existing
        // saved values mean.
        adapter.add("予定の時刻に")
        adapter.add("5分前")
        adapter.add("15分前")
        adapter.add("1時間前")
        adapter.add("2時間前")
        adapter.add("1日前")
        adapter.add("2日前")
        binding.kenshinAlertTime.adapter = adapter
        // Restores the saved index. The listener attached later stores positions from this same
        // list.
        binding.kenshinAlertTime.setSelection(NinshinKVS.getAlarmKenshinTime())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
    }

    override fun onDetach() {
        val targetFragment = targetFragment
        // The request code and result code are both 0 and no data is passed, so the call carries
        // no result, only the signal that this screen is going away.
        targetFragment?.onActivityResult(0, 0, null)
        super.onDetach()
    }

    private fun setListener() {
        binding.back2.setOnClickListener {
            // This pops the latest transaction on the activity's manager. That transaction is the
            // one that added this screen only when nothing has been added on top of it.
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.manageBaby.setOnClickListener {
            // Screens are added over android.R.id.content rather than replacing this one. This
            // fragment stays underneath and shows again when the back stack is popped.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, SettingBabyListFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }

        binding.weightSetting.setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, TargetWeightSettingFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }

        binding.alarmKenshin.setOnCheckedChangeListener { _, isChecked ->
            NinshinKVS.setAlarmKenshin(isChecked)
            // Each toggle saves the flag and reschedules at once. This passes the nullable
            // activity property, not requireActivity as the navigation rows use.
            AlarmController.set(activity)
        }

        binding.kenshinAlertTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Saves the position (0 for the first entry through 6 for the last) and
                // reschedules. A Spinner also reports its initial selection after layout, so this
                // can run once on opening with the restored index.
                NinshinKVS.setAlarmKenshinTime(position)
                AlarmController.set(activity)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.alarmWeekly.setOnCheckedChangeListener { _, isChecked ->
            NinshinKVS.setAlarmWeekly(isChecked)
            AlarmController.set(activity)
        }

        binding.papaSetting.setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, ConnectFragment.newInstance())
                .addToBackStack(null)
                .commit()
        }

        binding.eulaInfo.setOnClickListener {
            PRAnalytics.getInstance().sendScreen("設定_利用規約")
            val webFragment = WebFragment.newInstance(
                getString(R.string.home_setting_eula),
                getString(R.string.url_eula),
                ""
            )
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, webFragment)
                .addToBackStack(null)
                .commit()
        }

        binding.privacyInfo.setOnClickListener {
            PRAnalytics.getInstance().sendScreen("設定_プライバシーポリシー")
            val webFragment = WebFragment.newInstance(
                getString(R.string.home_setting_privacy),
                getString(R.string.url_privacy),
                ""
            )
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(android.R.id.content, webFragment)
                .addToBackStack(null)
                .commit()
        }

        binding.faqInfo.setOnClickListener {
            PRAnalytics.getInstance().sendScreen("設定_よくある質問")
            var versionName: String
            try {
                // Falls back to "unknown" only when the package lookup throws
                // NameNotFoundException.
                versionName = requireContext().packageManager.getPackageInfo(requireContext().packageName, PackageManager.GET_META_DATA).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                versionName = "unknown"
            }
            // Device details handed to the FAQ page as a query parameter
            val mailInfo = "\n\nAppName: %s\nAppVersion: %s\nDevice: %s\nOSVersion: %d\n"
            // Leading blank lines are followed by the app name, the version, Build.MODEL and the
            // API level. %d matches SDK_INT as an Int, giving for example "OSVersion: 33".
            val formatMail = String.format(mailInfo, getString(R.string.app_name), versionName, Build.MODEL, Build.VERSION.SDK_INT)
            try {
                // Encoding keeps newlines and spaces intact inside a single query value: each
                // newline becomes %0A and each space becomes +.
                val mailText = URLEncoder.encode(formatMail, "UTF-8")
                val address = "support@mail.example"
                val addressText = URLEncoder.encode(address, "UTF-8")
                // The encoded device text and the encoded address value become query parameters of
                // the FAQ page, which is shown in WebFragment.
                val url = "https://media.example/lp/app_qa?appName=mamabiyori&deviceInfo=$mailText&address=$addressText"
                val webFragment = WebFragment.newInstance(
                    getString(R.string.menu_mama_contact),
                    url,
                    ""
                )
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, webFragment)
                    .addToBackStack(null)
                    .commit()
            } catch (e: UnsupportedEncodingException) {
                // If encoding throws, only the stack trace is printed and no page opens.
                e.printStackTrace()
            }

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(targetFragment: Fragment): SettingFragment {
            return SettingFragment().apply {
                // Request code 0. The fragment registered here is the one that onDetach calls
                // back.
                setTargetFragment(targetFragment, 0)
            }
        }
    }
}
