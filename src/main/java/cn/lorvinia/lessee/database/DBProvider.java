package cn.lorvinia.lessee.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import cn.lorvinia.lessee.util.LogUtil;

public class DBProvider extends ContentProvider {

    private static final String TAG = "DBProvider";

    private static final int VERSION_BASE = 1;

    private static final int VERSION_2 = 2;

    private static final int VERSION_3 = 3;

    /**
     * While this stays 1, a version-1 database never triggers onUpgrade; raising it to 2 makes
     * existing databases run onUpgrade from 1 to 2.
     */
    private static final int VERSION_CURRENT = VERSION_BASE;

    private static final String DATABASE_NAME = "LesseeDB.db";

    /**
     * This is the match code sUriMatcher returns for the user path; it must differ from
     * UriMatcher.NO_MATCH, which is -1.
     */
    private static final int USER_TABLE = 1;

    private static final int CONFIG_TABLE = 2;

    private DatabaseHelper mOpenHelper;

    /**
     * The root is NO_MATCH, so unregistered URIs yield -1 and fall to the default branches, which
     * throw.
     */
    private static UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {

        sUriMatcher.addURI(DBConstants.AUTHORITY, UserTable.TABLE_NAME, USER_TABLE);

    }

    @Override
    public boolean onCreate() {
        // This only builds the helper and opens no database file yet; returning true reports that
        // the provider loaded.
        mOpenHelper = new DatabaseHelper(getContext(), DATABASE_NAME);
        return true;
    }

    @Override
    public String getType(Uri uri) {

        switch (sUriMatcher.match(uri)) {
            // If the incoming pattern matches the general pattern for tables, returns the
            // general content type.
            case USER_TABLE:
                // This yields vnd.android.cursor.dir/vnd.google.user, the same string as
                // UserTable.CONTENT_TYPE.
                return DBConstants.TYPE + UserTable.TABLE_NAME;
            // Otherwise, it's an invalid URI, so returns an exception
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

    }

    private String getTableName(Uri uri) {

        switch (sUriMatcher.match(uri)) {
            case USER_TABLE:
                return UserTable.TABLE_NAME;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Uses SQLiteQueryBuilder instead of query() method
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (sUriMatcher.match(uri)) {

            case USER_TABLE:
                break;
            default:
                break;
        }

        // An unknown URI throws here, before any query reaches the database.
        qb.setTables(getTableName(uri));

        // No GROUP BY or HAVING is applied; the selection and sort order pass straight through
        // from the caller.
        return qb.query(db, projection, selection, selectionArgs, null, null,
                sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        LogUtil.i(TAG, "insert--uri=" + uri + ",sUriMatcher.match(uri)=" + sUriMatcher.match(uri));

        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case USER_TABLE:
                break;
            default:
                break;
        }
        // If the row is inserted correctly, returns the content URI of the row
        long id = db.insert(getTableName(uri), null,
                values);

        // SQLiteDatabase.insert returns -1 on failure; otherwise the new row id, equal to _id
        // since that column aliases rowid, is appended, e.g. id 7 gives .../user/7.
        if (id >= 0) {
            notifyChange(uri, null);
            return ContentUris.withAppendedId(uri, id);
        }

        // A failed insert returns null and sends no change notification.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = -1;
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        switch (sUriMatcher.match(uri)) {
            case USER_TABLE:
                break;
            default:
                break;
        }

        // A null selection deletes every row in the table.
        count = db.delete(getTableName(uri), selection, selectionArgs);
        // delete returns a row count of zero or more, so this notification fires even when no row
        // matched.
        if (count > -1) {
            notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Opens the database object in "write" mode.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        switch (sUriMatcher.match(uri)) {

            case USER_TABLE:

                break;
            default:
                break;
        }

        // SQLiteDatabase.update throws IllegalArgumentException when values is null or empty.
        int changedRows = db.update(getTableName(uri), values, selection,
                selectionArgs);
        // The row count is never negative, so observers are notified even when zero rows changed.
        if (changedRows > -1) {
            notifyChange(uri, null);
        }
        return changedRows;
    }

    /**
     * Passing a null observer means no observer is treated as the origin of the change, so every
     * observer registered on the URI is notified.
     */
    public void notifyChange(Uri uri, ContentObserver observer) {
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, observer);
    }

    // The underlying database
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context, String dbName) {
            // A null cursor factory selects the default cursors; the version given here drives the
            // choice between onCreate and onUpgrade.
            super(context, dbName, null, VERSION_CURRENT);
            LogUtil.i(TAG, "DABABASE_VERSION=" + VERSION_CURRENT);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            LogUtil.i(TAG, "onCreate(SQLiteDatabase db)-start");
            // This runs only when the database file does not exist yet, so schema changes reach
            // existing installs only through onUpgrade.
            createUserDB(db);
            LogUtil.i(TAG, "onCreate(SQLiteDatabase db)-end");
        }

        private void createUserDB(SQLiteDatabase db) {
            StringBuilder builder = new StringBuilder();
            // The built statement is CREATE TABLE user( _id INTEGER PRIMARY KEY,user_name TEXT,
            // ... ,phone TEXT); only the last column has no trailing comma.
            builder.append("CREATE TABLE ").append(UserTable.TABLE_NAME)
                    .append("( ")
                    .append(UserTable._ID).append(" INTEGER PRIMARY KEY,")
                    .append(UserTable.USER_NAME).append(" TEXT,")
                    .append(UserTable.USER_ID).append(" TEXT,")

                    .append(UserTable.SECRET).append(" TEXT,")
                    .append(UserTable.PARK_CODE).append(" TEXT,")
                    .append(UserTable.PARK_NAME).append(" TEXT,")
                    .append(UserTable.ORG_CODE).append(" TEXT,")
                    .append(UserTable.ORG_ROOT).append(" TEXT,")
                    .append(UserTable.ORG_NAME).append(" TEXT,")
                    .append(UserTable.REAL_NAME).append(" TEXT,")
                    .append(UserTable.EMAIL).append(" TEXT,")
                    .append(UserTable.ROLE_NAME).append(" TEXT,")
                    .append(UserTable.OPEN_PARK_CALL).append(" INTEGER,")
                    .append(UserTable.PHONE).append(" TEXT")
                    .append(");");
            // execSQL throws SQLException if the assembled statement is malformed.
            db.execSQL(builder.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.i(TAG, "onUpgrade-newVersion=" + newVersion);
            // The pre-increment applies the step for each version being reached; for example, 1 to
            // 3 runs the version-2 step, then hits default for 3.
            while (oldVersion < newVersion) {
                switch (++oldVersion) {
                    case VERSION_2:
                        updataBaseToVersion2(db);
                        break;
                    default:
                        break;
                }
            }
        }

        private void updataBaseToVersion2(final SQLiteDatabase db) {

        }
    }

}
