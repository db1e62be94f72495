package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0: one marker annotation named by content. Kind 1: the AnnotationSets in content joined.
 */
public class AnnotationGroup extends AnnotationSet {

    public AnnotationGroup(int kind, Object content) {
        super(kind == 0 ? SingletonLists.of((String) content) : joined((List<AnnotationSet>) content));
    }

    private static List<String> joined(List<AnnotationSet> sets) {
        List<String> names = new ArrayList<>();
        for (AnnotationSet set : sets) {
            names.addAll(set.names);
        }
        return names;
    }
}
