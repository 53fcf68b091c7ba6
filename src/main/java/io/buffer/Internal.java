/*
 * An empty final class with no members, so it offers nothing to call.
 */
package io.buffer;

public final class Internal {
}
