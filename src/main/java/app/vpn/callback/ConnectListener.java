package app.vpn.callback;

import vpn.exceptions.Converter;

public interface ConnectListener {
    void complete();
    void onError(Converter error);

    /**
     * Shared listener that ignores both outcomes, for callers that need no result.
     */
    ConnectListener EMPTY = new ConnectListener() {
        @Override
        public void complete() {

        }

        @Override
        public void onError(Converter error) {

        }
    };
}
