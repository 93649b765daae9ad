/*
 * Template activity with a subflow implementation; the constructor narrows the implementation to
 * WFSubflowImplementation, and a SubFlow element gives this class.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFTSubflowActivity extends WFTActivity {

    public WFTSubflowActivity(String id, String name, String desc, String icon,
            String performer, String documentation, String priority,
            WFSubflowImplementation implementation, WFExtendedAttribute[] extAttrs,
            WFSimulationInformation simInfo, WFProcess process) {
        super(id, name, desc, icon, performer, documentation, priority,
                implementation, extAttrs, simInfo, process);
    }
}
