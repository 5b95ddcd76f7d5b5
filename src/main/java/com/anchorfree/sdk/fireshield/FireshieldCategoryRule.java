package com.anchorfree.sdk.fireshield;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import storage.util.FileMerger;

/**
 * Puts the listed domains into a Fireshield category. Its JSON form is its fields,
 * {"category", "domains"}, as Gson writes them.
 */
public class FireshieldCategoryRule {
    public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only the exact class gets Gson's next adapter for it, so its fields are written as
            // they are. getDelegateAdapter skips this factory to avoid recursion. Other types,
            // subclasses included, get null and fall to Gson's other factories.
            return type.getRawType() == FireshieldCategoryRule.class ? gson.getDelegateAdapter(this, type) : null;
        }
    };

    public final String category;
    public final List<String> domains;

    public FireshieldCategoryRule(String category, List<String> domains) {
        this.category = category;
        // Copied, so the caller's list can change without altering the rule or its file name.
        this.domains = new ArrayList<>(domains);
    }

    public String getCategory() {
        return category;
    }

    /**
     * The rule's domains as a file in dir, one a line.
     */
    public File getFile(Context context, File dir) throws IOException {
        // The name carries the list's hash in hex. For example, category "ads" with hash 31 gives
        // "fireshield-ads-1f", and a negative hash gives 8 hex digits. The same domains in the
        // same order map to the same name, and a changed list gets a new file.
        return FileMerger.writeLines(new File(dir, "fireshield-" + category + "-" + Integer.toHexString(domains.hashCode())), domains);
    }

    public static final class Builder {
        private Builder() {
        }

        public static FireshieldCategoryRule fromDomains(String category, List<String> domains) {
            return new FireshieldCategoryRule(category, domains);
        }
    }
}
