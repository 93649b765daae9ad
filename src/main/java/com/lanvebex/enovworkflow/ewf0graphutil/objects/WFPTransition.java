package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * Transition of a live process, with its kind (C_kind).
 */
public class WFPTransition extends WFTransition {
    private String kind;

    public WFPTransition(String id, String name, String from, String to, String kind) {
        super(id, name, from, to);
        this.kind = kind;
    }

    public String getKind() {
        return kind;
    }
}
