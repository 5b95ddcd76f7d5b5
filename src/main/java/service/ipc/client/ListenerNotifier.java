/*
 * A Runnable that delivers one event name to each MessageListener in the owner registry's
 * listeners. It goes in iteration order, on whatever thread runs it.
 */
package service.ipc.client;

import vpn.ipc.message.MessageListener;

public final class ListenerNotifier implements Runnable {

		public final ListenerRegistry owner;
		public final String eventName;

		public ListenerNotifier(ListenerRegistry owner, String eventName) {
			this.owner = owner;
			this.eventName = eventName;
		}

		@Override
		public void run() {
			for (MessageListener messageListener : owner.listeners) {
				messageListener.onMessage(eventName);
			}
		}
	}
