package unnamed;

import java.util.List;

/**
 * What a simple type is built on: its declaration (null when it has none) and type parameters.
 * An error constructor stands for a type that could not be resolved.
 */
public class TypeConstructor {
    public final ClassifierDeclaration declaration;
    public final List<TypeParameter> parameters;
    public final boolean error;

    public TypeConstructor(ClassifierDeclaration declaration, List<TypeParameter> parameters, boolean error) {
        this.declaration = declaration;
        this.parameters = parameters;
        this.error = error;
    }

    public ClassifierDeclaration getDeclaration() {
        return declaration;
    }

    public List<TypeParameter> getParameters() {
        return parameters;
    }
}
