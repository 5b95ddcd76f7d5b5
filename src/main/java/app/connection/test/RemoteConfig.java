/*
 * Gson model of the remote config. Its nested classes mirror the JSON objects under the serialized
 * names. AnalyticsSettings can flatten the primary and backup domain lists into one list.
 */
package app.connection.test;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

// Model of the remote config payload: application.analytics.domains.{primary, backup}.
public class RemoteConfig {

    @SerializedName("application")
    public ApplicationConfig app_config;

    public static class ApplicationConfig {
        @SerializedName("analytics")
        public AnalyticsSettings analyticsSettings;
    }

    public static class AnalyticsSettings {
        @SerializedName("country")
        public String country;
        @SerializedName("domains")
        public DomainList domainList;
        @SerializedName("report_name")
        public String reportName;

        /**
         * Always builds a new list with the primary domains first, then the backup domains when
         * asked. An absent domains object or absent list counts as empty. For primary [a] and
         * backup [b], true gives [a, b] and false gives [a].
         */
        public List<String> getDomains(boolean withBackup) {
            DomainList list = domainList == null ? new DomainList() : domainList;
            List<String> result = new ArrayList<>(list.primary == null ? new ArrayList<>() : list.primary);
            if (withBackup) {
                list = domainList == null ? new DomainList() : domainList;
                result.addAll(list.backup == null ? new ArrayList<>() : list.backup);
            }
            return result;
        }
    }

    public static class DomainList {
        @SerializedName("primary")
        public List<String> primary;
        @SerializedName("backup")
        public List<String> backup;
    }
}
