package unnamed;

/**
 * A notification style: it adds its look to the platform builder and names its compat template.
 */
public abstract class NotificationStyle {
    /** The builder this style is set on; NotificationBuilder.setStyle links both ways. */
    public NotificationBuilder builder;

    public abstract void apply(NotificationBuilderState state);

    public abstract String getCompatTemplate();
}
