/*
 * Keeps, for the process, one client per web service and service, and one parsed WSDL per web
 * service. Both maps are guarded by the class lock. Clients ask getDescription for their WSDL on
 * each call, so it is parsed only the first time.
 */
package fr.pcsoft.wdjava.ws;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.ws.wsdl.WsdlDocument;
import fr.pcsoft.wdjava.ws.wsdl.WsdlParser;

import java.util.HashMap;
import java.util.Map;

/**
 * The project's web services: one client per web service and service (kept, so that a property set
 * on it holds for the next calls), and the WSDL of each web service, read once from the app's raw
 * resource named after it (e.g. Technisol_WebService: res/raw/technisol_webservice.wsdl).
 */
public final class WDWSManager
{
	private static final Map<String, WDWSClientJNI> clients = new HashMap<>();
	private static final Map<String, WsdlDocument> descriptions = new HashMap<>();

	private WDWSManager()
	{
	}

	public static synchronized WDWSClientJNI getClientWS(String ws, String service)
	{
		// Keyed as ws + "/" + service: two calls with the same names return the same client, so
		// its properties persist.
		return clients.computeIfAbsent(ws + "/" + service, cle -> new WDWSClientJNI(ws, service));
	}

	/** The WSDL of a web service; a WSException when it can't be read. */
	static synchronized WsdlDocument getDescription(String ws)
	{
		WsdlDocument document = descriptions.get(ws);
		if (document == null)
		{
			// If parsing throws, nothing is stored and the next call reads the resource again.
			document = new WsdlParser().parse(ErrorCodes.resolve(ws, ws));
			descriptions.put(ws, document);
		}
		return document;
	}
}
