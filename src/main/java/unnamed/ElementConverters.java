package unnamed;

/**
 * Converts one element of a returned container.
 */
public interface ElementConverters {
    ElementConverters DEFAULT = element -> ValueConversions.convert(0, element);

    Object convert(Object element);
}
