package vpn.ipc.message;

import service.ipc.task.TunnelCallback;

import java.io.InputStream;

/**
 * Wraps the socket input stream; the reader thread reads the length-prefixed messages from it.
 */
public class MessageReader {
	public final InputStream input;
	
	public static final TunnelCallback logger = new TunnelCallback("MessageProcessor");
	
	public MessageReader(InputStream stream) {
		input = stream;
	}
}
