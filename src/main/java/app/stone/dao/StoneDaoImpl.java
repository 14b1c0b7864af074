/*
 * Implements the stone data access calls on a Room database. Writes go through two statement
 * adapters, one for inserts and one for updates, built once in the constructor, and each write
 * runs inside its own transaction through CoroutinesRoom.execute; deleteByIds builds its IN list
 * to fit the id count. Reads map each cursor row to a StoneModel by column name. findByName runs
 * once and frees its query, while observeAllStones returns a Flow that reruns its query whenever
 * the stones table changes. checkAndInsert runs the shared lookup, delete and insert routine from
 * StoneDao inside one Room transaction.
 */
package app.stone.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.StoneModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class StoneDaoImpl implements StoneDao {
    /**
     * Shared by every call; the adapters, the flow and each one-shot query run against it.
     */
    public final RoomDatabase database;
    /**
     * Binds a StoneModel's eleven columns in the order of its INSERT statement and is reused for
     * every insert.
     */
    public final EntityInsertionAdapter<StoneModel> insertionAdapter;
    /**
     * Carries the UPDATE statement used by update(); its bind step fills the same eleven columns
     * plus the id for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<StoneModel> updateAdapter;

    public StoneDaoImpl(
            final RoomDatabase database
    ) {
        // Both adapters are built once here and reused by every later insert and update call.
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StoneModel>(database) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that breaks a table constraint is skipped without an
                // error. nullif turns an id of 0 into NULL, so a model with id 0 passes NULL
                // rather than 0 for the id column.
                return "INSERT OR IGNORE INTO `stones` (`name`,`urlPhoto`,`urlResult`,`detail`,`wikiUrl`,`date`,`id`,`isSelected`,`multiSelect`,`textHeader`,`itemType`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final StoneModel stone) {
                // Nullable text fields bind NULL instead of a string; the placeholder numbers
                // follow the statement's column list, from 1 for name through 11 for itemType.
                if (stone.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, stone.name);
                }
                if (stone.urlPhoto == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, stone.urlPhoto);
                }
                if (stone.urlResult == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, stone.urlResult);
                }
                if (stone.detail == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, stone.detail);
                }
                if (stone.wikiUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, stone.wikiUrl);
                }
                statement.bindLong(6, stone.date);
                statement.bindLong(7, stone.id);
                // Booleans are stored as 1 or 0. pinned goes to the isSelected column and opened
                // to multiSelect, while label fills textHeader and viewType fills itemType.
                statement.bindLong(8, (long) (stone.pinned ? 1 : 0));
                statement.bindLong(9, (long) (stone.opened ? 1 : 0));
                if (stone.label == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, stone.label);
                }
                statement.bindLong(11, stone.viewType);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StoneModel>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values clash with a uniqueness constraint,
                // SQLite deletes the clashing row and the update still goes through.
                return "UPDATE OR REPLACE `stones` SET `name` = ?,`urlPhoto` = ?,`urlResult` = ?,`detail` = ?,`wikiUrl` = ?,`date` = ?,`id` = ?,`isSelected` = ?,`multiSelect` = ?,`textHeader` = ?,`itemType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final StoneModel stone) {
                if (stone.name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, stone.name);
                }
                if (stone.urlPhoto == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, stone.urlPhoto);
                }
                if (stone.urlResult == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, stone.urlResult);
                }
                if (stone.detail == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, stone.detail);
                }
                if (stone.wikiUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, stone.wikiUrl);
                }
                statement.bindLong(6, stone.date);
                statement.bindLong(7, stone.id);
                statement.bindLong(8, (long) (stone.pinned ? 1 : 0));
                statement.bindLong(9, (long) (stone.opened ? 1 : 0));
                if (stone.label == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, stone.label);
                }
                statement.bindLong(11, stone.viewType);
                // Placeholder 12 is the WHERE id, so the row is matched by the model's own id, and
                // placeholder 7 writes that same id back unchanged.
                statement.bindLong(12, stone.id);
            }
        };
    }

    @Override
    public Object update(final StoneModel stone, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StoneDaoImpl.this.database.beginTransaction();
                try {
                    StoneDaoImpl.this.updateAdapter.handle(stone);
                    // The change commits only if handle returns. If it throws,
                    // setTransactionSuccessful is skipped and endTransaction in finally rolls the
                    // update back.
                    StoneDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StoneDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final StoneModel stone, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                StoneDaoImpl.this.database.beginTransaction();
                try {
                    // A row the OR IGNORE clause drops still ends with a committed transaction and
                    // a Unit result, so callers get no sign that nothing was stored.
                    StoneDaoImpl.this.insertionAdapter.insert(stone);
                    StoneDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StoneDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object checkAndInsert(final StoneModel stone, final Continuation<? super Unit> continuation) {
        // withTransaction wraps the whole routine, so the lookup, the delete and the insert commit
        // or roll back together.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> completion) {
                // Passes this DAO in, so the routine's findByName, deleteByIds and insert calls
                // reach the methods of this class.
                return StoneDao.DefaultImpls.checkAndInsert(StoneDaoImpl.this, stone, completion);
            }
        }, continuation);
    }

    @Override
    public Object deleteByIds(final List<Integer> ids, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // For ids [4, 9], appendPlaceholders adds two question marks, giving DELETE FROM
                // stones WHERE id in (?,?); each id is then bound by position, starting at 1.
                final StringBuilder builder = new StringBuilder("DELETE FROM stones WHERE id in (");
                StringUtil.appendPlaceholders(builder, ids.size());
                final String sql = builder.append(")").toString();
                final SupportSQLiteStatement statement = StoneDaoImpl.this.database.compileStatement(sql);
                int index = 1;
                for (Integer id : ids) {
                    // A null id binds NULL, which no IN comparison matches, so that entry deletes
                    // nothing.
                    if (id == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, id.intValue());
                    }
                    index++;
                }
                // The statement is compiled and bound before the transaction starts; only
                // executeUpdateDelete runs inside it, and a throw there rolls the delete back.
                StoneDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    StoneDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    StoneDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<StoneModel>> observeAllStones() {
        // group by id folds rows that share an id into one, and date DESC puts the newest stones
        // first; the query has no parameters, hence the 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from stones group by id order by date DESC", 0);
        final Callable<List<StoneModel>> callable = new Callable<List<StoneModel>>() {
            @Override
            public List<StoneModel> call() {
                // Each run opens a new cursor on the same acquired query, and the cursor is closed
                // in finally whether or not the mapping succeeds.
                final Cursor cursor = DBUtil.query(StoneDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are looked up by name once per run, so a missing column
                    // throws before any row is read.
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int urlPhotoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlPhoto");
                    final int urlResultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlResult");
                    final int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
                    final int wikiUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wikiUrl");
                    final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
                    final int multiSelectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multiSelect");
                    final int textHeaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textHeader");
                    final int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
                    // Sized to the row count up front; an empty table gives an empty list, not
                    // null.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name;
                        // Each text column is checked with isNull first, so a NULL stays null
                        // instead of being read as a string.
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }
                        String urlPhoto;
                        if (cursor.isNull(urlPhotoIndex)) {
                            urlPhoto = null;
                        } else {
                            urlPhoto = cursor.getString(urlPhotoIndex);
                        }
                        String urlResult;
                        if (cursor.isNull(urlResultIndex)) {
                            urlResult = null;
                        } else {
                            urlResult = cursor.getString(urlResultIndex);
                        }
                        String detail;
                        if (cursor.isNull(detailIndex)) {
                            detail = null;
                        } else {
                            detail = cursor.getString(detailIndex);
                        }
                        String wikiUrl;
                        if (cursor.isNull(wikiUrlIndex)) {
                            wikiUrl = null;
                        } else {
                            wikiUrl = cursor.getString(wikiUrlIndex);
                        }
                        final long date = cursor.getLong(dateIndex);
                        final int id = cursor.getInt(idIndex);
                        // The constructor takes only the first seven columns. pinned, opened,
                        // label and viewType are set after it from isSelected, multiSelect,
                        // textHeader and itemType, with any nonzero integer read as true.
                        final StoneModel stoneModel = new StoneModel(name, urlPhoto, urlResult, detail, wikiUrl, date, id);
                        stoneModel.pinned = (cursor.getInt(isSelectedIndex) != 0);
                        stoneModel.opened = (cursor.getInt(multiSelectIndex) != 0);
                        String label;
                        if (cursor.isNull(textHeaderIndex)) {
                            label = null;
                        } else {
                            label = cursor.getString(textHeaderIndex);
                        }
                        stoneModel.setLabel(label);
                        stoneModel.viewType = cursor.getInt(itemTypeIndex);
                        list.add(stoneModel);
                    }
                    return (List<StoneModel>)list;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused on every emission, so it is only released with the callable
            @Override
            public void finalize() {
                query.release();
            }
        };
        // false means no transaction. The Flow reruns the callable and emits a fresh list each
        // time Room reports a change to the stones table.
        return CoroutinesRoom.createFlow(this.database, false, new String[] { "stones" }, callable);
    }

    @Override
    public Object findByName(final String name, final Continuation<? super List<StoneModel>> continuation) {
        // One parameter, the name; date DESC puts the newest matching row first, which
        // checkAndInsert does not rely on since it deletes every match.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from stones where name = ? order by date DESC", 1);
        // A null name binds NULL, and because name = NULL is never true in SQL, the result is then
        // an empty list.
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal signal = new CancellationSignal();
        final RoomDatabase database = this.database;
        final Callable<List<StoneModel>> callable = new Callable<List<StoneModel>>() {
            @Override
            public List<StoneModel> call() {
                // Maps rows exactly as observeAllStones does, column for column, including the
                // isSelected, multiSelect, textHeader and itemType fields set after construction.
                final Cursor cursor = DBUtil.query(StoneDaoImpl.this.database, query, false, null);
                try {
                    final int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int urlPhotoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlPhoto");
                    final int urlResultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlResult");
                    final int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
                    final int wikiUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wikiUrl");
                    final int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int isSelectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
                    final int multiSelectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "multiSelect");
                    final int textHeaderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "textHeader");
                    final int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemType");
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String stoneName;
                        if (cursor.isNull(nameIndex)) {
                            stoneName = null;
                        } else {
                            stoneName = cursor.getString(nameIndex);
                        }
                        String urlPhoto;
                        if (cursor.isNull(urlPhotoIndex)) {
                            urlPhoto = null;
                        } else {
                            urlPhoto = cursor.getString(urlPhotoIndex);
                        }
                        String urlResult;
                        if (cursor.isNull(urlResultIndex)) {
                            urlResult = null;
                        } else {
                            urlResult = cursor.getString(urlResultIndex);
                        }
                        String detail;
                        if (cursor.isNull(detailIndex)) {
                            detail = null;
                        } else {
                            detail = cursor.getString(detailIndex);
                        }
                        String wikiUrl;
                        if (cursor.isNull(wikiUrlIndex)) {
                            wikiUrl = null;
                        } else {
                            wikiUrl = cursor.getString(wikiUrlIndex);
                        }
                        final long date = cursor.getLong(dateIndex);
                        final int id = cursor.getInt(idIndex);
                        final StoneModel stoneModel = new StoneModel(stoneName, urlPhoto, urlResult, detail, wikiUrl, date, id);
                        stoneModel.pinned = (cursor.getInt(isSelectedIndex) != 0);
                        stoneModel.opened = (cursor.getInt(multiSelectIndex) != 0);
                        String label;
                        if (cursor.isNull(textHeaderIndex)) {
                            label = null;
                        } else {
                            label = cursor.getString(textHeaderIndex);
                        }
                        stoneModel.setLabel(label);
                        stoneModel.viewType = cursor.getInt(itemTypeIndex);
                        list.add(stoneModel);
                    }
                    return (List<StoneModel>)list;
                } finally {
                    cursor.close();
                    // This query serves a single run, so it is released as soon as its cursor is
                    // closed, even when mapping throws.
                    query.release();
                }
            }
        };
        // Runs the read outside a transaction and resumes the continuation with the mapped list.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }
}
