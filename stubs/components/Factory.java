package components;

/**
 * Stand-in for the factory interface of Firebase's component runtime, which ReportFactory
 * implements (written from ReportFactory's declaration only).
 */
public interface Factory {
    Object create(Container container);
}
