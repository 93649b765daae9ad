/*
 * Parses an XML workflow template whose root is a Package element into a WFPackage object graph
 * using DOM. getPackage triggers load once; load parses the file or stream and walks
 * WorkflowProcesses, each WorkflowProcess and its Applications, Participants, Activities and
 * Transitions, with each reader gathering matching child elements into an array. Transitions are
 * read after activities so they can look up their endpoints. Inline blocks named in
 * TransitionRestrictions become extra activities in the same activity list, one per block name,
 * tracked in a table kept for the reader's lifetime. Transitions that enter or leave an inline
 * block are split in two around the block.
 */
package com.lanvebex.enovworkflow.ewf0graphutil;

import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTrace;
import com.lanvebex.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFApplication;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFExtendedAttribute;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFImplementation;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFInlineBlock;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFLoopImplementation;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPackage;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFPackageHeader;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFParticipant;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFProcess;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFSimulationInformation;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFSubflowImplementation;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTApplicationActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTInlineBlockActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTLoopActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTManualActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTRouteActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTSubflowActivity;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTTransition;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFToolImplementation;
import com.lanvebex.enovworkflow.ewf0graphutil.objects.WFTransition;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds its result once per load; the inline block table is never cleared, so names seen in one
 * load or process stay registered for later ones.
 */
public class TemplateReader
{
	/**
	 * Trace category passed to WSTraceMgr.startMethod by the traced readers below.
	 */
	private static final String TRACE_NAME = "ENOVWorkflow.EWF0GraphUtil.TemplateReader";
	/**
	 * Each constructor sets either file or stream; getDocument reads file when it is non-null and
	 * the stream otherwise.
	 */
	private File				file;
	private BufferedInputStream stream;
	/**
	 * Set at the start of load, before parsing, so getPackage does not retry after a failed parse
	 * and then returns a null pkg.
	 */
	private boolean				loaded;
	/**
	 * Null until load reads a document, and stays null when parsing fails.
	 */
	private WFPackage			pkg;
	/**
	 * Copied onto each activity and inline block activity when it is created, so setLocale only
	 * affects activities built by a later load.
	 */
	private Locale				locale = Locale.getDefault();
	/**
	 * Maps an inline block name to its WFTInlineBlockActivity so that each name yields one block
	 * activity, even when several activities restrict transitions through the same block.
	 */
	private Hashtable			inLineBlockTable	= new Hashtable();

	public TemplateReader(String filename)
	{
		// A file name is wrapped in a File, so it takes the file branch in getDocument.
		this(new File(filename));
	}

	public TemplateReader(File file)
	{
		this.file = file;
	}

	public TemplateReader(BufferedInputStream stream)
	{
		this.stream = stream;
	} 

	/**
	 * Must be called before getPackage or load to affect the activities that are read.
	 */
	public void setLocale(Locale loc)
	{
		this.locale = loc;
	}

	/**
	 * Lazily loads on the first call; later calls return the cached pkg, which may be null.
	 */
	public WFPackage getPackage()
	{
		if (!loaded)
			load();

		return pkg;
	}

	/**
	 * Non-validating DOM parse. Any exception, such as a missing file or malformed XML, is printed
	 * through WSTraceMgr and turned into a null result.
	 */
	private Document getDocument()
	{
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(false);
			// do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			DocumentBuilder db = dbf.newDocumentBuilder();
			// The file wins when both could be used; the stream constructor leaves file null.
			return (file != null) ? db.parse(new BufferedInputStream(
					new FileInputStream(file))) : db.parse(stream);
		}
		catch (Exception e)
		{
			WSTraceMgr.printError(e);
		}

