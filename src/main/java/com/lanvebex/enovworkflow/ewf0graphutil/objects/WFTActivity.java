/*
 * Template activity: adds description, performer, documentation, priority, implementation,
 * extended attributes and simulation figures to the base activity. The constructor takes all of
 * these, while locale and inline block are set afterwards. The subclass tells the implementation
 * kind. isLevelEnter and isLevelExit compare this activity's ID with its block's Begin and End to
 * mark where a block opens and closes.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

import java.util.Locale;

/**
 * Activity read from a template. Its subclass tells the kind of implementation.
 */
public class WFTActivity extends WFActivity {
    private String description;
    private String performer;
    private String documentation;
    private String priority;
    private WFImplementation implementation;
    private WFExtendedAttribute[] extendedAttributes;
    private WFSimulationInformation simulationInformation;
    /**
     * Null until setLocale; TemplateReaderTest expects every activity of a package to carry the
     * locale set on the reader.
     */
    private Locale locale;
    /**
     * Null outside any inline block, and both level checks then return false.
     */
    private WFInlineBlock inLineBlock;

    public WFTActivity(String id, String name, String desc, String icon,
            String performer, String documentation, String priority,
            WFImplementation implementation, WFExtendedAttribute[] extAttrs,
            WFSimulationInformation simInfo, WFProcess process) {
        super(id, name, icon, process);
        this.description = desc;
        this.performer = performer;
        this.documentation = documentation;
        this.priority = priority;
        this.implementation = implementation;
        this.extendedAttributes = extAttrs;
        this.simulationInformation = simInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getPerformer() {
        return performer;
    }

    public String getDocumentation() {
        return documentation;
    }

    public String getPriority() {
        return priority;
    }

    public WFImplementation getImplementation() {
        return implementation;
    }

    public WFExtendedAttribute[] getExtendedAttributes() {
        return extendedAttributes;
    }

    public WFSimulationInformation getSimulationInformation() {
        return simulationInformation;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public WFInlineBlock getInLineBlock() {
        return inLineBlock;
    }

    public void setInLineBlock(WFInlineBlock block) {
        this.inLineBlock = block;
    }

    /** True for the first activity of its inline block. */
    public boolean isLevelEnter() {
        // Example: in block A..C, activity A enters and C exits; in block B..B, B both enters and
        // exits.
        return inLineBlock != null && getID().equals(inLineBlock.getBegin());
    }

    /** True for the last activity of its inline block. */
    public boolean isLevelExit() {
        return inLineBlock != null && getID().equals(inLineBlock.getEnd());
    }
}
