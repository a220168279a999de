/*
 * Defines the app's local SQLite store. The helper opens smart_meter.db at schema version 7 and
 * publishes table and column names as constants for code in this package. On a new database,
 * onCreate runs seven CREATE TABLE statements. onUpgrade drops those same seven tables and calls
 * onCreate again, so every version change starts from empty tables.
 */
package com.chinamobile.iot.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Package-private, so only code in com.chinamobile.iot.data.db can create or extend it.
 * SQLiteOpenHelper opens the file only on the first getReadableDatabase or getWritableDatabase
 * call.
 */
class SmartMeterDatabaseHelper extends SQLiteOpenHelper {
    /**
     * 数据库名
     */
    private static final String DB_NAME = "smart_meter.db";
    /**
     * 数据库版本号
     */
    private static final int DB_VERSION = 7;
    /**
     * 表名:省份表
     */
    public static final String PROVINCE_TABLE_NAME = "province_table";
    /**
     * 省份表列名：省份id
     */
    public static final String COLUMN_PROVINCE_ID = "province_id";
    /**
     * 省份表列名：省份名称
     */
    public static final String COLUMN_PROVINCE_NAME = "province_name";
    /**
     * 表名：城市表
     */
    public static final String CITY_TABLE_NAME = "city_table";
    /**
     * 城市表列名：城市名称
     */
    public static final String COLUMN_CITY_NAME = "city_name";
    /**
     * 城市表列名：城市id
     */
    public static final String COLUMN_CITY_ID = "city_id";
    /**
     * 城市表列名：是否省会
     */
    public static final String COLUMN_CAPITAL_FLAG = "is_capital";
    /**
     * 表名：区县表
     */
    public static final String DISTRICT_TABLE_NAME = "district_table";
    /**
     * 区县表列名：区县id
     */
    public static final String COLUMN_DISTRICT_ID = "district_id";
    /**
     * 区县表列名：区县名称
     */
    public static final String COLUMN_DISTRICT_NAME = "district_name";
    /**
     * 本地存储的搜索关键字表
     */
    public static final String STORED_SEARCH_KEYS_TABLE = "stored_search_keys_table";
    /**
     * Column names of stored_search_keys_table. The CREATE statement below spells these names out
     * as literals, so renaming a constant here without also editing STORED_SEARCH_KEYS_SQL makes
     * queries name a column that does not exist.
     */
    public static final String COLUMN_KEYS = "keys";
    public static final String COLUMN_LAST_DATE = "lastSearchDate";
    public static final String COLUMN_KEY_TYPE = "type";
    public static final String COLUMN_UID = "uid";
    /**
     * 存储上传文件的表
     */
    public static final String UPLOAD_FILE_TABLE = "upload_file_table";
    /**
     * Column names of upload_file_table. is_completed is an INT column and the two time columns
     * are TEXT, so the callers decide how the flag and the times are encoded.
     */
    public static final String COLUMN_SN = "sn";
    public static final String COLUMN_ACCOUNT = "account";
    public static final String COLUMN_UPLOAD_URL = "upload_url";
    public static final String COLUMN_FILE_PATH = "file_path";
    public static final String COLUMN_FILE_NAME = "file_name";
    public static final String COLUMN_IS_COMPLETED = "is_completed";
    public static final String COLUMN_UPLOAD_START_TIME = "upload_start_time";
    public static final String COLUMN_UPLOAD_END_TIME = "upload_end_time";
    /**
     * 存储经纬度的表
     */
    public static final String CITY_GPS_TABLE = "city_gps_table";
    /**
     * lat and lng are the position columns of province_table, city_table, district_table and
     * city_gps_table.
     */
    public static final String COLUMN_LATITUDE = "lat";
    public static final String COLUMN_LONGITUDE = "lng";
    /**
     * 故障类型表
     */
    public static final String WARN_MENU_TABLE = "warn_menu_table";
    /**
     * Column names of warn_menu_table; deviceType is an INT column and the rest are TEXT.
     */
    public static final String COLUMN_DICT_ID = "dictId";
    public static final String COLUMN_DICT_NAME = "dictName";
    public static final String COLUMN_DICT_PARENT = "dictParent";
    public static final String COLUMN_JSON_STR = "jsonStr";
    public static final String COLUMN_DEVICE_TYPE = "deviceType";

