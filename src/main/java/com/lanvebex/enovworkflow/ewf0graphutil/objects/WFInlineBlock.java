package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * A block of activities from its Begin activity to its End activity. Its ID and name come from
 * Begin and End alone, so every restriction naming the same two activities names the same block.
 */
public class WFInlineBlock {
    private String begin;
    private String end;
    private String description;
    private String icon;

    public WFInlineBlock(String begin, String end, String desc, String icon) {
        this.begin = begin;
        this.end = end;
        this.description = desc;
        this.icon = icon;
    }

    public String getID() {
        return "Block_" + begin + "_" + end;
    }

    public String getName() {
        return begin + ".." + end;
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    /** Fills this block's empty Begin, End and description from the other block. */
    public void merge(WFInlineBlock other) {
        if (isEmpty(begin))
            begin = other.begin;
        if (isEmpty(end))
            end = other.end;
        if (isEmpty(description))
            description = other.description;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
