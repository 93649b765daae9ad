package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * Transition read from a template, with its Loop mark.
 */
public class WFTTransition extends WFTransition {
    private String loop;

    public WFTTransition(String id, String name, String from, String to, String loop) {
        super(id, name, from, to);
        this.loop = loop;
    }

    public String getLoop() {
        return loop;
    }
}
