package unnamed;

/**
 * Markers put on a type whose mutability or nullability was enhanced.
 */
public final class EnhancementAnnotations {
    public static final AnnotationGroup MUTABILITY = new AnnotationGroup(0, "unnamed.EnhancedMutability");
    public static final AnnotationGroup NULLABILITY = new AnnotationGroup(0, "unnamed.EnhancedNullability");
}
