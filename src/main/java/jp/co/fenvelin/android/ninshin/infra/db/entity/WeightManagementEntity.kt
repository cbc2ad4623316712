/*
 * Room row holding one day's weight. The yyyyMMdd date string is the primary key and defaults to
 * today.
 */
package jp.co.fenvelin.android.ninshin.infra.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * Because yyyyMMdd strings sort like dates, string BETWEEN ranges select whole days correctly.
 */
@Entity(tableName = "t_weight_management")
data class WeightManagementEntity(
    @PrimaryKey(autoGenerate = false)
    val date: String = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
    @ColumnInfo(name = "weight")
    val weight: Float = 0.0f,
)
