/*
 * Shared provider strings: the authority behind DBProvider's URI matcher and UserTable's URIs, a
 * MIME type prefix, and integer booleans 1 and 0.
 */
package cn.lorvinia.lessee.database;

public abstract class DBConstants {

    public static final String AUTHORITY = "cn.lorvinia.lessee.database.DBProvider";

    public static final String TYPE = "vnd.android.cursor.dir/vnd.google.";

    public static final String TASK_PATH = "task/*";

    public static final String TASK_URI = "content://" + AUTHORITY + "/task/";

    public static final int DB_TRUE = 1;
    public static final int DB_FALSE = 0;

}
