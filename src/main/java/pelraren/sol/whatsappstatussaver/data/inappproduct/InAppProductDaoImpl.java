package pelraren.sol.whatsappstatussaver.data.inappproduct;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.i_2;
import androidx.room.l_2;

import i.s.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InAppProductDaoImpl implements InAppProductDao {
  private final i_2 database;

  private final androidx.room.b<InAppProduct> insertionAdapter;

  public InAppProductDaoImpl(i_2 database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.b<InAppProduct>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE overwrites any row with the same productSku, which is the primary key,
        // so inserting a product again updates it.
        return "INSERT OR REPLACE INTO `InAppProduct` (`amount`,`productSku`,`skuType`,`oldPrice`,`discount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void g(f stmt, InAppProduct value) {
        if (value.getAmount() == null) {
          stmt.k0(1);
        } else {
          stmt.u(1, value.getAmount());
        }
        if (value.getProductSku() == null) {
          stmt.k0(2);
        } else {
          stmt.u(2, value.getProductSku());
        }
        if (value.getSkuType() == null) {
          stmt.k0(3);
        } else {
          stmt.u(3, value.getSkuType());
        }
        // Placeholders 4 and 5 bind the title and subtitle into the oldPrice and discount columns
        // listed in the insert above.
        if (value.getTitle() == null) {
          stmt.k0(4);
        } else {
          stmt.u(4, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.k0(5);
        } else {
          stmt.u(5, value.getSubtitle());
        }
      }
    };
  }

  @Override
  public void insertProduct(InAppProduct product) {
    // The calls around the insert open a transaction and commit it only if the insert succeeds;
    // the finally block always ends it, so a failed insert is rolled back.
    database.b();
    database.c();
    try {
      insertionAdapter.h(product);
      database.t();
    } finally {
      database.g();
    }
  }

  @Override
  public LiveData<List<InAppProduct>> observeProducts() {
    final l_2 statement = l_2.c("SELECT * FROM inAppProduct", 0);
    // The query is tied to the "inAppProduct" table, so observers get a fresh list after each
    // write to it.
    return database.i().d(new String[]{"inAppProduct"}, false, new Callable<List<InAppProduct>>() {
      @Override
      protected void finalize() {
        statement.m();
      }

      @Override
      public List<InAppProduct> call() {
        final Cursor cursor = androidx.room.s.c.b(database, statement, false, null);
        try {
          final int _cursorIndexOfAmount = androidx.room.s.b.b(cursor, "amount");
          final int _cursorIndexOfProductSku = androidx.room.s.b.b(cursor, "productSku");
          final int _cursorIndexOfSkuType = androidx.room.s.b.b(cursor, "skuType");
          // The oldPrice and discount columns are read back as title and subtitle, the same
          // mapping the insert uses.
          final int _cursorIndexOfTitle = androidx.room.s.b.b(cursor, "oldPrice");
          final int _cursorIndexOfSubtitle = androidx.room.s.b.b(cursor, "discount");
          final List<InAppProduct> _result = new ArrayList<InAppProduct>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String _tmpAmount;
            _tmpAmount = cursor.getString(_cursorIndexOfAmount);
            final String _tmpProductSku;
            _tmpProductSku = cursor.getString(_cursorIndexOfProductSku);
            final String _tmpSkuType;
            _tmpSkuType = cursor.getString(_cursorIndexOfSkuType);
            final String _tmpTitle;
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
            final InAppProduct _item = new InAppProduct(_tmpAmount,_tmpProductSku,_tmpSkuType,_tmpTitle,_tmpSubtitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a read throws.
          cursor.close();
        }
      }
    });
  }
}
