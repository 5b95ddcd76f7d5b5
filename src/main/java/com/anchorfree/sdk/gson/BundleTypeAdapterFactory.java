/*
 * Gives Gson a type adapter for Bundle and its subclasses. write walks the keys and writes only
 * the value types it knows, nesting a Bundle value as an inner object by calling itself. read
 * rebuilds Bundles by the JSON token type, so a round trip keeps the values but not always their
 * Java types.
 */
package com.anchorfree.sdk.gson;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a Bundle as a JSON object of its string, number, boolean and Bundle values (others are
 * left out) and reads such an object back: whole numbers as long, others as double, objects as
 * Bundles.
 */
public class BundleTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null for other types lets Gson go on to its other factories.
        if (!Bundle.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        return (TypeAdapter<T>) new BundleAdapter();
    }

    static final class BundleAdapter extends TypeAdapter<Bundle> {
        @Override
        public void write(JsonWriter out, Bundle bundle) throws IOException {
            if (bundle == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Values of other types, and null values, are skipped together with their keys, so
            // they are missing after a round trip.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    out.name(key).value((String) value);
                } else if (value instanceof Boolean) {
                    out.name(key).value((Boolean) value);
                } else if (value instanceof Number) {
                    // Every number type is written the same way, so the type is lost. For example,
                    // putInt("port", 443) is written as 443 and read back as the long 443, which
                    // getInt on the read Bundle does not find.
                    out.name(key).value((Number) value);
                } else if (value instanceof Bundle) {
                    out.name(key);
                    write(out, (Bundle) value);
                }
            }
            out.endObject();
        }

        @Override
        public Bundle read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            Bundle bundle = new Bundle();
            in.beginObject();
            while (in.hasNext()) {
                String key = in.nextName();
                switch (in.peek()) {
                    case STRING:
                        bundle.putString(key, in.nextString());
                        break;
                    case BOOLEAN:
                        bundle.putBoolean(key, in.nextBoolean());
                        break;
                    case NUMBER:
                        // The number's text is read so it can be tried as a long first. "42"
                        // becomes a long, while "1.5", or a value beyond the long range, fails
                        // parseLong and becomes a double.
                        String number = in.nextString();
                        try {
                            bundle.putLong(key, Long.parseLong(number));
                        } catch (NumberFormatException e) {
                            bundle.putDouble(key, Double.parseDouble(number));
                        }
                        break;
                    case BEGIN_OBJECT:
                        bundle.putBundle(key, read(in));
                        break;
                    default:
                        // Arrays and JSON nulls are skipped, so their keys are left out.
                        in.skipValue();
                }
            }
            in.endObject();
            return bundle;
        }
    }
}
