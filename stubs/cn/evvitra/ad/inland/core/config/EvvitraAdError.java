package cn.evvitra.ad.inland.core.config;

/**
 * Stand-in for the evvitra ad SDK's EvvitraAdError: the code and description of a failure.
 */
public class EvvitraAdError {
    public final int code;
    public final String desc;

    public EvvitraAdError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
