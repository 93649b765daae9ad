/*
 * Template activity taking any implementation; TemplateReaderTest expects it for a No
 * implementation (type 0) and for an unrecognised implementation element.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

public class WFTManualActivity extends WFTActivity {

    public WFTManualActivity(String id, String name, String desc, String icon,
            String performer, String documentation, String priority,
            WFImplementation implementation, WFExtendedAttribute[] extAttrs,
            WFSimulationInformation simInfo, WFProcess process) {
        super(id, name, desc, icon, performer, documentation, priority,
                implementation, extAttrs, simInfo, process);
    }
}
