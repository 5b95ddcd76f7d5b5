/*
 * Glide decoder that parses an InputStream into an AndroidSVG SVG wrapped in a SimpleResource;
 * SvgRequest uses it directly and inside a FileToStreamDecoder.
 */
package svg.loader;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    /**
     * Width and height are ignored, and a parse failure becomes an IOException with the
     * SVGParseException as its cause.
     */
    @Override
    public Resource<SVG> decode(InputStream source, int width, int height) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource<>(svg);
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    /**
     * Glide puts this id into its cache keys, so changing it makes earlier cached results stop
     * matching.
     */
    @Override
    public String getId() {
        return "SvgDecoder.com.ahmadrosid.svgloader";
    }
}
