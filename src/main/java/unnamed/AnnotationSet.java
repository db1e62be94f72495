package unnamed;

import java.util.List;

/**
 * The annotations on a type, by class name.
 */
public class AnnotationSet {
    public final List<String> names;

    public AnnotationSet(List<String> names) {
        this.names = names;
    }
}
