// Stand-in for the web server's method trace (ews0infra), which can't be had: see WSTraceMgr.
package com.lanvebex.enovwebsrvr.ews0infra.utils;

public class WSTrace {
    private String method;

    WSTrace(String method) {
        this.method = method;
    }

    public boolean isEnabled() {
        return WSTraceMgr.isTracing();
    }

    public void println(String message) {
        WSTraceMgr.println(method + ": " + message);
    }

    public void printError(String message) {
        WSTraceMgr.printError(method + ": " + message);
    }

    public void endMethod() {
        println("end");
    }
}
