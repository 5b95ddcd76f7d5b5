package app.connection.core.transport.tunnel;

import android.os.ParcelFileDescriptor;

import net.calrerel.probe.ProtectedSocketFactory;
import net.calrerel.probe.SocketProtector;
import service.ipc.task.Logger;

import java.util.List;

/**
 * The protected socket factory under the name a tunnel session keeps it by: descriptors are the
 * sockets it protected, closed when the session is reset.
 */
public class ProtectedDescriptors extends ProtectedSocketFactory {
    public static final Logger LOGGER = LOG;

    /**
     * The same list object as the superclass field at construction; a later reassignment of that
     * field is not followed.
     */
    public final List<ParcelFileDescriptor> descriptors = protectedDescriptors;

    public ProtectedDescriptors(SocketProtector protector) {
        super(protector);
    }
}
