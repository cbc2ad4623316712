/*
 * Adds ModelCollector builders for three Epoxy data-binding models. Each one creates a fresh
 * generated model, runs the caller's initializer lambda on it, and adds it to the collector, so
 * each call adds exactly one model.
 */
package jp.co.fenvelin.android.ninshin

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.moneyContentsItem(modelInitializer: MoneyContentsItemBindingModelBuilder.() -> Unit) {
    add(
        MoneyContentsItemBindingModel_().apply {
            modelInitializer()
        }
    )
}

fun ModelCollector.pregnancyScheduleHeader(modelInitializer: PregnancyScheduleHeaderBindingModelBuilder.() -> Unit) {
    add(
        PregnancyScheduleHeaderBindingModel_().apply {
            modelInitializer()
        }
    )
}

fun ModelCollector.pregnancyScheduleItem(modelInitializer: PregnancyScheduleItemBindingModelBuilder.() -> Unit) {
    add(
        PregnancyScheduleItemBindingModel_().apply {
            modelInitializer()
        }
    )
}
