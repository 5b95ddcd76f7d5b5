package vpn.ipc.message;

import util.text.MessageFormatter;
import service.ipc.task.Logger;

import android.os.SystemClock;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * Polls a fixed host and port, reads length-prefixed text messages and hands each one to listener.
 */
public class ServerConnection {
	public MessageListener listener;
    public final Logger logger = new Logger("Server2Client");
	public ReaderThread thread;
    public final String host = System.getProperty("message.channel.server", "100.64.250.1:5555").split(":")[0];
    public final int port = Integer.parseInt(System.getProperty("message.channel.server", "100.64.250.1:5555").split(":")[1]);
	
	public ServerConnection() 
	{
	}

	public class ReaderThread extends Thread
	{
        public WriterThread writer;
        public Socket socket;
        public MessageReader reader;
        public boolean running = false;

        /**
         * Can run more than once: writer and reader are nulled after release, and closing an
         * already closed socket has no effect.
         */
        public void close() 
		{
            if (writer != null) 
			{
                writer.quit();
                writer = null;
            }
            if (reader != null) 
			{
                try {
                    reader.input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                reader = null;
            }
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ex) {
                logger.error(null, "close failed", ex);
            }
        }

        @Override
        public void run() 
		{
            // Set here at start; stop clears it to end the loop.
            running = true;
            while (!isInterrupted() && running) {
                try {
                    // A connection is opened only while none is being read; a failure is logged and
                    // the loop tries again after the pause.
                    if (reader == null) {
                        socket = new Socket(host, port);
                    }
                } catch (Throwable ex) {
                    logger.error(null, "failed", ex);
                }
                if (socket != null) 
				{
                    // The writer is built only while none exists; later passes keep the first one.
                    if (writer == null) {
                        WriterThread newWriter;
                        if (socket.isConnected()) {
                            try {
                                OutputStreamWriter streamWriter = new OutputStreamWriter(socket.getOutputStream());
                                // Autoflush is on, so each println is sent right away.
                                PrintWriter printWriter = new PrintWriter(new BufferedWriter(streamWriter), true);
                                newWriter = new WriterThread(printWriter);
                            } catch (IOException ex) {
                                WriterThread.logger.error(null, "failed", ex);
                                newWriter = null;
                            }
                        } else {
                            newWriter = null;
                        }
                        writer = newWriter;
                        if (newWriter != null) {
                            newWriter.start();
                        }
                    }
                    // Like the writer, the reader is created only while none exists.
                    if (reader == null) {
                        MessageReader newReader;
                        if (socket.isConnected()) {
                            try {
                                newReader = new MessageReader(socket.getInputStream());
                            } catch (Throwable ex) {
                                MessageReader.logger.error(null, "failed", ex);
                                newReader = null;
                            }
                        } else {
                            MessageReader.logger.error(null, "not connected");
                            newReader = null;
                        }
                        reader = newReader;
                    }
                    if (reader != null) 
					{
						MessageReader current = reader;
                        Logger log = current.logger;
                        log.warn(null, "Read message");
						InputStream sizeStream = current.input;
                        log.warn(null, "Read message size");
                        
                        // Each message is prefixed by its length as a 4-byte big-endian int
                        int size;
						try {
							byte sizeBytes[] = new byte[4];
							log.warn(null, "Try to read size buf");
							// Waits for all four bytes; at end of stream readFully throws
							// EOFException.
							new DataInputStream(sizeStream).readFully(sizeBytes);
							ByteBuffer buffer = ByteBuffer.wrap(sizeBytes);
							log.warn(null, "Getting size int");
							// ByteBuffer is big-endian by default, so bytes 00 00 01 00 give 256.
							size = buffer.getInt();
						} catch (IOException ex) {
							MessageReader.logger.error(null, "failed", ex);
							// The server closed or dropped the connection: release it, so that the
							// next pass connects again.
							close();
							size = 0;
						}

						String msg;
						// Accepts 1 to 0x4000000 (64 MiB) bytes; zero, negative or larger sizes
						// drop the message.
						if (0 < size && size <= 0x4000000) 
						{
							Logger dataLog = current.logger;
							dataLog.warn(null, MessageFormatter.concat("size = ", size));
							InputStream dataStream = current.input;
							dataLog.warn(null, "Read message bytes");
							
							byte data[] = new byte[size];
							int bytesRead = 0;
							// Keeps reading until size bytes arrive; read returns -1 at end of
							// stream, which makes bytesRead negative and ends the loop.
							for (int offset = 0; offset < size && bytesRead >= 0;) {
								int remaining = size - offset;
								try {
									bytesRead = dataStream.read(data, offset, remaining);
									offset += bytesRead;
								} catch (IOException ex) {
									MessageReader.logger.error(null, "failed to read", ex);
									data = null;
									break;
								}
							}
							// A body cut short by the end of stream is dropped.
							if (data != null && bytesRead >= 0) {
								// Bytes are decoded with the platform default charset.
								msg = new String(data);
							} else {
								MessageReader.logger.error(null, "got null as data");
								msg = null;
							}
						} else {
							MessageReader.logger.error(null, MessageFormatter.concat("invalid size = ", size));
							msg = null;
						}

						if (msg != null) 
						{
                            logger.warn(null, msg);
                            
                            if (listener != null) {
                                listener.onMessage(msg);
                            }
                        }
                    }
                }
				
                // A stop request leaves the loop before the pause.
                if (!running) 
				{
					break;
                }
				
				// While connected the next message is read at once; else the loop waits 5000 ms
				// before connecting again. SystemClock.sleep defers an interrupt instead of
				// throwing, so isInterrupted still sees it on the next check.
				if (reader == null) {
					SystemClock.sleep(5000);
				}
            }
			
            // Releases writer, reader and socket once the loop ends.
            close();
        }
    }
	
}