		return null;
	}

	/**
	 * Public, so it can be called directly; a second call parses again and replaces pkg.
	 */
	public void load()
	{
		loaded = true;

		Document doc = getDocument();
		if (doc == null)
			return;

		Element root = doc.getDocumentElement();
		// A root other than Package is only reported; reading still continues with whatever
		// children the root has.
		if (!"Package".equals(root.getTagName()))
			WSTraceMgr.printError("Invalid xml file");

		pkg = readPackage(root);
	}

	/**
	 * Scans direct children only. If PackageHeader or WorkflowProcesses occurs more than once, the
	 * last one wins; a missing one passes null to WFPackage.
	 */
	private WFPackage readPackage(Element element)
	{
		String id = element.getAttribute("Id");
		String name = element.getAttribute("Name");

		WFPackageHeader pkgHeader = null;
		WFProcess[] processes = null;

		NodeList children = element.getChildNodes();
		int count = children.getLength();
		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			String childName = child.getNodeName();

			if ("PackageHeader".equals(childName))
				pkgHeader = readPackageHeader(child);

			else if ("WorkflowProcesses".equals(childName))
				processes = readProcesses(child);
		}

		return new WFPackage(id, name, pkgHeader, processes);
	}

	private WFPackageHeader readPackageHeader(Node node)
	{
		// The header element's content is not read; an empty header object is returned.
		return new WFPackageHeader();
	}

	/**
	 * Collects WorkflowProcess children in document order and skips text nodes and other elements;
	 * with no matches the result is an empty array, not null.
	 */
	private WFProcess[] readProcesses(Node node){
		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		Vector v = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			if ("WorkflowProcess".equals(child.getNodeName()))
			{
				WFProcess proc = readProcess(child);
				if (proc != null)
					v.addElement(proc);
			}
		}

		WFProcess[] array = new WFProcess[v.size()];
		v.copyInto(array);

		return array;
	}

	private WFProcess readProcess(Node node){
		String id = ((Element)node).getAttribute("Id");
		String name = ((Element)node).getAttribute("Name");
		WFProcess process = new WFProcess(id, name);

		// Transitions are held back until every other child is read, so the getActivityByID
		// lookups in readTransition run after setActivities even when Transitions comes before
		// Activities in the file.
		Node transitionsNode = null;

		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			String childName = child.getNodeName();

			if ("ProcessHeader".equals(childName))
			{
				Element e = (Element)child;
				// Only the Duration_Unit attribute of ProcessHeader is kept; DOM getAttribute
				// gives an empty string when it is absent.
				String unit = e.getAttribute("Duration_Unit");
				process.setDurationUnit(unit);
			}
			else if ("Applications".equals(childName))
				process.setApplications(readApplications(child));
			else if ("Activities".equals(childName))
				process.setActivities(readActivities(child, process));
			else if ("Transitions".equals(childName))
				transitionsNode = child;
			else if ("Participants".equals(childName))
				process.setParticipants(readParticipants(child));
		}

		if (transitionsNode != null)
			process.setTransitions(readTransitions(transitionsNode, process));

		return process;
	}

	/**
	 * Same collection pattern as readProcesses, for Participant children.
	 */
	private WFParticipant[] readParticipants(Node node)
	{
		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		Vector v = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			if ("Participant".equals(child.getNodeName()))
			{
	            WFParticipant part = readParticipant(child);
	            if (part != null)
	                v.addElement(part);
			}
		}

		WFParticipant[] r = new WFParticipant[v.size()];
		v.copyInto(r);
		return r;
	}

	private WFParticipant readParticipant(Node node)
	{
		// Missing Id or Name attributes become empty strings, per DOM getAttribute.
		String id = ((Element)node).getAttribute("Id");
		String name = ((Element)node).getAttribute("Name");
		WFParticipant part = new WFParticipant(id, name);
		return part;
	}

	/**
	 * Same collection pattern as readProcesses, for Application children.
	 */
	private WFApplication[] readApplications(Node node)
	{
		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		Vector v = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			if ("Application".equals(child.getNodeName()))
			{
	            WFApplication app = readApplication(child);
	            if (app != null)
	                v.addElement(app);
			}
		}

		WFApplication[] r = new WFApplication[v.size()];
		v.copyInto(r);
		return r;
	}

	private WFApplication readApplication(Node node)
	{
		String id = ((Element)node).getAttribute("Id");
		String name = ((Element)node).getAttribute("Name");
		WFApplication app = new WFApplication(id, name);
		return app; 
	}

	/**
	 * The vector is handed down so that readActivity and readTransitionRestriction append to it
	 * directly. An inline block activity is appended while its first referencing activity is still
	 * being read, so it comes before that activity in the result. The extra capacity only leaves
	 * room for those additions.
	 */
	private WFActivity[] readActivities(Node node, WFProcess process)
	{
		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		Vector v = new Vector(count+10);
		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			if ("Activity".equals(child.getNodeName()))
				readActivity(child, process, v);
		}

		WFActivity[] r = new WFActivity[v.size()];
		v.copyInto(r);
		return r;
	}

	/**
	 * Reads each known child into a local, with later occurrences overwriting earlier ones. It
	 * then picks the concrete activity class, applies the locale and inline block, appends the
	 * activity to v and returns it.
	 */
	private WFActivity readActivity(Node node, WFProcess process, Vector v)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
										"TemplateReader::readActivity");
		try
		{
			trace.println("");
			String id = ((Element)node).getAttribute("Id");
			String name = ((Element)node).getAttribute("Name");

			String desc = null;
			WFImplementation impl = null;
			String icon = null;
			String performer = null;
			String documentation = null;
			String priority = null;
			WFExtendedAttribute[] extAttrs = null;
			WFSimulationInformation simInfo = null;
			WFInlineBlock block = null;
			boolean route = false;

			NodeList children = node.getChildNodes();
			int	count = children.getLength();

			for (int i = 0; i < count; i++)
			{
				Node child = children.item(i);
				String nodeName = child.getNodeName();
				trace.println("name = ["+nodeName+"]");

				if ("Description".equals(nodeName))
				{
					desc = getNodeText(child);
					trace.println("desc = ["+desc+"]");
				}
				else if ("Implementation".equals(nodeName))
					impl = readImplementation(child);
				else if ("Icon".equals(nodeName))
				{
					icon = getNodeText(child);
					trace.println("icon = ["+icon+"]");
				}
				else if ("Performer".equals(nodeName))
					performer = getNodeText(child);
				else if ("Documentation".equals(nodeName))
					documentation = getNodeText(child);
				else if ("Priority".equals(nodeName))
					priority = getNodeText(child);
				else if ("SimulationInformation".equals(nodeName))
					simInfo = readSimulationInformation(child);
				else if ("ExtendedAttributes".equals(nodeName))
					extAttrs = readExtendedAttributes(child);
				else if ("TransitionRestrictions".equals(nodeName))
					block = readTransitionRestrictions(child, process, v);
				else if ("Route".equals(nodeName))
					route = true;
				else if (!"#text".equals(nodeName))
					trace.println("unhandled activity child: ["+nodeName+"]");
			}

			WFTActivity activity = null;
			trace.println("impl = "+impl);
			// The implementation type decides the activity class: Loop, then Tool, then Subflow.
			// The Route flag matters only when the implementation is none of these, and any other
			// activity, even one without an implementation, is a manual activity.
			if (impl instanceof WFLoopImplementation)
				activity = new WFTLoopActivity(id, name, desc, icon,
					performer, documentation, priority,
					(WFLoopImplementation)impl, extAttrs,
					simInfo, process);
			else if (impl instanceof WFToolImplementation)
				activity = new WFTApplicationActivity(id, name, desc, icon,
					performer, documentation, priority,
					(WFToolImplementation)impl, extAttrs,
					simInfo, process);
			else if (impl instanceof WFSubflowImplementation)
				activity = new WFTSubflowActivity(id, name, desc, icon,
					performer, documentation, priority,
					(WFSubflowImplementation)impl, extAttrs,
					simInfo, process);
			else if (route)
				activity = new WFTRouteActivity(id, name, desc, icon,
					performer, documentation, priority,
					impl, extAttrs, simInfo, process);
			else
				activity = new WFTManualActivity(id, name, desc, icon,
					performer, documentation, priority, impl, extAttrs,
					simInfo, process);

			// block stays null unless TransitionRestrictions yielded an inline block;
			// readTransition later reads it back through getInLineBlock.
			activity.setLocale(this.locale);
			activity.setInLineBlock(block);

			v.addElement(activity);
			return activity;
		}
		finally
		{
			// Ends the trace in finally so it is closed even when a cast or constructor throws.
			trace.endMethod();
		}
	}

	/**
	 * Flattens the zero, one or two transitions produced for each Transition child into one array;
	 * a null from readTransition drops that transition.
	 */
	private WFTransition[] readTransitions(Node node, WFProcess process)
	{
		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		Vector v = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			if ("Transition".equals(child.getNodeName()))
			{
	            WFTransition[] tran = readTransition(child, process);
	            if (tran != null)
					for(int j = 0; j < tran.length; j++)
	                	v.addElement(tran[j]);
			}
		}

		WFTransition[] r = new WFTransition[v.size()];
		v.copyInto(r);
		return r;
	}

