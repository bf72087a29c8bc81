/*
 * Stores and reads in-app product rows in the InAppProduct table, in the same way as the app DAO.
 * A single insertion adapter replaces any row with the same productSku, and insertProduct writes
 * one product inside a transaction. observeProducts returns LiveData that reruns a SELECT of all
 * rows whenever the tracker reports a table change. It builds each InAppProduct from five text
 * columns.
 */
package pelraren.sol.whatsappstatussaver.data.inappproduct;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InAppProductDaoImpl implements InAppProductDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<InAppProduct> insertionAdapter;

  public InAppProductDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<InAppProduct>(database) {
      @Override
      public String createQuery() {
        // productSku is the primary key, so inserting a product whose sku already exists replaces
        // that row.
        return "INSERT OR REPLACE INTO `InAppProduct` (`amount`,`productSku`,`skuType`,`oldPrice`,`discount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InAppProduct value) {
        // Each getter fills the placeholder at the same position in the INSERT, and null becomes
        // SQL NULL. amount, productSku and skuType are declared NOT NULL, so a null in any of them
        // makes the insert throw.
        if (value.getAmount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAmount());
        }
        if (value.getProductSku() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductSku());
        }
        if (value.getSkuType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSkuType());
        }
        // The title and subtitle getters fill placeholders 4 and 5, which are the oldPrice and
        // discount columns.
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitle());
        }
      }
    };
  }

  @Override
  public void insertProduct(InAppProduct product) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      insertionAdapter.insert(product);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<InAppProduct>> observeProducts() {
    // SQLite table names are case-insensitive, so inAppProduct here names the InAppProduct table.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM inAppProduct", 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"inAppProduct"}, false, new Callable<List<InAppProduct>>() {
      @Override
      protected void finalize() {
        statement.release();
      }

      @Override
      public List<InAppProduct> call() {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
          final int _cursorIndexOfProductSku = CursorUtil.getColumnIndexOrThrow(cursor, "productSku");
          final int _cursorIndexOfSkuType = CursorUtil.getColumnIndexOrThrow(cursor, "skuType");
          // oldPrice and discount are read into the fourth and fifth constructor arguments. These
          // are the same positions the bind step takes from the title and subtitle getters, so a
          // stored row reads back into the same slots.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "oldPrice");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
          // An empty table gives an empty list, not null.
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
          // Closing in finally frees the cursor even if reading a row throws.
          cursor.close();
        }
      }
    });
  }
}
