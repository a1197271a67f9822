/*
 * Headers view over a Map kept by reference, so iteration follows that map's entry order and shows
 * any later changes made to it.
 */
package net.selrelio;

import java.util.Iterator;
import java.util.Map;

public final class MapHeaders implements Headers {

    public final Map<String, String> map;

    public MapHeaders(Map<String, String> map) {

        this.map = map;
    }

    @Override
    public final Iterator<Map.Entry<String, String>> iterator() {

        return map.entrySet().iterator();
    }
}
