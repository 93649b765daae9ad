// Stand-in for the web server's attribute interface (ews0infra), which can't be had.
package com.lanvebex.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIAttribute {
    String getName();

    String getAlias();
}
