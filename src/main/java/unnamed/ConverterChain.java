package unnamed;

/**
 * The shape of a converted type: its JVM class and, for a composite, the chains of its type
 * arguments.
 */
public abstract class ConverterChain {
    private final Class javaClass;

    protected ConverterChain(Class javaClass) {
        this.javaClass = javaClass;
    }

    public final Class getJavaClass() {
        return javaClass;
    }
}
