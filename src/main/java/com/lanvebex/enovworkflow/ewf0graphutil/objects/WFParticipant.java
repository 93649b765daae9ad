/*
 * Holds one participant of a process, by ID and name; WFProcess keeps them in an array.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFParticipant {
    private String id;
    private String name;

    public WFParticipant(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }
}
