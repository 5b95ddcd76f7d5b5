/*
 * Holds the input stream that messages are read from, plus a shared static logger.
 */
package vpn.ipc.message;

import service.ipc.task.Logger;

import java.io.InputStream;

public class MessageReader {
	public final InputStream input;
	
	public static final Logger logger = new Logger("MessageProcessor");
	
	public MessageReader(InputStream stream) {
		input = stream;
	}
}
