/*
 * A DecorateInfo whose close does nothing, shared through the single INSTANCE.
 */
package net.calrerel.probe;

import org.xbill.DNS.DecorateInfo;

public final class NoOpCloser implements DecorateInfo {
    public static final NoOpCloser INSTANCE = new NoOpCloser();

    @Override
    public final void close() {/*no-op*/}
}
