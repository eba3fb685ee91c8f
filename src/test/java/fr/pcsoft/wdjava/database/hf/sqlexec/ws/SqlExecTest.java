/*
 * Two Robolectric tests of the SQL session layer. The first registers a generated query and adds a
 * connection, which becomes current. It opens the query with parameters while no service is
 * reachable, checks how they were written into its SQL, then closes the connection. The second
 * builds a SQLExecWSResult value from a small WSDL, fills in column descriptions and rows, and
 * loads it into a WSRecordSet. It then walks the rows with bound variables, checking the cursor
 * state published through WDAPISQL.
 */
package fr.pcsoft.wdjava.database.hf.sqlexec.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fendenex.prepa_devis.R;
import com.fendenex.prepa_devis.wdgen.GWDPTechnisol_Commerciaux;
import com.fendenex.prepa_devis.wdgen.GWDRREQ_Client_Cherche;

import fr.pcsoft.wdjava.api.WDAPISQL;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.sqlexec.SqlSessionManager;
import fr.pcsoft.wdjava.ws.WDXSDEntiteJNI;
import fr.pcsoft.wdjava.ws.wsdl.WsdlParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SQL functions' session: a project query opened on a connection with its parameters written
 * in its SQL, and a result of the SQL database web service browsed row by row.
 */
@RunWith(RobolectricTestRunner.class)
public class SqlExecTest
{
	/** The result element of SQLExecWS as the service describes it (its arrays SOAP-encoded). */
	private static final String WSDL = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:WDSoapDB'"
			+ " xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soapenc='http://schemas.xmlsoap.org/soap/encoding/' xmlns:tns='urn:WDSoapDB'>"
			+ "<types><xsd:schema targetNamespace='urn:WDSoapDB'>"
			+ tableau("ArrayOfC", "c", "xsd:string")
			+ "<xsd:complexType name='Ligne'><xsd:sequence><xsd:element name='c' type='tns:ArrayOfC'/></xsd:sequence></xsd:complexType>"
			+ tableau("ArrayOfLigne", "r", "tns:Ligne")
			+ "<xsd:complexType name='DataSet'><xsd:sequence><xsd:element name='n' type='xsd:int'/><xsd:element name='r' type='tns:ArrayOfLigne'/>"
			+ "</xsd:sequence></xsd:complexType>"
			+ "<xsd:element name='SQLExecWSResult'><xsd:complexType><xsd:sequence><xsd:element name='Description' type='xsd:string'/>"
			+ "<xsd:element name='DataSet' type='tns:DataSet'/></xsd:sequence></xsd:complexType></xsd:element>"
			+ "</xsd:schema></types></definitions>";

	/**
	 * Builds a SOAP-encoded array type: a restriction of soapenc:Array holding one unbounded
	 * element of the given type. The WSDL uses it for the cells of a row and for the rows of a
	 * DataSet.
	 */
	private static String tableau(String nom, String element, String type)
	{
		return "<xsd:complexType name='" + nom + "'><xsd:complexContent><xsd:restriction base='soapenc:Array'><xsd:sequence>"
				+ "<xsd:element name='" + element + "' type='" + type + "' maxOccurs='unbounded'/></xsd:sequence></xsd:restriction>"
				+ "</xsd:complexContent></xsd:complexType>";
	}

