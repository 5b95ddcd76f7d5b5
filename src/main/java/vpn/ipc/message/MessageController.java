/*
 * Bridges transport events to a socket message channel. onReady starts the ServerConnection reader
 * thread for the configured host and port, and onError stops and clears it, so the two calls pair
 * up around each connection. Both methods read and write the shared server.thread field. Progress
 * and parcelable events go to ListenerDispatch with this controller, and onMessage passes each
 * text message to every registered listener.
 */
package vpn.ipc.message;

import util.text.MessageFormatter;
import app.route.callback.ListenerDispatch;
import app.route.callback.TransportListener;
import app.route.callback.VpnProtocol;
import service.ipc.task.Logger;
import vpn.exceptions.RouteResult;

import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageController implements TransportListener, MessageListener {
    public final VpnProtocol callback;
    public final Logger logger = new Logger("S2CController");
    public final AtomicBoolean running = new AtomicBoolean();
    public final ServerConnection server = new ServerConnection();
    
    /**
     * Copy-on-write, so listeners can be added or removed while onMessage is iterating, without a
     * ConcurrentModificationException.
     */
    public final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    
    public MessageController(VpnProtocol s2cListener) {
        callback = s2cListener;
    }

    @Override
    public void onReady() {
        String text = MessageFormatter.builder("a = ")
				.append(server.host)
				.append(", b = ")
                .append(server.port)
				.toString();
        server.logger.info(text);
        // Only one reader thread is started; calling onReady again while one exists changes
        // nothing.
        if (server.thread == null) {
            server.logger.warn(null, MessageFormatter.builder("init with ")
                    .append(server.host)
                    .append(":")
                    .append(server.port)
                    .toString());
            (server.thread = server.new ReaderThread()).start();
        }
    }

    @Override
    public void onError(RouteResult result) {
        String errorMessage = result.getMessage();
        if (errorMessage != null) {
            logger.error(null, errorMessage);
        }
        ServerConnection.ReaderThread current = server.thread;
        // A thread whose run loop has not yet set running counts as not running, so it is left in
        // place and only logged.
        if (current != null && current.running) {
            server.logger.info("notifyStopped");
            // Clearing running and interrupting both end the reader loop, and close shuts the
            // writer, input stream and socket so that a blocked read returns.
            current.running = false;
            current.interrupt();
            current.close();
            // Clearing the field lets a later onReady create a fresh reader thread.
            server.thread = null;
        } else {
            server.logger.info("not running");
        }
    }

    @Override
    public void onProgress(long traffic, long speed) {
        ListenerDispatch.notifyProgress(this, traffic, speed);
    }

    @Override
    public void onMessage(String message) {
        for (MessageListener listener : listeners) {
            listener.onMessage(message);
        }
    }

    @Override
    public void onParcelable(Parcelable parcelable) {
        ListenerDispatch.notifyParcelable(this, parcelable);
    }
}
