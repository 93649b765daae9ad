package com.lanvebex.enovworkflow.ewf0graphutil;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.lanvebex.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.lanvebex.enovwebsrvr.ews0infra.utils.ResourceManager;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTrace;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFApplication;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPTransition;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFParticipant;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFProcess;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTransition;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

/**
 * A class used to transform EProcess object into WFProcess object.
 */
public class WFProcessReader {

    private static final String TRACE_NAME = "ENOVWorkflow.EWF0GraphUtil.WFProcessReader";
    private WFProcess wfProcess;
    private ENOVIDataObject theProcess;
    private Locale locale;

    /**
     * Instantiate WFProcessReader from an EProcess object
     * using the default Locale
     *
     * @param eprocess
     *            is an ENOVI object for process
     */
    public WFProcessReader(ENOVIDataObject eprocess) {
        // Passes a null locale so the two-argument constructor chooses the fallback locale.
        this(eprocess, null);
    }

    /**
     * Instantiate WFProcessReader from an EProcess object using a specified Locale
     *
     * @param eprocess
     *            is an ENOVI object for process
     * @param locale
     *            the Locale for language specific string retrieval
     */
    public WFProcessReader(ENOVIDataObject eprocess, Locale locale) {
        theProcess = eprocess;
        // Locale precedence is the caller's value, then the JVM default, then Locale.US, so locale
        // is never null for ResourceManager lookups.
        if (locale != null)
            this.locale = locale;
        else if (Locale.getDefault() != null)
            this.locale = Locale.getDefault();
        else
            this.locale = Locale.US;
    }

    /**
     * Get a WFProcess object
     *
     * @return the WFProcess object created from ENOVI object
     */
    public WFProcess getProcess() {
        // The process is built on the first call and cached. Later calls return the same instance
        // and do not re-read theProcess.
        if (wfProcess == null) {
            wfProcess = readProcess();
        }

        return wfProcess;
    }

    /**
     * Read a WFProcess object from the ENOVI object
     *
     * @return the WFProcess object created from ENOVI object
     */
    private WFProcess readProcess() {
        String id = theProcess.getAttrString("V_id");
        String name = theProcess.getAttrString("V_name");

        // create the process
        WFProcess process = new WFProcess(id, name);
        // set the participants
        WFParticipant[] participants = new WFParticipant[0];
        // Participants and applications are always set to empty arrays, never null.
        process.setParticipants(participants);

        // set the applications
        WFApplication[] applications = new WFApplication[0];
        process.setApplications(applications);

        // set the activities
        WFActivity[] activities = readActivities(process);
        // readTransition resolves targets through process.getActivityByID, so the activities are
        // set on the process before the transitions are read.
        process.setActivities(activities);

        // set the transitions
        WFTransition[] transitions = readTransitions(process);
        process.setTransitions(transitions);

        // return process
        return process;
    }

    /**
     * Read an array of WFActivity objects from ENOVI object
     *
     * @param process
     * @return the array of WFActivity objects
     */
    private WFActivity[] readActivities(WFProcess process) {
        // read activity list
        ENOVIDataObject[] activityList = theProcess.getRelatedObjects("Activities");

        // Two extra slots hold the synthetic BEGIN and END activities. For example, 3 related
        // activities give an array of 5: indexes 0-2 are read, 3 is END and 4 is BEGIN.
        WFActivity[] activityArray = new WFActivity[activityList.length + 2];
        for (int i = 0; i < activityList.length; i++) {
            WFActivity activity = readActivity(activityList[i], process);
            activityArray[i] = activity;
        }

        // add begin activity
        String beginStr = ResourceManager.getStringValue(locale, "ENOVWebLabelsWFProcess",
                "g.Begin", "Begin");

        // Both labels come from the locale's resource bundle, with "Begin" and "End" as fallbacks.
        String endStr = ResourceManager.getStringValue(locale, "ENOVWebLabelsWFProcess",
                "g.End", "End");
        // BEGIN takes the last slot and END the one before it, not the order of the comments
        // below.
        activityArray[activityArray.length - 1] = createActivity("BEGIN", beginStr,
                "Start", process);

        // add end activity
        activityArray[activityArray.length - 2] = createActivity("END", endStr,
                "Stop", process);

        return activityArray;
    }

    /**
     * Create a WFActivity object
     *
     * @param id
     * @param actName
     * @param eicon
     * @param process
     * @return the WFActivity object
     */
    private WFActivity createActivity(String id, String actName, String eicon, WFProcess process) {
        // Each row is a String[3] of {name, alias, value}, the layout WFPActivity reads by index.
        Vector attributes = new Vector();

        String[] row = new String[3];
        row[0] = "V_name";
        row[1] = "Name";
        row[2] = actName;
        attributes.addElement(row);
        // Synthetic activities have no status and no UUID.
        return new WFPActivity(id, actName, null, // status is null
                eicon, attributes, process);
    }

    /**
     * Read a WFActivity object from a ENOVI object
     *
     * @param act
     * @param process
     * @return the WFActivity object read from ENOVI object
     */
    private WFActivity readActivity(ENOVIDataObject act, WFProcess process) {
        // The id is V_name, not V_id, so a transition's V_to must hold the activity name to be
        // found by getActivityByID.
        String id = act.getAttrString("V_name");
        String name = act.getAttrString("V_name");
        // V_status must be a String or null, or the cast throws ClassCastException.
        String status = (String) act.getAttrValue("V_status");
        String image = getActivityImage(act);

        Vector attributes = getActivityAttribute(act);

        WFActivity activity = new WFPActivity(id, name, status, image, attributes, process);
        activity.setUUID(act.getObjectUUID());

        return activity;
    }

