/*
 * Builds a looper and a table the way generated window code does and drives them through the WDAPI
 * functions and user selection. For the looper, the test checks that row values live in
 * attributes, that selecting a row copies it into the row controls before selectionLigne runs, and
 * that editing a control writes back to the current row. It then checks search, sort, delete and
 * deselect. For the table, the test checks that sortieSaisieLigne runs once, on the edited row,
 * when the user moves to another row.
 */
package fr.pcsoft.wdjava.ui.champs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import fr.pcsoft.wdjava.api.WDAPITable;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;
import fr.pcsoft.wdjava.ui.champs.table.colonne.WDColonneTexteSimple;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListFieldTest
{
	/** A looper as the generated code describes one: attributes first, then the row controls. */
	static class Zone extends WDZoneRepetee
	{
		final WDLibelle nom = new WDLibelle();
		final WDChampImage image = new WDChampImage();
		/**
		 * ATT_Nom carries the label's value, while ATT_Envoye carries the image's visibility
		 * rather than its value.
		 */
		final WDAttributZR attNom = new WDAttributZR(), attEnvoye = new WDAttributZR();
		final List<String> choisis = new ArrayList<>();

		Zone()
		{
			setNom("ZR_Test");
			attNom.setNom("ATT_Nom");
			attNom.setChampAssocie(nom);
			attEnvoye.setNom("ATT_Envoye");
			attEnvoye.setChampAssocie(image);
			attEnvoye.setProprieteAssocie(EWDPropriete.PROP_VISIBLE);
			ajouterAttributZR(attNom);
			ajouterAttributZR(attEnvoye);
			nom.setNom("LIB_Nom");
			image.setNom("IMG_Envoye");
			image.setValeurInitiale("envoyer.png");
			image.setVisibleInitial(false);
			ajouterChamp("LIB_Nom", nom);
			ajouterChamp("IMG_Envoye", image);
			// After this the image's value can be read per row under IMG_Envoye, although no
			// attribute was declared for it, as the first check shows.
			creerAttributAuto();
			activerEcouteurSelection();
			terminerInitialisation();
		}

		@Override
		public void selectionLigne()
		{
			// Runs after the selected row has been copied into the controls, so it reads that
			// row's name and the image's visibility.
			choisis.add(attNom.getString() + "/" + image.isVisible());
		}
	}

	@Test
	public void aRowsValuesFollowTheAttributesAndTheControlsShowTheCurrentRow()
	{
		Zone zr = new Zone();
		// Values fill the attributes in the order they were added, name then visibility, so Martin
		// is hidden (0) and Durand shown (1).
		WDAPIZoneRepetee.zoneRepeteeAjouteLigne(zr, new WDChaineU("Martin"), new WDEntier4(0));
		WDAPIZoneRepetee.zoneRepeteeAjouteLigne(zr, new WDChaineU("Durand"), new WDEntier4(1));
		// the image's value has no attribute: each row takes the control's initial value
		assertEquals("envoyer.png", zr.get(2).get("IMG_Envoye").getString());
		// Rows count from 1: selecting row 2 copies Durand and a visible image into the controls,
		// then calls selectionLigne once.
		zr.selectionUtilisateur(2);
		assertEquals("[Durand/true]", zr.choisis.toString());
		assertEquals("Durand", zr.nom.getString());
		// With row 2 current, writing to the label changes that row's ATT_Nom, so Durand becomes
		// Dupont.
		zr.nom.setValeur(new WDChaineU("Dupont"));
		assertEquals("Dupont", zr.get(2).get("ATT_Nom").getString());
		zr.get(1).get("ATT_Envoye").setValeur(true);
		// Row 1 is now shown too, so an exact search for "1" from row 1 finds row 1; Durand no
		// longer exists after the rename, which gives -1.
		assertEquals(1, WDAPIZoneRepetee.zoneRepeteeCherche(zr.attEnvoye, "1", WDAPIZoneRepetee.RECHERCHE_EXACTE, 1));
		assertEquals(-1, WDAPIZoneRepetee.zoneRepeteeCherche(zr.attNom, "Durand", WDAPIZoneRepetee.RECHERCHE_EXACTE, 1));
		// An ascending sort on the first attribute puts Dupont before Martin, and the current row
		// follows its record to row 1.
		zr.trier(0, true);
		assertEquals("Dupont", zr.get(1).get("ATT_Nom").getString());
		assertEquals(1, zr.getLigneCourante());
		// Deletes the current row, Dupont, which leaves Martin alone as row 1.
		WDAPIZoneRepetee.zoneRepeteeSupprime(zr);
		assertEquals(1, WDAPIZoneRepetee.zoneRepeteeOccurrence(zr));
		assertEquals("Martin", zr.get(1).get("ATT_Nom").getString());
		WDAPIZoneRepetee.zoneRepeteeSelectMoins(zr);
		// With no row selected, the looper's value reads -1.
		assertEquals(-1, zr.getValeur().getInt());
	}

	static class Table extends WDTable
	{
		final WDColonneTexteSimple id = new WDColonneTexteSimple(), libelle = new WDColonneTexteSimple();
		final List<String> sorties = new ArrayList<>();

		Table()
		{
			setNom("TABLE_Test");
			setTailleInitiale(320, 300);
			ajouterColonne("COL_ID", id);
			ajouterColonne("COL_Libelle", libelle);
			id.setNom("COL_ID");
			id.setLargeurInitiale(40);
			libelle.setNom("COL_Libelle");
			libelle.setLargeurInitiale(200);
			terminerInitialisation();
		}

		@Override
		public void sortieSaisieLigne()
		{
			sorties.add(id.getString() + "=" + libelle.getString());
		}
	}

	@Test
	public void leavingAnEditedRowRunsTheRowExitOnThatRow()
	{
		// The table's view is built inside a started activity so that its rows and edit views
		// exist when the looper is idled.
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		Table table = new Table();
		activite.setContentView(table.construireVue(activite));
		WDAPITable.tableAjouteLigne(table, new WDEntier4(4), "Maçon");
		// Rows (4, Maçon) and (0, empty); the second row is the one edited below.
		WDAPITable.tableAjouteLigne(table, new WDEntier4(0), "");
		// Lets the work posted on the main thread run before any row is selected.
		ShadowLooper.idleMainLooper();
		table.selectionUtilisateur(2);
		ShadowLooper.idleMainLooper();
		table.selectionUtilisateur(2);
		// Selecting row 2 twice, with the looper idled between, stays on the same row, so no row
		// exit has run.
		assertTrue(table.sorties.isEmpty());
		((EditText) table.libelle.getCompPrincipal()).setText("Plombier");
		table.selectionUtilisateur(1);
		// The exit runs while row 2 is still current, so it reads id 0 and the typed text; only
		// afterwards does the column show row 1's Maçon.
		assertEquals("[0=Plombier]", table.sorties.toString());
		assertEquals("Maçon", table.libelle.getString());
		table.selectionUtilisateur(2);
		// Leaving row 1, which was not edited, adds no second exit.
		assertEquals(1, table.sorties.size());
		assertFalse(table.getTextesLignes().get(0).startsWith(">"));
	}
}
