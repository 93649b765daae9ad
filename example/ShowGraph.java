// Example caller: prints the graph of a template file and of a process built in memory.
// Run: java -cp target/classes example/ShowGraph.java example/sample.xml

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.MemoryDataObject;
import com.lanvebex.enovworkflow.ewf0graphutil.TemplateReader;
import com.lanvebex.enovworkflow.ewf0graphutil.WFProcessReader;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPTransition;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPackage;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFProcess;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTTransition;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTransition;

/**
 * Prints two graphs: one read from the template file named by the first argument, and one built
 * from in-memory data objects and read by WFProcessReader.
 */
public class ShowGraph {

    public static void main(String[] args) {
        // args[0] must be present or the array access throws before any output; TemplateReader
        // gives a null package instead of throwing when the file is missing or malformed, as
        // TemplateReaderTest expects.
        WFPackage pkg = new TemplateReader(args[0]).getPackage();
        if (pkg == null) {
            System.out.println("no package read from " + args[0]);
            // Status 1 stops the program here; without it pkg.getID() below would throw
            // NullPointerException.
            System.exit(1);
        }
        System.out.println("Package " + pkg.getID() + " " + pkg.getName());
        WFProcess[] processes = pkg.getProcesses();
        for (int i = 0; i < processes.length; i++) {
            WFProcess p = processes[i];
            System.out.println("Process " + p.getID() + " " + p.getName());
            WFActivity[] acts = p.getActivities();
            for (int j = 0; j < acts.length; j++) {
                // TemplateReader builds WFTActivity subclasses, so the cast holds, and
                // getSimpleName shows which subclass, such as WFTRouteActivity or
                // WFTInlineBlockActivity.
                WFTActivity a = (WFTActivity) acts[j];
                System.out.println("  activity " + a.getClass().getSimpleName() + " " + a.getID()
                        + " \"" + a.getName() + "\" performer=" + a.getPerformer());
            }
            WFTransition[] trans = p.getTransitions();
            for (int j = 0; j < trans.length; j++) {
                // In the sample template the Loop mark takes values such as NOLOOP, FROMLOOP,
                // TOLOOP and LOOP, or is empty.
                WFTTransition t = (WFTTransition) trans[j];
                System.out.println("  transition " + t.getID() + " " + t.getFrom() + " -> "
                        + t.getTo() + " loop=" + t.getLoop());
            }
        }

        // No file is needed here: a WFProcess data object whose related objects under Activities
        // and Transitions make up the graph.
        MemoryDataObject process = new MemoryDataObject("WFProcess", "uuid-p");
        // Each set takes an attribute name, its alias and its value, and returns the object, so
        // calls chain.
        process.set("V_id", "Id", "EP1").set("V_name", "Name", "Live review");
        // Each row gives object type, name and status; the type picks the icon the reader assigns.
        String[][] acts = { { "WFD_ManualActivity", "Write", "Completed" },
                { "WFApplActivity", "Publish", "Running" }, { "WFD_RouteActivity", "Route", "NotStarted" } };
        for (int i = 0; i < acts.length; i++) {
            MemoryDataObject a = new MemoryDataObject(acts[i][0], "uuid-" + i);
            a.set("V_name", "Name", acts[i][1]).set("V_status", "Status", acts[i][2]);
            // The reader uses the activity's name as its ID, so the transitions below refer to
            // activities by name.
            process.relate("Activities", a);
        }
        // Rows give From, To and kind; BEGIN and END are not related here because the reader adds
        // them as activities of their own.
        String[][] trans = { { "BEGIN", "Write", "NORMAL" }, { "Write", "Publish", "NORMAL" },
                { "Publish", "Route", "ERROR" }, { "Route", "END", "NORMAL" } };
        for (int i = 0; i < trans.length; i++) {
            process.relate("Transitions", new MemoryDataObject("WFTransition", null)
                    .set("V_id", "Id", "ET" + i).set("V_from", "From", trans[i][0])
                    .set("V_to", "To", trans[i][1]).set("C_kind", "Kind", trans[i][2]));
        }

        // Five activities result: the three related ones plus BEGIN and END.
        WFProcess p = new WFProcessReader(process).getProcess();
        System.out.println("Live process " + p.getID() + " " + p.getName());
        WFActivity[] pacts = p.getActivities();
        for (int j = 0; j < pacts.length; j++) {
            WFPActivity a = (WFPActivity) pacts[j];
            System.out.println("  activity " + a.getID() + " \"" + a.getName() + "\" icon="
                    + a.getIcon() + " status=" + a.getStatus());
        }
        WFTransition[] ptrans = p.getTransitions();
        for (int j = 0; j < ptrans.length; j++) {
            WFPTransition t = (WFPTransition) ptrans[j];
            System.out.println("  transition " + t.getID() + " " + t.getFrom() + " -> "
                    + t.getTo() + " kind=" + t.getKind());
        }
    }
}
