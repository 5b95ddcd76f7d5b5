/*
 * Runs every validator spec from the loaded middleware config against the session key, restart
 * flag and transport factory.
 */
package app.transport.connect;

import app.connection.test.ConfigValidator;
import app.core.sdk.TransportFactory;
import bolts.Task;
import bolts.Continuation;
import app.core.validation.patchers.ValidatorFactory;
import app.core.validation.patchers.ValidatorSpec;

import java.util.List;

public final class PatcherValidationStep implements Continuation {

    public final SwitchableCredentialsSource source;
    public final String key;
    public final boolean restart;
    public final TransportFactory factory;

    public PatcherValidationStep(SwitchableCredentialsSource source,
                                 String key,
                                 boolean restart,
                                 TransportFactory factory) {
        this.source = source;
        this.key = key;
        this.restart = restart;
        this.factory = factory;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // When the load faulted or produced nothing, the list is null and no validator runs.
        List list = (List) task.getResult();
        if (list != null) {
            // Validators run in list order; the first exception stops the rest and faults this
            // step's task.
            for (ValidatorSpec spec : (List<ValidatorSpec>) list) {
                ((ConfigValidator) ValidatorFactory.DEFAULT.create(spec)).validate(key, restart, factory);
            }
        }
        return null;
    }
}
