package app.core.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * DNS settings of a session as they are written to JSON.
 */
public final class DnsConfig {

    /**
     * JSON form of a session's DNS rule: its fields {"type", "params", "domains"}, as Gson writes
     * them.
     */
    public static final class DnsRule {
        public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                // Only the test-rules DnsRule class gets Gson's next adapter in line; returning
                // null for any other type lets Gson look elsewhere.
                return type.getRawType() == app.connection.test.rules.dns.DnsRule.class ? gson.getDelegateAdapter(this, type) : null;
            }
        };
    }
}
