package unnamed;

/**
 * A class to be found by name in a module.
 */
public final class ClassRef {
    public final QualifiedName name;

    public ClassRef(String name) {
        this.name = new QualifiedName(name);
    }
}
