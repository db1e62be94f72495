package unnamed;

/**
 * A type of the type model: simple, flexible (a range of two simple types) or wrapped.
 */
public abstract class TypeNode implements TypeRef {

    @Override
    public TypeNode unwrap() {
        return this;
    }
}
