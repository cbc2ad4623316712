/*
 * Room access to weight records keyed by a date string: upsert, single-day lookup, inclusive range
 * lookup and delete.
 */
package jp.co.fenvelin.android.ninshin.infra.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import jp.co.fenvelin.android.ninshin.infra.db.entity.WeightManagementEntity

@Dao
interface WeightManagementDao {
    /**
     * REPLACE makes inserting an existing date overwrite that day's row, so insert also serves as
     * update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: WeightManagementEntity)

    /**
     * Returns null when no row has this date.
     */
    @Query("SELECT * FROM t_weight_management WHERE date = :date")
    fun findWeightManagement(date: String): WeightManagementEntity?

    @Query("SELECT * FROM t_weight_management WHERE date BETWEEN :fromDate AND :toDate")
    fun findWeightManagements(fromDate: String, toDate: String): List<WeightManagementEntity>?

    @Delete
    fun delete(entity: WeightManagementEntity)
}
