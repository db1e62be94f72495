package unnamed;

public final class MutabilityConversion {

    /**
     * The read-only counterpart of a mutable collection class, from the same module.
     */
    public static ClassDeclaration toReadOnly(ClassDeclaration mutable) {
        ClassRef readOnly = CollectionMappings.mutableToReadOnly.get(DescriptorNames.qualifiedNameOf(mutable));
        if (readOnly == null) {
            Failures.invalidArgument(mutable, " is not a mutable collection", "Given class ");
        }
        return DescriptorLookup.builtInsOf(mutable).findClass(readOnly);
    }
}
