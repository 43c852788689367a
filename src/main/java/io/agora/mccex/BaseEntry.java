/*
 * Empty abstract base type with no members or behavior.
 */
package io.agora.mccex;

public abstract class BaseEntry {
}
