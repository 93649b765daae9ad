/*
 * Tool implementation: fixed type 1, the application ID, its tool type and the actual parameters.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFToolImplementation extends WFImplementation {
    private String id;
    private String toolType;
    /**
     * TemplateReaderTest expects only the first ActualParameters group here.
     */
    private String[] parameters;

    /** parms is null when the tool has no ActualParameters. */
    public WFToolImplementation(String id, String type, String[] parms) {
        // 1 is the tool code.
        super(1);
        this.id = id;
        this.toolType = type;
        this.parameters = parms;
    }

    public String getID() {
        return id;
    }

    public String getToolType() {
        return toolType;
    }

    public String[] getParameters() {
        return parameters;
    }
}
