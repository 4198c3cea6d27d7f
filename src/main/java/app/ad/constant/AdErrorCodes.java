/*
 * Pairs negative int error codes, running consecutively from -100810 to -100816, with short
 * message strings for ad request and parsing failures; each code has a matching *_MESSAGE constant
 * next to it.
 */
package app.ad.constant;

public interface AdErrorCodes {

    /** 请求超限 */
    int REQUEST_LIMIT_CODE = -100810;
    String REQUEST_LIMIT_MESSAGE = "request limit";

    /** 无设备标识不请求广告 */
    int DEVICE_ID_CODE = -100811;
    String DEVICE_ID_MESSAGE = "lack device identification can not request ad";

    /** json to object is null */
    int JSON_NULL_CODE = -100812;
    String JSON_NULL_MESSAGE = "json to object is null";

    /** data bean is null */
    int DATA_NULL_CODE = -100813;
    String DATA_NULL_MESSAGE = "data bean is null";

    /**
     * Going by its message text, this pair reports a failure while creating an instance by
     * reflection.
     */
    int NEW_INSTANCE_CODE = -100814;
    String NEW_INSTANCE_MESSAGE = "newInstance exception";

    int NOT_OVERRIDDEN_CODE = -100815;
    String NOT_OVERRIDDEN_MESSAGE = "not rewrite function";

    int NO_MATERIAL_CODE = -100816;
    String NO_MATERIAL_MESSAGE = "no_material_ad";
}
