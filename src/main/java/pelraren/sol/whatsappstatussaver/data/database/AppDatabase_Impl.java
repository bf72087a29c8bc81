package pelraren.sol.whatsappstatussaver.data.database;

import androidx.room.f;
import androidx.room.i_2;
import androidx.room.k_2;
import androidx.room.s.e;

import pelraren.sol.whatsappstatussaver.data.app.AppDaoImpl;
import pelraren.sol.whatsappstatussaver.data.app.AppsDao;
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProductDao;
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProductDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile AppsDao _appDaoImpl;

  private volatile InAppProductDao _productDaoImpl;

  @Override
  protected f e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both entity tables are listed here, and table-change tracking only covers these two names.
    return new f(this, _shadowTablesMap, _viewTables, "App","InAppProduct");
  }

  @Override
  protected i.s.a.c f(androidx.room.a config) {
    // The 1 passed here is the schema version; the hash strings after the callback must stay in
    // step with the CREATE statements below.
    final k_2 _openCallback = new k_2(config, new k_2.a(1) {
      @Override
      public void a(i.s.a.b _db) {
        _db.t("CREATE TABLE IF NOT EXISTS `App` (`app_name` TEXT, `download_link` TEXT, `icon` TEXT, `description` TEXT, `id` INTEGER NOT NULL, `platform` TEXT, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `InAppProduct` (`amount` TEXT NOT NULL, `productSku` TEXT NOT NULL, `skuType` TEXT NOT NULL, `oldPrice` TEXT, `discount` TEXT, PRIMARY KEY(`productSku`))");
        _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash, and opening compares it against the expected hash to
        // detect a changed schema.
        _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5eaeb15fdd6398129744fc5de7db500f')");
      }

      @Override
      public void b(i.s.a.b _db) {
        // Both tables are dropped before the registered callbacks run, so they see the database
        // already emptied.
        _db.t("DROP TABLE IF EXISTS `App`");
        _db.t("DROP TABLE IF EXISTS `InAppProduct`");
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((i_2.b) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(i.s.a.b _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((i_2.b) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(i.s.a.b _db) {
        // The open database is stored before the other open work and callbacks run, so they can
        // reach it through this instance.
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.o(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((i_2.b) AppDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void f(i.s.a.b _db) {
        androidx.room.s.c.a(_db);
      }

      @Override
      protected k_2.b g(i.s.a.b _db) {
        final HashMap<String, e.a> _columnsApp = new HashMap<String, e.a>(6);
        _columnsApp.put("app_name", new e.a("app_name", "TEXT", false, 0, null, 1));
        _columnsApp.put("download_link", new e.a("download_link", "TEXT", false, 0, null, 1));
        _columnsApp.put("icon", new e.a("icon", "TEXT", false, 0, null, 1));
        _columnsApp.put("description", new e.a("description", "TEXT", false, 0, null, 1));
        _columnsApp.put("id", new e.a("id", "INTEGER", true, 1, null, 1));
        _columnsApp.put("platform", new e.a("platform", "TEXT", false, 0, null, 1));
        final HashSet<e.b> _foreignKeysApp = new HashSet<e.b>(0);
        final HashSet<e.d> _indicesApp = new HashSet<e.d>(0);
        final e _infoApp = new e("App", _columnsApp, _foreignKeysApp, _indicesApp);
        final e _existingApp = e.a(_db, "App");
        // If the live App table differs from the expected columns, types, nullability or primary
        // key, validation fails and the message shows both.
        if (! _infoApp.equals(_existingApp)) {
          return new k_2.b(false, "App(pelraren.sol.whatsappstatussaver.data.model.apps.App).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
        final HashMap<String, e.a> _columnsInAppProduct = new HashMap<String, e.a>(5);
        _columnsInAppProduct.put("amount", new e.a("amount", "TEXT", true, 0, null, 1));
        _columnsInAppProduct.put("productSku", new e.a("productSku", "TEXT", true, 1, null, 1));
        _columnsInAppProduct.put("skuType", new e.a("skuType", "TEXT", true, 0, null, 1));
        _columnsInAppProduct.put("oldPrice", new e.a("oldPrice", "TEXT", false, 0, null, 1));
        _columnsInAppProduct.put("discount", new e.a("discount", "TEXT", false, 0, null, 1));
        final HashSet<e.b> _foreignKeysInAppProduct = new HashSet<e.b>(0);
        final HashSet<e.d> _indicesInAppProduct = new HashSet<e.d>(0);
        final e _infoInAppProduct = new e("InAppProduct", _columnsInAppProduct, _foreignKeysInAppProduct, _indicesInAppProduct);
        final e _existingInAppProduct = e.a(_db, "InAppProduct");
        if (! _infoInAppProduct.equals(_existingInAppProduct)) {
          return new k_2.b(false, "InAppProduct(pelraren.sol.whatsappstatussaver.data.model.inappproduct.InAppProduct).\n"
                  + " Expected:\n" + _infoInAppProduct + "\n"
                  + " Found:\n" + _existingInAppProduct);
        }
        // Validation passes only when both tables match exactly.
        return new k_2.b(true, null);
      }

      @Override
      public void e(i.s.a.b _db) {
      }
    }, "5eaeb15fdd6398129744fc5de7db500f", "63a5ead650f546fcdf44746037899e5d");
    final i.s.a.c.b.a _sqliteConfigBuilder = i.s.a.c.b.a(config.b);
    _sqliteConfigBuilder.c(config.c);
    _sqliteConfigBuilder.b(_openCallback);
    final i.s.a.c _helper = config.a.a(_sqliteConfigBuilder.a());
    return _helper;
  }

  @Override
  public AppsDao getAppsDao() {
    // Double-checked locking on a volatile field ensures only one DAO is ever created, while later
    // calls skip the lock.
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
    // The product DAO uses the same double-checked creation as the apps DAO.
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
