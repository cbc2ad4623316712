/*
 * Shows the user's weight records as a line chart over a week, month or year, chosen by a spinner
 * and moved one period at a time with back and next arrows. It draws a horizontal target-weight
 * line when a target exists. WeightGraphUtil holds the shared range state: its start and end dates
 * and x-axis bounds. initWeightGraph calls getRangeString and then setGraphData, and
 * getTargetRangeWeightData reads those dates afterwards. The ViewModel's update event redraws the
 * chart. A broadcast receiver, live only between onResume and onPause, reacts to saves made on
 * other screens.
 */
package jp.co.fenvelin.android.ninshin.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import dagger.hilt.android.AndroidEntryPoint
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.databinding.FragmentWeightGraphBinding
import jp.co.fenvelin.android.ninshin.dialogs.ImageDialogFragment
import jp.co.fenvelin.android.ninshin.extensions.nonNullObserve
import jp.co.fenvelin.android.ninshin.extensions.visible
import jp.co.fenvelin.android.ninshin.infra.db.entity.WeightManagementEntity
import jp.co.fenvelin.android.ninshin.util.Logger
import jp.co.fenvelin.android.ninshin.util.NinshinKVS
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils
import jp.co.fenvelin.android.ninshin.util.WeightGraphUtil
import jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel
import jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel
import org.threeten.bp.LocalDate

/**
 * Hilt-injected fragment that also handles the two buttons of the weight-gain notice dialog it may
 * show on creation.
 */
@AndroidEntryPoint
class WeightGraphFragment : Hilt_WeightGraphFragment(), ImageDialogFragment.Listener {

    /**
     * Supplies the loading, update and navigation events, the target weight and the loaded
     * weightRecords list that the chart is built from.
     */
    private val viewModel: WeightManagementViewModel by viewModels()
    // 目標体重
    private var targetWeight: Float = -1F
    /**
     * Assigned in onCreateView and read by every later method, so none of them may run before the
     * view is created.
     */
    private lateinit var binding: FragmentWeightGraphBinding

    /**
     * Registered in onResume and unregistered in onPause, so saves broadcast while this fragment
     * is paused are not seen.
     */
    private val receiver = WeightGraphBroadcastReceiver()
    /**
     * Lets the first onItemSelected callback, which the spinner delivers after its adapter is set,
     * pass without logging or redrawing.
     */
    private var isSpinnerFirst = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tying the binding to the view lifecycle lets data-binding LiveData expressions stop when
        // the view is destroyed, even though the fragment lives on.
        binding = FragmentWeightGraphBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@WeightGraphFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The calls run in this order: dialog check, clearing the range and reading the target,
        // observers, listeners, spinner, then drawing the current period. The record fetch comes
        // last because it reads the dates held in WeightGraphUtil after initWeightGraph.
        tryShowWeightGainChangeDialog()
        init()
        subscribeUI()
        setListener()

        setRangeWeightSpinnerView()

        // グラフ表示
        initWeightGraph(WeightGraphUtil.RangeType.NOW)

