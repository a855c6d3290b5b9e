/*
 * SQLite log of operations (auto id, op, fromw), plus a SharedPreferences marker holding the last
 * uploaded id. queryAll and hasPending see only rows above that marker. record inserts a row and
 * starts an UploadRecordTask unless PayApi.uploading is already set. One instance is kept per
 * application context.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 操作日志：记录在本地数据库里，上传后记下最后上传的编号
 */
public class OperationDao extends SQLiteOpenHelper {
    private static final String DB_NAME = "zy_operation.db";
    private static final String TABLE = "operation";
    private static final String PREF_NAME = "zy_operation";
    private static final String LAST_OP_ID = "last_op_id";

    private static OperationDao instance;
    private final Context context;

    private OperationDao(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public static synchronized OperationDao getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new instance is created only when a different application context is passed.
        if (instance == null || instance.context != appContext) {
            instance = new OperationDao(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids from being reused after deletes, so the last-uploaded marker
        // keeps pointing past rows already sent.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, op TEXT NOT NULL, fromw TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 记录操作，没有上传在进行时开始上传
     */
    public void record(String op, String from) {
        addOperation(op, from);
        // The flag is set here before the task starts, so records added during an upload are only
        // stored. This class only sets the flag and never clears it.
        if (!PayApi.uploading) {
            PayApi.uploading = true;
            new UploadRecordTask(context).execute(new Void[0]);
        }
    }

    public synchronized void addOperation(String op, String from) {
        ContentValues values = new ContentValues();
        values.put("op", op);
        values.put("fromw", from);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * 还没上传的记录，按编号排列
     */
    public synchronized Cursor queryAll() {
        // With last_op_id 12 this returns rows 13, 14 and so on in id order; the initial value 0
        // returns every row. The caller must close the cursor.
        return getReadableDatabase().query(TABLE, new String[]{"_id", "op", "fromw"}, "_id > ?",
                new String[]{String.valueOf(getLastOpId())}, null, null, "_id");
    }

    public synchronized boolean hasPending() {
        Cursor cursor = queryAll();
        boolean pending = cursor.getCount() > 0;
        cursor.close();
        return pending;
    }

    public void updateLastOpId(int id) {
        // commit writes synchronously, so the marker is saved before this returns.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putInt(LAST_OP_ID, id).commit();
    }

    public int getLastOpId() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(LAST_OP_ID, 0);
    }
}
