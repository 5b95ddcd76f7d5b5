/*
 * Bolts continuation that pairs the start event produced by the preceding task with the record set
 * captured at construction.
 */
package app.vpn.report;

import bolts.Task;
import bolts.Continuation;
import app.vpn.info.RecordSet;

import android.util.Pair;

public final class StartInfoPairTask implements Continuation {

    public final RecordSet info;

    public StartInfoPairTask(RecordSet info) {
        this.info = info;
    }

    @Override
    public final Pair<ConnectionStartEvent, RecordSet> then(Task task) {

        // The result is not null-checked; a null result is paired as is.
        ConnectionStartEvent result = (ConnectionStartEvent) task.getResult();
        return new Pair<>(result, info);
    }
}
