/*
 * Wraps an AnnotationSet as TypeAttributes.
 */
package unnamed;

public final class Attributes {

    public static TypeAttributes fromAnnotations(AnnotationSet annotations) {
        return new TypeAttributes(annotations);
    }
}
