/*
 * Report keys and a few related strings used when sending analytics events. Most constants are
 * dash-joined numeric codes whose value mirrors their name, so EVENT_12_3_14 is "12-3-14".
 * EVENT_SHOW and EVENT_CLICK are action labels sent alongside a code, as BaiduAdProvider does for
 * the splash focus icon. Declaration order is interleaved and carries no meaning, since each field
 * is an independent compile-time constant.
 */
package ad.constants;

public interface EventCodes {

    /**
     * When adding a code, keep the value in step with the name; nothing checks that they agree,
     * and only the string is reported.
     */
    public static final String EVENT_12_3_14 = "12-3-14";
    public static final String EVENT_4_4_1 = "4-4-1";
    public static final String EVENT_12_3_17 = "12-3-17";
    public static final String EVENT_12_3_18 = "12-3-18";
    public static final String EVENT_12_3_19 = "12-3-19";
    public static final String EVENT_12_3_20 = "12-3-20";
    public static final String EVENT_12_3_21 = "12-3-21";
    public static final String EVENT_12_27_1 = "12-27-1";
    public static final String EVENT_12_27_2 = "12-27-2";
    public static final String EVENT_12_27_3 = "12-27-3";
    public static final String EVENT_12_27_4 = "12-27-4";
    public static final String EVENT_12_27_5 = "12-27-5";
    public static final String EVENT_12_23_3 = "12-23-3";
    public static final String EVENT_12_23_4 = "12-23-4";
    public static final String EVENT_12_23_8 = "12-23-8";
    public static final String EVENT_12_23_6 = "12-23-6";
    public static final String EVENT_12_16_1 = "12-16-1";
    public static final String EVENT_12_3_15 = "12-3-15";
    public static final String EVENT_12_3_16 = "12-3-16";
    public static final String EVENT_12_3_22 = "12-3-22";
    public static final String EVENT_12_3_23 = "12-3-23";
    public static final String EVENT_12_3_24 = "12-3-24";
    public static final String EVENT_12_3_25 = "12-3-25";
    public static final String EVENT_30_3_1 = "30-3-1";
    public static final String EVENT_30_3_2 = "30-3-2";
    public static final String EVENT_30_3_3 = "30-3-3";
    public static final String EVENT_66_1_1 = "66-1-1";

    /**
     * BaiduAdProvider sends this with EVENT_SHOW when the splash focus icon appears, and
     * EVENT_46_1_2 with EVENT_CLICK when the icon is clicked.
     */
    public static final String EVENT_46_1_1 = "46-1-1";
    public static final String EVENT_66_1_2 = "66-1-2";
    public static final String EVENT_46_1_2 = "46-1-2";
    public static final String EVENT_12_52_1 = "12-52-1";
    public static final String EVENT_46_2_1 = "46-2-1";
    public static final String EVENT_12_62_1 = "12-62-1";
    public static final String EVENT_4_2_1 = "4-2-1";
    public static final String EVENT_12_62_2 = "12-62-2";
    /**
     * An action label rather than a code: it goes in the second argument of
     * AppContext.reportEvent, after the event code.
     */
    public static final String EVENT_SHOW = "show";
    public static final String EVENT_12_62_3 = "12-62-3";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_12_62_4 = "12-62-4";
    public static final String EVENT_12_28_5 = "12-28-5";
    public static final String EVENT_12_66_1 = "12-66-1";
    public static final String EVENT_12_28_6 = "12-28-6";
    public static final String EVENT_12_74_1 = "12-74-1";
    public static final String EVENT_12_28_8 = "12-28-8";
    public static final String EVENT_12_74_2 = "12-74-2";
    public static final String EVENT_12_28_9 = "12-28-9";
    public static final String EVENT_12_74_3 = "12-74-3";
    public static final String EVENT_12_28_10 = "12-28-10";
    public static final String EVENT_12_77_1 = "12-77-1";
    public static final String EVENT_12_28_7 = "12-28-7";
    public static final String EVENT_12_77_2 = "12-77-2";
    /**
     * A URI with the custom appreader scheme, unlike the report codes around it.
     */
    public static final String BOOK_READ_URI = "appreader://bookStore/bookRead";
    public static final String EVENT_12_77_3 = "12-77-3";
    /**
     * The READER_* values are plain lowercase tokens rather than dash codes.
     */
    public static final String READER_SCREEN = "reader_screen";
    public static final String EVENT_12_77_4 = "12-77-4";
    public static final String READER_OPEN = "reader_open";
    public static final String EVENT_12_77_5 = "12-77-5";
    public static final String READER_BANNER = "reader_banner";
    public static final String EVENT_12_78_1 = "12-78-1";
    public static final String READER_CHAPTER = "reader_chapter";
    public static final String EVENT_12_79_1 = "12-79-1";
    public static final String EVENT_12_3_1 = "12-3-1";
    public static final String EVENT_12_81_1 = "12-81-1";
    public static final String EVENT_12_3_2 = "12-3-2";
    public static final String EVENT_77_1_1 = "77-1-1";
    public static final String EVENT_12_3_3 = "12-3-3";
    public static final String EVENT_77_1_2 = "77-1-2";
    public static final String EVENT_12_3_4 = "12-3-4";
    public static final String EVENT_84_1_1 = "84-1-1";
    public static final String EVENT_12_3_13 = "12-3-13";
    public static final String EVENT_84_1_2 = "84-1-2";
    public static final String EVENT_12_3_5 = "12-3-5";
    public static final String EVENT_84_1_3 = "84-1-3";
    public static final String EVENT_12_3_6 = "12-3-6";
    public static final String EVENT_84_1_4 = "84-1-4";
    public static final String EVENT_12_3_7 = "12-3-7";
    public static final String EVENT_84_1_5 = "84-1-5";
    public static final String EVENT_12_3_8 = "12-3-8";
    public static final String EVENT_4_3_1 = "4-3-1";
}
