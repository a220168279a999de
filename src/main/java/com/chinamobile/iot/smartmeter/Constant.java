/*
 * Holds only compile-time constants: string keys and action names, integer request codes, and
 * integer or string codes for launch sources, resource types, meter types, roles, warning levels
 * and types, value edit states and authority checks. Nothing here runs. Values are grouped by name
 * prefix, and numbering restarts in each group, so the same int can mean different things in
 * different groups. Every field is a static final primitive or string literal, so the compiler
 * copies each value into any class that uses it, and changing one means rebuilding those classes
 * too.
 */
package com.chinamobile.iot.smartmeter;

public class Constant {

    /**
     * Action strings match only by exact, case-sensitive text; every ACTION_ value in this class
     * is distinct, so no two of them can be taken for each other.
     */
    public final static String ACTION_RESOURCE_SELECTED = "action_resource_selected";

    public final static String ACTION_SMART_METER_CHANGED = "action_smart_meter_changed";
    public final static String ACTION_SMART_METER_UPLOAD_IMG = "action_smart_meter_upload_img";

    /**
     * Request codes are plain ints numbered upward from 1001.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1001;
    public static final int REQUEST_CODE_PICK_GPS = 1002;
    public final static int REQUEST_CODE_PICK_RESOURCE = 1003;
    public static final int REQUEST_CODE_PICK_CITY = 1004;
    public static final int REQUEST_CODE_SEARCH_KEY_WORD = 1005;
    public static final int REQUEST_CODE_PICK_DISTRICT = 1006;
    public static final int REQUEST_CODE_EDIT_SMART_METER = 1007;
    public static final int REQUEST_CODE_MODIFY_VALUE = 1007;

    /**
     * All KEY_ values in this class are distinct strings, so a value stored under one key is never
     * read back through another.
     */
    public final static String KEY_TITLE = "key_title";
    public final static String KEY_IS_DEVICE_NUM_MODIFIED = "key_is_device_num_modified";
    public final static String KEY_RESOURCE_ID = "key_resource_id";
    public final static String KEY_RESOURCE_INFO = "key_resource_info";
    public final static String KEY_RESOURCE_PORT_TYPE = "key_resource_port_type";
    public final static String KEY_WORK_STATE = "key_work_state";
    public final static String KEY_PLACE_METER_COUNT = "key_place_meter_count";
    /**
     * The value keeps a capital W, as KEY_SMART_METER_ISENABLE keeps a capital E; string matching
     * is case-sensitive, so an all-lower-case spelling would be a different key.
     */
    public final static String KEY_COMMUNICATIONWAY = "key_communicationWay";
    public final static String KEY_ERR_MSG = "key_err_msg";
    public final static String KEY_RATE = "key_rate";
    public final static String KEY_STATUS_ENABLE = "key_status_enable";
    public final static String KEY_MANUAL_METER_SPOT_INFO = "key_manual_meter_spot_info";
    public final static String KEY_MANUAL_METER_NUM = "key_manual_meter_num";
    public final static String KEY_SCAN_FOR_QUERY = "key_scan_for_query";
    public final static String KEY_INPUT_METER_NUM_BY_SCANNER = "key_input_meter_num_by_scanner";
    public final static String KEY_INSTALL_PHOTO_URL = "key_install_photo_url";
    public final static String KEY_SMART_METER = "key_smart_meter";
    /**
     * The literal continues on the next line but is still one compile-time constant.
     */
    public final static String KEY_SMART_METER_LOCATION_CHANGE_BEFORE
            = "key_smart_meter_location_change_before";
    public final static String KEY_SMART_METER_LOCATION_CHANGE_NEW
            = "key_smart_meter_location_change_new";
    public final static String KEY_RESOURCE_TYPE = "key_resource_type";
    public final static String KEY_MANUAL_METER_INFO = "key_manual_meter_reading_info";
    public final static String KEY_IMAGE_METER = "key_image_meter";
    /**
     * The value is key_image_meter_number, so it differs from KEY_IMAGE_METER even though it
     * starts with that value.
     */
    public static final String KEY_IMETER_NUM = "key_image_meter_number";
    public final static String KEY_SMART_METER_SN = "key_smart_meter_sn";
    /**
     * The value is key_install_date, without the smart_meter part; it is a separate key from
     * KEY_SMART_METER_INSTALL_TIME, so data stored under one is not found under the other.
     */
    public final static String KEY_SMART_METER_INSTALL_DATE = "key_install_date";
    public final static String KEY_SMART_METER_ADDRESS = "key_smart_meter_address";
    public final static String KEY_SMART_METER_DETAILE = "key_smart_meter_detail";
    public final static String KEY_SMART_METER_ISENABLE = "key_smart_meter_isEnable";
    public static final String KEY_SELECT_GPS_LOC = "key_select_gps_loc";
    public static final String KEY_LONGITUDE = "key_longitude_value";
    public static final String KEY_LATITUDE = "key_latitude_value";
    public static final String KEY_FILE_PATH = "key_file_path";
    public static final String KEY_FILE_NAME = "key_file_name";
    public static final String KEY_PAGE_INDEX = "key_page_index";
    public final static String KEY_RES_VALUE = "key_res_value";
    public static final String KEY_SCAN_METER_TYPE = "key_scan_meter_type";
    /**
     * The value key_enable_stop_time lacks the smart_meter part of the field name, so use this
     * field rather than a string built from the name.
     */
    public static final String KEY_SMART_METER_ENABLE_STOP_TIME = "key_enable_stop_time";
    public final static String KEY_SMART_METER_INSTALL_TIME = "key_smart_meter_install_time";
    public static final String KEY_DEVICE_TYPE = "key_device_type";
    public static final String KEY_DEVICE_ID = "key_device_id";
    public static final String KEY_RELOGIN_MODE = "key_relogin_mode";
    public final static String KEY_WARN_INFO = "key_warn_info";
    public static final String KEY_SEARCH_KEY_WORD = "key_search_key_word";
    public static final String KEY_CITY_NAME = "key_city_name";
    public static final String KEY_DISTRICT_NAME = "key_district_name";
    public static final String KEY_CITY_ID = "key_city_id";
    public static final String KEY_DISTRICT_ID = "key_district_id";
    public static final String KEY_PROVINCE_NAME = "key_province_name";
    public static final String KEY_PROVINCE_ID = "key_province_id";
    public static final String KEY_CREATE_TIME = "key_create_time";
    public static final String KEY_PRODUCT_ID = "key_product_id";
    public static final String KEY_ACCOUNT_INFO = "key_account_info";

