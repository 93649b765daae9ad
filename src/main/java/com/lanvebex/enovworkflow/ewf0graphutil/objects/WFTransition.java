/*
 * Edge of a graph: ID, name and the IDs of its two end activities, which WFProcess.getActivityByID
 * resolves. It has no setters; the subclasses add a template Loop mark or a live kind.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * A transition between two activities, named by their IDs.
 */
public class WFTransition {
    private String id;
    private String name;
    private String from;
    private String to;

    public WFTransition(String id, String name, String from, String to) {
        this.id = id;
        this.name = name;
        this.from = from;
        this.to = to;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
