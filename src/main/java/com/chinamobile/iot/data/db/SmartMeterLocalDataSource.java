/*
 * Keeps the app's local data in SQLite through one shared instance. It stores recent search
 * keywords per account and search type, a province, city and district hierarchy with coordinates,
 * a separate city-coordinate lookup by name, upload records keyed by meter serial, account and
 * file path, and alarm-menu data per device type. Every instance method is synchronized on the
 * singleton. Each one gets its own database handle from the helper, runs a query or a batch of
 * writes, closes the cursor and handle, and returns plain entities or lists. Public methods may
 * call the private existence checks because the monitor is reentrant; each check opens and closes
 * its own handle before the caller opens another.
 */
package com.chinamobile.iot.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;
import android.util.Log;

import com.chinamobile.iot.data.entity.CityEntity;
import com.chinamobile.iot.data.entity.DistrictEntity;
import com.chinamobile.iot.data.entity.ProvinceEntity;
import com.chinamobile.iot.data.entity.StoredSearchKeysEntity;
import com.chinamobile.iot.data.entity.UploadFileEntity;
import com.chinamobile.iot.data.entity.WarnMenuEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmartMeterLocalDataSource {

    private static final String TAG = "SMLocalDataSource";

    /**
     * Source of every database handle; no handle is kept between calls, each method opens one and
     * closes it before returning.
     */
    private final SmartMeterDatabaseHelper helper;

    /**
     * Created lazily on the first getDataSourceInstance call and shared afterwards; guarded by the
     * class lock of that static method.
     */
    private static SmartMeterLocalDataSource sInstance;

    /**
     * The static synchronized modifier makes the null check and the construction one atomic step,
     * so concurrent first callers receive the same object. The context argument matters only on
     * the first call; later calls ignore it.
     */
    public static synchronized SmartMeterLocalDataSource getDataSourceInstance(@NonNull Context context) {
        if (sInstance == null) {
            sInstance = new SmartMeterLocalDataSource(context);
        }
        return sInstance;
    }

    private SmartMeterLocalDataSource(@NonNull Context context) {
        // The application context is taken so that the long-lived singleton does not keep a
        // reference to whatever shorter-lived context the first caller passed in.
        helper = new SmartMeterDatabaseHelper(context.getApplicationContext());
    }

    /**
     * 通过uid获取搜索记录的keys
     *
     * @param accountName
     * @return
     */
    public synchronized StoredSearchKeysEntity getStoredSearchKeys(String accountName, int searchTag) {
        // Returns every stored key for the account and search type, newest first by
        // lastSearchDate. When nothing matches, the result is an empty entity rather than null.
        // Only column 0 (keys) is read; lastSearchDate is selected but not used.
        SQLiteDatabase db = helper.getReadableDatabase();
        StoredSearchKeysEntity result = new StoredSearchKeysEntity();
        String sql = "uid = ? and type = ? ";
        String[] params = new String[]{accountName, String.valueOf(searchTag)};
        String[] feilds = new String[]{"keys", "lastSearchDate"};
        String endSql = "lastSearchDate DESC";
        Cursor cursor = db.query("stored_search_keys_table", feilds, sql, params, null, null, endSql);
        // The count guard is needed because the do-while reads a row before testing moveToNext, so
        // an empty cursor must never enter the loop.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                result.addKey(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * 更新智能表搜索记录的最后搜索时间
     *
     * @param accountName
     * @param key
     */
    private synchronized void updateSearchKeyDate(String accountName, String key, int searchTag) {
        // Sets lastSearchDate of the existing (uid, keys, type) row to now, which moves it to the
        // front of getStoredSearchKeys' ordering. uid and keys are rewritten with the same values
        // they were matched on, and type is left unchanged.
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("uid", accountName);
        cv.put("keys", key);
        long currentTimeMillis = System.currentTimeMillis();
        cv.put("lastSearchDate", currentTimeMillis);
        db.update("stored_search_keys_table", cv, "uid = ? and keys = ? and type = ? ", new String[]{accountName, key, String.valueOf(searchTag)});
        db.close();
    }

    /**
     * 添加新的智能表搜索记录
     *
     * @param accountName 账户名
     * @param key         关键字
     * @param searchTag   类型
     */
    public synchronized void saveSearchKeys(String accountName, String key, int searchTag) {
        // Acts as an upsert keyed on account, key and type, so a repeated search refreshes its
        // timestamp instead of adding a second row. For example, saving "abc" twice with type 1
        // leaves one row dated at the second call. The nested calls re-enter this monitor, which
        // Java allows.
        if (isSearchedBefore(accountName, key, searchTag)) {
            updateSearchKeyDate(accountName, key, searchTag);
        } else {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("uid", accountName);
            cv.put("keys", key);
            long currentTimeMillis = System.currentTimeMillis();
            cv.put("lastSearchDate", currentTimeMillis);
            cv.put("type", searchTag);
            // The returned row id, or -1 on failure, is only logged; the caller is not told
            // whether the insert succeeded.
            long res = db.insert("stored_search_keys_table", null, cv);
            Log.i(TAG, "res === " + res);
            db.close();
        }
    }

    /**
     * 是否已经搜索过
     *
     * @param accountName
     * @param key
     * @param searchTag
     * @return
     */
    private synchronized boolean isSearchedBefore(String accountName, String key, int searchTag) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Only the number of matching rows matters here; none of the projected columns is ever
        // read.
        Cursor cursor = db.query("stored_search_keys_table", new String[]{"uid", "keys", "lastSearchDate", "type"}, "uid = ? and keys = ? and type = ? ", new String[]{accountName, key, String.valueOf(searchTag)}, null, null, null);
        boolean result = false;
        if (cursor != null && cursor.getCount() > 0) {
            result = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * 清除某个用户的某种类型的历史搜索记录
     *
     * @param accountName
     * @param searchTag
     */
    public synchronized void clearSearchKeys(String accountName, int searchTag) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deletes all keys of this account for one search type only; keys saved under other types
        // remain.
        db.delete("stored_search_keys_table", "uid = ? and type = ? ", new String[]{accountName, String.valueOf(searchTag)});
        db.close();
    }

    /**
     * 存储省信息
     *
     * @return 插入的行id，失败为 -1
     */
    public synchronized long storeProvinceInfo(ProvinceEntity province) {
        // No lookup precedes the insert; the new row id, or -1 when SQLite rejects the row, is
        // passed straight back to the caller.
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("province_id", province.id);
        cv.put("province_name", province.name);
        cv.put("lat", province.lat);
        cv.put("lng", province.lng);
        long res = db.insert("province_table", null, cv);
        Log.i(TAG, "storeProvinceLoc() res === " + res);
        db.close();
        return res;
    }

    /**
     * 根据省id获取省信息
     *
     * @param provinceId
     * @return
     */
    public synchronized ProvinceEntity getProvinceInfo(String provinceId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        ProvinceEntity result = null;
        // String.valueOf on a String returns the same text and turns null into the literal text
        // "null", so a null id searches for that word instead of binding a null argument. The same
        // holds for every String.valueOf wrapper below.
        Cursor cursor = db.query("province_table", new String[]{"province_id", "province_name", "lat", "lng"}, "province_id = ?", new String[]{String.valueOf(provinceId)}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            result = new ProvinceEntity();
            cursor.moveToFirst();
            result.id = cursor.getString(0);
            result.name = cursor.getString(1);
            // Coordinates are read back raw here, whereas the city and district readers map
            // negative values to -1.
            result.lat = cursor.getDouble(2);
            result.lng = cursor.getDouble(3);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * 存储城市信息
     *
     * @param city
     * @return
     */
    public synchronized long storeCityInfo(CityEntity city) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // The city's parentId is stored as province_id, and the boolean capital flag becomes 1 or
        // 0 because SQLite has no boolean column type.
        cv.put("province_id", city.parentId);
        cv.put("city_id", city.id);
        cv.put("city_name", city.name);
        cv.put("lat", city.lat);
        cv.put("lng", city.lng);
        cv.put("is_capital", city.isCapital ? 1 : 0);
        long res = db.insert("city_table", null, cv);
        Log.i(TAG, "storeCityInfo() res === " + res);
        db.close();
        return res;
    }

    /**
     * 根据省和城市id获取相应的城市信息
     *
     * @param provinceId
     * @param cityId
     * @return
     */
    public synchronized CityEntity getCityInfo(String provinceId, String cityId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Both ids must match; if several rows match, only the first one is turned into an entity.
        Cursor cursor = db.query("city_table", new String[]{"province_id", "city_id", "city_name", "lat", "lng", "is_capital"}, "province_id = ? and city_id = ? ", new String[]{String.valueOf(provinceId), String.valueOf(cityId)}, null, null, null);
        CityEntity city = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            city = new CityEntity();
            city.parentId = cursor.getString(0);
            city.id = cursor.getString(1);
            city.name = cursor.getString(2);
            // A negative stored coordinate collapses to -1 while zero and positive values pass
            // through unchanged, e.g. -12.5 becomes -1 and 31.2 stays 31.2.
            city.lat = cursor.getDouble(3) >= 0 ? cursor.getDouble(3) : -1;
            city.lng = cursor.getDouble(4) >= 0 ? cursor.getDouble(4) : -1;
            city.isCapital = cursor.getInt(5) != 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return city;
    }

    /**
     * 存储区县信息
     *
     * @param district
     * @return
     */
    public synchronized long storeDistrictInfo(@NonNull DistrictEntity district) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // For a district, parentId holds the id of its city, which becomes the city_id column.
        cv.put("city_id", district.parentId);
        cv.put("district_id", district.id);
        cv.put("district_name", district.name);
        cv.put("lat", district.lat);
        cv.put("lng", district.lng);
        long res = db.insert("district_table", null, cv);
        Log.i(TAG, "storeProvinceLoc() res === " + res);
        db.close();
        return res;
    }


    /**
     * 获取区县信息
     *
     * @param cityId
     * @param districtId
     * @return
     */
    public synchronized DistrictEntity getDistrictInfo(String cityId, String districtId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Filters on both the city id and the district id; a null result means no row matched.
        Cursor cursor = db.query("district_table", new String[]{"city_id", "district_id", "district_name", "lat", "lng"},
                "city_id = ? and district_id = ?",
                new String[]{String.valueOf(cityId), String.valueOf(districtId)},
                null, null, null);
        DistrictEntity district = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            district = new DistrictEntity();
            // Each pass overwrites the same entity, so when several rows match, the values of the
            // last row are returned; with a single match the loop runs once.
            do {
                district.parentId = cursor.getString(0);
                district.id = cursor.getString(1);
                district.name = cursor.getString(2);
                district.lat = cursor.getDouble(3) >= 0 ? cursor.getDouble(3) : -1;
                district.lng = cursor.getDouble(4) >= 0 ? cursor.getDouble(4) : -1;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return district;
    }

    /**
     * 根据省id获取该省下的城市集合信息
     *
     * @param prvinceId
     * @return
     */
    public synchronized ArrayList<CityEntity> getCitiesByProvince(String prvinceId) {
        // Always returns a list, empty when the province has no cities. Without an ORDER BY, rows
        // come back in whatever order SQLite yields.
        ArrayList<CityEntity> cities = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("city_table", new String[]{"province_id", "city_id", "city_name", "lat", "lng", "is_capital"},
                "province_id = ? ",
                new String[]{String.valueOf(prvinceId)},
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                CityEntity city = new CityEntity();
                city.parentId = cursor.getString(0);
                city.id = cursor.getString(1);
                city.name = cursor.getString(2);
                city.lat = cursor.getDouble(3) >= 0 ? cursor.getDouble(3) : -1;
                city.lng = cursor.getDouble(4) >= 0 ? cursor.getDouble(4) : -1;
                city.isCapital = cursor.getInt(5) != 0;
                cities.add(city);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return cities;
    }

    /**
     * 根据城市id获取对应的区县集合
     *
     * @param cityId
     * @return
     */
    public synchronized ArrayList<DistrictEntity> getDistrictsByCity(String cityId) {
        // Same pattern as getCitiesByProvince: a non-null list, possibly empty, with each
        // district's parentId filled from the city_id column.
        ArrayList<DistrictEntity> districties = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("district_table", new String[]{"city_id", "district_id", "district_name", "lat", "lng"},
                "city_id = ? ",
                new String[]{String.valueOf(cityId)},
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                DistrictEntity district = new DistrictEntity();
                district.parentId = cursor.getString(0);
                district.id = cursor.getString(1);
                district.name = cursor.getString(2);
                district.lat = cursor.getDouble(3) >= 0 ? cursor.getDouble(3) : -1;
                district.lng = cursor.getDouble(4) >= 0 ? cursor.getDouble(4) : -1;
                districties.add(district);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return districties;
    }

    /**
     * 根据省获取该省对应的省会城市信息
     *
     * @param provinceId
     * @return
     */
    public synchronized CityEntity getCapitalCity(String provinceId) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // The capital is the row flagged is_capital = 1. storeCities sets that flag on the first
        // city of each batch, and storeCityInfo sets it from the entity. If several rows carry the
        // flag, only the first returned is used.
        Cursor cursor = db.query("city_table", new String[]{"province_id", "city_id", "city_name", "lat", "lng", "is_capital"},
                "province_id = ? and is_capital = 1",
                new String[]{String.valueOf(provinceId)},
                null, null, null);
        CityEntity capitalCity = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            capitalCity = new CityEntity();
            capitalCity.parentId = cursor.getString(0);
            capitalCity.id = cursor.getString(1);
            capitalCity.name = cursor.getString(2);
            capitalCity.lat = cursor.getDouble(3) >= 0 ? cursor.getDouble(3) : -1;
            capitalCity.lng = cursor.getDouble(4) >= 0 ? cursor.getDouble(4) : -1;
            capitalCity.isCapital = cursor.getInt(5) != 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return capitalCity;
    }

    /**
     * 存储城市列表信息
     *
     * @param cities
     * @return
     */
    public synchronized boolean storeCities(List<CityEntity> cities) {
        // A null or empty list returns false before any database handle is opened.
        if (cities == null || cities.size() == 0) {
            return false;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Mutates the caller's first entity so it is stored as the capital; list order therefore
        // decides what getCapitalCity returns. For [A, B, C], A gets is_capital 1 while B and C
        // keep whatever flag they already carry.
        cities.get(0).isCapital = true;
        for (CityEntity city : cities) {
            ContentValues cv = new ContentValues();
            // Only ids, names and the capital flag are written; coordinates are filled in later by
            // storeCityAddress through an update.
            cv.put("province_id", city.parentId);
            cv.put("city_id", city.id);
            cv.put("city_name", city.name);
            cv.put("is_capital", city.isCapital ? 1 : 0);
            long res = db.insert("city_table", null, cv);
            Log.e(TAG, "storeCities() res === " + res);
            // A failed insert throws at that city. Rows inserted earlier in this loop stay in the
            // table, because no transaction wraps the loop.
            if (res == -1) {
                throw new SQLiteException("some error happen, city = " + city);
            }
        }
        db.close();
        return true;
    }

    /**
     * 存储区县信息
     *
     * @param districties
     * @return
     */
    public synchronized boolean storeDistricts(List<DistrictEntity> districties) {
        if (districties == null || districties.size() == 0) {
            return false;
        }
        // Same batch pattern as storeCities, without a capital flag; coordinates come later
        // through storeDistrictAddress.
        SQLiteDatabase db = helper.getWritableDatabase();
        for (DistrictEntity district : districties) {
            ContentValues cv = new ContentValues();
            cv.put("city_id", district.parentId);
            cv.put("district_id", district.id);
            cv.put("district_name", district.name);
            long res = db.insert("district_table", null, cv);
            Log.e(TAG, "storeDistricts() res === " + res);
            if (res == -1) {
                throw new SQLiteException("some error happen, district = " + district);
            }
        }
        db.close();
        return true;
    }

    /**
     * 存储城市坐标信息
     *
     * @param cityId
     * @param latitude
     * @param longitude
     * @return
     */
    public synchronized boolean storeCityAddress(String cityId, double latitude, double longitude) {
        // Updates lat and lng on every city_table row with this city_id, whichever province it
        // sits under. The affected-row count is only logged, and true is returned even when zero
        // rows matched.
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = "city_id = ?";
        String[] params = new String[]{String.valueOf(cityId)};
        ContentValues cv = new ContentValues();
        cv.put("city_id", cityId);
        cv.put("lat", latitude);
        cv.put("lng", longitude);
        long res = db.update("city_table", cv, where, params);
        Log.e(TAG, "storeCityAddress() res === " + res);
        db.close();
        return true;
    }

    /**
     * 存储区县坐标信息
     *
     * @param districtId
     * @param latitude
     * @param longitude
     * @return
     */
    public synchronized boolean storeDistrictAddress(String districtId, double latitude, double longitude) {
        // Matches by district_id alone, so all rows with that id receive the coordinates; as with
        // cities, the result is true whatever the update count.
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = "district_id = ?";
        String[] params = new String[]{String.valueOf(districtId)};
        ContentValues cv = new ContentValues();
        cv.put("district_id", districtId);
        cv.put("lat", latitude);
        cv.put("lng", longitude);
        long res = db.update("district_table", cv, where, params);
        Log.e(TAG, "storeDistrictAddress() res === " + res);
        db.close();
        return true;
    }

    /**
     * 是否已经存储过该文件
     *
     * @param smartMeterSn
     * @param uid
     * @param filePath
     * @return
     */
    private synchronized boolean isStoredUploadFile(String smartMeterSn, String uid, String filePath) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Checks for any record with the same meter serial, account and file path; the null
        // projection selects every column, but only the row count is used.
        Cursor cursor = db.query("upload_file_table", null, "sn = ? and account = ? and file_path = ?", new String[]{String.valueOf(smartMeterSn), String.valueOf(uid), filePath}, null, null, null);
        boolean result = false;
        if (cursor != null && cursor.getCount() > 0) {
            result = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return result;
    }

    /**
     * 存储开始上传的项
     *
     * @param smartMeterSn
     * @param uid
     * @param filePath
     * @param fileName
     * @param uploadUrl
     * @return
     */
    public synchronized long storeStartUploadFile(String smartMeterSn, String uid, String filePath, String fileName, String uploadUrl) {
        isStoredUploadFile(smartMeterSn, uid, filePath);
        // The start time is stored as text in the device's default time zone, using the pattern
        // shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startTime = sdf.format(new Date());

        // A new row is inserted on every call with is_completed 0, so getUploadFilesList reports
        // it as pending until storeEndUploadFile marks it. The row id, or -1, is returned.
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("sn", smartMeterSn);
        cv.put("account", uid);
        cv.put("file_path", filePath);
        cv.put("file_name", fileName);
        cv.put("is_completed", 0);
        cv.put("upload_url", uploadUrl);
        cv.put("upload_start_time", startTime);
        long res = db.insert("upload_file_table", null, cv);
        Log.i(TAG, "storeStartUploadFile()1111 res = " + res);
        db.close();
        return res;
    }

    /**
     * 上传完成
     *
     * @param smartMeterSn
     * @param uid
     * @param filePath
     * @return
     */
    public synchronized long storeEndUploadFile(String smartMeterSn, String uid, String filePath) {
        // Returns -1 when no record matches the serial, account and path. Otherwise it returns the
        // number of rows updated; if the same start was stored twice, both rows get flag 1 and an
        // end time, and the result is 2. A writable handle is opened even when nothing will be
        // updated.
        boolean isStoredUploadFile = isStoredUploadFile(smartMeterSn, uid, filePath);
        long res = -1;
        SQLiteDatabase db = helper.getWritableDatabase();
        if (isStoredUploadFile) {
            // 如果之前存储过，更新
            Log.i(TAG, "storeEndUploadFile() 0000 res = " + res);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String endTime = sdf.format(new Date());
            String whereClause = "sn = ? and account = ? and file_path = ? ";
            String[] whereArgs = new String[]{String.valueOf(smartMeterSn), String.valueOf(uid), String.valueOf(filePath)};
            ContentValues cv = new ContentValues();
            cv.put("is_completed", 1);
            cv.put("upload_end_time", endTime);
            res = db.update("upload_file_table", cv, whereClause, whereArgs);
            Log.i(TAG, "storeEndUploadFile() 1111 res+sss = " + res);
        } else {
            Log.i(TAG, "storeEndUploadFile() 2222 res = " + res);
        }
        db.close();
        return res;
    }

    /**
     * 移除完成上传的文件
     *
     * @param smartMeterSn
     * @param uid
     * @param fileName
     */
    public synchronized void removeUploadFileInfo(String smartMeterSn, String uid, String fileName) {
        // Matches on file_name rather than the file_path used by the start and end methods, so
        // every record for this meter and account with that name is deleted, whatever its
        // directory.
        String whereClause = "sn = ? and account = ? and file_name = ? ";
        String[] whereArgs = new String[]{String.valueOf(smartMeterSn), String.valueOf(uid), String.valueOf(fileName)};
        SQLiteDatabase db = helper.getWritableDatabase();
        int res = db.delete("upload_file_table", whereClause, whereArgs);
        Log.i(TAG, "removeUploadFileInfo() res = " + res);
        db.close();
    }

    /**
     * 获取当前用户没有上传完成的文件列表
     *
     * @param uid
     * @return
     */
    public synchronized ArrayList<UploadFileEntity> getUploadFilesList(String uid) {
        ArrayList<UploadFileEntity> list = new ArrayList<>();
        SQLiteDatabase db = helper.getWritableDatabase();
        // Selects only this account's rows with is_completed = 0, across all meters. The column
        // indexes read below follow the order of this projection, so reordering it means updating
        // every getX index.
        Cursor cursor = db.query("upload_file_table", new String[]{"sn", "account", "upload_url", "is_completed", "upload_start_time", "upload_end_time", "file_path", "file_name"}, "account = ? and is_completed = 0 ", new String[]{String.valueOf(uid)}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                UploadFileEntity entity = new UploadFileEntity();
                entity.smartMeterSn = cursor.getString(0);
                entity.uid = cursor.getString(1);
                entity.uploadUrl = cursor.getString(2);
                // The stored integer flag is turned back into a boolean: any non-zero value counts
                // as completed.
                entity.isCompleted = cursor.getInt(3) != 0;
                entity.uploadStartTime = cursor.getString(4);
                entity.uploadEndTime = cursor.getString(5);
                entity.path = cursor.getString(6);
                entity.name = cursor.getString(7);
                list.add(entity);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * 获取用户未上传的数据文件路径
     *
     * @param uid
     * @param smartMeterSn
     * @return
     */
    public synchronized ArrayList<String> getUploadFilePath(String uid, String smartMeterSn) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ArrayList<String> uploadFilesPaths = new ArrayList<>();
        // Filters on account and meter serial only, with no is_completed condition, so paths of
        // both finished and pending records are returned. Both arguments are bound as given.
        Cursor cursor = db.query("upload_file_table", new String[]{"file_path"}, "account = ? and sn = ? ", new String[]{uid, smartMeterSn}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                uploadFilesPaths.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return uploadFilesPaths;
    }

    /**
     * 存储网管展示数据
     *
     * @param warnJsonStr
     */
    public synchronized void storeWarnMenuJsonStr(int deviceType, String warnJsonStr) {
        // The first write per device type wins. If any row with that deviceType already exists,
        // including dictionary rows from storeWarnMenu, the new JSON is dropped, so refreshing it
        // requires clearWarnMenuJsonStr first.
        boolean isStored = isStoredWarnMenuBefore(deviceType);
        if (!isStored) {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("jsonStr", warnJsonStr);
            cv.put("deviceType", deviceType);
            db.insert("warn_menu_table", null, cv);
            db.close();
        }
    }

    /**
     * 清除网管数据
     */
    public synchronized void clearWarnMenuJsonStr() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes rows of device types 0, 2 and 3 in one statement; rows of any other device type
        // stay cached.
        int result = db.delete("warn_menu_table", "deviceType = 0 " + " or deviceType = 2 " + "or deviceType = 3 ", null);
        Log.e("XXXx", "clearWarnMenuJsonStr() result = " + result);
        db.close();
    }

    /**
     * 是否已经缓存某个类型的智能设备网管数据
     *
     * @param deviceType
     * @return
     */
    private synchronized boolean isStoredWarnMenuBefore(int deviceType) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Counts any row of this device type, whatever columns it fills, so JSON rows and menu
        // rows both make this true.
        Cursor cursor = db.query("warn_menu_table", null, "deviceType = ? ", new String[]{String.valueOf(deviceType)}, null, null, null);
        boolean res = false;
        if (cursor != null && cursor.getCount() > 0) {
            res = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return res;
    }

    /**
     * 获取网管数据
     *
     * @return
     */
    public synchronized String getWarnMenuJsonStr(int deviceType) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Returns jsonStr from the first row of the device type, or null when none exists.
        Cursor cursor = db.query("warn_menu_table", new String[]{"jsonStr"}, "deviceType = ? ", new String[]{String.valueOf(deviceType)}, null, null, null);
        String res = null;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            res = cursor.getString(0);
        }
        cursor.close();
        db.close();
        return res;
    }


    /**
     * 获取网管数据
     *
     * @return
     */
    public synchronized List<WarnMenuEntity> getWarnMenu(int deviceType) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor;
        ArrayList<WarnMenuEntity> warnMenuList = new ArrayList<>();
        // A fresh cursor sits before its first row, so a plain moveToNext loop visits every row.
        // Columns are looked up by name, so the column order of the table does not matter.
        cursor = db.query("warn_menu_table", null, "deviceType = ? ", new String[]{String.valueOf(deviceType)}, null, null, null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String dictId = cursor.getString(cursor.getColumnIndex("dictId"));
                String dictName = cursor.getString(cursor.getColumnIndex("dictName"));
                String dictParent = cursor.getString(cursor.getColumnIndex("dictParent"));
                WarnMenuEntity warnMenuEntity = new WarnMenuEntity();
                warnMenuEntity.dictId = dictId;
                warnMenuEntity.dictName = dictName;
                warnMenuEntity.deviceType = deviceType;
                warnMenuEntity.parentId = dictParent;
                warnMenuList.add(warnMenuEntity);
            }
        }
        cursor.close();
        // Builds a two-level tree. Rows with a null parentId become top-level items with a new
        // typeList. Each other row is attached to the first parent whose dictId equals its
        // parentId, and rows without such a parent are dropped. For example, rows A(dictId "1", no
        // parent), B(parent "1") and C(parent "9") give [A] with A.typeList = [B], and C is lost.
        ArrayList<WarnMenuEntity> parentList = new ArrayList<>();
        // 分割父列表
        for (WarnMenuEntity item : warnMenuList) {
            // 如果没有父列表项，说明是父列表
            if (item.parentId == null) {
                item.typeList = new ArrayList<>();
                parentList.add(item);
            }
        }
        warnMenuList.removeAll(parentList);
        // 将子列表项添加到父列表项中的typeList中
        for (WarnMenuEntity child : warnMenuList) {
            for (WarnMenuEntity parent : parentList) {
                if (child.parentId.equals(parent.dictId)) {
                    parent.typeList.add(child);
                    break;
                }
            }
        }
        db.close();
        return parentList;
    }

    /**
     * 保存产品网关数据
     *
     * @param parentList
     * @return
     */
    public synchronized boolean storeWarnMenu(int deviceType, List<WarnMenuEntity> parentList) {
        // Writes each parent followed by its children, each as its own row whose dictParent is
        // taken from parentId, which is the shape getWarnMenu reads back. Each parent's typeList
        // must be non-null. Nothing is deleted first, so repeating the call adds the rows again.
        // The method returns false in every case.
        for (WarnMenuEntity parentMenu : parentList) {
            storeWarnMenu(deviceType, parentMenu);
            for (WarnMenuEntity types : parentMenu.typeList) {
                storeWarnMenu(deviceType, types);
            }
        }
        return false;
    }

    /**
     * One insert per entity, each on its own handle; the insert result is ignored.
     */
    private synchronized void storeWarnMenu(int deviceType, WarnMenuEntity warnMenuEntity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("deviceType", deviceType);
        cv.put("dictName", warnMenuEntity.dictName);
        cv.put("dictId", warnMenuEntity.dictId);
        cv.put("dictParent", warnMenuEntity.parentId);
        db.insert("warn_menu_table", null, cv);
        db.close();
    }

    /**
     * 保存市的的坐标
     *
     * @return
     */
    public synchronized boolean storeCityGps(CityEntity cityEntity) {
        // Writes to a separate city_gps_table keyed for lookup by name. It returns true exactly
        // when insert produced a row id, that is, when res is above -1.
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("city_id", cityEntity.id);
        cv.put("city_name", cityEntity.name);
        cv.put("lat", cityEntity.lat);
        cv.put("lng", cityEntity.lng);
        long res = db.insert("city_gps_table", null, cv);
        Log.v(TAG, "storeCityInfo() res === " + res);
        db.close();
        return res > -1;
    }

    /**
     * 获取市的坐标
     *
     * @param cityName
     * @return
     */
    public synchronized CityEntity getCityGps(String cityName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        CityEntity city = null;
        // Looks up by city name instead of id; when several rows share the name, the first one is
        // used.
        Cursor cursor = db.query("city_gps_table", new String[]{"city_id", "city_name", "lat", "lng"}, "city_name = ? ", new String[]{String.valueOf(cityName)}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            city = new CityEntity();
            // The projection has no province column, so parentId and id are both filled from
            // city_id.
            city.parentId = cursor.getString(0);
            city.id = cursor.getString(0);
            city.name = cursor.getString(1);
            // Negative coordinates map to -1 here too, matching the city_table readers.
            city.lat = cursor.getDouble(2) >= 0 ? cursor.getDouble(2) : -1;
            city.lng = cursor.getDouble(3) >= 0 ? cursor.getDouble(3) : -1;
            Log.v(TAG, " city = " + city);
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return city;
    }
}
