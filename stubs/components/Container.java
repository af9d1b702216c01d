package components;

/**
 * Stand-in for the container of Firebase's component runtime that ReportFactory.create is handed
 * (written from ReportFactory's call only). Nothing in the app builds one.
 */
public interface Container {
}
