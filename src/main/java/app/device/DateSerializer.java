package app.device;

import AUZ.AUF.auX.Com5;
import AUZ.AUF.auX.PrK;
import AUZ.AUF.auX.nuY;
import AUZ.AUF.auX.prn;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class DateSerializer implements Com5 {
    public static final DateSerializer INSTANCE = new DateSerializer();

    @Override
    public nuY aux(Object src, Type typeOfSrc, PrK context) {
        Date date = (Date) src;
        List<SimpleDateFormat> formats = DateFormats.FORMATS;
        // Always written as a number, milliseconds since the epoch, with no time zone; a null src
        // throws NullPointerException.
        return new prn(date.getTime());
    }
}
