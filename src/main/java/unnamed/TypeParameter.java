package unnamed;

/**
 * A declared type parameter: its declaration-site variance and upper bound.
 */
public class TypeParameter {
    public final Variance variance;
    public final TypeRef upperBound;

    public TypeParameter(Variance variance, TypeRef upperBound) {
        this.variance = variance;
        this.upperBound = upperBound;
    }
}
