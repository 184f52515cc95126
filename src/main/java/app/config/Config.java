package app.config;

/** Fetched settings. */
public class Config {
}
