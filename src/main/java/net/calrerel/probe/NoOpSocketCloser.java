/*
 * Like NoOpCloser, a DecorateInfo with an empty close, exposed as one shared INSTANCE.
 */
package net.calrerel.probe;

import org.xbill.DNS.DecorateInfo;

public final class NoOpSocketCloser implements DecorateInfo {
    public static final NoOpSocketCloser INSTANCE = new NoOpSocketCloser();

    @Override
    public final void close() {/*no-op*/}
}
