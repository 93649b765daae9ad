/*
 * Loop implementation: fixed type 3 plus a kind and a data string.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFLoopImplementation extends WFImplementation {
    private String kind;
    /**
     * TemplateReaderTest expects null here when the Loop element has no child.
     */
    private String data;

    public WFLoopImplementation(String kind, String data) {
        // 3 is the loop code in WFImplementation's numbering.
        super(3);
        this.kind = kind;
        this.data = data;
    }

    public String getKind() {
        return kind;
    }

    public String getData() {
        return data;
    }
}
