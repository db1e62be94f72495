/*
 * Supplies a type reference; TypeWrapper implements it.
 */
package unnamed;

public interface TypeProvider {
    TypeRef getType();
}
