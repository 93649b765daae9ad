/*
 * Subflow implementation: fixed type 2, the called process ID, an execution mode and actual
 * parameters.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFSubflowImplementation extends WFImplementation {
    private String id;
    private String execution;
    /**
     * TemplateReaderTest expects only the first ActualParameters group to be read.
     */
    private String[] parameters;

    /** parms is null when the subflow has no ActualParameters. */
    public WFSubflowImplementation(String id, String execution, String[] parms) {
        // 2 is the subflow code.
        super(2);
        this.id = id;
        this.execution = execution;
        this.parameters = parms;
    }

    public String getID() {
        return id;
    }

    public String getExecution() {
        return execution;
    }

    public String[] getParameters() {
        return parameters;
    }
}
