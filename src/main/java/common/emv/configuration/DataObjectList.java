package common.emv.configuration;

import java.util.LinkedHashMap;

/**
 * Data objects as hex tag to hex value, kept in the order they were put.
 */
public class DataObjectList extends LinkedHashMap<String, String> {
}
