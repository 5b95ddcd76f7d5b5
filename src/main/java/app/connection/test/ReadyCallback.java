package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.ComN;

import java.util.Objects;

public final class ReadyCallback implements COMK {
    public final DelegateHolder owner;
    public final ReadyListener listener;

    @Override
    public final Object aux(ComN task) {
        DelegateHolder owner = this.owner;
        ReadyListener listener = this.listener;
        Objects.requireNonNull(owner);
        StatusWaitTask wait = (StatusWaitTask) task.cOP();
        // The listener call is scheduled only for a non-null awaited result. This continuation
        // returns null in every case.
        if (wait != null) {
            owner.serviceSource.obtain().auX(new ServiceCallListenerTask(owner, wait, listener), ComN.AUF, null);
        }

        return null;
    }

    public ReadyCallback(DelegateHolder owner, ReadyListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
}
