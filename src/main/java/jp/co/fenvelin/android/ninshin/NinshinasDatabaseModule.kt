/*
 * Hilt module that provides the Room NinshinasDatabase, stored in the file ninshinas.db and built
 * with the application context. Being @Singleton, one instance is shared by everything injected
 * from the same component.
 */
package jp.co.fenvelin.android.ninshin

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import jp.co.fenvelin.android.ninshin.infra.db.NinshinasDatabase

@Module
object NinshinasDatabaseModule {

    @Provides
    @Singleton
    fun providesDatabase(@ApplicationContext context: Context): NinshinasDatabase {
        return Room.databaseBuilder(
                context,
                NinshinasDatabase::class.java,
                "ninshinas.db"
        )
            .build()
    }

}
