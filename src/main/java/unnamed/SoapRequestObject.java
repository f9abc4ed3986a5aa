package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A SOAP method call (namespace, method name and named parameters in order), or the result
 * element of a reply with its child values.
 */
public final class SoapRequestObject {
    final String namespace;
    final String name;
    final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public SoapRequestObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public final SoapRequestObject addProperty(String name, Object value) {
        properties.put(name, value);
        return this;
    }

    public final Object getProperty(String name) {
        if (!properties.containsKey(name)) {
            throw new RuntimeException("illegal property: " + name);
        }
        return properties.get(name);
    }
}
