/*
 * Reads a class declaration's qualified name straight from its name field.
 */
package unnamed;

public final class DescriptorNames {

    public static QualifiedName qualifiedNameOf(ClassDeclaration declaration) {
        return declaration.name;
    }
}
