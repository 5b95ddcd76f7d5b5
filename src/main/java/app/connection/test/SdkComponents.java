/*
 * Groups the storage, state holder, session, connection context, listener handle, scheduler and
 * executor that the SDK's parts share, so one object carries them all. Only account and config can
 * be swapped after construction; the other fields stay fixed.
 */
package app.connection.test;

import java.util.concurrent.ScheduledExecutorService;

import app.connection.core.state.StateHolder;

public class SdkComponents {

    public final ConnectionContext connection;
    public final ResourceHandle listener;

    public final Storage storage;
    public StateHolder account;
    public SdkSession config;
    public final Scheduler scheduler;

    public final ScheduledExecutorService executor;

    public SdkComponents(
            Storage storage,
            StateHolder account,
            SdkSession config,
            ConnectionContext connection,
            ResourceHandle listener,
            Scheduler scheduler,
            ScheduledExecutorService executor) {
        this.storage = storage;
        this.account = account;
        this.config = config;
        this.connection = connection;
        this.listener = listener;
        this.scheduler = scheduler;
        this.executor = executor;
    }

}
