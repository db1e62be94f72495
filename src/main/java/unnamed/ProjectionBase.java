package unnamed;

/**
 * A type argument. A star's type is the bound of the parameter it stands in for.
 */
public class ProjectionBase implements TypeArgument {
    public final Variance variance;
    public final TypeRef type;
    public final boolean star;

    public ProjectionBase(Variance variance, TypeRef type, boolean star) {
        this.variance = variance;
        this.type = type;
        this.star = star;
    }

    @Override
    public boolean isStar() {
        return star;
    }

    @Override
    public TypeRef getType() {
        return type;
    }

    @Override
    public Variance getVariance() {
        return variance;
    }
}
