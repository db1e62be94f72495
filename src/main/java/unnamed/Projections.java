package unnamed;

public final class Projections {

    /**
     * An argument for the parameter. A variance the parameter already declares is dropped.
     */
    public static ProjectionBase create(TypeRef type, Variance variance, TypeParameter parameter) {
        return new ProjectionBase(parameter != null && parameter.variance == variance ? Variance.INVARIANT : variance, type, false);
    }
}
