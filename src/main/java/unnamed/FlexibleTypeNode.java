package unnamed;

/**
 * A type known only as lying between two bounds, such as a Java type (String..String?).
 */
public class FlexibleTypeNode extends TypeNode {
    public final SimpleTypeNode lowerBound;
    public final SimpleTypeNode upperBound;

    public FlexibleTypeNode(SimpleTypeNode lowerBound, SimpleTypeNode upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}
