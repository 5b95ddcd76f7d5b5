/*
 * Converts a JSON value into a java.util.Date for Gson. Numbers are read as milliseconds since the
 * epoch, the form DateSerializer writes. Strings are tried against each pattern in
 * DateFormats.FORMATS in list order. Any other element, or a string that no pattern parses, gives
 * null.
 */
package app.device;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateDeserializer implements JsonDeserializer {

    /**
     * One shared instance is enough, because the class keeps no state of its own.
     */
    public static final DateDeserializer INSTANCE = new DateDeserializer();

    @Override
    public Object deserialize(JsonElement src, Type typeOfDst, JsonDeserializationContext context) {
        if (src instanceof JsonPrimitive) {
            JsonPrimitive primitive = (JsonPrimitive) src;
            if (primitive.isNumber()) {
                return new Date(primitive.getAsLong());
            }
            if (primitive.isString()) {
                // The first format that parses the string wins, so the order of FORMATS decides
                // how ambiguous strings are read.
                for (SimpleDateFormat format : DateFormats.FORMATS) {
                    try {
                        // The formats are shared, and SimpleDateFormat is not thread-safe.
                        synchronized (format) {
                            return format.parse(primitive.getAsString());
                        }
                    } catch (ParseException ignored) {
                        // Пытаемся отпарсить следующим форматом
                    }
                }
            }
        }
        return null;
    }
}
