package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * An activity's implementation. Type 0 is none (a manual activity), 1 a tool, 2 a subflow and
 * 3 a loop.
 */
public class WFImplementation {
    private int type;

    public WFImplementation(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
