/*
 * Base of every graph node: holds ID, name, icon, UUID and the owning process. Template and live
 * activities extend it, and WFProcess finds them by ID.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * Base of the activities of a template (WFTActivity) and of a live process (WFPActivity).
 */
public class WFActivity {
    private String id;
    private String name;
    private String icon;
    /**
     * The constructor leaves this null; WFProcessReaderTest expects a live activity to carry its
     * data object's UUID here.
     */
    private String uuid;
    private WFProcess process;

    public WFActivity(String id, String name, String icon, WFProcess process) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.process = process;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUUID() {
        return uuid;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public WFProcess getProcess() {
        return process;
    }
}