    public static final String KEY_SUPPORT_BIG_IMAGE = "key_support_big_image";

    public static final String KEY_LAUNCH_FROM = "key_launch_from";

    public static final String KEY_ZHI_LIU_LOOP = "key_zhi_liu_loop";
    public static final String KEY_LAUNCH_MODE = "key_launch_mode";

    public static final String KEY_PICTURE_DIALOG_ARGS = "key_picture_dialog_args";

    public static final String KEY_ZBAR_RESULT_ID = "key_zbar_result_id";
    
    public static final String KEY_INTENT_BUNDLE = "key_intent_bundle";
    public static final String KEY_DAY_ELECTRIC_QUANTIFY = "key_day_electric_quantify";
    public static final String KEY_DAY_ELECTRIC_MODIFY_VALUE = "key_day_electric_modify_value";
    /**
     * The value is key_modify_date, shorter than the field name.
     */
    public static final String KEY_DAY_ELECTRIC_MODIFY_DATE = "key_modify_date";
    public final static String ACTION_DAY_ELECTRIC_MODIFY = "action_day_electric_modify";

    /**
     * Install, edit and upload outcomes come in SUCCESS and FAIL pairs whose values differ only in
     * the last word, so the two outcomes of one operation are told apart by that word alone.
     */
    public static final String ACTION_INSTALL_IMAGE_METER_SUCCESS =
            "action_install_image_meter_success";

