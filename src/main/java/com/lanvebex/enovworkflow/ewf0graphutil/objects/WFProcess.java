/*
 * Graph container shared by template and live processes. A reader builds it with ID and name, then
 * fills duration unit, participants, applications, activities and transitions through setters.
 * Each of those fields stays null until its setter runs. getActivityByID turns the From and To IDs
 * that transitions carry back into activity objects.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * A workflow process: its participants, applications, activities and transitions.
 */
public class WFProcess {
    private String id;
    private String name;
    /**
     * Set only through its setter; TemplateReaderTest expects "D" from the sample template.
     */
    private String durationUnit;
    private WFParticipant[] participants;
    private WFApplication[] applications;
    /**
     * Holds WFTActivity or WFPActivity instances, depending on the reader, so callers cast to
     * match.
     */
    private WFActivity[] activities;
    private WFTransition[] transitions;

    public WFProcess(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(String durationUnit) {
        this.durationUnit = durationUnit;
    }

    public WFParticipant[] getParticipants() {
        return participants;
    }

    public void setParticipants(WFParticipant[] participants) {
        this.participants = participants;
    }

    public WFApplication[] getApplications() {
        return applications;
    }

    public void setApplications(WFApplication[] applications) {
        this.applications = applications;
    }

    public WFActivity[] getActivities() {
        return activities;
    }

    public void setActivities(WFActivity[] activities) {
        this.activities = activities;
    }

    public WFTransition[] getTransitions() {
        return transitions;
    }

    public void setTransitions(WFTransition[] transitions) {
        this.transitions = transitions;
    }

    public WFActivity getActivityByID(String id) {
        // null while no activities are set, or when none has this ID
        if (activities == null)
            return null;

        // Linear scan returning the first match, so with duplicate IDs the later ones are never
        // found; a null argument matches nothing, but an activity with a null ID throws
        // NullPointerException.
        for (int i = 0; i < activities.length; i++) {
            if (activities[i].getID().equals(id))
                return activities[i];
        }
        return null;
    }
}
