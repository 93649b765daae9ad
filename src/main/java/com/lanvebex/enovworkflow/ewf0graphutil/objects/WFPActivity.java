/*
 * Holds a workflow activity's status and a vector of attribute rows, each a three-string array of
 * name, alias and value in that order, as the process reader builds them. The three getters read
 * one column by index, and getNumAttributes gives the valid index range.
 */
package com.lanvebex.enovworkflow.ewf0graphutil.objects;

import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.util.Vector;

public class WFPActivity extends WFActivity {
    /**
     * Each element must be a String array with at least three entries; a null vector makes every
     * method except getStatus throw NullPointerException.
     */
    private Vector attributes;
    private String status;

    public WFPActivity(String id, String name, String status,
            String icon, Vector attributes,
            WFProcess process)

    {
        super(id, name, icon, process);
        // May be null, as for the begin and end activities the reader creates.
        this.status = status;
        this.attributes = attributes;
    }

    public int getNumAttributes() {
        return attributes.size();
    }

    public String getStatus() {
        WSTraceMgr.println("WFPActivity::getStatus --> Returning status: " + status + "!");

        return status;
    }

    public String getAttributeName(int attributeIndex) {
        // Indexes outside zero to size minus one, such as -1 or size(), return null instead of
        // throwing.
        if ((attributeIndex >= 0) && (attributeIndex < attributes.size())) {
            String[] row = (String[]) attributes.elementAt(attributeIndex);

            if (row == null)
                return null;
            else
                return row[0];
        } else
            return null;
    }

    public String getAttributeAlias(int attributeIndex) {
        if ((attributeIndex >= 0) && (attributeIndex < attributes.size())) {
            String[] row = (String[]) attributes.elementAt(attributeIndex);

            if (row == null)
                return null;
            else
                return row[1];
        } else
            return null;
    }

    public String getAttributeValue(int attributeIndex) {
        if ((attributeIndex >= 0) && (attributeIndex < attributes.size())) {
            String[] row = (String[]) attributes.elementAt(attributeIndex);

            // Column 2 holds the value text, for example the localized Begin label on the begin
            // activity.
            if (row == null)
                return null;
            else
                return row[2];
        } else
            return null;
    }
}
