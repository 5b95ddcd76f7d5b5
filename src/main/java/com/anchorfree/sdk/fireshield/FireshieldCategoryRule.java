package com.anchorfree.sdk.fireshield;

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

/**
 * Puts the listed domains into a Fireshield category. SERIALIZER writes it as
 * {"category", "domains"} and reads it back.
 */
public class FireshieldCategoryRule {
    public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != FireshieldCategoryRule.class) {
                return null;
            }
            return (TypeAdapter<T>) new Adapter(gson);
        }
    };

    public final String category;
    public final List<String> domains;

    public FireshieldCategoryRule(String category, List<String> domains) {
        this.category = category;
        this.domains = new ArrayList<>(domains);
    }

    static final class Adapter extends TypeAdapter<FireshieldCategoryRule> {
        static final Type DOMAINS = new TypeToken<List<String>>() {}.getType();
        final Gson gson;

        Adapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter out, FireshieldCategoryRule rule) throws IOException {
            if (rule == null) {
                out.nullValue();
                return;
            }
            JsonObject json = new JsonObject();
            json.addProperty("category", rule.category);
            json.add("domains", gson.toJsonTree(rule.domains, DOMAINS));
            gson.toJson(json, out);
        }

        @Override
        public FireshieldCategoryRule read(JsonReader in) throws IOException {
            JsonElement element = gson.fromJson(in, JsonElement.class);
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            JsonObject json = element.getAsJsonObject();
            String category = json.has("category") ? json.get("category").getAsString() : null;
            List<String> domains = gson.fromJson(json.get("domains"), DOMAINS);
            return new FireshieldCategoryRule(category, domains == null ? new ArrayList<String>() : domains);
        }
    }
}
