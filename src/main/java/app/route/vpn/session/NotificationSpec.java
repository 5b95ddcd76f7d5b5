package app.route.vpn.session;

/**
 * The notification the VPN service shows while in the foreground: its channel, texts and icon.
 */
public class NotificationSpec {
    public final String channelId;
    public final String title;
    public final String text;
    public final int icon;

    /**
     * All four fields are final and set only here, so one spec can be shared freely.
     */
    public NotificationSpec(String channelId, String title, String text, int icon) {
        this.channelId = channelId;
        this.title = title;
        this.text = text;
        this.icon = icon;
    }
}
