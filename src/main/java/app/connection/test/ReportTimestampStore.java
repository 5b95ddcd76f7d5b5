package app.connection.test;

import util.text.MessageFormatter;

public class ReportTimestampStore {
    public final ConfigBuilder prefs;

    public ReportTimestampStore(ConfigBuilder prefs) {
        this.prefs = prefs;
    }

    public void saveReportTime(String id) {
        ConfigBuilder.Editor editor = prefs.edit();
        String key = MessageFormatter.concat("pref:sdk:report:", id);
        long currentTimeMillis = System.currentTimeMillis();
        editor.putLong(key, currentTimeMillis);
        editor.apply();
    }

    /**
     * Reads the same "pref:sdk:report:" prefix that saveReportTime writes; returns 0 when nothing
     * was saved.
     */
    public long getReportTime(String id) {
        return prefs.getLong("pref:sdk:report:" + id, 0L);
    }
}
