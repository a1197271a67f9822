/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package io.nordadex.stadroid.data.di;

public final class HiltWrapper_UserEntryBridge {
}
