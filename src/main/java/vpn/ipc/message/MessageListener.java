/*
 * Callback that receives each text message as a single string.
 */
package vpn.ipc.message;

public interface MessageListener {
    void onMessage(String message);
}
