package net.calrerel.probe;

import org.xbill.DNS.DecorateInfo;

/**
 * Same no-op close as NoOpCloser, with its own shared INSTANCE.
 */
public final class NoOpCloserAlt implements DecorateInfo {
    public static final NoOpCloserAlt INSTANCE = new NoOpCloserAlt();

    @Override
    public final void close() {/*no-op*/}
}
