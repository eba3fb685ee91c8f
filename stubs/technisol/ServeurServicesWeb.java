/*
 * Stand-in for the company's web services (Technisol_WebService_Commerciaux and Technisol_Push),
 * which can't be had. Written for this project from the app's calls and the WSDLs it ships
 * (src/main/res/raw/technisol_*.wsdl): a JDK HTTP server on 127.0.0.1 that answers the four
 * operations, each answer computed with JDBC from the rows of the server database.
 */
package technisol;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fr.pcsoft.wdjava.core.application.Reglages;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers SOAP 1.1 document/literal requests posted to any path: the operation is the body's
 * element, its parameters that element's children. Start: ServeurServicesWeb [port [database]];
 * the port else comes from the setting prepa_devis.ws.port, the database else is
 * Technisol.db (the server connections' database) in the folder of the setting prepa_devis.serveur.db.
 */
public final class ServeurServicesWeb
{
	/** The setting giving the port the server listens on. */
	public static final String PORT = "prepa_devis.ws.port";
	/** The database file of the server connection, in the folder of prepa_devis.serveur.db. */
	public static final String FICHIER_BASE = "Technisol.db";
	/** The remaining surface of a quote line that no site preparation plans yet. */
	private static final double NON_PLANIFIE = 999999999;

	private final HttpServer serveur;
	private final File base;

	private ServeurServicesWeb(int port, File base) throws IOException
	{
		this.base = base;
		serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		serveur.createContext("/", this::traiter);
	}

	public static void main(String[] args) throws IOException
	{
		int port = Integer.parseInt(args.length > 0 ? args[0] : Reglages.get(PORT));
		File base = args.length > 1 ? new File(args[1]) : new File(Reglages.get(Reglages.SERVEUR_DB), FICHIER_BASE);
		ServeurServicesWeb s = demarrer(port, base);
		System.out.println("Services web sur http://127.0.0.1:" + s.getPort() + "/ (base " + base + ")");
	}

	/** Starts a server on this port (0: a free one) answering from this database file. */
	public static ServeurServicesWeb demarrer(int port, File base) throws IOException
	{
		ServeurServicesWeb s = new ServeurServicesWeb(port, base);
		s.serveur.start();
		return s;
	}

	public int getPort()
	{
		return serveur.getAddress().getPort();
	}

	public void arreter()
	{
		serveur.stop(0);
	}

	private void traiter(HttpExchange echange) throws IOException
	{
		int statut = 200;
		String corps;
		try
		{
			DocumentBuilderFactory fabrique = DocumentBuilderFactory.newInstance();
			fabrique.setNamespaceAware(true);
			Element enveloppe = fabrique.newDocumentBuilder().parse(echange.getRequestBody()).getDocumentElement();
			Element requete = premierEnfant(premierEnfant(enveloppe, "Body"), null);
			Map<String, String> params = new HashMap<>();
			for (Node n = requete.getFirstChild(); n != null; n = n.getNextSibling())
			{
				if (n instanceof Element)
				{
					params.put(n.getLocalName(), n.getTextContent().trim());
				}
			}
			String operation = requete.getLocalName();
			corps = "<" + operation + "Response xmlns=\"" + requete.getNamespaceURI() + "\">" + repondre(operation, params)
					+ "</" + operation + "Response>";
		}
		catch (Exception e)
		{
			statut = 500;
			corps = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + texte(String.valueOf(e.getMessage()))
					+ "</faultstring></soap:Fault>";
		}
		byte[] reponse = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body>" + corps + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		echange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		echange.sendResponseHeaders(statut, reponse.length);
		try (OutputStream out = echange.getResponseBody())
		{
			out.write(reponse);
		}
	}

	/** The content of the operation's response element. */
	private String repondre(String operation, Map<String, String> p) throws SQLException
	{
		if (!base.isFile())
		{
			throw new SQLException("Base de données du serveur introuvable : " + base);
		}
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + base.getPath()))
		{
			switch (operation)
			{
				case "Proc_User_Identification1":
					return element(operation + "Result", identification(c, p.get("sPIN")));
				case "Proc_Planification_Devis_Affiche_2":
					return element(operation + "Result", lignesPlanification(c, entier(p.get("nIDDevis"))));
				case "Proc_Planification_Surface_Restante":
					return element(operation + "Result", surfacesRestantes(c, entier(p.get("nIDDevis"))));
				case "AjouteIdentifiantAndroid":
					ajouteIdentifiant(c, p.get("sIdentifiant"), entier(p.get("nIDUtilisateur")));
					return "";
				default:
					throw new SQLException("Opération inconnue : " + operation);
			}
		}
	}

	/** The user whose PIN this is, as a serialized (JSON) UserIdentificationMobile; {} for none. */
	private static String identification(Connection c, String pin) throws SQLException
	{
		String[] champs = {"IDUtilisateurs", "UT_Login", "UT_Nom", "UT_Prenom", "UT_Email", "UT_DirCom", "UT_NomAssistante",
				"UT_PrenomAssistante", "UT_EmailAssistante", "UT_TelAssistante"};
		try (PreparedStatement st = c.prepareStatement("SELECT " + String.join(", ", champs) + " FROM Utilisateurs WHERE UT_Password = ?"))
		{
			st.setString(1, pin);
			ResultSet rs = st.executeQuery();
			StringBuilder json = new StringBuilder("{");
			for (int i = 0; i < champs.length && (i > 0 || rs.next()); i++)
			{
				String champ = champs[i];
				String v = rs.getString(champ) == null ? "" : rs.getString(champ);
				v = i == 0 ? String.valueOf(rs.getLong(champ)) : champ.equals("UT_DirCom") ? String.valueOf(rs.getBoolean(champ))
						: "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
				json.append(i > 0 ? "," : "").append('"').append(champ).append("\":").append(v);
			}
			return texte(json.append('}').toString());
		}
	}

	/**
	 * The quote's lines with their planning figures: one row per site preparation that plans the
	 * line (its date, event, surfaces, batches, and its interventions validated / OK by the
	 * operations manager), or one row for a line no preparation plans, whose remaining surface is
	 * then NON_PLANIFIE.
	 */
	private static String lignesPlanification(Connection c, long idDevis) throws SQLException
	{
		String sql = "SELECT LD.IDLgnDevis, LD.LD_Designation, LD.LD_Commentaires, PCH.PCH_DateIntervention,"
				+ " (SELECT SUM(IV_ValRespExp) FROM Interventions WHERE IV_IDPreparationCh = PCH.IDPreparationCh) AS nVAL,"
				+ " (SELECT SUM(IV_OKRespExp) FROM Interventions WHERE IV_IDPreparationCh = PCH.IDPreparationCh) AS nOK,"
				+ " PCH.PCH_IDEvenements, LPC.LPC_SurfaceRealisee, LPC.LPC_SurfaceARealiser, LD.LD_Surface, LPC.LPC_Reste,"
				+ " LD.LD_Epaisseur, LPC.LPC_NbGacheesCoulees, LPC.LPC_NbGacheesACouler, LD.LD_NbGachees, LPC.IDLgnPrepaCh"
				+ " FROM LgnDevis LD LEFT JOIN LgnPrepaCh LPC ON LPC.LPC_IDLgnDevis = LD.IDLgnDevis"
				+ " LEFT JOIN PreparationCh PCH ON PCH.IDPreparationCh = LPC.LPC_IDPreparationCh"
				+ " WHERE LD.LD_IDDevis = ? ORDER BY LD.LD_NumLigne, LD.IDLgnDevis, PCH.PCH_DateIntervention";
		StringBuilder xml = new StringBuilder();
		try (PreparedStatement st = c.prepareStatement(sql))
		{
			st.setLong(1, idDevis);
			ResultSet rs = st.executeQuery();
			while (rs.next())
			{
				boolean planifie = rs.getObject("IDLgnPrepaCh") != null;
				xml.append("<LignePlanification>").append(element("nIDLgnDevis", rs.getLong("IDLgnDevis")))
						.append(element("sDesignation", texte(rs.getString("LD_Designation"))))
						.append(element("sCommentaires", texte(rs.getString("LD_Commentaires"))))
						.append(element("sDateInter", texte(rs.getString("PCH_DateIntervention"))))
						.append(element("nVALRespExp", rs.getLong("nVAL"))).append(element("nOKRespExp", rs.getLong("nOK")))
						.append(element("nEvenementInter", rs.getLong("PCH_IDEvenements")))
						.append(element("rSurfaceRealisee", nombre(rs.getDouble("LPC_SurfaceRealisee"))))
						.append(element("rSurfaceARealisee", nombre(rs.getDouble("LPC_SurfaceARealiser"))))
						.append(element("rSurface", nombre(rs.getDouble("LD_Surface"))))
						.append(element("rSurfaceRestante", nombre(planifie ? rs.getDouble("LPC_Reste") : NON_PLANIFIE)))
						.append(element("rEpaisseur", nombre(rs.getDouble("LD_Epaisseur"))))
						.append(element("rGacheesCoulees", nombre(rs.getDouble("LPC_NbGacheesCoulees"))))
						.append(element("rGacheeACoulees", nombre(rs.getDouble("LPC_NbGacheesACouler"))))
						.append(element("nNbGachees", rs.getLong("LD_NbGachees"))).append("</LignePlanification>");
			}
		}
		return xml.toString();
	}

	/**
	 * The lines of the quote that site preparations plan only in part: the surface and batches
	 * they leave to plan (the line's, less what its preparations plan).
	 */
	private static String surfacesRestantes(Connection c, long idDevis) throws SQLException
	{
		String sql = "SELECT LD.LD_IDDevis, LD.IDLgnDevis, LD.LD_Designation, LD.LD_Commentaires, LD.LD_Epaisseur,"
				+ " LD.LD_Surface - SUM(LPC.LPC_SurfaceARealiser) AS reste, LD.LD_NbGachees - SUM(LPC.LPC_NbGacheesACouler) AS gachees"
				+ " FROM LgnDevis LD JOIN LgnPrepaCh LPC ON LPC.LPC_IDLgnDevis = LD.IDLgnDevis WHERE LD.LD_IDDevis = ?"
				+ " GROUP BY LD.IDLgnDevis HAVING reste > 0 ORDER BY LD.LD_NumLigne, LD.IDLgnDevis";
		StringBuilder xml = new StringBuilder();
		try (PreparedStatement st = c.prepareStatement(sql))
		{
			st.setLong(1, idDevis);
			ResultSet rs = st.executeQuery();
			while (rs.next())
			{
				xml.append("<LigneSurfaceRestante>").append(element("nIDDevis", rs.getLong("LD_IDDevis")))
						.append(element("nIDLgnDevis", rs.getLong("IDLgnDevis")))
						.append(element("sDesignation", texte(rs.getString("LD_Designation"))))
						.append(element("sCommentaires", texte(rs.getString("LD_Commentaires"))))
						.append(element("nVALRespExp", 0)).append(element("nOKRespExp", 0)).append(element("nEvenementInter", 0))
						.append(element("rSurfaceRestante", nombre(rs.getDouble("reste"))))
						.append(element("rEpaisseur", nombre(rs.getDouble("LD_Epaisseur"))))
						.append(element("rGacheeACoulees", nombre(Math.max(0, rs.getDouble("gachees"))))).append("</LigneSurfaceRestante>");
			}
		}
		return xml.toString();
	}

	/** Stores the device id of an existing user for push notifications (one per user). */
	private static void ajouteIdentifiant(Connection c, String identifiant, long idUtilisateur) throws SQLException
	{
		try (PreparedStatement st = c.prepareStatement("SELECT 1 FROM Utilisateurs WHERE IDUtilisateurs = ?"))
		{
			st.setLong(1, idUtilisateur);
			if (!st.executeQuery().next())
			{
				throw new SQLException("Utilisateur inconnu : " + idUtilisateur);
			}
		}
		try (PreparedStatement st = c.prepareStatement("CREATE TABLE IF NOT EXISTS IdentifiantsAndroid (IDUtilisateurs INTEGER PRIMARY KEY, Identifiant TEXT)"))
		{
			st.execute();
		}
		try (PreparedStatement st = c.prepareStatement("INSERT OR REPLACE INTO IdentifiantsAndroid (IDUtilisateurs, Identifiant) VALUES (?, ?)"))
		{
			st.setLong(1, idUtilisateur);
			st.setString(2, identifiant);
			st.executeUpdate();
		}
	}

	private static Element premierEnfant(Element parent, String nom) throws IOException
	{
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && (nom == null || nom.equals(n.getLocalName())))
			{
				return (Element) n;
			}
		}
		throw new IOException("Requête SOAP invalide : pas d'élément " + (nom == null ? "dans " + parent.getLocalName() : nom));
	}

	private static long entier(String s)
	{
		return s == null || s.isEmpty() ? 0 : Long.parseLong(s);
	}

	private static String nombre(double d)
	{
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	private static String element(String nom, Object contenu)
	{
		return "<" + nom + ">" + contenu + "</" + nom + ">";
	}

	private static String texte(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