        // グラフ表示期間の体重記録データを取得
        getTargetRangeWeightData()
    }

    override fun onResume() {
        super.onResume()
        // Register this broadcast receiver
        val filter = IntentFilter()
        filter.addAction("TARGET_WEIGHT_SAVE") // 目標体重更新時
        filter.addAction("WEIGHT_RECORD_SAVE") // 体重データ更新時
        filter.addAction("POSTPARTUM_DIET_SAVE") // 産後ダイエット目標更新時
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            requireActivity().registerReceiver(receiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregister this broadcast receiver
        requireActivity().unregisterReceiver(receiver)
    }

    private fun init() {
        // 期間選択を初期化
        WeightGraphUtil.clear()
        targetWeight = viewModel.getTargetWeight()
        binding.isWeightGraphZeroRecordMessageVisible = targetWeight < 0F
    }

    private fun subscribeUI() {
        // The observers use the fragment itself as lifecycle owner, so they stay attached across
        // view recreation.
        viewModel.loading.nonNullObserve(this) { binding.progressbar.visible(it) }
        viewModel.update.nonNullObserve(this) {
            // Rebinds all binding expressions, refreshes the difference text and redraws the chart
            // for the current period each time records are reloaded.
            binding.invalidateAll()
            setWeightDiffBeforePregnancy()
            initWeightGraph(WeightGraphUtil.RangeType.NOW)
        }
        // 体重記録へ
        viewModel.moveToRecord.nonNullObserve(this) {
            // The new screen is added on top of this one with a back-stack entry, so Back returns
            // to the graph.
            requireActivity().supportFragmentManager.beginTransaction().apply {
                add(R.id.container, WeightRecordFragment.newInstance())
                addToBackStack(null)
            }.commit()
        }
        // 目標体重/産後ダイエットへ
        viewModel.moveToTargetWeight.nonNullObserve(this) {
            requireActivity().supportFragmentManager.beginTransaction().apply {
                // A PREGNANT type opens the pregnancy target screen; any other value opens the
                // postpartum diet screen.
                add(
                    R.id.container,
                    if (it == TargetWeightViewModel.TargetWeightType.PREGNANT) TargetWeightFragment.newInstance()
                    else PostpartumDietFragment.newInstance()
                )
                addToBackStack(null)
            }.commit()
        }

        // Starts the initial load; the results reach the screen through the update observer above.
        viewModel.findWeightRecord()
    }

    /**
     * Set listener
     */
    private fun setListener() {
        // The icon forwards its taps to the spinner, so tapping either one opens the dropdown.
        binding.spinnerIcon.setOnClickListener { binding.spinnerView.performClick() }
        // 左矢印が選択された時
        binding.rangeWeightBack.setOnClickListener {
            PRAnalytics.getInstance().log("体重_グラフ表示_左矢印")
            // Each arrow moves the shared range by one period, redraws, and then fetches records
            // for the new dates.
            initWeightGraph(WeightGraphUtil.RangeType.BACK)
            // グラフ表示期間の体重記録を取得
            getTargetRangeWeightData()
        }
        // 右矢印が選択された時
        binding.rangeWeightNext.setOnClickListener {
            PRAnalytics.getInstance().log("体重_グラフ表示_右矢印")
            initWeightGraph(WeightGraphUtil.RangeType.NEXT)
            // グラフ表示期間の体重記録を取得
            getTargetRangeWeightData()
        }
    }

    /**
     * Set spinner for select range of week/month/year
     */
    private fun setRangeWeightSpinnerView() {
        val adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.range_graph_array, R.layout.weight_graph_spinner_item
        )
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.weight_graph_spinner_dropdown_item)
        // Apply the adapter to the spinner
        binding.spinnerView.adapter = adapter
        binding.spinnerView.onItemSelectedListener = (object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // spinnerView操作時のイベント
                // 初期表示では呼ばれたくないのでチェック
                if (isSpinnerFirst) {
                    isSpinnerFirst = false
                } else {
                    PRAnalytics.getInstance().log(
                        when (binding.spinnerView.selectedItemPosition) {
                            // Spinner positions 0, 1 and 2 map to week, month and year; any other
                            // position is logged as year.
                            0 -> "体重_グラフ期間_1週間"
                            1 -> "体重_グラフ期間_1ヶ月"
                            2 -> "体重_グラフ期間_1年"
                            else -> "体重_グラフ期間_1年"
                        }
                    )
                    // 期間変更時は現在までの表示に戻す
                    WeightGraphUtil.standardAfterLocalDate = LocalDate.now()
                    // Choosing a new period resets the end date to today before the range is
                    // rebuilt.
                    initWeightGraph(WeightGraphUtil.RangeType.NOW)
                    // グラフ表示期間の体重記録データを取得
                    getTargetRangeWeightData()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    /**
     * Initialize the weight graph
     *
     * @param rangeType range type to be displayed (now, back, next)
     */
    private fun initWeightGraph(rangeType: WeightGraphUtil.RangeType) {
        // The spinner position is turned into a SelectType, and together with the range type this
        // yields the label text. setGraphData then draws with the range WeightGraphUtil holds.
        binding.rangeText.text = WeightGraphUtil.getRangeString(
            requireContext(),
            WeightGraphUtil.SelectType.of(binding.spinnerView.selectedItemPosition),
            rangeType
        )
        // 表示項目初期化
        setGraphData()
    }

    /**
     * Get weight data in the displayable period
     */
    private fun getTargetRangeWeightData() {
        // Both ends use the same DATE_FORMAT that setGraphData compares against entity.date, so
        // fetched records can be matched day by day.
        val startDate = WeightGraphUtil.standardBeforeLocalDate.format(WeightManagementViewModel.DATE_FORMAT)
        val endDate = WeightGraphUtil.standardAfterLocalDate.format(WeightManagementViewModel.DATE_FORMAT)
        viewModel.findWeightRecords(startDate, endDate)
    }

    /**
     * Set the weightDiffBeforePregnancy to display incDecWeight text
     */
    private fun setWeightDiffBeforePregnancy() {
        val weightDiffBeforePregnancy = viewModel.getWeightDiffBeforePregnancy()
        binding.incDecWeight.text = weightDiffBeforePregnancy
    }

    /**
     * Clear the weight graph
     */
    private fun clearGraph() {
        // Resets zoom, drops old values and axis formatters, and clears the chart so nothing from
        // the previous period remains before new data is set.
        binding.lineChart.fitScreen()
        binding.lineChart.data?.clearValues()
        binding.lineChart.xAxis.valueFormatter = null
        binding.lineChart.axisLeft.valueFormatter = null
        binding.lineChart.notifyDataSetChanged()
        binding.lineChart.clear()
        binding.lineChart.invalidate()
    }

    /**
     * With no records and no target the floor is 47. With a target it is target minus 8. Otherwise
     * it is the truncated average minus 8; for example, weights 60.0 and 61.5 average 60.75, which
     * truncates to 60, giving 52.
     */
    private fun getYAxisMinimum(weightRecords: ArrayList<WeightManagementEntity>): Float {
        return if (weightRecords.isEmpty()) {
            if (targetWeight < 0F) 47F else targetWeight - 8F
        } else {
            weightRecords.map { it.weight }.average().toInt() - 8F
        }
    }

    /**
     * Mirrors getYAxisMinimum with +7, so the visible band is always 15 units wide: 47 to 62 by
     * default, or 52 to 67 for the example average of 60.75.
     */
    private fun getYAxisMaximum(weightRecords: ArrayList<WeightManagementEntity>): Float {
        return if (weightRecords.isEmpty()) {
            if (targetWeight < 0F) 62F else targetWeight + 7F
        } else {
            weightRecords.map { it.weight }.average().toInt() + 7F
        }
    }

    /**
     * Set data in the weight graph
     */
    private fun setGraphData() {
        // Clearing first keeps values, formatters and zoom from the previous range out of the new
        // drawing.
        clearGraph()
        // X軸とY軸に対応する座標の配列を準備
        val entries = ArrayList<Entry>()
        val weightRecords = viewModel.weightRecords
        // Each integer x is one day, and x = 1 is standardBeforeLocalDate, so x = 3 is two days
        // later. A day with no record adds no entry, and only the first record with a matching
        // date is used.
        for (x in WeightGraphUtil.xAxisMinimum.toInt()..WeightGraphUtil.xAxisMaximum.toInt()) {
            if (weightRecords.isNotEmpty()) {
                val fromDate = WeightGraphUtil.standardBeforeLocalDate.plusDays(x - 1L).format(
                    WeightManagementViewModel.DATE_FORMAT)
                val entity =
                    weightRecords.firstOrNull { entity -> entity.date == fromDate }
                Logger.d("### fromDate:[$fromDate] entity:[$entity] ###")
                entity?.let { entry ->
                    val weight = entry.weight
                    entries.add(Entry(x.toFloat(), weight))
                }
            }
        }
        // Add dummy data when there is no data (show empty graphs)
        if (entries.isEmpty()) {
            // The placeholder point sits at weight 0, which falls below the y-axis minimum
            // whenever that minimum is positive.
            entries.add(Entry(1F, 0F))
        }
        Logger.d("### setData entries:[$entries] ###")
        binding.lineChart.data = LineData(
            WeightGraphUtil.getLineDataSets(
                requireContext(),
                entries
            )
        )

        // The y range comes from every record in weightRecords, not only the days plotted in this
        // loop.
        val yAxisMinimum = getYAxisMinimum(weightRecords)
        val yAxisMaximum = getYAxisMaximum(weightRecords)

        // Set the weight graph options
        WeightGraphUtil.setGraphOptions(
            requireContext(),
            binding.lineChart,
            yAxisMinimum,
            yAxisMaximum,
            binding.spinnerView.selectedItemPosition
        )

        // 1年表示のみ
        if (WeightGraphUtil.SelectType.of(binding.spinnerView.selectedItemPosition) == WeightGraphUtil.SelectType.YEAR) {
            // The year view hides nothing from the chart; it adds a separate row of thirteen text
            // labels under it.
            binding.yearXLabelLayout.visible(true)
            setYearXLabels(WeightGraphUtil.getYearXLabel())
        } else {
            binding.yearXLabelLayout.visible(false)
        }

        // These assignments come after setGraphOptions, so these bounds are the ones left on the
        // axis.
        binding.lineChart.xAxis.axisMinimum = WeightGraphUtil.xAxisMinimum
        binding.lineChart.xAxis.axisMaximum = WeightGraphUtil.xAxisMaximum
        Logger.d("### dataSets:[" + binding.lineChart.data?.dataSets + "] ###")
        // 目標体重ラインの設定
        setLimitLine()

        // Redraw
        binding.lineChart.invalidate()
    }

    /**
     * Set year X labels on the weight graph
     *
     * @param yearXLabels yearXLabels to be displayed at the bottom of the graph
     */
    private fun setYearXLabels(yearXLabels: ArrayList<String>) {
        // Needs at least 13 labels; a shorter list throws IndexOutOfBoundsException.
        binding.xLabel1.text = yearXLabels[0]
        binding.xLabel2.text = yearXLabels[1]
        binding.xLabel3.text = yearXLabels[2]
        binding.xLabel4.text = yearXLabels[3]
        binding.xLabel5.text = yearXLabels[4]
        binding.xLabel6.text = yearXLabels[5]
        binding.xLabel7.text = yearXLabels[6]
        binding.xLabel8.text = yearXLabels[7]
        binding.xLabel9.text = yearXLabels[8]
        binding.xLabel10.text = yearXLabels[9]
        binding.xLabel11.text = yearXLabels[10]
        binding.xLabel12.text = yearXLabels[11]
        binding.xLabel13.text = yearXLabels[12]
    }

    /**
     * Set the target weight limit line on the weight graph
     */
    private fun setLimitLine() {
        val axis = binding.lineChart.axisLeft
        // Old lines are removed first, so changing the target never leaves a stale line behind.
        axis.removeAllLimitLines()
        if (targetWeight >= 0) {
            axis.addLimitLine(WeightGraphUtil.getLimitLine(requireContext(), targetWeight))
        }
    }

    /**
     * After recreation, an existing dialog found by its tag gets this fragment as listener again
     * and is not shown a second time. A new dialog appears only while the preference is true
     * (default true) and no birthday is stored.
     */
    private fun tryShowWeightGainChangeDialog() {
        (childFragmentManager.findFragmentByTag("weight_gain_change_dialog") as? ImageDialogFragment)?.let {
            it.setListener(this)
            return
        }
        if (SharedPreferenceUtils.getBoolean(requireContext(), "show_weight_gain_change_dialog", true) && NinshinKVS.getBirthday() == null) {
            val dialog = ImageDialogFragment.newInstance(R.drawable.weight_gain_change)
            dialog.setListener(this)
            dialog.show(childFragmentManager, "weight_gain_change_dialog")
        }
    }

    /**
     * Turns the notice off for good, then opens the target weight screen over the whole activity
     * content, with a back-stack entry.
     */
    override fun onClickDialogPositiveButton() {
        PRAnalytics.getInstance().log("体重増加量変更お知らせ_設定を変更するクリック")
        SharedPreferenceUtils.saveBoolean(requireContext(), "show_weight_gain_change_dialog", false)
        requireActivity().supportFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            add(android.R.id.content, TargetWeightFragment.newInstance())
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Closing also turns the notice off for good, so it is never shown again.
     */
    override fun onClickDialogNegativeButton() {
        PRAnalytics.getInstance().log("体重増加量変更お知らせ_閉じるクリック")
        SharedPreferenceUtils.saveBoolean(requireContext(), "show_weight_gain_change_dialog", false)
    }

    /**
     * Weight graph broadcast receiver class
     */
    inner class WeightGraphBroadcastReceiver : BroadcastReceiver() {

        /**
         * Hides the loading indicator and, for the two target actions, reads the new target from a
         * string extra; a missing extra gives 0. Every action then refetches the current range and
         * refreshes the difference text.
         */
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.loading.postValue(false)
            when (intent.action) {
                "TARGET_WEIGHT_SAVE" -> { // 目標体重が更新された
                    // toFloat throws NumberFormatException if the extra is present but not
                    // numeric.
                    targetWeight = intent.getStringExtra("targetWeight")?.toFloat() ?: 0F
                    binding.isWeightGraphZeroRecordMessageVisible = false
                    Logger.d("### 目標体重が更新された targetWeight:[$targetWeight] ###")
                }
                "WEIGHT_RECORD_SAVE" -> { // 体重が記録された
                    // Reloads the records so the update observer redraws the chart with the new
                    // entry.
                    viewModel.findWeightRecord()
                }
                "POSTPARTUM_DIET_SAVE" -> { // 産後ダイエットの目標体重が更新された
                    targetWeight = intent.getStringExtra("targetWeight")?.toFloat() ?: 0F
                    binding.isWeightGraphZeroRecordMessageVisible = false
                    Logger.d("### 産後ダイエットの目標体重が更新された targetWeight:[$targetWeight] ###")
                }
            }
            // グラフ表示期間の体重記録を取得
            getTargetRangeWeightData()
            setWeightDiffBeforePregnancy()
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs nothing passed in at creation.
         */
        fun newInstance() =
            WeightGraphFragment()
    }
}
