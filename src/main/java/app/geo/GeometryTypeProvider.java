/*
 * Contract for any type that reports its geometry types as a String array.
 */
package app.geo;

public interface GeometryTypeProvider {
    String[] getGeometryType();
}
