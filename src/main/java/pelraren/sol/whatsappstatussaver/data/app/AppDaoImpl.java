package pelraren.sol.whatsappstatussaver.data.app;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.i_2;
import androidx.room.l_2;

import i.s.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AppDaoImpl implements AppsDao {
  private final i_2 database;

  private final androidx.room.b<AppsItem> insertionAdapter;

  public AppDaoImpl(i_2 database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.b<AppsItem>(database) {
      @Override
      public String d() {
        // INSERT OR REPLACE means a row whose id already exists is overwritten rather than
        // rejected, since id is the primary key.
        return "INSERT OR REPLACE INTO `App` (`app_name`,`download_link`,`icon`,`description`,`id`,`platform`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(f stmt, AppsItem value) {
        // Placeholders are numbered from 1 in the order of the column list above; a nullable field
        // binds SQL NULL instead of a string.
        if (value.getAppName() == null) {
          stmt.k0(1);
        } else {
          stmt.u(1, value.getAppName());
        }
        if (value.getDownloadLink() == null) {
          stmt.k0(2);
        } else {
          stmt.u(2, value.getDownloadLink());
        }
        if (value.getIcon() == null) {
          stmt.k0(3);
        } else {
          stmt.u(3, value.getIcon());
        }
        if (value.getDescription() == null) {
          stmt.k0(4);
        } else {
          stmt.u(4, value.getDescription());
        }
        // The id is bound as a number with no null branch, matching the NOT NULL id column in the
        // App table.
        stmt.S(5, value.getAppId());
        if (value.getPlatform() == null) {
          stmt.k0(6);
        } else {
          stmt.u(6, value.getPlatform());
        }
      }
    };
  }

  @Override
  public LiveData<List<AppsItem>> observeApps() {
    final l_2 statement = l_2.c("SELECT * FROM app", 0);
    // The query is tied to the "app" table, so the returned LiveData re-runs it whenever that
    // table changes.
    return database.i().d(new String[]{"app"}, false, new Callable<List<AppsItem>>() {
      @Override
      protected void finalize() {
        // The compiled statement is released only when this callable is garbage-collected, because
        // every re-run of the query reuses it.
        statement.m();
      }

      @Override
      public List<AppsItem> call() {
        final Cursor cursor = androidx.room.s.c.b(database, statement, false, null);
        try {
          final int _cursorIndexOfAppName = androidx.room.s.b.b(cursor, "app_name");
          final int _cursorIndexOfDownloadLink = androidx.room.s.b.b(cursor, "download_link");
          final int _cursorIndexOfIcon = androidx.room.s.b.b(cursor, "icon");
          final int _cursorIndexOfDescription = androidx.room.s.b.b(cursor, "description");
          final int _cursorIndexOfAppId = androidx.room.s.b.b(cursor, "id");
          final int _cursorIndexOfPlatform = androidx.room.s.b.b(cursor, "platform");
          // The list starts sized to the row count; an empty table yields an empty list, never
          // null.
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
          // Closing in finally releases the cursor even if reading a column throws.
          cursor.close();
        }
      }
    });
  }
}
