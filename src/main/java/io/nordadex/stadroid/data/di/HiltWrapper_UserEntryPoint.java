/*
 * Adds no members; it only extends UserEntryPoint and inherits its methods.
 */
package io.nordadex.stadroid.data.di;

public interface HiltWrapper_UserEntryPoint extends UserEntryPoint {
  }
