/*
 * Stores and reads app rows in the App table through a Room database handle. The constructor
 * builds one insertion adapter. Its SQL replaces any row with the same id, and its bind step maps
 * each AppsItem getter onto a numbered placeholder. insertApps runs that adapter inside a
 * transaction. observeApps returns LiveData that reruns a SELECT of every row whenever the
 * invalidation tracker reports a change to the app table, and rebuilds each AppsItem from the
 * cursor by column name.
 */
package pelraren.sol.whatsappstatussaver.data.app;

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

public final class AppDaoImpl implements AppsDao {
  /**
   * Shared by the insertion adapter and the query callable; all transactions and reads go through
   * it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AppsItem> insertionAdapter;

  public AppDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AppsItem>(database) {
      @Override
      public String createQuery() {
        // id is the primary key, so with OR REPLACE an item whose id already exists overwrites
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `App` (`app_name`,`download_link`,`icon`,`description`,`id`,`platform`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppsItem value) {
        // Null text values are bound as SQL NULL instead of being passed to bindString.
        // Placeholder numbers follow the column order of the INSERT.
        if (value.getAppName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppName());
        }
        if (value.getDownloadLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadLink());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // The id is an int, so it is bound directly with no null check; it fills the NOT NULL
        // primary key.
        stmt.bindLong(5, value.getAppId());
        if (value.getPlatform() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlatform());
        }
      }
    };
  }

  @Override
  public void insertApps(List<AppsItem> apps) {
    database.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back, so either every item is written or none is.
    database.beginTransaction();
    try {
      insertionAdapter.insert(apps);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<AppsItem>> observeApps() {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM app", 0);
    // Each time the tracker flags the app table, the callable runs again and the LiveData receives
    // the new list.
    return database.getInvalidationTracker().createLiveData(new String[]{"app"}, false, new Callable<List<AppsItem>>() {
      @Override
      protected void finalize() {
        statement.release();
      }

      @Override
      public List<AppsItem> call() {
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
          // Columns are looked up by name once per query, so the order SELECT * returns them in
          // does not matter; a missing column throws.
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
          final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(cursor, "download_link");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
          // An empty table gives an empty list, not null.
          final List<AppsItem> _result = new ArrayList<AppsItem>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String _tmpAppName;
            _tmpAppName = cursor.getString(_cursorIndexOfAppName);
            final String _tmpDownloadLink;
            _tmpDownloadLink = cursor.getString(_cursorIndexOfDownloadLink);
            final String _tmpIcon;
            _tmpIcon = cursor.getString(_cursorIndexOfIcon);
            final String _tmpDescription;
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            final int _tmpAppId;
            _tmpAppId = cursor.getInt(_cursorIndexOfAppId);
            final String _tmpPlatform;
            _tmpPlatform = cursor.getString(_cursorIndexOfPlatform);
            final AppsItem _item = new AppsItem(_tmpAppName,_tmpDownloadLink,_tmpIcon,_tmpDescription,_tmpAppId,_tmpPlatform);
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
