/*
 * Writes a Date as a JSON number holding its milliseconds since the epoch, which DateDeserializer
 * reads back through its number branch.
 */
package app.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public final class DateSerializer implements JsonSerializer {
    public static final DateSerializer INSTANCE = new DateSerializer();

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // The raw JsonSerializer type lets any object arrive here, and anything other than a Date
        // throws ClassCastException.
        Date date = (Date) src;
        return new JsonPrimitive(date.getTime());
    }
}
