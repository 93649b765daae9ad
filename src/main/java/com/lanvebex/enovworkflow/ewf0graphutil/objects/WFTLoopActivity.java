/*
 * Template activity with a loop implementation; TemplateReaderTest expects a Loop element to give
 * this class even when the activity also has a Route element.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFTLoopActivity extends WFTActivity {

    public WFTLoopActivity(String id, String name, String desc, String icon,
            String performer, String documentation, String priority,
            WFLoopImplementation implementation, WFExtendedAttribute[] extAttrs,
            WFSimulationInformation simInfo, WFProcess process) {
        super(id, name, desc, icon, performer, documentation, priority,
                implementation, extAttrs, simInfo, process);
    }
}
