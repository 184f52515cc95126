package app.holder;

/**
 * The kind of value a SessionHolder's page source provides.
 */
public interface PageImage {
}
