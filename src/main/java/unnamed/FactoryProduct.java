package unnamed;

/**
 * What InstanceFactory.create makes; it holds nothing.
 */
public class FactoryProduct {
}
