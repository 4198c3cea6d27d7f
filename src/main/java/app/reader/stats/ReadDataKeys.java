/*
 * Names the store space and key holding the daily listening total.
 */
package app.reader.stats;

public interface ReadDataKeys {
    String readDataSpace = "p_read_data";

    // 全局-今日总时长
    String dailyListenTimeKey = "daily_listener_time";
}
