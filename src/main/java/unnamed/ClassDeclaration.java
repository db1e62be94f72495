/*
 * Declares a named class with type parameters and registers it in the lookup's class table while
 * it is being constructed.
 */
package unnamed;

import java.util.Arrays;

/**
 * A class declared in a module; creating it registers it there by name.
 */
public class ClassDeclaration implements ClassifierDeclaration {
    public final DescriptorLookup builtIns;
    public final QualifiedName name;
    public final TypeConstructor typeConstructor;

    public ClassDeclaration(DescriptorLookup builtIns, String name, TypeParameter... parameters) {
        this.builtIns = builtIns;
        this.name = new QualifiedName(name);
        // Arrays.asList gives a fixed-size list over the varargs array.
        this.typeConstructor = new TypeConstructor(this, Arrays.asList(parameters), false);
        // Registration comes last, so the name and type constructor are already set when the
        // declaration becomes visible in the table.
        builtIns.classes.put(this.name, this);
    }

    @Override
    public TypeConstructor getTypeConstructor() {
        return typeConstructor;
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
