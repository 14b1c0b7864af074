/*
 * Empty class that declares no fields, methods or behavior of its own.
 */
package app.data.model;

public class ModelPlaceholder {
}
