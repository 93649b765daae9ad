/*
 * Template activity with a tool implementation; the constructor narrows the implementation to
 * WFToolImplementation, and TemplateReaderTest expects a Tool element to produce this class.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFTApplicationActivity extends WFTActivity {

    public WFTApplicationActivity(String id, String name, String desc, String icon,
            String performer, String documentation, String priority,
            WFToolImplementation implementation, WFExtendedAttribute[] extAttrs,
            WFSimulationInformation simInfo, WFProcess process) {
        super(id, name, desc, icon, performer, documentation, priority,
                implementation, extAttrs, simInfo, process);
    }
}
