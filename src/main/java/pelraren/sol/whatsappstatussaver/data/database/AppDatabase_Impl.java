/*
 * Implements the app's Room database over two tables, App and InAppProduct, at schema version 1.
 * createOpenHelper supplies the callbacks Room uses to create, drop, open and validate the schema,
 * and wraps them in a SQLite open helper built from the given configuration.
 * createInvalidationTracker registers both tables, so LiveData queries from the two DAOs rerun
 * when their table changes. Each DAO getter creates its DAO lazily, once, and shares it.
 * clearAllTables empties both tables in one transaction.
 */
package pelraren.sol.whatsappstatussaver.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import pelraren.sol.whatsappstatussaver.data.app.AppDaoImpl;
import pelraren.sol.whatsappstatussaver.data.app.AppsDao;
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProductDao;
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProductDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO assigned under the lock is visible to threads that read it on the
   * unlocked fast path.
   */
  private volatile AppsDao _appDaoImpl;

  private volatile InAppProductDao _productDaoImpl;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables listed here can be observed by the DAOs' LiveData queries. No shadow tables or
    // views are used, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "App","InAppProduct");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These primary keys, id for App and productSku for InAppProduct, are what the DAOs' OR
        // REPLACE inserts overwrite on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`app_name` TEXT, `download_link` TEXT, `icon` TEXT, `description` TEXT, `id` INTEGER NOT NULL, `platform` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InAppProduct` (`amount` TEXT NOT NULL, `productSku` TEXT NOT NULL, `skuType` TEXT NOT NULL, `oldPrice` TEXT, `discount` TEXT, PRIMARY KEY(`productSku`))");
        // Room's master table stores this schema's identity hash under the fixed row id 42, so a
        // later open can compare it with the hash given to the helper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5eaeb15fdd6398129744fc5de7db500f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migrations: both tables are dropped and each registered callback
        // gets onDestructiveMigration. mCallbacks can be null, which is why each loop checks it
        // first.
        _db.execSQL("DROP TABLE IF EXISTS `App`");
        _db.execSQL("DROP TABLE IF EXISTS `InAppProduct`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker started before the callbacks run, so
        // callback code can already query the database and be tracked.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room uses to keep full-text-search tables in sync, before any
        // migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected App schema and compares it with the one TableInfo.read finds on
        // disk. The Column arguments include the name, the type, a not-null flag, the position in
        // the primary key (0 for none) and the default value.
        final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(6);
        _columnsApp.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, 1));
        _columnsApp.put("download_link", new TableInfo.Column("download_link", "TEXT", false, 0, null, 1));
        _columnsApp.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsApp.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        // id is the only App column that is not null, and its key position of 1 matches the CREATE
        // TABLE.
        _columnsApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsApp.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApp = new TableInfo("App", _columnsApp, _foreignKeysApp, _indicesApp);
        final TableInfo _existingApp = TableInfo.read(_db, "App");
        // Any difference, such as a missing or retyped column, fails validation with the expected
        // and found table descriptions. Checking stops at the first table that does not match.
        if (! _infoApp.equals(_existingApp)) {
          return new RoomOpenHelper.ValidationResult(false, "App(pelraren.sol.whatsappstatussaver.data.model.apps.App).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
        final HashMap<String, TableInfo.Column> _columnsInAppProduct = new HashMap<String, TableInfo.Column>(5);
        _columnsInAppProduct.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
        // productSku is the single key column. amount, productSku and skuType are not null, while
        // oldPrice and discount may be null.
        _columnsInAppProduct.put("productSku", new TableInfo.Column("productSku", "TEXT", true, 1, null, 1));
        _columnsInAppProduct.put("skuType", new TableInfo.Column("skuType", "TEXT", true, 0, null, 1));
        _columnsInAppProduct.put("oldPrice", new TableInfo.Column("oldPrice", "TEXT", false, 0, null, 1));
        _columnsInAppProduct.put("discount", new TableInfo.Column("discount", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInAppProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInAppProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInAppProduct = new TableInfo("InAppProduct", _columnsInAppProduct, _foreignKeysInAppProduct, _indicesInAppProduct);
        final TableInfo _existingInAppProduct = TableInfo.read(_db, "InAppProduct");
        if (! _infoInAppProduct.equals(_existingInAppProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "InAppProduct(pelraren.sol.whatsappstatussaver.data.model.inappproduct.InAppProduct).\n"
                  + " Expected:\n" + _infoInAppProduct + "\n"
                  + " Found:\n" + _existingInAppProduct);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "5eaeb15fdd6398129744fc5de7db500f", "63a5ead650f546fcdf44746037899e5d");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    // The factory comes from the configuration, so whoever builds the config chooses the SQLite
    // implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because this blocks on writes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so a failure in either leaves both tables unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `App`");
      _db.execSQL("DELETE FROM `InAppProduct`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AppsDao getAppsDao() {
    // Double-checked lazy creation: the unlocked read returns an existing DAO cheaply, and the
    // check inside synchronized stops two threads from each creating one.
    if (_appDaoImpl != null) {
      return _appDaoImpl;
    } else {
      synchronized(this) {
        if(_appDaoImpl == null) {
          _appDaoImpl = new AppDaoImpl(this);
        }
        return _appDaoImpl;
      }
    }
  }

  @Override
  public InAppProductDao getProductDao() {
    // Same once-only creation as getAppsDao, under the same lock on this database.
    if (_productDaoImpl != null) {
      return _productDaoImpl;
    } else {
      synchronized(this) {
        if(_productDaoImpl == null) {
          _productDaoImpl = new InAppProductDaoImpl(this);
        }
        return _productDaoImpl;
      }
    }
  }
}
