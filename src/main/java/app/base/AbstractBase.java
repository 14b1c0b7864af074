/*
 * Empty abstract base type that declares no members or behavior.
 */
package app.base;

public abstract class AbstractBase {
}
