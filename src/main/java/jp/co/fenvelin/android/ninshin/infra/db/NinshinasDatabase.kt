/*
 * Room database with a single weight-record table at schema version 1, exposing its DAO and
 * exporting no schema file.
 */
package jp.co.fenvelin.android.ninshin.infra.db

import androidx.room.Database
import androidx.room.RoomDatabase

import jp.co.fenvelin.android.ninshin.infra.db.dao.WeightManagementDao
import jp.co.fenvelin.android.ninshin.infra.db.entity.WeightManagementEntity

@Database(entities = [WeightManagementEntity::class], version = 1, exportSchema = false)
abstract class NinshinasDatabase : RoomDatabase() {
    abstract fun weightManagementDao(): WeightManagementDao
}
