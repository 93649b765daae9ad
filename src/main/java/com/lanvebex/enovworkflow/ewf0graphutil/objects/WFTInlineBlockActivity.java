package com.lanvebex.enovworkflow.ewf0graphutil.objects;

/**
 * The activity standing for an inline block. It takes the block's ID, so transitions routed
 * through the block find it by that ID.
 */
public class WFTInlineBlockActivity extends WFTActivity {

    public WFTInlineBlockActivity(WFInlineBlock block, WFProcess process) {
        super(block.getID(), block.getName(), block.getDescription(), block.getIcon(),
                null, null, null, null, null, null, process);
    }
}
