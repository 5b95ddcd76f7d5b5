package app.route.callback;

import java.util.ArrayList;
import java.util.List;

import app.vpn.callback.ConnectListener;
import service.ipc.task.Logger;
import vpn.exceptions.VpnException;

/**
 * The errors of the current start and the listeners waiting for them; ErrorDispatcher gives the
 * listeners the error the processors choose.
 */
public class ErrorCollector {
    public static final Logger logger = new Logger("ErrorCollector");

    /**
     * The error reported is the first one of the attempt: the later ones follow from it.
     */
    public static final ErrorProcessor FIRST_ERROR = errors -> errors.get(0);

    public final List<VpnException> errors = new ArrayList<>();
    public final List<ErrorProcessor> processors = new ArrayList<>();
    public final List<ConnectListener> listeners = new ArrayList<>();

    public ErrorCollector() {
        // Added in the constructor, so FIRST_ERROR is always the first processor.
        processors.add(FIRST_ERROR);
    }

    public interface ErrorProcessor {
        VpnException process(List<VpnException> errors);
    }
}
