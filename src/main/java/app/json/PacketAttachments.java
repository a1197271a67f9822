/*
 * Moves byte arrays out of a JSON tree and puts them back. extractBinary builds a copy of nested
 * JSONArray and JSONObject values, replaces each byte[] with a placeholder object whose num is the
 * array's index in the supplied list, and appends the bytes to that list. restoreBinary walks a
 * tree in place and swaps each placeholder for the array at that index in binaries. The list order
 * set during extraction is what makes the indices line up on restore.
 */
package app.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PacketAttachments {
    public static final Logger LOGGER = Logger.getLogger(PacketAttachments.class.getName());

    public static Object extractBinary(Object data, List<byte[]> binaries) {
        if (data == null) return null;
        if (data instanceof byte[]) {
            JSONObject packetData = new JSONObject();
            try {
                packetData.put("_placeholder", true);
                // num is read before the add below, so the first array gets 0, the second 1, and
                // so on.
                packetData.put("num", binaries.size());
            } catch (JSONException exception) {
                LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", exception);
                // Returning here skips the add below, so the list and the placeholder indices stay
                // in step.
                return null;
            }
            binaries.add((byte[])data);
            return packetData;
        }
        if (data instanceof JSONArray) {
            JSONArray newData = new JSONArray();
            JSONArray _data = (JSONArray)data;
            int len = _data.length();
            for (int i = 0; i < len; i++) {
                try {
                    newData.put(i, extractBinary(_data.get(i), binaries));
                } catch (JSONException exception) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", exception);
                    return null;
                }
            }
            return newData;
        }
        if (data instanceof JSONObject) {
            JSONObject newData = new JSONObject();
            JSONObject _data = (JSONObject)data;
            Iterator<String> keys = _data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    newData.put(key, extractBinary(_data.get(key), binaries));
                } catch (JSONException exception) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", exception);
                    return null;
                }
            }
            return newData;
        }
        // Strings, numbers, booleans and other leaf values are returned unchanged and are not
        // copied.
        return data;
    }
    public static Object restoreBinary(Object data, byte[][] binaries) {
        if (data instanceof JSONArray) {
            JSONArray _data = (JSONArray)data;
            int len = _data.length();
            for (int i = 0; i < len; i++) {
                try {
                    _data.put(i, restoreBinary(_data.get(i), binaries));
                } catch (JSONException exception) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", exception);
                    return null;
                }
            }
            return _data;
        }
        if (data instanceof JSONObject) {
            JSONObject _data = (JSONObject)data;
            if (_data.optBoolean("_placeholder")) {
                int num = _data.optInt("num", -1);
                // A num outside the binaries array, or a missing num read as -1, yields null in
                // place of the placeholder.
                if (num >= 0 && num < binaries.length) {
                    return binaries[num];
                } else {
                    return null;
                }
            }
            Iterator<String> keyIterator = _data.keys();
            // Keys are copied to a list first, so iteration does not run over the live key set
            // while put writes into the same object.
            List<String> keyList = new ArrayList<String>();
            while (keyIterator.hasNext()) keyList.add(keyIterator.next());
            Iterator<String> keys = keyList.iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    _data.put(key, restoreBinary(_data.get(key), binaries));
                } catch (JSONException exception) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", exception);
                    return null;
                }
            }
        }
        // Leaf values, and containers after their members have been restored in place, come back
        // as the same reference.
        return data;
    }
}
