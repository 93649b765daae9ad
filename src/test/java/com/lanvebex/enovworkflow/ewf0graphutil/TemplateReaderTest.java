/*
 * Checks TemplateReader against the sample template on disk and against small XML strings. The
 * reader helper feeds a string through a buffered byte stream, process wraps activity and
 * transition fragments in a one-process package and returns that process, and act finds an
 * activity by ID and casts it to WFTActivity. The tests cover field reading, which activity class
 * an implementation gives, rerouting transitions through inline blocks, the locale, fallback
 * values, failed input and caching.
 */
package com.lanvebex.enovworkflow.ewf0graphutil;

import static org.junit.Assert.*;

import com.lanvebex.enovworkflow.ewf0graphutil.objects.*;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.Locale;

import org.junit.Test;

public class TemplateReaderTest {

    private static TemplateReader reader(String xml) {
        // getBytes uses the default charset, which is harmless because every fragment here is
        // ASCII.
        return new TemplateReader(new BufferedInputStream(new ByteArrayInputStream(xml.getBytes())));
    }

    private static WFProcess process(String activities, String transitions) {
        // Transitions come before Activities in the wrapper, so these tests pass only if the
        // reader accepts that order.
        return reader("<Package><WorkflowProcesses><WorkflowProcess Id='P'><Transitions>" + transitions
                + "</Transitions><Activities>" + activities + "</Activities></WorkflowProcess>"
                + "</WorkflowProcesses></Package>").getPackage().getProcesses()[0];
    }

    private static WFTActivity act(WFProcess p, String id) {
        // Returns null when no activity has the ID; casting null succeeds, so a missing activity
        // fails only where it is used.
        return (WFTActivity) p.getActivityByID(id);
    }

    private static void assertLeg(WFTransition t, String id, String name, String from, String to, String loop) {
        // Joins all five values into one string so a failure shows every field; the cast assumes a
        // template transition.
        assertEquals(id + " " + name + " " + from + " " + to + " " + loop, t.getID() + " " + t.getName() + " "
                + t.getFrom() + " " + t.getTo() + " " + ((WFTTransition) t).getLoop());
    }

    @Test
    public void readsTemplate() {
        // The relative path requires the working directory to be the project root.
        WFPackage pkg = new TemplateReader("example/sample.xml").getPackage();
        assertEquals("PKG1", pkg.getID());
        assertEquals("Change requests", pkg.getName());
        assertNotNull(pkg.getHeader());
        WFProcess p = pkg.getProcesses()[0];
        // The sample holds two processes: Review first, then one with the Review subflow and the
        // Repeat loop activities.
        assertEquals(2, pkg.getProcesses().length);
        assertEquals("Review", p.getName());
        assertEquals("D", p.getDurationUnit());
        assertEquals("Checker", p.getParticipants()[1].getID());
        assertEquals("Send mail", p.getApplications()[0].getName());

        WFTActivity submit = act(p, "Submit");
        assertTrue(submit instanceof WFTManualActivity);
        assertEquals("Submit request", submit.getName());
        assertEquals("Fill in the request", submit.getDescription());
        assertEquals("Author", submit.getPerformer());
        assertEquals("1", submit.getPriority());
        assertEquals("CR-Form", submit.getExtendedAttributes()[0].getValue());
        WFSimulationInformation sim = submit.getSimulationInformation();
        // The order is cost, duration, working time, wait time.
        assertEquals("10 2 1 1", sim.getCost() + " " + sim.getDuration() + " " + sim.getWorkingTime() + " "
                + sim.getWaitTime());
        assertTrue(act(p, "Decide") instanceof WFTRouteActivity);
        WFToolImplementation tool = (WFToolImplementation) act(p, "Notify").getImplementation();
        // Index 1 is the second actual parameter, so the Notify tool has at least two.
        assertEquals("Mailer APPLICATION Result", tool.getID() + " " + tool.getToolType() + " " + tool.getParameters()[1]);

        WFProcess p2 = pkg.getProcesses()[1];
        WFSubflowImplementation sub = (WFSubflowImplementation) act(p2, "Review").getImplementation();
        assertEquals("P1 SYNCHR Request", sub.getID() + " " + sub.getExecution() + " " + sub.getParameters()[0]);
        WFLoopImplementation loop = (WFLoopImplementation) act(p2, "Repeat").getImplementation();
        assertEquals("WHILE open", loop.getKind() + " " + loop.getData());
        // The empty name shows that a missing Name attribute reads as an empty string, not null.
        assertLeg(p2.getTransitions()[0], "T1", "", "Review", "Repeat", "LOOP");
    }

