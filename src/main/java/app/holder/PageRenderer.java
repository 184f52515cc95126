package app.holder;

/**
 * The kind of value a SessionHolder's page renderer provider provides.
 */
public interface PageRenderer {
}
