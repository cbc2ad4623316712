/*
 * Backs a target-weight settings screen with two modes, pregnancy weight management and postpartum
 * diet, kept as an int in shared preferences. Loader methods read saved floats and post only
 * values other than the -1 sentinel into the LiveData fields. Save handlers parse the user's text,
 * store -1 for empty fields, broadcast the target weight and then post close. A mode change is
 * logged, persisted and announced through update, while moveToTargetWeight only carries the chosen
 * mode onward.
 */
package jp.co.fenvelin.android.ninshin.viewmodel

import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import jp.co.fenvelin.android.ninshin.core.PRAnalytics
import jp.co.fenvelin.android.ninshin.util.Logger
import jp.co.fenvelin.android.ninshin.util.SharedPreferenceUtils

class TargetWeightViewModel @Inject constructor(
    @ApplicationContext
    private val context: Context
) : BaseViewModel() {

    /**
     * These fields are posted only when a stored value differs from -1, so an unset preference
     * leaves the field without a new value rather than showing -1.
     */
    val weight = BaseLiveData<Float>()
    val height = BaseLiveData<Float>()
    val targetWeight = BaseLiveData<Float>()
    val targetWeightGain = BaseLiveData<Float>()
    val update = BaseLiveData<TargetWeightType>()
    val moveToTargetWeight = BaseLiveData<TargetWeightType>()

    enum class TargetWeightType(val type: Int) {
        PREGNANT(0),
        POSTPARTUM(1);

        companion object {
            /**
             * Any int other than 1 maps to PREGNANT, so an unknown stored value such as 5 falls
             * back to pregnancy mode.
             */
            fun of(type: Int): TargetWeightType {
                return when (type) {
                    POSTPARTUM.type -> POSTPARTUM
                    else -> PREGNANT
                }
            }
        }
    }

    /**
     * With the default of 0, a user who never picked a mode gets PREGNANT.
     */
    fun getTargetWeightType() = TargetWeightType.of(SharedPreferenceUtils.getInt(context, "target_weight_type", 0))

    fun getPostpartumDietInfo() {
        // 産後の身長が未保存なら妊娠前の身長を使う
        SharedPreferenceUtils.getFloat(
            context,
            "postpartum_height",
            SharedPreferenceUtils.getFloat(context, "before_pregnancy_height", -1.0f)
        ).let {
            // If neither height key is stored, the nested -1 default passes through and height is
            // not posted.
            if (it != -1.0f) height.postValue(it)
        }
        SharedPreferenceUtils.getFloat(context, "postpartum_target_weight", -1.0f).let { targetWeight ->
            if (targetWeight != -1.0f) this.targetWeight.postValue(targetWeight)
        }
    }

    /** 目標体重 **/
    fun onClickChangeTargetWeightType(type: TargetWeightType) {
        PRAnalytics.getInstance().log(
            when (type) {
                TargetWeightType.PREGNANT -> "設定_目標体重設定_妊娠中の体重管理"
                TargetWeightType.POSTPARTUM -> "設定_目標体重設定_産後ダイエット"
            }
        )

        // The mode is saved before update is posted, so code reacting to update and calling
        // getTargetWeightType reads the new mode.
        SharedPreferenceUtils.saveInt(context, "target_weight_type", type.type)
        update.postValue(type)
    }

    fun onClickMoveToTargetWeight(type: TargetWeightType) {
        moveToTargetWeight.postValue(type)
    }

    fun onCloseClick() {
        close.postValue(true)
    }

    fun onTargetWeightSaveClick(beforePregnancyWeight: String, beforePregnancyHeight: String, targetWeightGain: String, targetWeight: String) {
        PRAnalytics.getInstance().log("設定_目標体重設定_妊娠中の体重管理完了")
        Logger.d("### beforePregnancyWeight:[$beforePregnancyWeight] beforePregnancyHeight:[$beforePregnancyHeight] targetWeightGain:[$targetWeightGain] targetWeight:[$targetWeight] ###")

        // Only an empty string becomes -1; other text goes through toFloat, which throws
        // NumberFormatException on input such as "abc".
        SharedPreferenceUtils.saveFloat(
            context,
            "before_pregnancy_weight",
            beforePregnancyWeight.takeIf { it.isNotEmpty() }?.toFloat() ?: -1.0f
        )
        SharedPreferenceUtils.saveFloat(
            context,
            "before_pregnancy_height",
            beforePregnancyHeight.takeIf { it.isNotEmpty() }?.toFloat() ?: -1.0f
        )
        SharedPreferenceUtils.saveFloat(
            context,
            "before_pregnancy_target_weight_gain",
            targetWeightGain.takeIf { it.isNotEmpty() }?.toFloat() ?: -1.0f
        )

        // 体重と増加量が両方未入力、または目標体重が未入力の場合は-1
        val hasTwoEmpty = beforePregnancyWeight.isEmpty() && targetWeightGain.isEmpty()
        // For example, weight "" and gain "" with target "55" store -1, while weight "50", gain ""
        // and target "55" store 55.0.
        val targetWeightValue = if (hasTwoEmpty || targetWeight.isEmpty()) -1.0f else targetWeight.toFloat()
        SharedPreferenceUtils.saveFloat(
            context,
            "before_pregnancy_target_weight",
            targetWeightValue
        )

        // The extra carries the typed text rather than the parsed float, so "55.0" is sent exactly
        // as entered.
        Intent("TARGET_WEIGHT_SAVE").apply {
            // Always a String, "-1" when unset, as the graph reads it with getStringExtra.
            putExtra("targetWeight", if (hasTwoEmpty || targetWeight.isEmpty()) "-1" else targetWeight)
        }.also {
            context.sendBroadcast(it)
        }
        // close is posted only after every value is saved and the broadcast is sent.
        close.postValue(true)
    }

    fun onPostpartumDietSaveClick(height: String, targetWeight: String) {
        PRAnalytics.getInstance().log("設定_目標体重設定_産後ダイエット完了")
        // An empty height is saved as -1 explicitly, the same sentinel that getPostpartumDietInfo
        // skips when posting.
        SharedPreferenceUtils.saveFloat(
            context,
            "postpartum_height",
            height.takeIf { it.isNotEmpty() }?.toFloat() ?: -1.0f
        )
        SharedPreferenceUtils.saveFloat(
            context,
            "postpartum_target_weight",
            targetWeight.takeIf { it.isNotEmpty() }?.toFloat() ?: -1.0f
        )

        Intent("POSTPARTUM_DIET_SAVE").apply {
            // Like TARGET_WEIGHT_SAVE, this extra is always a String, "-1" when empty.
            putExtra("targetWeight", targetWeight.takeIf { it.isNotEmpty() } ?: "-1")
        }.also {
            context.sendBroadcast(it)
        }
        close.postValue(true)
    }

    fun getBeforePregnancyWeight(){
        SharedPreferenceUtils.getFloat(context, "before_pregnancy_weight", -1.0f).let {
            if (it != -1.0f) weight.postValue(it)
        }
    }
    fun getBeforePregnancyHeight(){
        SharedPreferenceUtils.getFloat(context, "before_pregnancy_height", -1.0f).let {
            if (it != -1.0f) height.postValue(it)
        }
    }

    /**
     * Posts only a stored gain other than -1, the value onTargetWeightSaveClick writes for an
     * empty gain field.
     */
    fun getTargetWeightGain_2(){
        SharedPreferenceUtils.getFloat(context, "before_pregnancy_target_weight_gain", -1.0f).let {
            if (it != -1.0f) targetWeightGain.postValue(it)
        }
    }
}