/**
 * Builds one transition from the element's attributes, or two when an endpoint is an inline block
 * boundary. Returns null when a boundary is found but the other endpoint is not.
 */
private WFTransition[] readTransition(Node node, WFProcess process){
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
									"TemplateReader::readTransition");
	try
	{
		WFTTransition tran[] = null;
		String id = ((Element)node).getAttribute("Id");
		String name = ((Element)node).getAttribute("Name");
		String from = ((Element)node).getAttribute("From");
		String to = ((Element)node).getAttribute("To");
		String loop = ((Element)node).getAttribute("Loop");

		if (trace.isEnabled())
		{ 	
			trace.println("TransitionNode id: " + id + ".");
			trace.println("TransitionNode n: " + name + ".");
			trace.println("TransitionNode from: " + from + ".");
			trace.println("TransitionNode to: " + to + ".");
			trace.println("TransitionNode loop: " + loop + ".");
		}

		// Either lookup may return null. When neither end is a block boundary, the transition is
		// kept as written even if an endpoint ID matches no activity.
		WFTActivity fromAct = (WFTActivity)process.getActivityByID(from);
		WFTActivity toAct = (WFTActivity)process.getActivityByID(to);
		WFTActivity iblockAct = null;  
		// An entering boundary on the target is checked first, so a transition whose target enters
		// a block and whose source leaves one is routed through the target's block.
		if (toAct != null && toAct.isLevelEnter())
		{
			iblockAct = toAct;
		}
		else if (fromAct != null && fromAct.isLevelExit())
		{
			iblockAct = fromAct;
		}
		if (iblockAct != null)
		{
			// A boundary activity was found but the opposite end is unknown, so the whole
			// transition is dropped.
			if (fromAct==null || toAct==null)
			{
				trace.printError("transition from and to activities not found");
				return null;
			}

			WFInlineBlock iblock = iblockAct.getInLineBlock();

			// split into two transitions routed through the inline block
			tran = new WFTTransition[2];

			id = fromAct.getID() + "-" + iblock.getID();
			name = fromAct.getName() + "~" + iblock.getName();
			from = fromAct.getID();
			to = iblock.getID();
			loop = (iblockAct == toAct)? "NOLOOP":"TOLOOP";
			tran[0] = new WFTTransition(id, name, from, to, loop);

			id = iblock.getID() + "-" + toAct.getID();
			name = iblock.getName() + "~" + toAct.getName();
			from = iblock.getID();
			to = toAct.getID();
			loop = (iblockAct == toAct)? "FROMLOOP":"NOLOOP"; 
			tran[1] = new WFTTransition(id, name, from, to, loop);
		}
		else
		{
			// Not a block boundary, so the element's attributes are used unchanged.
			tran = new WFTTransition[1];
			tran[0] = new WFTTransition(id, name, from, to, loop);
		}

		return tran;
	}
	finally
	{
		trace.endMethod();
	}
}

	/**
	 * Returns the block from the first TransitionRestriction that yields one; later restrictions
	 * are not read. An element without children returns null at once, and so does one whose
	 * restrictions yield no block.
	 */
	private WFInlineBlock readTransitionRestrictions(Node node,
										WFProcess process, Vector v)
	{
		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		if (count == 0)
			return null;

		WFInlineBlock block = null;
		for (int i = 0; block==null && i < count; i++)
		{
			Node child = children.item(i);
			if ("TransitionRestriction".equals(child.getNodeName()))
				block = readTransitionRestriction(child, process, v);
		}

		return block;
	}

	/**
	 * Merges every InlineBlock child into the first block read. The first time a block name is
	 * seen, it registers one WFTInlineBlockActivity in inLineBlockTable and appends it to v. The
	 * block is returned whether or not its activity already existed, so each restricting activity
	 * keeps its own block object while sharing one block activity by name.
	 */
	private WFInlineBlock readTransitionRestriction(Node node,
								WFProcess process, Vector v)
	{
		WFInlineBlock block = null;
		WFInlineBlock nextBlock = null;

		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			if ("InlineBlock".equals(child.getNodeName()))
			{
            	nextBlock = readInLineBlock(child);
            	if (block == null)
                	block = nextBlock;
            	else
                	block.merge(nextBlock);
			}
		}

		String name = null;
		if (block != null)
        	name = block.getName();

		// No block, or a block whose getName is null, registers no activity.
		if (name != null)
		{
			WFTInlineBlockActivity blkAct =
				(WFTInlineBlockActivity)inLineBlockTable.get(name);
			if (blkAct == null)
			{
				blkAct = new WFTInlineBlockActivity(block, process);
				blkAct.setLocale(this.locale);
				inLineBlockTable.put(name, blkAct); 
				v.addElement(blkAct);   
			}
		}

		return block;
	}

	/**
	 * Builds a block from the Begin and End attributes plus optional Description and Icon
	 * children, with desc defaulting to an empty string and icon to I_Inline. An empty Description
	 * or Icon element sets that value to null, because getNodeText returns null for a node without
	 * children.
	 */
	private WFInlineBlock readInLineBlock(Node node)
	{   
		String begin = ((Element)node).getAttribute("Begin");
		String end = ((Element)node).getAttribute("End");
		WFInlineBlock block;

		if (begin==null && end==null)
			return null;

		String desc = "";
		String icon = "I_Inline";

		NodeList children = node.getChildNodes();
		int	count = children.getLength();
		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			String nodeName = child.getNodeName();

			if ("Description".equals(nodeName))
				desc = getNodeText(child); 
			else if ("Icon".equals(nodeName))
				icon = getNodeText(child);
		}

		block = new WFInlineBlock(begin, end, desc, icon);
		return block;
	}

	/**
	 * Collects ExtendedAttribute children as name/value pairs in document order and traces each
	 * one; no matches gives an empty array.
	 */
	private WFExtendedAttribute[] readExtendedAttributes(Node node)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
									"TemplateReader::readExtendedAttributes");
		try
		{
			NodeList children = node.getChildNodes();
			int	count = children.getLength();

			Vector v = new Vector(count);
			for (int i = 0; i < count; i++)
			{
				Node child = children.item(i);
				if ("ExtendedAttribute".equals(child.getNodeName()))
				{
		            WFExtendedAttribute attr = readExtendedAttribute(child);
		            if (attr != null)
					{
						trace.println("extended attr value(in readExtendedAttributes): "+attr.getName()+" : "+attr.getValue());
			            v.addElement(attr);
					}
				}
			}

			WFExtendedAttribute[] r = new WFExtendedAttribute[v.size()];
			v.copyInto(r);
			return r; 
		}
		finally
		{
			trace.endMethod();
		}
	}

	private WFExtendedAttribute readExtendedAttribute(Node node)
	{
		// Missing Name or Value attributes become empty strings, per DOM getAttribute.
		String name = ((Element)node).getAttribute("Name");
		String value = ((Element)node).getAttribute("Value");
		WFExtendedAttribute attr = new WFExtendedAttribute(name, value);
		return attr;
	}

	/**
	 * Stops at the first recognised child, so only one of No, SubFlow, Tool or Loop is used. Text
	 * nodes and unknown elements are skipped, and an Implementation with none of these yields
	 * null, which readActivity turns into a route or manual activity.
	 */
	private WFImplementation readImplementation(Node node)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
									"TemplateReader::readImplementation");
		try
		{
			NodeList children = node.getChildNodes();
			int count = children.getLength();

			WFImplementation impl = null;
			for (int i = 0; impl == null && i < count; i++)
			{
				Node child = children.item(i);
				String nodeName = child.getNodeName();
			trace.println("name = "+nodeName);

				if ("No".equals(nodeName))
					impl = new WFImplementation(0);
				else if ("SubFlow".equals(nodeName))
				{
					String id = ((Element)child).getAttribute("Id");
					String exec =
							((Element)child).getAttribute("Execution");
					// Parameters come from the first ActualParameters child and are null when that
					// child is absent.
					String[] parms = readActualParameters(child);
					impl = new WFSubflowImplementation(id, exec, parms);
				}
				else if ("Tool".equals(nodeName))
				{
					String id = ((Element)child).getAttribute("Id");
					String type = 
							((Element)child).getAttribute("Type");
					String[] parms = readActualParameters(child);
					impl = new WFToolImplementation(id, type, parms);
				}
				else if ("Loop".equals(nodeName))
				{
					String kind = ((Element)child).getAttribute("KIND");
	
					// The loop data is the text inside the Loop element's first child node, not
					// Loop's own text. An empty Loop, or a whitespace node in that first position,
					// gives null.
					String data = child.hasChildNodes()
							? getNodeText(child.getChildNodes().item(0)) : null;
	
					impl = new WFLoopImplementation(kind, data);
				}
				else if (!"#text".equals(nodeName))
					trace.println("unhandled node: "+nodeName);
			}
	
			return impl;
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Reads Cost directly under SimulationInformation, and Duration, WorkingTime and WaitTime
	 * under TimeEstimation. Any missing, empty or non-numeric value stays 0: a Cost of " 15 "
	 * gives 15 after trimming, while "1.5" gives 0.
	 */
	private WFSimulationInformation readSimulationInformation(Node node)
	{
		int	cost = 0;
		int	duration = 0;
		int	workingTime = 0;
		int	waitTime = 0;

		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		for (int i = 0; i < count; i++)
		{
			Node child = children.item(i);
			String nodeName = child.getNodeName();

			if ("Cost".equals(nodeName))
				cost = getNodeInt(child, 0);

			else if ("TimeEstimation".equals(nodeName))
			{
				NodeList grandchildren = child.getChildNodes();
				int	gcount = grandchildren.getLength();

				for (int j = 0; j < gcount; j++)
				{
					Node gchild = grandchildren.item(j);
					String gchildName = gchild.getNodeName();

					if ("Duration".equals(gchildName))
						duration = getNodeInt(gchild, 0);

					else if ("WorkingTime".equals(gchildName))
						workingTime = getNodeInt(gchild, 0);

					else if ("WaitTime".equals(gchildName))
						waitTime = getNodeInt(gchild, 0);
				}
			}
		}

		WFSimulationInformation simInfo =
			new WFSimulationInformation(cost, duration,
										workingTime, waitTime);

		return simInfo;
	}

	/**
	 * Returns null when there is no ActualParameters child; otherwise the loop stops after the
	 * first one and returns a possibly empty array. ActualParameter elements with no content are
	 * skipped, while one holding only whitespace adds an empty string.
	 */
	private String[] readActualParameters(Node node){
		String[] parms = null;

		NodeList children = node.getChildNodes();
		int	count = children.getLength();

		Vector v = new Vector(10);
		for (int i = 0; parms==null && i < count; i++)
		{
			Node child = children.item(i);
			String nodeName = child.getNodeName();

			if ("ActualParameters".equals(nodeName))
			{
				NodeList grandchildren = child.getChildNodes();
				int	gcount = grandchildren.getLength();

				for (int j = 0; j < gcount; j++)
				{
					Node gchild = grandchildren.item(j);
					String gchildName = gchild.getNodeName();

					if ("ActualParameter".equals(gchildName))
					{
						String parm = getNodeText(gchild);
						if (parm != null)
							v.addElement(parm);
					}
				}

				parms = new String[v.size()];
				v.copyInto(parms);
			}
		}

		return parms;
	}

	/**
	 * Uses only the first child node's value, so text split by a comment or CDATA section keeps
	 * just its first piece. Newlines, carriage returns and tabs become spaces and the ends are
	 * trimmed, but inner runs are not collapsed: a, newline, tab, b becomes a followed by two
	 * spaces and b. Returns null for a node with no children.
	 */
	private String getNodeText(Node node)
	{
		NodeList children = node.getChildNodes();
		if (children==null || children.getLength()<=0)
			return null;

		String text = children.item(0).getNodeValue();
		text = text.replace('\n', ' ');
		text = text.replace('\r', ' ');
		text = text.replace('\t', ' ');
		text = text.trim();

		return text;
	}

	/**
	 * A null from getNodeText also reaches the catch, because Integer.parseInt(null) throws
	 * NumberFormatException, so an empty element gives defaultValue.
	 */
	private int getNodeInt(Node node, int defaultValue)
	{
		try
		{
			return Integer.parseInt(getNodeText(node));
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}
}
