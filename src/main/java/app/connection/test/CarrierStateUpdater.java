/*
 * Continuation that saves the previous task's IP check result into the shared IpChecker when the
 * result is non-null, and otherwise leaves the earlier result in place; either way it passes the
 * result on unchanged.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

public final class CarrierStateUpdater implements Continuation {
    public final IpChecker holder;

    @Override
    public final Object then(Task message) {
        IpChecker dataSourceHolder = this.holder;
        if (message.getResult() != null) {
            dataSourceHolder.result = (ProbeDataSource.IpCheckResult) message.getResult();
        }
        return (ProbeDataSource.IpCheckResult) message.getResult();
    }

    public CarrierStateUpdater(IpChecker dataSourceHolder) {
        this.holder = dataSourceHolder;
    }
}
