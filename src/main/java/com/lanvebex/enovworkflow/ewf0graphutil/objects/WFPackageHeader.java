package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * A package's header. The template reader reads nothing into it.
 */
public class WFPackageHeader {
}
