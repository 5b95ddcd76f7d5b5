package app.core.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DNS settings of a session as they are written to JSON.
 */
public final class DnsConfig {

    /**
     * JSON form of a session's DNS rule: {"type", "params", "domains"}, read back through the
     * rule's constructor.
     */
    public static final class DnsRule {
        public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                if (type.getRawType() != app.connection.test.rules.dns.DnsRule.class) {
                    return null;
                }
                return (TypeAdapter<T>) new RuleAdapter(gson);
            }
        };
    }

    static final class RuleAdapter extends TypeAdapter<app.connection.test.rules.dns.DnsRule> {
        static final Type PARAMS = new TypeToken<Map<String, Object>>() {}.getType();
        static final Type DOMAINS = new TypeToken<List<String>>() {}.getType();
        final Gson gson;

        RuleAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter out, app.connection.test.rules.dns.DnsRule rule) throws IOException {
            if (rule == null) {
                out.nullValue();
                return;
            }
            JsonObject json = new JsonObject();
            json.addProperty("type", rule.type);
            json.add("params", gson.toJsonTree(rule.params, PARAMS));
            json.add("domains", gson.toJsonTree(rule.domains, DOMAINS));
            gson.toJson(json, out);
        }

        @Override
        public app.connection.test.rules.dns.DnsRule read(JsonReader in) throws IOException {
            JsonElement element = gson.fromJson(in, JsonElement.class);
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            JsonObject json = element.getAsJsonObject();
            String type = json.has("type") ? json.get("type").getAsString() : null;
            Map<String, Object> params = gson.fromJson(json.get("params"), PARAMS);
            List<String> domains = gson.fromJson(json.get("domains"), DOMAINS);
            return new app.connection.test.rules.dns.DnsRule(type, params, domains == null ? new ArrayList<String>() : domains);
        }
    }
}