    /**
     * 构造函数
     */
    public SmartMeterDatabaseHelper(Context context) {
        // Passing the application context keeps the helper from holding a shorter-lived context,
        // and the null factory selects the default cursor. Raising DB_VERSION makes the next open
        // call onUpgrade, which wipes every table.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    /**
     * No key or constraint is declared, so repeated inserts of the same dictId are all kept.
     */
    private static final String MENU_SQL = "create table warn_menu_table("
            + "dictId TEXT, "
            + "dictName TEXT, "
            + "dictParent TEXT, "
            + "deviceType INT, "
            + "jsonStr TEXT "
            + ")";
    /**
     * SQLite gives the declared type LONG numeric affinity, so whole-number values written to
     * lastSearchDate are stored as integers.
     */
    private static final String STORED_SEARCH_KEYS_SQL = "create table stored_search_keys_table ("
            + "type INT, "
            + "keys TEXT, "
            + "uid TEXT, "
            + "lastSearchDate LONG "
            + ")";
    /**
     * lat and lng default to -1.0 when an insert leaves them out, the same unset value that
     * CityEntity starts with.
     */
    private static final String PROVINCE_TABLE_SQL = "create table province_table ("
            + "province_id INT,"
            + "province_name TEXT, "
            + "lat double default(-1.0), "
            + "lng double default(-1.0)"
            + ")";
    /**
     * is_capital holds the capital flag as an integer, since SQLite has no boolean column type.
     */
    private static final String CITY_TABLE_SQL = "create table city_table ("
            + "province_id TEXT, "
            + "city_id TEXT, "
            + "city_name TEXT, "
            + "lat double default(-1.0), "
            + "lng double default(-1.0), "
            + "is_capital INT"
            + ")";
    /**
     * Each district row points to its city by city_id, as each city row points to its province by
     * province_id.
     */
    private static final String DISTRICT_TABLE_SQL = "create table district_table ("
            + "city_id TEXT, "
            + "district_id TEXT,"
            + "district_name TEXT,"
            + "lat double default(-1.0),"
            + "lng double default(-1.0) "
            + ")";
    private static final String STORED_ADDR_LOC_SQL = "create table store_addr_loc_table ("
            + "province_id TEXT, "
            + "city_id TEXT, "
            + "district_id TEXT, "
            + "lat double, "
            + "lng double "
            + ")";
    private static final String UPLOAD_FILE_TABLE_SQL = "create table upload_file_table("
            + "sn TEXT, "
            + "account TEXT, "
            + "upload_url TEXT, "
            + "file_path TEXT, "
            + "file_name TEXT, "
            + "is_completed INT, "
            + "upload_start_time TEXT, "
            + "upload_end_time TEXT "
            + ")";
    /**
     * Stores city positions keyed by city id and name, apart from city_table.
     */
    private static final String CITY_GPS_TABLE_SQL = "create table city_gps_table ("
            + "city_id TEXT, "
            + "city_name TEXT, "
            + "lat double default(-1.0), "
            + "lng double default(-1.0)"
            + ")";
    /**
     * IF EXISTS lets each drop succeed even when the table is absent from the database being
     * upgraded.
     */
    private static final String DROP_SEARCH_KEYS_SQL = "drop table if exists stored_search_keys_table";
    private static final String DROP_PROVINCE_TABLE_SQL = "drop table if exists province_table";
    private static final String DROP_CITY_TABLE_SQL = "drop table if exists city_table";
    private static final String DROP_DISTRICT_TABLE_SQL = "drop table if exists district_table";
    private static final String DROP_UPLOAD_FILE_TABLE_SQL = "drop table if exists upload_file_table";
    private static final String DROP_CITY_GPS_TABLE_SQL = "drop table if exists city_gps_table";
    private static final String DROP_MENU_SQL = "drop table if exists warn_menu_table";

    /**
     * Runs only when the database file is first created. The statements are independent, so their
     * order does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(STORED_SEARCH_KEYS_SQL);
        db.execSQL(PROVINCE_TABLE_SQL);
        db.execSQL(CITY_TABLE_SQL);
        db.execSQL(DISTRICT_TABLE_SQL);
        db.execSQL(UPLOAD_FILE_TABLE_SQL);
        db.execSQL(CITY_GPS_TABLE_SQL);
        db.execSQL(MENU_SQL);
    }

    /**
     * oldVersion and newVersion are not read. An upgrade from 6 to 7, or from 1 to 7, drops the
     * same seven tables, so stored search keys, upload records and cached areas are all lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_SEARCH_KEYS_SQL);
        db.execSQL(DROP_PROVINCE_TABLE_SQL);
        db.execSQL(DROP_CITY_TABLE_SQL);
        db.execSQL(DROP_DISTRICT_TABLE_SQL);
        db.execSQL(DROP_UPLOAD_FILE_TABLE_SQL);
        db.execSQL(DROP_CITY_GPS_TABLE_SQL);
        db.execSQL(DROP_MENU_SQL);
        // Recreates the seven tables, empty, with the current definitions; without this call the
        // database would be left with none of them after the drops.
        onCreate(db);
    }
}
