package unnamed;

import java.util.HashMap;

/**
 * The classes of one module by name, where a class's counterparts are looked up.
 */
public class DescriptorLookup {
    public final HashMap<QualifiedName, ClassDeclaration> classes = new HashMap<>();

    public static DescriptorLookup builtInsOf(ClassDeclaration declaration) {
        return declaration.builtIns;
    }

    /**
     * Null when the module has no such class.
     */
    public ClassDeclaration findClass(ClassRef ref) {
        return classes.get(ref.name);
    }
}
