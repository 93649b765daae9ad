// Stand-in for the web server's trace manager (ews0infra), which can't be had: errors always go to
// System.err, other lines only while the system property ews0infra.trace is "true".
package com.lanvebex.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr {

    static boolean isTracing() {
        return Boolean.getBoolean("ews0infra.trace");
    }

    public static WSTrace startMethod(String traceName, String method) {
        WSTrace trace = new WSTrace(traceName + " " + method);
        trace.println("start");
        return trace;
    }

    public static WSTrace startVerboseMethod(String traceName, String method) {
        return startMethod(traceName, method);
    }

    public static void printError(Exception e) {
        e.printStackTrace();
    }

    public static void printError(String message) {
        System.err.println("ERROR: " + message);
    }

    public static void println(String message) {
        if (isTracing())
            System.err.println(message);
    }
}
