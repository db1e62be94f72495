package unnamed;

/**
 * A Java raw type (a generic class used without arguments), kept flexible between its bounds.
 */
public class RawTypeNode extends FlexibleTypeNode {

    public RawTypeNode(SimpleTypeNode lowerBound, SimpleTypeNode upperBound) {
        super(lowerBound, upperBound);
    }
}
