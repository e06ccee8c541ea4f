/*
 * Keeps history records in one SQLite table of history.db, shared through a single lazily created
 * instance. loadAll reads every row into HistoryBean objects, newest first. insert and delete
 * write through the writable database and keep each bean's id matched to its row.
 */
package com.st.calculator.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The persistent history: one SQLite table of records, read newest first.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "history";
    private static final String[] COLUMNS = {"_id", "type", "expression", "result", "time"};
    /**
     * Created once by getInstance and held for the life of the process.
     */
    private static HistoryDatabase instance;

    HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so an Activity passed in
            // is not held by the singleton.
            instance = new HistoryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // type holds the enum name and time holds epoch millis, as HistoryBean supplies them.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " type TEXT NOT NULL, expression TEXT, result TEXT, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<HistoryBean> loadAll() {
        List<HistoryBean> list = new ArrayList<>();
        // Records with the same time are ordered by descending _id, so the later insert comes
        // first; the cursor closes when the try block ends.
        try (Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null,
                "time DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                // Column indexes follow the order of COLUMNS; valueOf throws if a stored type is
                // not a Type name.
                HistoryBean bean = new HistoryBean(HistoryBean.Type.valueOf(cursor.getString(1)),
                        cursor.getString(2), cursor.getString(3), cursor.getLong(4));
                bean.id = cursor.getLong(0);
                list.add(bean);
            }
        }
        return list;
    }

    /** Returns the new row id, or -1 on failure. */
    public long insert(HistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("type", bean.getType().name());
        values.put("expression", bean.getExpression());
        values.put("result", bean.getResult());
        values.put("time", bean.getTime());
        // The row id is written back into the bean so a later delete can find the row; SQLite's
        // insert gives -1 on error.
        bean.id = getWritableDatabase().insert(TABLE, null, values);
        return bean.id;
    }

    public boolean delete(HistoryBean bean) {
        // Matches by row id only; a bean never stored has id -1, matches no row and returns false.
        return getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(bean.id)}) > 0;
    }
}
