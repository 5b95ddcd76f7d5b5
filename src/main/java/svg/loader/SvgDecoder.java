package svg.loader;

import AUZ.AuN.aux.coV.CoY.coV;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements AUZ.AuN.aux.coV.aUM_2 {

    /**
     * Source must be an InputStream; any other type throws ClassCastException.
     */
    @Override
    public coV aux(Object source, int width, int height) throws IOException {
        InputStream is = (InputStream) source;
        try {
            AUZ.aUM.aux.AuN_2 svg = AUZ.aUM.aux.AuN_2.Aux(is);
            return new AUZ.AuN.aux.coV.COR.AuN_2<>(svg);
        } catch (AUZ.aUM.aux.AUK_2 e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    @Override
    public String getId() {
        return "SvgDecoder.com.ahmadrosid.svgloader";
    }
}
