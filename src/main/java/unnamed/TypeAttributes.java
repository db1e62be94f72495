/*
 * Holds a type's annotations, which SimpleTypeNode.getAnnotations reads.
 */
package unnamed;

public class TypeAttributes {
    public final AnnotationSet annotations;

    public TypeAttributes(AnnotationSet annotations) {
        this.annotations = annotations;
    }
}
