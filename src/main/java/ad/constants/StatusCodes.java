/*
 * Integer status constants whose value matches the number in each name, ranging from 1 up to
 * 16711680. The numbering has gaps, for example no 52, 53, 60 or 85, and the declaration order is
 * interleaved, so a constant should be found by its name or value, not by its place in the list.
 * Every value is distinct, so an int comparison identifies exactly one constant.
 */
package ad.constants;

public interface StatusCodes {

    public static final int STATUS_51 = 51;

    public static final int STATUS_54 = 54;

    public static final int STATUS_55 = 55;

    public static final int STATUS_56 = 56;

    public static final int STATUS_57 = 57;

    public static final int STATUS_58 = 58;

    public static final int STATUS_59 = 59;

    public static final int STATUS_61 = 61;

    public static final int STATUS_62 = 62;

    public static final int STATUS_63 = 63;

    public static final int STATUS_64 = 64;

    public static final int STATUS_65 = 65;

    public static final int STATUS_66 = 66;
    public static final int STATUS_67 = 67;
    public static final int STATUS_68 = 68;
    public static final int STATUS_72 = 72;
    public static final int STATUS_74 = 74;
    public static final int STATUS_75 = 75;
    public static final int STATUS_76 = 76;
    public static final int STATUS_78 = 78;
    public static final int STATUS_79 = 79;
    public static final int STATUS_80 = 80;
    public static final int STATUS_81 = 81;
    public static final int STATUS_82 = 82;
    public static final int STATUS_83 = 83;
    public static final int STATUS_84 = 84;


    /**
     * From here the low codes are interleaved with larger ones (86, 665 to 667, 10000, 16711680);
     * the layout has no effect on any value.
     */
    public static final int STATUS_1 = 1;
    public static final int STATUS_86 = 86;
    public static final int STATUS_3 = 3;
    public static final int STATUS_665 = 665;
    public static final int STATUS_5 = 5;
    public static final int STATUS_666 = 666;
    public static final int STATUS_11 = 11;
    public static final int STATUS_667 = 667;
    public static final int STATUS_14 = 14;
    /**
     * Numerically equal to AdConstants.MAX_TIMEOUT_10000; the two are separate constants, but
     * mixing them in a comparison would still match.
     */
    public static final int STATUS_10000 = 10000;
    public static final int STATUS_15 = 15;
    /**
     * The largest status value, still well inside int range.
     */
    public static final int STATUS_16711680 = 16711680;

    public static final int STATUS_18 = 18;
    public static final int STATUS_19 = 19;
    public static final int STATUS_20 = 20;
    public static final int STATUS_21 = 21;
    public static final int STATUS_22 = 22;
    public static final int STATUS_23 = 23;
    public static final int STATUS_24 = 24;
    public static final int STATUS_25 = 25;
    public static final int STATUS_29 = 29;
    public static final int STATUS_30 = 30;
    public static final int STATUS_32 = 32;
    public static final int STATUS_41 = 41;
    public static final int STATUS_42 = 42;
    public static final int STATUS_43 = 43;
    public static final int STATUS_44 = 44;
    public static final int STATUS_45 = 45;
    public static final int STATUS_47 = 47;
    public static final int STATUS_48 = 48;
    public static final int STATUS_49 = 49;
    public static final int STATUS_50 = 50;
}