	@Test
	public void aProjectQueryIsOpenedWithItsParametersInItsSql()
	{
		// The analysis resource, the query and the project instance are all set up before the
		// connection is made.
		WDHF_Manager.init(RuntimeEnvironment.getApplication(), R.raw.analyse);
		WDHF_Manager.ajouterRequetes(new GWDRREQ_Client_Cherche());
		GWDPTechnisol_Commerciaux.getInstance();
		// Only the server and the database name are given; the database name comes back later
		// through WDAPISQL.Base.
		WsSqlConnection connexion = new WsSqlConnection("serveur", "", "", "Technisol", "", "", "");
		SqlSessionManager.addConnection(connexion);
		assertSame(connexion, SqlSessionManager.getCurrentConnection(true));

		// not connected to the service: the query is registered, nothing is run
		assertFalse(SqlSessionManager.openRequestWithParams(connexion, "REQ_Client_Cherche", new WDChaineU("O'Neil"), new WDChaineU(""),
				new WDChaineU("44"), new WDChaineU("Nantes"), new WDEntier4(12), new WDChaineU("06")));
		// The query was added as REQ_Client_Cherche and is found here in lower case. The text
		// O'Neil is written quoted with its apostrophe doubled, '%O''Neil%', while the integer 12
		// is written bare.
		String sql = SqlSessionManager.getRequest("req_client_cherche", true).getSQL();
		assertTrue(sql, sql.contains("Clients.CL_Nom LIKE '%O''Neil%' AND") && sql.contains("Clients.IDClients = 12 AND")
				&& sql.contains("CPVille.CP_Ville LIKE '%Nantes%'"));

		// Closing the current connection also drops the query opened on it, so the lookup below
		// finds nothing.
		SqlSessionManager.closeCurrentConnection();
		assertNull(SqlSessionManager.getRequest("REQ_Client_Cherche", false));
	}

	@Test
	public void aResultOfTheServiceIsBrowsedRowByRow() throws Exception
	{
		// The parser takes a URL, so the WSDL goes through a temporary file, which is deleted once
		// the entity is built.
		File f = File.createTempFile("wdsoapdb", ".wsdl");
		Files.write(f.toPath(), WSDL.getBytes(StandardCharsets.UTF_8));
		WDXSDEntiteJNI resultat = new WDXSDEntiteJNI(new WsdlParser().parse("file://" + f.getPath()), "SQLExecWSResult");
		f.delete();
		// One CRLF-separated line per column, its fields separated by tabs. Only the first field,
		// the name, comes back from getDescription below.
		resultat.getElement("Description").setValeur("IDClients\tN\t1\r\nCL_Nom\tT\t2");
		WDXSDEntiteJNI donnees = resultat.getElement("DataSet");
		// The count is 3 while only two rows are filled here; the third is supplied by setLine
		// further on.
		donnees.getElement("n").setValeur(3);
		String[][] lignes = {{"7", "Martin"}, {"9", "Petit"}};
		for (int i = 0; i < lignes.length; i++)
		{
			for (int j = 0; j < 2; j++)
			{
				// Element arrays count from 1, so lignes[i] goes to r(i + 1) and its cells to c(1)
				// and c(2).
				donnees.getElement("r").get(i + 1).getElement("c").get(j + 1).setValeur(lignes[i][j]);
			}
		}

		WSRecordSet requete = new WSRecordSet("REQ", new WsSqlConnection("serveur", "", "", "Technisol", "", "", ""), "SELECT IDClients, CL_Nom FROM Clients");
		requete.loadFromXsd(resultat);
		WDObjet id = new WDEntier4();
		WDObjet nom = new WDChaineU();
		// The variables are bound to the columns in order and refreshed on each move.
		requete.bindFields(id, nom);
		requete.moveFirst();
		assertEquals(7, id.getInt());
		assertEquals("Martin", nom.getString());
		requete.moveNext();
		assertEquals(9, id.getInt());
		// getColumnValue counts from 0, so 1 is CL_Nom, the second column.
		assertEquals("Petit", requete.getColumnValue(1).getString());
		// The current row counts from 1, so it is 2 after one moveNext.
		assertEquals(2, WDAPISQL.EnCours.getInt());
		// the third row, which the response lacked, is written by the program
		requete.setLine(2, "11\tDurand");
		requete.moveNext();
		assertEquals("Durand", nom.getString());
		requete.moveNext();
		// Moving past the third of 3 rows leaves the cursor outside the result.
		assertTrue(WDAPISQL.EnDehors.getBoolean());
		assertEquals("IDClients\r\nCL_Nom", requete.getDescription(false));
		// Copies the row count, the column titles and the database name into WDAPISQL. TitreCol
		// counts from 1, so 2 is CL_Nom.
		requete.fillSQLInfo();
		assertEquals(3, WDAPISQL.NbLig.getInt());
		assertEquals("CL_Nom", WDAPISQL.TitreCol.get(2).getString());
		assertEquals("Technisol", WDAPISQL.Base.getString());
	}
}