    @Test
    public void routesTransitionsThroughInlineBlock() {
        // Same file through the File constructor, a third way to build a reader.
        WFProcess p = new TemplateReader(new File("example/sample.xml")).getPackage().getProcesses()[0];
        WFActivity[] acts = p.getActivities();
        assertEquals(6, acts.length);
        assertTrue(acts[1] instanceof WFTInlineBlockActivity);
        assertEquals("Check", acts[2].getID());
        assertEquals("Checking", ((WFTActivity) acts[1]).getDescription());
        String x = acts[1].getID();
        String xn = acts[1].getName();
        WFTransition[] t = p.getTransitions();
        assertEquals(6, t.length);
        // Rerouted legs get an ID joining their ends with "-" and a name joining the end names
        // with "~"; for example Submit and the block give Submit-Block_… and "Submit request~"
        // plus the block name.
        assertLeg(t[0], "Submit-" + x, "Submit request~" + xn, "Submit", x, "NOLOOP");
        assertLeg(t[1], x + "-Check", xn + "~Check request", x, "Check", "FROMLOOP");
        // A transition that does not touch the block keeps its own ID, empty name and empty Loop
        // mark.
        assertLeg(t[2], "T2", "", "Check", "Decide", "");
        assertLeg(t[4], "Notify-" + x, "Notify author~" + xn, "Notify", x, "TOLOOP");
        assertLeg(t[5], x + "-Close", xn + "~Close request", x, "Close", "NOLOOP");
    }

    @Test
    public void dropsBlockTransitionWithMissingEnd() {
        // The block B..B comes with one transition from and one to an activity Gone that does not
        // exist.
        WFProcess p = process("<Activity Id='B'><Implementation><No/></Implementation><TransitionRestrictions>"
                + "<TransitionRestriction><InlineBlock Begin='B' End='B'/></TransitionRestriction>"
                + "</TransitionRestrictions></Activity>",
                "<Transition Id='T1' From='Gone' To='B'/><Transition Id='T2' From='B' To='Gone'/>");
        // Both transitions are expected to be dropped rather than left pointing at a missing
        // activity.
        assertEquals(0, p.getTransitions().length);
    }

    @Test
    public void givesActivitiesTheReaderLocale() {
        TemplateReader r = new TemplateReader("example/sample.xml");
        // Set before the first getPackage, which builds the package and caches it.
        r.setLocale(Locale.JAPAN);
        WFActivity[] acts = r.getPackage().getProcesses()[0].getActivities();
        for (int i = 0; i < acts.length; i++)
            assertEquals(acts[i].getID(), Locale.JAPAN, ((WFTActivity) acts[i]).getLocale());
    }

    @Test
    public void badInputGivesNullPackageAndIsNotReparsed() throws Exception {
        File f = File.createTempFile("template", ".xml");
        // Deleting the new temp file leaves a path to a missing file, so reading fails.
        f.delete();
        TemplateReader r = new TemplateReader(f);
        assertNull(r.getPackage());
        FileWriter w = new FileWriter(f);
        w.write("<Package Id='late'/>");
        w.close();
        // A valid package written afterwards still gives null: the failed result is kept and the
        // file is not read again.
        assertNull(r.getPackage());
        // An unclosed element is malformed XML and also gives null.
        assertNull(reader("<Package><oops></Package>").getPackage());
        f.delete();

        // A root element not named Package is still read as the package.
        WFPackage pkg = reader("<Other Id='O'><WorkflowProcesses><WorkflowProcess Id='P'/>"
                + "</WorkflowProcesses></Other>").getPackage();
        assertEquals("O", pkg.getID());
        assertEquals("P", pkg.getProcesses()[0].getID());
    }

