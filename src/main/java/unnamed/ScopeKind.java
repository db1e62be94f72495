package unnamed;

/**
 * A named scope; the flag says whether what it holds is public API.
 */
public abstract class ScopeKind {
    public final String name;
    public final boolean isPublicApi;

    protected ScopeKind(String name, boolean isPublicApi) {
        this.name = name;
        this.isPublicApi = isPublicApi;
    }
}