    public static final String ACTION_INSTALL_IMAGE_METER_FAIL =
            "action_install_image_meter_fail";

    public static final String ACTION_IMAGE_METER_UPLOAD_IMG =
            "action_image_meter_upload_img";

    public static final String ACTION_IMAGE_METER_CHANGED =
            "action_image_meter_changed";

    public static final String ACTION_EDIT_SMART_METER_SUCCESS =
            "action_edit_smart_meter_success";

    public static final String ACTION_EDIT_SMART_METER_FAIL =
            "action_edit_smart_meter_fail";

    public static final String ACTION_INSTALL_SMART_METER_SUCCESS =
            "action_install_smart_meter_success";

    public static final String ACTION_INSTALL_SMART_METER_FAIL =
            "action_install_smart_meter_fail";

    public static final String ACTION_EDIT_IMAGE_METER_SUCCESS =
            "action_edit_image_meter_success";

    public static final String ACTION_EDIT_IMAGE_METER_FAIL =
            "action_edit_image_meter_fail";

    /**
     * These values say upload_file while the field names say IMG; only the value is compared.
     */
    public static final String ACTION_UPLOAD_IMG_SUCCESS = "action_upload_file_success";

    public static final String ACTION_UPLOAD_IMG_FAIL = "action_upload_file_fail";

    public static final String ACTION_WARN_INFO_CHANGED = "action_warn_info_changed";

    public static final String ACTION_EDIT_ZHILIU_METER_SUCCESS =
            "action_edit_zhiliu_meter_success";

    public static final String ACTION_EDIT_ZHILIU_METER_FAIL =
            "action_edit_zhiliu_meter_fail";

    public static final String ACTION_INSTALL_ZHILIU_METER_SUCCESS =
            "action_install_zhiliu_meter_success";

    public static final String ACTION_INSTALL_ZHILIU_METER_FAIL =
            "action_install_zhiliu_meter_fail";

    public static final String ACTION_RESOURCE_INFO_ADDED = "action_resource_info_added";

    public static final String ACTION_RESOURCE_INFO_CHANGED =
            "action_resource_info_changed";

    /**
     * Launch sources are 0, 1 and 2. These ints overlap with the resource and meter type codes
     * below, so a bare number does not show which group it belongs to.
     */
    public final static int LAUNCH_FROM_SMART_METER = 0;

    public final static int LAUNCH_FROM_IMAGE_RECOG = 1;

    public final static int LAUNCH_FROM_ZHI_LIU_JI_LIANG_MOKUAI = 2;

    /**
     * Share resource types start at 1, unlike the RES_TYPE group below, which starts at 0; a 0
     * matches no share type.
     */
    public final static int RESOURCE_TYPE_SHARE_ZI_WEI = 1;

    public final static int RESOURCE_TYPE_SHARE_TA_WEI = 2;

    public final static int RES_TYPE_RESOURCE_PORT = 0;

    public final static int RES_TYPE_HOT_PORT = 1;

    public final static int RES_TYPE_MOTOR_ROOM = 2;

    /**
     * Meter types run from 0 to 3. The 0 here is also LAUNCH_FROM_SMART_METER and
     * RES_TYPE_RESOURCE_PORT, so comparing a value from another group compiles but gives a wrong
     * match.
     */
    public final static int METER_TYPE_SMART_METER = 0;
    public final static int METER_TYPE_MANUAL_METER = 1;
    public final static int METER_TYPE_IMAGE_METER = 2;
    public final static int METER_TYPE_ZHILIU_METER = 3;

    /**
     * Ranks run from 0 to 3 in declaration order. ROLE_TYPE_ADMIN below is 1, which in this group
     * is ROLE_PROVINCE_ADMIN, so the two role schemes must not be mixed.
     */
    public static final int ROLE_ADMIN = 0;
    public static final int ROLE_PROVINCE_ADMIN = 1;
    public static final int ROLE_CITY_ADMIN = 2;
    public static final int ROLE_DISTRICT_ADMIN = 3;