    @Test
    public void choosesActivityClassByImplementation() {
        // L has Route and Loop, T Route and Tool, S SubFlow before Route, R No and Route, M only
        // No, N an unknown element, and E a Loop with no child.
        WFProcess p = process("<Activity Id='L'><Route/><Implementation><Loop KIND='K'><C>c</C></Loop></Implementation></Activity>"
                + "<Activity Id='T'><Route/><Implementation><Tool Id='t'/></Implementation></Activity>"
                + "<Activity Id='S'><Implementation><SubFlow Id='s'/></Implementation><Route/></Activity>"
                + "<Activity Id='R'><Implementation><No/></Implementation><Route/></Activity>"
                + "<Activity Id='M'><Implementation><No/></Implementation></Activity>"
                + "<Activity Id='N'><Implementation><Other/></Implementation></Activity>"
                + "<Activity Id='E'><Implementation><Loop KIND='K'/></Implementation></Activity>", "");
        assertTrue(act(p, "L") instanceof WFTLoopActivity);
        assertTrue(act(p, "T") instanceof WFTApplicationActivity);
        assertTrue(act(p, "S") instanceof WFTSubflowActivity);
        assertTrue(act(p, "R") instanceof WFTRouteActivity);
        assertTrue(act(p, "M") instanceof WFTManualActivity);
        // Type 0 confirms the No implementation.
        assertEquals(0, act(p, "M").getImplementation().getType());
        assertTrue(act(p, "N") instanceof WFTManualActivity);
        assertNull(((WFLoopImplementation) act(p, "E").getImplementation()).getData());
    }

    @Test
    public void readsOnlyFirstRestrictionAndParameters() {
        // A has two ActualParameters groups and two restrictions, A..Z and Q..Z; B is a subflow
        // without parameters.
        WFProcess p = process("<Activity Id='A'><Implementation><Tool Id='t'><ActualParameters>"
                + "<ActualParameter>one</ActualParameter></ActualParameters><ActualParameters>"
                + "<ActualParameter>two</ActualParameter></ActualParameters></Tool></Implementation>"
                + "<TransitionRestrictions><TransitionRestriction><InlineBlock Begin='A' End='Z'/>"
                + "</TransitionRestriction><TransitionRestriction><InlineBlock Begin='Q' End='Z'/>"
                + "</TransitionRestriction></TransitionRestrictions></Activity>"
                + "<Activity Id='B'><Implementation><SubFlow Id='s'/></Implementation></Activity>", "");
        String[] parms = ((WFToolImplementation) act(p, "A").getImplementation()).getParameters();
        assertEquals(1, parms.length);
        assertEquals("one", parms[0]);
        assertEquals("A", act(p, "A").getInLineBlock().getBegin());
        assertEquals(3, p.getActivities().length);
        assertNull(((WFSubflowImplementation) act(p, "B").getImplementation()).getParameters());
    }

    @Test
    public void mergesInlineBlocksOfOneRestriction() {
        WFProcess p = process("<Activity Id='A'><Implementation><No/></Implementation><TransitionRestrictions>"
                + "<TransitionRestriction><InlineBlock Begin='A'/><InlineBlock Begin='X' End='C'>"
                + "<Description>blk</Description></InlineBlock></TransitionRestriction>"
                + "</TransitionRestrictions></Activity>"
                + "<Activity Id='C'><Implementation><No/></Implementation><TransitionRestrictions>"
                + "<TransitionRestriction><InlineBlock Begin='A' End='C'/></TransitionRestriction>"
                + "</TransitionRestrictions></Activity>", "");
        WFInlineBlock block = act(p, "A").getInLineBlock();
        assertEquals("A C blk", block.getBegin() + " " + block.getEnd() + " " + block.getDescription());
        assertEquals(3, p.getActivities().length);
        assertEquals(block.getID(), p.getActivities()[0].getID());
        assertTrue(act(p, "A").isLevelEnter());
        assertTrue(act(p, "C").isLevelExit());
    }

    @Test
    public void badSimulationValuesGiveZero() {
        // Cost is empty, Duration fractional and WorkingTime non-numeric; only WaitTime 7 parses.
        WFProcess p = process("<Activity Id='A'><Implementation><No/></Implementation><SimulationInformation>"
                + "<Cost></Cost><TimeEstimation><Duration>2.5</Duration><WorkingTime>x</WorkingTime>"
                + "<WaitTime>7</WaitTime></TimeEstimation></SimulationInformation></Activity>", "");
        WFSimulationInformation sim = act(p, "A").getSimulationInformation();
        assertEquals("0 0 0 7", sim.getCost() + " " + sim.getDuration() + " " + sim.getWorkingTime() + " "
                + sim.getWaitTime());
    }

    @Test
    public void returnsCachedPackage() {
        TemplateReader r = new TemplateReader("example/sample.xml");
        // assertSame requires the second call to return the cached object rather than read the
        // file again.
        assertSame(r.getPackage(), r.getPackage());
    }
}