    /**
     * Get activity attribute from ENOVI object
     *
     * @param act
     *            is a EActivity object
     * @return attribute vector
     */
    private Vector getActivityAttribute(ENOVIDataObject act) {
        // Only five attributes are kept, in the order the enumeration yields them. All others are
        // dropped.
        Vector vec = new Vector();
        Enumeration enumeration = act.getAttributes();

        while (enumeration.hasMoreElements()) {
            ENOVIAttribute attribute = (ENOVIAttribute) enumeration.nextElement();
            String[] row = new String[3];
            row[0] = attribute.getName();
            row[1] = attribute.getAlias();
            row[2] = act.getAttrString(attribute);

            String attrname = attribute.getName();

            if (attrname.equals("V_status"))
                vec.addElement(row);
            else if (attrname.equals("V_user"))
                vec.addElement(row);
            else if (attrname.equals("V_name"))
                vec.addElement(row);
            else if (attrname.equals("V_abstract"))
                vec.addElement(row);
            else if (attrname.equals("V_description"))
                vec.addElement(row);
        }

        return vec;
    }

    /**
     * Get activity image
     *
     * @param act
     * @return activity image name
     */
    private String getActivityImage(ENOVIDataObject act) {
        String type = act.getObjectType();

        // A missing type gets the same image as a manual activity.
        if (null == type)
            return "Person";

        // Each image has two accepted type names, one with a WF prefix and one with WFD_.
        if ((type.equals("WFManualActivity")) || (type.equals("WFD_ManualActivity")))
            return "Person";
        else if ((type.equals("WFApplActivity")) || (type.equals("WFD_ApplicationActivity")))
            return "Application";
        else if ((type.equals("WFLoopActivity")) || (type.equals("WFD_LoopActivity")))
            return "Loop";
        else if ((type.equals("WFRouteActivity")) || (type.equals("WFD_RouteActivity")))
            return "Route";
        else if ((type.equals("WFApprovalActivity")) || (type.equals("WFD_ApprovalActivity")))
            return "Approval";
        else if ((type.equals("WFRegularActivity")) || (type.equals("WFD_RegularActivity")))
            return "Regular";
        else if ((type.equals("WFSubflowActivity")) || (type.equals("WFD_SubflowActivity")))
            return "Subflow";
        else if ((type.equals("WFApprovalSubflow")) || (type.equals("WFD_ApprovalSubflow")))
            return "Dynamic";
        else if ((type.equals("WFInlineBlockActivity")) || (type.equals("WFD_BlockActivity")))
            return "Inline";
        else if ((type.equals("WFMultipleActivity")) || (type.equals("WFD_MultipleActivity")))
            return "Multiple";

        // unknown types are shown as person activities
        return "Person";
    }

    /**
     * Read all the transitions of the process
     *
     * @param process
     * @return an array of WFTransition objects
     */
    private WFTransition[] readTransitions(WFProcess process) {
        // The finally block ends the trace on every exit, including exceptions.
        WSTrace t = WSTraceMgr.startVerboseMethod(TRACE_NAME,
                "WFProcessReader::readTransitions");
        try {
            ENOVIDataObject[] transitionList = theProcess.getRelatedObjects("Transitions");

            t.println("transitionList: " + transitionList.length);
            // Transitions map one-to-one, in the order getRelatedObjects returns them.
            WFTransition[] transitionArray = new WFTransition[transitionList.length];
            for (int i = 0; i < transitionList.length; i++) {
                // process is never null here, so readTransition does not return null from this
                // loop.
                WFTransition transition = readTransition(transitionList[i], process);
                transitionArray[i] = transition;
            }
            t.println("Returning transitions!");

            return transitionArray;
        } finally {
            t.endMethod();
        }
    }

    /**
     * Create a WFTransition object from ENOVI object
     *
     * @param transition
     * @param process
     * @return a WFTransition object
     */
    private WFTransition readTransition(ENOVIDataObject transition, WFProcess process) {
        WSTrace t = WSTraceMgr.startVerboseMethod(TRACE_NAME,
                "WFProcessReader::readTransition");
        try {
            // Guards direct callers. Returns null instead of a transition.
            if (process == null) {
                t.printError("Eprocess was NULL!");
                return null;
            }

            WFTransition trans = null;
            // Each attribute must be a String or null, or the cast throws.
            String id = (String) transition.getAttrValue("V_id");
            String name = (String) transition.getAttrValue("V_name");
            String from = (String) transition.getAttrValue("V_from");
            String to = (String) transition.getAttrValue("V_to");
            String kind = (String) transition.getAttrValue("C_kind");

            trans = new WFPTransition(id, name, from, to, kind);

            // Side effect: a transition of kind ERROR changes its target activity's icon to
            // "Error", overriding the type image. BEGIN and END can be targeted by their ids.
            WFActivity act = process.getActivityByID(to);

            if (act != null) {
                t.println("got specified Activity!");
                t.println("kind = [" + kind + "]");

                // The match is exact and case-sensitive.
                if ("ERROR".equals(kind)) {
                    t.println("setting icon to \"Error\"");
                    act.setIcon("Error");
                }
            }

            // The transition is returned whether or not its target activity was found.
            return trans;
        } finally {
            t.endMethod();
        }
    }
}
