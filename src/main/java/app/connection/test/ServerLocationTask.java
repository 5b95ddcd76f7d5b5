/*
 * Bolts continuation that, once the preceding task yields true, starts a ServerLocationJob on the
 * holder's executor. The job gets the serializer, record set, country, device settings and client
 * info from the two holders.
 */
package app.connection.test;

import bolts.Task;
import bolts.Continuation;

// Starts the server location job on the holder's executor when the previous task returned true.
public final class ServerLocationTask implements Continuation {

    public final DelegateHolder host;
    public final TransportBuilderHolder request;

    public ServerLocationTask(DelegateHolder host, TransportBuilderHolder request) {
        this.host = host;
        this.request = request;
    }

    @Override
    public Object then(Task prevTaskResult) {
        if (prevTaskResult.getResult() == Boolean.TRUE) {
            // The job's task is not kept, and then returns null, so tasks chained after this one
            // do not wait for the job to finish.
            Task.call(new ServerLocationJob(
                host.serializer, request.recordSet, request.location.getCountry(), request.deviceSettings, request.clientInfo),
                host.executor);
        }

        return null;
    }
}
