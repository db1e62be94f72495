package unnamed;

/**
 * A reference to a type; unwrap gives the type node it stands for.
 */
public interface TypeRef {
    TypeNode unwrap();
}
