/*
 * Checks WFProcessReader on process graphs built only from MemoryDataObject, with no file
 * involved. The helpers build an activity from its type and name and a transition from Id, From,
 * To and Kind; each test relates these to a WFProcess object under Activities and Transitions and
 * reads the result. The tests cover field mapping, the added BEGIN and END activities and their
 * localised names, icon choice by object type, caching, and the five attribute rows an activity
 * keeps.
 */
package com.lanvebex.enovworkflow.ewf0graphutil;

import static org.junit.Assert.*;

import com.lanvebex.enovwebsrvr.ews0infra.interfaces.MemoryDataObject;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPTransition;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFProcess;

import java.util.Locale;

import org.junit.Test;

public class WFProcessReaderTest {

    private static MemoryDataObject activity(String type, String name) {
        // The UUID is "uuid-" plus the name, and the name also becomes the activity's ID, which is
        // why lookups use names.
        return new MemoryDataObject(type, "uuid-" + name).set("V_name", "Name", name);
    }

    private static MemoryDataObject transition(String id, String from, String to, String kind) {
        // Transitions get a null UUID.
        return new MemoryDataObject("WFTransition", null).set("V_id", "Id", id).set("V_from", "From", from)
                .set("V_to", "To", to).set("C_kind", "Kind", kind);
    }

    @Test
    public void readsLiveProcess() {
        MemoryDataObject proc = new MemoryDataObject("WFProcess", "p").set("V_id", "Id", "EP").set("V_name", "Name", "Live");
        proc.relate("Activities", activity("WFD_ManualActivity", "Write").set("V_status", "Status", "Running"));
        proc.relate("Activities", activity("WFApplActivity", "Publish"));
        proc.relate("Transitions", transition("T0", "BEGIN", "Write", "NORMAL"));
        proc.relate("Transitions", transition("T1", "Write", "Publish", "ERROR"));
        // A null kind is accepted.
        proc.relate("Transitions", transition("T2", "Publish", "END", null));
        WFProcessReader reader = new WFProcessReader(proc);
        WFProcess p = reader.getProcess();

        assertEquals("EP Live", p.getID() + " " + p.getName());
        // A live process gives empty participant and application arrays, not null.
        assertEquals(0, p.getParticipants().length);
        assertEquals(0, p.getApplications().length);
        WFActivity[] acts = p.getActivities();
        // The two related activities plus BEGIN and END.
        assertEquals(4, acts.length);
        WFPActivity write = (WFPActivity) p.getActivityByID("Write");
        // Status from V_status, icon Person from the WFD_ManualActivity type, UUID from the data
        // object.
        assertEquals("Write Running Person uuid-Write", write.getName() + " " + write.getStatus() + " "
                + write.getIcon() + " " + write.getUUID());
        // T1 is an ERROR transition that leads into Publish, and Publish shows Error instead of
        // its Application icon.
        assertEquals("Error", p.getActivityByID("Publish").getIcon());
        assertEquals("Start", p.getActivityByID("BEGIN").getIcon());
        assertEquals("Stop", p.getActivityByID("END").getIcon());
        WFPTransition t = (WFPTransition) p.getTransitions()[1];
        assertEquals("T1 Write Publish ERROR", t.getID() + " " + t.getFrom() + " " + t.getTo() + " " + t.getKind());
        // A second call returns the cached process.
        assertSame(p, reader.getProcess());
    }

    @Test
    public void namesBeginAndEndByLocale() {
        MemoryDataObject proc = new MemoryDataObject("WFProcess", "p");
        // Even an empty process gets BEGIN and END, named from the locale: Début and Fin in
        // French, Begin and End in English.
        WFProcess fr = new WFProcessReader(proc, Locale.FRENCH).getProcess();
        assertEquals("D\u00e9but", fr.getActivityByID("BEGIN").getName());
        assertEquals("Fin", fr.getActivityByID("END").getName());
        WFProcess en = new WFProcessReader(proc, Locale.ENGLISH).getProcess();
        assertEquals("Begin", en.getActivityByID("BEGIN").getName());
        assertEquals("End", en.getActivityByID("END").getName());
    }

    @Test
    public void choosesImageByObjectType() {
        String[] types = { "WFManualActivity", "WFD_ManualActivity", "WFApplActivity", "WFD_ApplicationActivity",
                "WFLoopActivity", "WFD_LoopActivity", "WFRouteActivity", "WFD_RouteActivity",
                "WFApprovalActivity", "WFD_ApprovalActivity", "WFRegularActivity", "WFD_RegularActivity",
                "WFSubflowActivity", "WFD_SubflowActivity", "WFApprovalSubflow", "WFD_ApprovalSubflow",
                "WFInlineBlockActivity", "WFD_BlockActivity", "WFMultipleActivity", "WFD_MultipleActivity",
                null, "Unknown" };
        // images[i / 2] maps each pair of types to one image, so the WF and WFD_ spellings agree;
        // for example i 14 gives index 7, Dynamic, and the last pair, null and an unknown type,
        // falls back to Person.
        String[] images = { "Person", "Application", "Loop", "Route", "Approval", "Regular", "Subflow",
                "Dynamic", "Inline", "Multiple", "Person" };
        MemoryDataObject proc = new MemoryDataObject("WFProcess", "p");
        for (int i = 0; i < types.length; i++)
            proc.relate("Activities", activity(types[i], "A" + i));
        WFProcess p = new WFProcessReader(proc).getProcess();
        for (int i = 0; i < types.length; i++)
            assertEquals(types[i], images[i / 2], p.getActivityByID("A" + i).getIcon());
    }

    @Test
    public void keepsOnlyFiveAttributeRows() {
        // Seven attributes are set; V_id and V_other are expected to be dropped, leaving five in
        // the order they were set.
        MemoryDataObject act = new MemoryDataObject("WFManualActivity", "u").set("V_id", "Id", "1")
                .set("V_status", "Status", "Done").set("V_user", "User", "ann").set("V_name", "Name", "A")
                .set("V_other", "Other", "x").set("V_abstract", "Abstract", "ab")
                .set("V_description", "Description", "de");
        WFPActivity a = (WFPActivity) new WFProcessReader(new MemoryDataObject("WFProcess", "p")
                .relate("Activities", act)).getProcess().getActivityByID("A");
        assertEquals(5, a.getNumAttributes());
        String[] names = { "V_status", "V_user", "V_name", "V_abstract", "V_description" };
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], a.getAttributeName(i));
        assertEquals("User ann", a.getAttributeAlias(1) + " " + a.getAttributeValue(1));
        // Indexes 5 and -1 are out of range and return null instead of throwing.
        assertNull(a.getAttributeName(5));
        assertNull(a.getAttributeValue(-1));
    }
}
