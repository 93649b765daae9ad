/*
 * Holds one name/value pair of a template activity, with no setters; WFTActivity keeps an array of
 * them.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFExtendedAttribute {
    private String name;
    private String value;

    public WFExtendedAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
