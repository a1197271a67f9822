/*
 * Header collection that is read by iterating its name-value string pairs.
 */
package net.selrelio;

import java.util.Map;

public interface Headers extends Iterable<Map.Entry<String, String>> {

}
