/*
 * Checks that SvgLoader fetches an image over HTTP and shows it in an ImageView. An SVG body
 * becomes a PictureDrawable with the size the SVG declares, and any other body leaves the error
 * placeholder. A JDK HttpServer on loopback serves the flag for paths ending in it.svg and plain
 * text for every other path. The SAX factory system property is set before each test and cleared
 * after it, so AndroidSVG parses namespace-aware on the host JVM. Loading is asynchronous, so the
 * tests poll, idling the main looper between short sleeps.
 */
package svg.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;

/** The flag loader fetches an SVG from a loopback server and shows it as a drawable. */
@RunWith(AppProcessRunner.class)
public class SvgLoaderTest {
    /**
     * Width and height give 30 by 20, the intrinsic size the first test expects from the drawable.
     */
    private static final String FLAG = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"30\" height=\"20\" "
            + "viewBox=\"0 0 3 2\"><rect width=\"3\" height=\"2\" fill=\"#009246\"/></svg>";

    /**
     * The system property that JAXP's SAXParserFactory.newInstance reads to pick the factory
     * implementation.
     */
    private static final String SAX_FACTORY = "javax.xml.parsers.SAXParserFactory";

    private HttpServer server;
    private Activity activity;
    private ImageView flag;

    /**
     * AndroidSVG reads element names as Android's SAX parser reports them, namespace-aware; the
     * host JVM's default parser is not, so the test asks for one that is.
     */
    public static class NamespaceAwareSaxParserFactory extends SAXParserFactory {
        /**
         * newDefaultInstance ignores the system property, so delegating to it cannot loop back
         * into this class.
         */
        private final SAXParserFactory delegate = SAXParserFactory.newDefaultInstance();

        public NamespaceAwareSaxParserFactory() {
            delegate.setNamespaceAware(true);
        }

        @Override
        public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
            return delegate.newSAXParser();
        }

        /**
         * Features pass straight through, so any feature a caller sets still reaches the real
         * factory.
         */
        @Override
        public void setFeature(String name, boolean value)
                throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            delegate.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name)
                throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            return delegate.getFeature(name);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Set before any load starts, since the factory class is picked when a factory is
        // requested.
        System.setProperty(SAX_FACTORY, NamespaceAwareSaxParserFactory.class.getName());
        // Port 0 lets the system choose a free port; url reads the actual port back from the
        // server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/flags/", exchange -> {
            // Only names ending in it.svg get the SVG; any other name, such as xx.svg, gets a body
            // that is no SVG.
            byte[] body = exchange.getRequestURI().getPath().endsWith("it.svg")
                    ? FLAG.getBytes(StandardCharsets.UTF_8) : "not an svg".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        flag = new ImageView(activity);
        activity.setContentView(flag, new ViewGroup.LayoutParams(100, 100));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so that later tests get the platform's default parser factory again.
        System.clearProperty(SAX_FACTORY);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/flags/" + name;
    }

    private Drawable awaitDrawable(Class<? extends Drawable> type) throws InterruptedException {
        // Polls up to 200 times with 25 ms sleeps, about five seconds, while the fetch runs off
        // the main thread. On timeout it still returns whatever drawable is set, so the assertion
        // can show it.
        for (int i = 0; i < 200 && !type.isInstance(flag.getDrawable()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return flag.getDrawable();
    }

    @Test
    public void svgBodyBecomesPictureSizedFromTheSvg() throws Exception {
        SvgLoader.getInstance().with(activity).setPlaceholders(android.R.drawable.ic_menu_gallery, android.R.drawable.ic_delete)
                .load(url("it.svg"), flag);

        Drawable drawable = awaitDrawable(PictureDrawable.class);
        // The message shows the actual drawable, such as a placeholder, when it is of another
        // type.
        assertTrue(String.valueOf(drawable), drawable instanceof PictureDrawable);
        assertEquals(30, drawable.getIntrinsicWidth());
        assertEquals(20, drawable.getIntrinsicHeight());
        // The test expects the view in software layer mode once an SVG is shown.
        assertEquals(View.LAYER_TYPE_SOFTWARE, flag.getLayerType());
    }

    @Test
    public void bodyThatIsNoSvgShowsTheErrorDrawable() throws Exception {
        SvgLoader.getInstance().with(activity).setPlaceholders(android.R.drawable.ic_menu_gallery, android.R.drawable.ic_delete)
                .load(url("xx.svg"), flag);

        // Both placeholders can be the same drawable type, so this wait polls the layer type,
        // which the test expects to be set on failure as well.
        for (int i = 0; i < 200 && flag.getLayerType() != View.LAYER_TYPE_SOFTWARE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(View.LAYER_TYPE_SOFTWARE, flag.getLayerType());
        // getCreatedFromResId identifies the error placeholder, the second argument given to
        // setPlaceholders.
        assertEquals(android.R.drawable.ic_delete, shadowOf(flag.getDrawable()).getCreatedFromResId());
    }
}
