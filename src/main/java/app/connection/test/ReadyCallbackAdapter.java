package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.ComN;

import java.util.Objects;

public final class ReadyCallbackAdapter implements COMK {
    public final DelegateHolder owner;

    @Override
    public final Object aux(ComN task) {
        DelegateHolder owner = this.owner;
        Objects.requireNonNull(owner);
        StatusWaitTask wait = (StatusWaitTask) task.cOP();
        // The service call is made only for a non-null awaited result. This continuation always
        // returns null.
        if (wait != null) {
            owner.serviceSource.obtain().auX(new ServiceCallTask(owner, wait), ComN.AUF, null);
        }

        return null;
    }

    public ReadyCallbackAdapter(DelegateHolder owner) {
        this.owner = owner;
    }
}
