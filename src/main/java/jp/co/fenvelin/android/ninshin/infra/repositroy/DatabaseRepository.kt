/*
 * Forwards weight-record lookups, upserts and deletes to the Room DAO, fetching the DAO on every
 * call. The range lookup is logged, and a null result from it becomes an empty list. Calls run
 * synchronously on the caller's thread.
 */
package jp.co.fenvelin.android.ninshin.infra.repositroy

import javax.inject.Inject

import jp.co.fenvelin.android.ninshin.infra.db.NinshinasDatabase
import jp.co.fenvelin.android.ninshin.infra.db.entity.WeightManagementEntity
import jp.co.fenvelin.android.ninshin.util.Logger

class DatabaseRepository @Inject constructor(
    private val ninshinasDatabase: NinshinasDatabase
) {
    fun findWeightManagement(date: String): WeightManagementEntity? {
        return ninshinasDatabase.weightManagementDao().findWeightManagement(date)
    }

    fun findWeightManagements(fromDate: String, toDate: String): List<WeightManagementEntity> {
        Logger.d("### findWeightManagements fromDate:[$fromDate] toDate:[$toDate] ###")
        // A null from the DAO becomes an empty list, so callers never receive null.
        return ninshinasDatabase.weightManagementDao().findWeightManagements(fromDate, toDate)
            ?: listOf()
    }

    /**
     * Upserts: a row with the same date is replaced.
     */
    fun insertWeightManagements(entity: WeightManagementEntity) {
        ninshinasDatabase.weightManagementDao().insert(entity)
    }

    fun deleteWeightManagements(entity: WeightManagementEntity) {
        ninshinasDatabase.weightManagementDao().delete(entity)
    }
}
