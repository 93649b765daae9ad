/*
 * Top of a template as TemplateReader returns it: ID, name, header and the process array that
 * ShowGraph and the tests walk.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * A workflow template: its header and processes.
 */
public class WFPackage {
    private String id;
    private String name;
    private WFPackageHeader header;
    /**
     * The array reference is stored as passed, so callers index the same array.
     */
    private WFProcess[] processes;

    public WFPackage(String id, String name, WFPackageHeader header, WFProcess[] processes) {
        this.id = id;
        this.name = name;
        this.header = header;
        this.processes = processes;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WFPackageHeader getHeader() {
        return header;
    }

    public WFProcess[] getProcesses() {
        return processes;
    }
}
