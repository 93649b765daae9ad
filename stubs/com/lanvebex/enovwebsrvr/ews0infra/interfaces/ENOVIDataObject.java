// Stand-in for the web server's data object interface (ews0infra), which can't be had: the
// caller hands in an object of the server, or a MemoryDataObject.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

import java.util.Enumeration;

public interface ENOVIDataObject {
    String getAttrString(String name);

    String getAttrString(ENOVIAttribute attribute);

    Object getAttrValue(String name);

    ENOVIDataObject[] getRelatedObjects(String relation);

    Enumeration getAttributes();

    String getObjectUUID();

    String getObjectType();
}
