/*
 * Empty final class with no members or behavior.
 */
package app.data.repository;

public final class Placeholder {
}