    /**
     * Warning levels are strings, not ints, so they match only text with the same characters and
     * never the int 2001.
     */
    public static final String WARN_LEVEL_ONE = "2001";
    public static final String WARN_LEVEL_TWO = "2002";
    public static final String WARN_LEVEL_THREE = "2003";
    /**
     * The same text, -1, is WARN_TYPE_ALL below, so -1 alone does not show whether a level or a
     * type was meant.
     */
    public static final String WARN_LEVEL_DEFAULT = "-1";

    /**
     * Each type code has seven characters: one of the three level codes above followed by three
     * digits numbered from 001. For example, WARN_TYPE_GUOLIU is 2001 followed by 002.
     */
    public static final String WARN_TYPE_OFFLINE = "2001001";
    public static final String WARN_TYPE_GUOLIU = "2001002";
    public static final String WARN_TYPE_KAI_BIAO_GAI = "2001003";
    public static final String WARN_TYPE_QING_LING = "2001004";
    public static final String WARN_TYPE_WEAK_SIGNAL = "2001005";
    public static final String WARN_TYPE_DATA_ABNORMAL = "2001006";
    public static final String WARN_TYPE_DIAO_DIAN = "2002001";
    public static final String WARN_TYPE_DIAN_LIU_EC = "2002002";
    public static final String WARN_TYPE_KAI_DUAN_NIU_GAI = "2003001";
    public static final String WARN_TYPE_SHI_YA_EC = "2003002";
    public static final String WARN_TYPE_SHI_LIU_EC = "2003003";
    public static final String WARN_TYPE_DIAN_YA_NI_XIANG_XU = "2003004";
    public static final String WARN_TYPE_DIAN_YA_BU_PING_HENG = "2003005";
    public static final String WARN_TYPE_XIAO_SHI_EC = "2003006";
    public static final String WARN_TYPE_QIAN_YA_EC = "2003007";
    public static final String WARN_TYPE_GUO_YA_EC = "2003008";
    public static final String WARN_TYPE_QUAN_SHI_YA_EC = "2003009";
    public static final String WARN_TYPE_DUAN_XIANG_EC = "2003010";

    public static final String WARN_TYPE_ALL = "-1";

    /**
     * Role types use 1 and 2, a separate numbering from the ROLE_ ranks above.
     */
    public static final int ROLE_TYPE_ADMIN = 1;
    public static final int ROLE_TYPE_CHECKER = 2;

    /**
     * Edit types are 0 to 3 and then 5; no constant here has the value 4.
     */
    public final static int VALUE_EDIT_TYPE_ABNORMAL = 0;
    public final static int VALUE_EDIT_TYPE_NORMAL = 1;
    public final static int VALUE_EDIT_TYPE_MODIFIED = 2;
    public final static int VALUE_EDIT_TYPE_IMAGE_RECOG_ERROR = 3;
    public static final int VALUE_EDIT_TYPE_IMAGE_RECOG_MODIFIED = 5;

    public static final String TYPE_IMAGE_METER = "image_meter";
    public static final String TYPE_SMART_METER = "smart_meter";

    /**
     * Authority codes are six-digit strings, so they match only strings with the same digits, not
     * ints.
     */
    public static final String AUTHORITY_ADD_SPOT = "104201";
    public static final String AUTHORITY_EDIT_SPOT = "104202";
    public static final String AUTHORITY_ADD_SMARTMETER = "105101";
    public static final String AUTHORITY_EDIT_SMARTMETER = "105102";
    public static final String AUTHORITY_START_OR_END_SMARTMETER = "105103";
    public static final String AUTHORITY_UPDATE_SMARTMETER_NUMBER = "105105";
    public static final String AUTHORITY_ADD_METER = "105201";
    public static final String AUTHORITY_EDIT_METER = "105202";
    public static final String AUTHORITY_WARING_HANDLE = "103101";
    public static final String AUTHORITY_CHANGE_PASSWORD = "108200";
}
