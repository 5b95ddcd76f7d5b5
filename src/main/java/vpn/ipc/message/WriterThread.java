package vpn.ipc.message;

import service.ipc.task.Logger;

import java.io.PrintWriter;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Owns the socket's writer: sends each line put on its queue, one println each, until quit, then
 * closes the writer.
 */
public class WriterThread extends Thread {
    public static final Logger logger = new Logger("MessageWriter");

    public final PrintWriter writer;
    public final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

    public WriterThread(PrintWriter writer) {
        this.writer = writer;
    }

    @Override
    public void run() {
        try {
            // The loop ends when take() is interrupted; if the flag is set while printing, the
            // next check stops it without taking another line.
            while (!isInterrupted()) {
                writer.println(queue.take());
            }
        } catch (InterruptedException e) {
            logger.info("quit");
        }
        // Reached on both exits of the loop, so the writer is closed once the thread ends.
        writer.close();
    }

    public void quit() {
        // Lines still in the queue at this point are never written.
        interrupt();
    }
}
