/*
 * Holds one untyped connector reference that callers assign and read directly.
 */
package analytics;

/**
 * Holds the connector through which events reach the analytics service.
 */
public class AnalyticsBridge {
  public Object connector;
}
