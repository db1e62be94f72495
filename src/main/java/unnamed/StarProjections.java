package unnamed;

public final class StarProjections {

    /**
     * A star for the parameter: out-projected to the parameter's upper bound.
     */
    public static ProjectionBase forParameter(TypeParameter parameter) {
        return new ProjectionBase(Variance.OUT, parameter.upperBound, true);
    }
}
