/*
 * Backs the weight entry and graph screens: it holds one date and its weight text, loads, saves
 * and deletes that day's record through databaseRepository, and loads a range of records for
 * display. Each database call runs in a viewModelScope coroutine wrapped by processCall, and its
 * outcome goes to the view through BaseLiveData signals such as update and close. The shared
 * preference "target_weight_type" picks pregnant or postpartum mode, which decides the target
 * weight and the reference for the weight difference. Records are keyed by weightRecordDate
 * written with DATE_FORMAT.
 */
package jp.co.fenvelin.android.ninshin.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import jp.co.fenvelin.android.ninshin.R
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.infra.db.entity.WeightManagementEntity
import jp.co.fenvelin.android.ninshin.infra.repositroy.DatabaseRepository
import jp.co.fenvelin.android.ninshin.util.LocalDateUtil
import jp.co.fenvelin.android.ninshin.util.Logger
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class WeightManagementViewModel @Inject constructor(@ApplicationContext val context: Context, private val databaseRepository: DatabaseRepository) : BaseViewModel() {
    val moveToRecord: BaseLiveData<Boolean> = BaseLiveData()
    val moveToTargetWeight: BaseLiveData<TargetWeightViewModel.TargetWeightType> = BaseLiveData()
    val update: BaseLiveData<Boolean> = BaseLiveData()
    val weightDeleteConfirm: BaseLiveData<Boolean> = BaseLiveData()
    val weightRecordDateUpdate: BaseLiveData<Boolean> = BaseLiveData()
    /**
     * Starts at today and is the key used by findWeightRecord, onSaveClick, deleteWeightRecord and
     * getWeightDate.
     */
    var weightRecordDate = LocalDate.now()
    var isWeightRecordDeleteVisible = false
    /**
     * Weight as text; empty means no weight is known for weightRecordDate, and
     * getWeightDiffBeforePregnancy then returns an empty message.
     */
    var weightRecord: String = ""
    /**
     * Cleared and refilled in place by findWeightRecords, so the view keeps reading the same list
     * object.
     */
    var weightRecords: ArrayList<WeightManagementEntity> = ArrayList()

    fun showPregnant(): Boolean {
        // Reads 0 when the key is unset; any type other than PREGNANT is treated as postpartum
        // everywhere in this class.
        val targetWeightType = SharedPreferenceUtils.getInt(context, "target_weight_type", 0)
        return TargetWeightViewModel.TargetWeightType.of(targetWeightType) == TargetWeightViewModel.TargetWeightType.PREGNANT
    }

    fun getWeightDate(context: Context): String {
        return context.getString(R.string.weight_record_date_format, weightRecordDate.year, weightRecordDate.monthValue, weightRecordDate.dayOfMonth, LocalDateUtil.getWeekStr(context, weightRecordDate.dayOfWeek))
    }

    fun onWeightRecordClick() {
        PRAnalytics.getInstance().log("体重_記録ボタンクリック")
        moveToRecord.postValue(true)
    }

    fun onTargetWeightClick() {
        moveToTargetWeight.postValue(if (showPregnant()) TargetWeightViewModel.TargetWeightType.PREGNANT else TargetWeightViewModel.TargetWeightType.POSTPARTUM )
    }

    fun onCloseClick() {
        close.postValue(true)
    }

    fun onSaveClick(weight: String) {
        viewModelScope.launch{
            PRAnalytics.getInstance().log("体重_保存")
            weightRecord = weight
            // Empty input is stored as zero, so "" becomes the entity weight 0.0f.
            if (weightRecord.isEmpty()) {
                weightRecord = "0.0"
            }
            Logger.d("### onSaveClick date:[$weightRecordDate] weight:[${weightRecord.toFloat()}] ###")
            // The processCall result is not checked, so the broadcast and close below run whether
            // or not the insert succeeded.
            processCall {
                databaseRepository.insertWeightManagements(WeightManagementEntity(weightRecordDate.format(DATE_FORMAT), weightRecord.toFloat()))
            }

            // 体重記録保存のブロードキャスト
            val intent = Intent("WEIGHT_RECORD_SAVE")
            // Sent after the insert step so receivers that reload weights see the new value.
            context.sendBroadcast(intent)
            close.postValue(true)
        }
    }

    fun onDeleteClick() {
        PRAnalytics.getInstance().log("体重_削除")
        weightDeleteConfirm.postValue(true)
    }

    fun onWeightRecordDateUpdateClick() {
        weightRecordDateUpdate.postValue(true)
    }

    fun getTargetWeight(): Float {
        return if (showPregnant()) {
            // Each key falls back to -1.0f when no target has been stored.
            SharedPreferenceUtils.getFloat(context, "before_pregnancy_target_weight", -1.0f)
        } else {
            SharedPreferenceUtils.getFloat(context, "postpartum_target_weight", -1.0f)
        }
    }

    fun findWeightRecord() {
        viewModelScope.launch{
            val result = processCall {
                databaseRepository.findWeightManagement(weightRecordDate.format(DATE_FORMAT))
            }
            if (result is ResultWrapper.Success) {
                // A null response means no record exists for the date, giving an empty
                // weightRecord and a hidden delete option.
                val response = result.response as WeightManagementEntity?
                Logger.d("### findWeightManagement call:[${response}] ###")
                // A stored 55.5f becomes "55.5".
                weightRecord = response?.weight?.toString() ?: ""
                isWeightRecordDeleteVisible = response != null
                update.postValue(true)
            } else {
                update.postValue(false)
            }
        }
    }

    fun findWeightRecords(fromDate: String, toDate: String) {
        viewModelScope.launch{
            loading.postValue(true)
            val result = processCall {
                // These are Strings, so format treats each as a format pattern and returns it
                // unchanged when it has no % codes; callers pass keys already in yyyyMMdd form.
                databaseRepository.findWeightManagements(fromDate.format(DATE_FORMAT), toDate.format(DATE_FORMAT))
            }
            if (result is ResultWrapper.Success) {
                Logger.d("### findWeightRecords call:[${result.response}] ###")
                weightRecords.clear()
                // Relies on a successful call returning a non-null list.
                weightRecords.addAll(result.response!!)
                update.postValue(true)
            } else {
                update.postValue(false)
            }
            // Runs after both branches, so the loading indicator is cleared on failure too.
            loading.postValue(false)
        }
    }

    fun deleteWeightRecord() {
        viewModelScope.launch{
            processCall {
                // The entity is rebuilt from the current date and weightRecord, so weightRecord
                // must hold a number, as set by findWeightRecord.
                databaseRepository.deleteWeightManagements(WeightManagementEntity(weightRecordDate.format(DATE_FORMAT), weightRecord.toFloat()))
            }

            // 体重記録保存のブロードキャスト
            val intent = Intent("WEIGHT_RECORD_SAVE")
            context.sendBroadcast(intent)
            // Reset after the broadcast so the screen shows no record and no delete option.
            weightRecord = ""
            isWeightRecordDeleteVisible = false
            close.postValue(true)
        }
    }

    companion object {
        /**
         * Eight-digit year, month and day with zero padding, matching the keys stored by save and
         * looked up by find.
         */
        val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd")
    }

    /**
     * 妊娠前の体重差を取得
     */
    fun getWeightDiffBeforePregnancy(): String {
        // Stays null when the reference preference is unset (below zero) or no weight is entered,
        // selecting the empty message.
        var diffWeight: Float? = null
        if (showPregnant()) {
            val beforePregnancyWeight = SharedPreferenceUtils.getFloat(context, "before_pregnancy_weight", -1.0f)
            Logger.d("### 妊娠前の体重:[$beforePregnancyWeight] 今日の体重:[${weightRecord}] ###")
            if (beforePregnancyWeight >= 0 && weightRecord.isNotEmpty()) {
                // With 58.3 entered and 55.0 stored, the difference is 3.3, shown through the plus
                // string as "3.3".
                diffWeight = weightRecord.toFloat() - beforePregnancyWeight
            }
        } else {
            val postpartumTargetWeight = SharedPreferenceUtils.getFloat(context, "postpartum_target_weight", -1.0f)
            Logger.d("### 産後の目標体重:[$postpartumTargetWeight] 今日の体重:[${weightRecord}] ###")
            if (postpartumTargetWeight >= 0 && weightRecord.isNotEmpty()) {
                // In postpartum mode the difference is measured against the target weight, not a
                // starting weight.
                diffWeight = weightRecord.toFloat() - postpartumTargetWeight
            }
        }
        return when {
            diffWeight == null -> {
                if (showPregnant()) context.getString(R.string.weight_graph_selected_graph_empty_weight) else context.getString(
                    R.string.weight_graph_selected_graph_empty_weight2,
                )
            }

            // Positive values use the plus string of the current mode with one decimal place.
            diffWeight > 0 -> {
                if (showPregnant()) {
                    context.getString(
                        R.string.weight_graph_selected_graph_plus_weight,
                        String.format("%.1f", diffWeight),
                    )
                } else {
                    context.getString(
                        R.string.weight_graph_selected_graph_plus_weight2,
                        String.format("%.1f", diffWeight),
                    )
                }
            }

            // An exact zero is shown as "0" through the plus string instead of "0.0".
            diffWeight == 0f -> {
                if (showPregnant()) {
                    context.getString(
                        R.string.weight_graph_selected_graph_plus_weight,
                        "0",
                    )
                } else {
                    context.getString(
                        R.string.weight_graph_selected_graph_plus_weight2,
                        "0",
                    )
                }
            }

            else -> {
                // Negative values keep their sign in the formatted number, so -2.0 is passed as
                // "-2.0" to the minus string.
                if (showPregnant()) {
                    context.getString(
                        R.string.weight_graph_selected_graph_minus_weight,
                        String.format("%.1f", diffWeight),
                    )
                } else {
                    context.getString(
                        R.string.weight_graph_selected_graph_minus_weight2,
                        String.format("%.1f", diffWeight),
                    )
                }
            }
        }
    }
}
