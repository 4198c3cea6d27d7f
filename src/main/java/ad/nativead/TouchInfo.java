package ad.nativead;

/**
 * Touch details of a click: positions, times, size and click type. They are stored on the ad
 * through setInteractionListener.
 */
public interface TouchInfo {
    float getUpY();

    float getRawY();

    long getDownTime();

    long getUpTime();

    int getSourceKind();

    int getHeight();

    int getWidth();

    float getSizeRatio();

    float getDownX();

    float getMoveX();

    float getMoveY();

    int getClickType();

    float getDownY();

    float getUpX();

    float getRawX();

    /** The device's acceleration on each axis when the click was a shake (click type 2). */
    float getAccX();

    float getAccY();

    float getAccZ();
}
