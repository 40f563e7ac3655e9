/*
 * Stand-in for the sign-in module's database (nu.veldezo.sportid is not served): one table that
 * keeps the signed-in account as JSON. No Room processor runs here, so SportIdDatabase_Impl is
 * written by hand; the builder needs addTypeConverter(JsonConverters(moshi)).
 */
package nu.veldezo.sportid.data.db

import android.database.Cursor
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.converters.JsonConverters

/** The signed-in account; [imageUri] is the profile picture chosen on the image screen. */
data class Account(
    val email: String,
    val name: String?,
    val token: String,
    val imageUri: String? = null,
)

/** Reads and writes block, so call them off the main thread. */
interface SportIdDao {
    fun account(): Account?

    fun save(account: Account)

    fun delete()
}

abstract class SportIdDatabase : RoomDatabase() {
    abstract fun sportIdDao(): SportIdDao
}

class SportIdDatabase_Impl : SportIdDatabase() {
    private val dao by lazy { SportIdDaoImpl(this) }

    override fun sportIdDao(): SportIdDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) =
                db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` INTEGER NOT NULL, `account` TEXT NOT NULL, PRIMARY KEY(`id`))")

            override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS `account`")

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY, IDENTITY)
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build()
        return config.sqliteOpenHelperFactory.create(helperConfig)
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "account")

    override fun clearAllTables() {
        assertNotMainThread()
        openHelper.writableDatabase.execSQL("DELETE FROM `account`")
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        mapOf(SportIdDaoImpl::class.java to listOf(JsonConverters::class.java))

    private companion object {
        const val IDENTITY = "5f1d3c0b2a7e4b4c9d8e6f7a1b2c3d4e"
    }
}

/** One row (id 1) holds the account, written through the database's JsonConverters. */
class SportIdDaoImpl(private val db: RoomDatabase) : SportIdDao {
    private val adapter by lazy { checkNotNull(db.getTypeConverter(JsonConverters::class.java)).moshi.adapter(Account::class.java) }

    override fun account(): Account? {
        val cursor: Cursor = db.query("SELECT `account` FROM `account` WHERE `id` = 1", null)
        return cursor.use { if (it.moveToFirst()) adapter.fromJson(it.getString(0)) else null }
    }

    override fun save(account: Account) {
        db.compileStatement("INSERT OR REPLACE INTO `account` (`id`, `account`) VALUES (1, ?)").run {
            bindString(1, adapter.toJson(account))
            executeInsert()
        }
    }

    override fun delete() {
        db.compileStatement("DELETE FROM `account`").executeUpdateDelete()
    }
}
