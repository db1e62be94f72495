package unnamed;

/**
 * A declaration that types can be built on.
 */
public interface ClassifierDeclaration {
    TypeConstructor getTypeConstructor();
}
