package unnamed;

/**
 * Called before the alert channel is created. It stands where the compiled code marked the API 26
 * channel calls, and has nothing of its own to do: NotificationChannels does the work.
 */
public final class ChannelSetup {

    public static void prepare() {
    }
}
