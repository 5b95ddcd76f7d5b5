package app.device;

import AUZ.AUF.auX.NUT;
import AUZ.AUF.auX.nUR;
import AUZ.AUF.auX.nuY;
import AUZ.AUF.auX.prn;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class DateDeserializer implements NUT {

    public static final DateDeserializer INSTANCE = new DateDeserializer();

    @Override
    public Object aux(nuY src, Type typeOfDst, nUR context) {
        List<SimpleDateFormat> formats = DateFormats.FORMATS;
        if (src instanceof prn) {
            prn primitive = (prn) src;
            // Numeric values become a Date directly, the counterpart of DateSerializer's numeric
            // output.
            if (primitive.aux_4 instanceof Number) {
                return new Date(primitive.AUK());
            }
            if (primitive.aux_4 instanceof String) {
                // Formats are tried in list order and the first that parses wins, so the order
                // decides ambiguous strings.
                for (SimpleDateFormat format : DateFormats.FORMATS) {
                    try {
                        return format.parse(primitive.AUZ());
                    } catch (ParseException ignored) {
                        // Пытаемся отпарсить следующим форматом
                    }
                }
            }
        }
        // Null for non-primitive input, other value types, or a string that no format accepts.
        return null;
    }
}
