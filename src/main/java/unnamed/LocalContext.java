/*
 * ScopeKind with one shared instance, LOCAL, named "local" and not marked as public API.
 */
package unnamed;

public final class LocalContext extends ScopeKind {
    public static final LocalContext LOCAL = new LocalContext("local", false);

    public LocalContext(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }
}
