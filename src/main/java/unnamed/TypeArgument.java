package unnamed;

/**
 * One argument of a simple type: a type with its use-site variance, or a star.
 */
public interface TypeArgument {
    boolean isStar();

    TypeRef getType();

    Variance getVariance();
}
