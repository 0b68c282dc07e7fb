/*
 * Constants shared across the app: preference store names and keys, timeouts, relative folder
 * paths, server response codes, intent extra and request parameter keys, and status codes for
 * users, gate entry and exit, and vehicles. Each user-type value is a single distinct bit from
 * 0x01 to 0x800, so several can be combined with OR and tested with AND. Every member is static
 * and the constructor is private, so the class is only read and never instantiated.
 */
package cn.lorvinia.lessee.config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class Constants {
	/**
	 * These are three distinct store names; changing one of these strings orphans any data saved
	 * under the old one.
	 */
	public static final String CONFIG = "dp_prefs";
	public static final String USER = "where_prefs";
	public static final String PERSISTENT = "persistent_prefs";
	public static final String KEY_CUR_USER_ID = "cur_user_id";
	public static final String KEY_PWD = "pwd_login";

	public static final String KEY_AUTO_LOGIN = "auto_login";
	public static final String KEY_DOWNLOAD_ID = "download_id";
	public static final String KEY_UMENG_DEVICE_TOKEN = "umengDeviceToken";
	public static final String KEY_LAST_REQUEST_TIME = "last_request_time";
	public static final String KEY_LOGIN_TIME_OUT = "login_time_out";

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000, one day in milliseconds; the product is computed in int
	 * and only then widened to long, which works because it stays below 2,147,483,647.
	 */
	public static final long LOGIN_TIME_OUT_SIZE = 24 * 60 * 60 * 1000;

	/**
	 * 客户端类型
	 */
	public static final String APP_TYPE = "1";

	public static final String APP_ROOT_FOLDER = "g2link";
	/**
	 * The paths are relative and joined with File.separator, giving g2link/log on Android, where
	 * the separator is /.
	 */
	public static final String LOG_FOLDER = APP_ROOT_FOLDER + File.separator + "log";
	public static final String PHOTO_PATH = APP_ROOT_FOLDER + File.separator + "photo";
	public static final String THUMBNAIL_PATH = APP_ROOT_FOLDER + File.separator + "thumbnail";

	/**
	 * 1024 * 100 = 102,400 bytes.
	 */
	public static final long MAX_IMAGE_TO_UPLOAD_SIZE = 1024 * 100;// 100KB

	/**
	 * 服务器端响应正常，且解析JSON数据正常
	 */
	public static final String CODE_SUCCESS = "000000";
	/**
	 * Response codes are six-digit strings, so compare them with equals; parsing them as numbers
	 * would drop the leading zeros of CODE_SUCCESS.
	 */
	public static final String CODE_EXPIRED = "900002";

	public static final int DEFAULT_RetrofitClient_TIMEOUT = 10000;
	public static final int DOWNLOAD_FILE_TIMEOUT = 60000;

	/**
	 * These local error codes are negative, distinct from each other and from any positive HTTP
	 * status.
	 */
	public static final int DATA_PARSE_ERROR = -1;
	public static final int HTTP_RESPONSE_ERROR = -2;

	public static final String EXTRA_DATA = "data";
	public static final String EXTRA_ADDR = "addr";

	public static final String PARAM_TYPE = "type";
	public static final String PARAM_FILE = "file";
	public static final String PARAM_EXTRA = "extra";
	public static final String PARAM_INDEX = "index";
	public static final String PARAM_TEXT_LIST = "textList";
	public static final String PARAM_SELECT_TEXT = "selectText";
	public static final String PARAM_ACCESS_CARD_ID_LIST = "accessCardIdList";

	public static final String PARAM_FUNCTION_AREA_CODE = "functionAreaCode";
	public static final String PARAM_BUSI_ID = "businessId";
	public static final String PARAM_MESSAGE = "message";
	public static final String PARAM_PARKING_SPACE = "parkingSpace";
	public static final String PARAM_PARK_NO = "parkNo";
	public static final String PARAM_PARKING_SPACE_LIST = "parkingSpaceList";
	public static final String PARAM_ACCESS_CARD_ID = "accessCardId";
	public static final String PARAM_GRANT_RULE = "grantRule";
	public static final String PARAM_VEHICLE = "vehicle";
	public static final String PARAM_CAR_NO = "carNo";

	/** 用户类型—内部帐号 */
	public static final int USER_TYPE_内部账户 = 0x01;

	/** 用户类型—货主 */
	public static final int USER_TYPE_货主 = 0x02;

	/** 用户类型—仓储商 */
	public static final int USER_TYPE_仓储商 = 0x04;

	/** 用户类型—配送商 */
	public static final int USER_TYPE_配送商 = 0x08;

	/** 用户类型—园区业主 */
	public static final int USER_TYPE_园区业主 = 0x20;

	/** 用户类型—园区物业公司 */
	public static final int USER_TYPE_园区物业公司 = 0x40;

	/** 用户类型—园区租户 */
	public static final int USER_TYPE_园区租户 = 0x80;

	/** 用户类型—软件服务商 */
	public static final int USER_TYPE_软件服务商 = 0x100;

	/** 用户类型—销售代理 */
	public static final int USER_TYPE_销售代理 = 0x200;

	/** 用户类型—KA客户 */
	public static final int USER_TYPE_KA客户 = 0x400;

	/** 用户类型—共享平台供应商 */
	public static final int USER_TYPE_共享平台供应商 = 0x800;

	// 入出管理
	/** 0:普通 **/
	public static final int IN_普通 = 0;

	/**
	 * 1:白名单
	 */
	public static final int IN_白名单 = 1;

	/**
	 * 2：黑名单
	 */
	public static final int IN_黑名单 = 2;

	/**
	 * 3:预约用户
	 */
	public static final int IN_预约用户 = 3;

	/**
	 * 4：预约租户
	 */
	public static final int IN_预约租户 = 4;

	/** 是否允许出园：1-允许；2-禁止 **/
	public static final int OUT_禁止出园 = 2;

	/**
	 * This pairs with OUT_禁止出园 = 2; only 1 and 2 are defined for this setting.
	 */
	public static final int OUT_允许出园 = 1;

	/**
	 * Codes 1 to 3 reuse the numbers of the exit-permission values above, so the field being read
	 * decides which meaning applies.
	 */
	public static final int OUT_TYPE_URGE = 1;

	public static final int OUT_TYPE_PENDING = 2;

	public static final int OUT_TYPE_DONE = 3;

	/** 用户_租户 */
	public static final int 用户_租户 = 1;

	/**
	 * 用户非租户
	 */
	public static final int 用户_非租户 = 0;

	/**
	 * 货车
	 */
	public static final String VT_货车 = "1";

	/**
	 * 轿车
	 */
	public static final String VT_轿车 = "2";

	/**
	 * 文件访问授权
	 */
	public static final String FILE_PROVIDER = "cn.lorvinia.lessee.fileProvider";

	/**
	 * This is a query suffix appended to an image URL, asking the image service to resize to
	 * w_200, a width of 200.
	 */
	public static final String IMG_RESIZE = "?x-oss-process=image/resize,w_200,limit_0";
	public static final int MAX_EXCEPTION_TEXT_LENGTH = 50;

	private Constants() {
	}

	/**
	 * 7 * 24 * 60 * 60 * 1000 = 604,800,000, one week in milliseconds; it is multiplied in int and
	 * fits below Integer.MAX_VALUE, but a period four times longer would overflow before being
	 * widened.
	 */
	public static final long TIME_WEEK_SIZE = 7 * 24 * 60 * 60 * 1000;

	public static final String VEHICLE_MODEL = "vehicleModel";

	public static final String KEY_AUTHORITY_RESOURCE_LIST = "authorityResourceList";

	public static final String KEY_ACCESS_CARD_ID_MAP = "accessCardIdMap";

	public static final String KEY_ACCESS_CARD_ID_VOICE_MAP = "accessCardIdVoiceMap";

	/**
	 * 应用渠道：标准产品对应 standar
	 */
	public static final Map<String, String> APP_CHANNEL = new HashMap<String, String>() {
		// HashMap is Serializable, so this anonymous subclass declares its own serial version.
		private static final long serialVersionUID = 1L;

		{
			// The instance initializer runs once when the class is initialized, so the map starts
			// with exactly one entry, under key standar.
			put("standar", "标准产品");
		}
	};

}
