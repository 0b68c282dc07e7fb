/*
 * Column contract for the user table: column names used by DBProvider's CREATE TABLE, plus the
 * content type and URI that clients use to reach it. Implementing BaseColumns supplies _ID, which
 * DBProvider declares as the INTEGER PRIMARY KEY.
 */
package cn.lorvinia.lessee.database;

import android.net.Uri;
import android.provider.BaseColumns;

public final class UserTable implements BaseColumns {

    public static final String TABLE_NAME = "user";

    public static final String USER_NAME = "user_name";

    /**
     * The stored column name is uid, not user_id; always refer to the constant.
     */
    public static final String USER_ID = "uid";

    public static final String SECRET = "secret";

    public static final String PARK_CODE ="park_code";

    public static final String PARK_NAME ="park_name";

    public static final String ORG_CODE = "org_code";

    public static final String ORG_ROOT = "org_root";

    public static final String ORG_NAME = "org_name";

    public static final String REAL_NAME = "real_name";

    public static final String EMAIL ="email";

    public static final String ROLE_NAME = "role_name";

    /**
     * Unlike the other names, this one is camelCase, and it is stored as INTEGER.
     */
    public static final String OPEN_PARK_CALL="openParkCall";

    public static final String PHONE ="phone";

    public UserTable()
    {
    }

    public static final String CONTENT_TYPE = DBConstants.TYPE + TABLE_NAME;

    public static final Uri CONTENT_URI = Uri.parse("content://" + DBConstants.AUTHORITY + "/" + TABLE_NAME);
}
