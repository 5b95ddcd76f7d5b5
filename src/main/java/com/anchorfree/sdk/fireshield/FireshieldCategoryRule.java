package com.anchorfree.sdk.fireshield;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the listed domains into a Fireshield category. Its JSON form is its fields,
 * {"category", "domains"}, as Gson writes them.
 */
public class FireshieldCategoryRule {
    public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            return type.getRawType() == FireshieldCategoryRule.class ? gson.getDelegateAdapter(this, type) : null;
        }
    };

    public final String category;
    public final List<String> domains;

    public FireshieldCategoryRule(String category, List<String> domains) {
        this.category = category;
        this.domains = new ArrayList<>(domains);
    }
}
