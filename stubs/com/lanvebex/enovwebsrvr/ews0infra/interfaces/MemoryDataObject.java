// Stand-in for a data object of the web server (ews0infra), which can't be had: a type, a UUID,
// named attribute values with aliases and related objects by relation name, all in memory.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MemoryDataObject implements ENOVIDataObject {
    private String type;
    private String uuid;
    private Vector attributes = new Vector();
    private Hashtable values = new Hashtable();
    private Hashtable related = new Hashtable();

    public MemoryDataObject(String type, String uuid) {
        this.type = type;
        this.uuid = uuid;
    }

    /** Sets an attribute's value, a null value leaving it unset. Returns this object. */
    public MemoryDataObject set(String name, String alias, Object value) {
        if (getAttribute(name) == null)
            attributes.addElement(new Attribute(name, alias));
        if (value != null)
            values.put(name, value);
        return this;
    }

    /** Adds an object to those related by the relation. Returns this object. */
    public MemoryDataObject relate(String relation, ENOVIDataObject object) {
        Vector v = (Vector) related.get(relation);
        if (v == null)
            related.put(relation, v = new Vector());
        v.addElement(object);
        return this;
    }

    private Attribute getAttribute(String name) {
        for (int i = 0; i < attributes.size(); i++) {
            Attribute a = (Attribute) attributes.elementAt(i);
            if (a.getName().equals(name))
                return a;
        }
        return null;
    }

    public Object getAttrValue(String name) {
        return values.get(name);
    }

    public String getAttrString(String name) {
        Object value = values.get(name);
        return (value == null) ? null : value.toString();
    }

    public String getAttrString(ENOVIAttribute attribute) {
        return getAttrString(attribute.getName());
    }

    public ENOVIDataObject[] getRelatedObjects(String relation) {
        Vector v = (Vector) related.get(relation);
        ENOVIDataObject[] r = new ENOVIDataObject[(v == null) ? 0 : v.size()];
        if (v != null)
            v.copyInto(r);
        return r;
    }

    public Enumeration getAttributes() {
        return attributes.elements();
    }

    public String getObjectUUID() {
        return uuid;
    }

    public String getObjectType() {
        return type;
    }

    private static class Attribute implements ENOVIAttribute {
        private String name;
        private String alias;

        Attribute(String name, String alias) {
            this.name = name;
            this.alias = alias;
        }

        public String getName() {
            return name;
        }

        public String getAlias() {
            return alias;
        }
    }
}
