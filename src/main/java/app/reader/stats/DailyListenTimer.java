/*
 * Keeps today's listening seconds in memory and persists them as one day_seconds string, so the
 * count survives restarts and starts at 0 on a new day. lastDay caches the day whose total
 * listenSeconds holds, and a differing day triggers a reload from storage.
 */
package app.reader.stats;

import com.evveza.common.database.YYKv;

import core.reader.app.util.TextUtil;

public class DailyListenTimer {

    public static final DailyListenTimer instance = new DailyListenTimer();
    private int listenSeconds;
    private String lastDay;

    private DailyListenTimer() {}

    public static DailyListenTimer getInstance() {
        return DailyListenTimer.instance;
    }

    public int getTodayListenTime() {
        String today = TextUtil.DateHelper.today();

        // lastDay starts null, so the first call always reads storage.
        if (!today.equals(lastDay)) {
            String saved =
                    YYKv.getStringValueWithID(
                            ReadDataKeys.readDataSpace, ReadDataKeys.dailyListenTimeKey, "");

            // The saved value is today + "_" + seconds; one saved for another day, or none, gives
            // 0, and a non-numeric suffix makes parseInt throw.
            if (!"".equals(saved) && saved.contains(today)) {
                listenSeconds = Integer.parseInt(saved.substring((today + "_").length()));
            } else {
                listenSeconds = 0;
            }
        }

        lastDay = today;

        return listenSeconds;
    }

    public void addListenTime(int seconds) {
        String today = TextUtil.DateHelper.today();

        // On a day change the count is reloaded from the saved value, or 0 if none is saved for today.
        if (!today.equals(lastDay)) {
            getTodayListenTime();
        }

        lastDay = today;

        // Every addition is written through at once.
        listenSeconds += seconds;
        YYKv.putStringValueWithID(
                ReadDataKeys.readDataSpace,
                ReadDataKeys.dailyListenTimeKey,
                lastDay + "_" + listenSeconds);
    }
}
