/*
 * Drives HfScrollBinding over an HF data file under Robolectric. Before each test the
 * prospect_entete file is emptied and filled with five unsorted names. Each test binds the fake
 * Liste to that file by a key and then reads every row's title back by restoring the record
 * position that the row's BindingItem holds. The items list of Liste is the only state the checks
 * read. SelectionScroller has all rows at once, while AnimatedScroller has a first batch and gets
 * the rest only after the main looper runs.
 */
package fr.pcsoft.wdjava.ui.binding.hf.scroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendenex.prepa_devis.R;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.champs.BindingItem;
import fr.pcsoft.wdjava.ui.champs.ListField;
import fr.pcsoft.wdjava.ui.champs.ListItem;
import fr.pcsoft.wdjava.ui.champs.ScrollerControl;
import fr.pcsoft.wdjava.ui.champs.SelectionModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list bound to one of the app's data files: its rows, its count, its filter, a search, in direct access and in memory. */
@RunWith(RobolectricTestRunner.class)
public class HfScrollBindingTest
{
	/** A list showing 10 rows, one item a row. */
	static class Liste extends ListField implements ScrollerControl
	{
		/**
		 * Rows the binding inserts or removes, each a BindingItem created by createBindingItem, so
		 * each keeps the position of its record.
		 */
		final List<ListItem> items = new ArrayList<>();
		int premier;
		boolean prog;
		final SelectionModel selection = new SelectionModel(99);

		public int getModelItemCount() { return items.size(); }
		public ListItem getItemAt(int i) { return i >= 0 && i < items.size() ? items.get(i) : null; }
		public ListItem addBindingItem(int i) { ListItem it = createBindingItem(); items.add(i, it); return it; }
		public void removeAllBindingItem() { items.clear(); }
		/**
		 * Apart from items, premier, prog and the selection, the members answer fixed values (one
		 * item a row, 40 high, ten visible rows) or do nothing, so only the binding's own work
		 * shows up in items.
		 */
		public void initLiaisonsBinding() { }
		public ListItem createBindingItem() { return new BindingItem(); }
		public void removeBindingItemAt(int i) { items.remove(i); }
		public void setItemStoredValue(int i, WDObjet v) { }
		public int getItemCount() { return items.size(); }
		public int getMaxItemCountPerRow() { return 1; }
		public int getElementHeight() { return 40; }
		public int getMaxVisibleRowCount() { return 10; }
		public int getRowCount() { return items.size(); }
		/**
		 * The row count asked for with an extra number is simply the item count plus that number.
		 */
		public int getRowCount(int plus) { return items.size() + plus; }
		public int getFirstVisibleElement() { return premier; }
		public void setFirstVisibleElement(int i) { premier = i; }
		public SelectionModel getSelectionModel() { return selection; }
		public boolean isSelectionParProgrammation() { return prog; }
		public void setSelectionParProgrammation(boolean p) { prog = p; }
		public boolean isChangeSourcePositionOnSelection() { return false; }
		public boolean isExecPCodeInit() { return false; }
		public void notifyDataSetChanged() { }
		public void onValueChanged() { }
		public void invalidateDrawCache() { }
	}

	private final Liste liste = new Liste();

	@Before
	public void demarrer()
	{
		// The analysis from the app's raw resource is loaded before any cursor is asked for, since
		// getCursor reads the file description from it.
		WDHF_Manager.init(RuntimeEnvironment.getApplication(), R.raw.analyse);
		HfCursor f = WDHF_Manager.getCursor("prospect_entete");
		// The file is emptied first so that records left by an earlier test do not change the
		// counts of 5 and 35.
		assertTrue(f.supprimeTout());
		for (String nom : new String[] {"Martin", "Durand", "Petit", "Bernard", "Durandal"})
		{
			// Clears the record buffer so that each ajoute writes a fresh record holding only the
			// new name.
			f.razEnregistrement();
			f.getRubriqueByName("nom").setValeur(nom);
			assertTrue(f.ajoute());
		}
	}

	@After
	public void arreter()
	{
		// Closes every HF connection the test opened, so none stays open into the next test's
		// init.
		for (WDHF_Connexion c : WDHF_Contexte.getInstance().getConnexions())
		{
			c.fermer();
		}
	}

	private static HfScrollBinding lier(HfScrollBinding b, String cle)
	{
		// The key comes first (as "-nom" below shows, a leading minus reverses the order), then
		// the field that getRubric reads, then the field that getTitleRub reads.
		b.setFields("prospect_entete", new String[] {cle, "IDprospect_entete", "nom", ""}, "", true);
		assertTrue(b.openSource("prospect_entete"));
		b.setExpression("I");
		return b;
	}

	/** The title of each row held by the list, read from its record. */
	private List<String> lignes(HfScrollBinding b)
	{
		List<String> l = new ArrayList<>();
		for (ListItem it : liste.items)
		{
			// Restoring the saved position makes that row's record current, and only then does
			// getTitleRub read this row's nom.
			assertTrue(WDHF_Manager.restaurerPosition(((BindingItem) it).getRecordPosition(), 0));
			l.add(b.getTitleRub().getString());
		}
		return l;
	}

	@Test
	public void accesDirectCompteFiltreEtCherche()
	{
		HfScrollBinding b = lier(new SelectionScroller(liste), "nom");
		assertEquals(5, b.getCount());
		// The five names were added unsorted and come back sorted by the nom key.
		assertEquals(Arrays.asList("Bernard", "Durand", "Durandal", "Martin", "Petit"), lignes(b));

		// The row of a record searched for (from 1), counted from the records before it.
		assertEquals(4, b.search(null, "Martin", 1, 1));
		// Martin is at index 3 of items, the fourth row that search returned; with its record
		// current, Bernard, Durand and Durandal come before it, giving 3.
		assertTrue(WDHF_Manager.restaurerPosition(((BindingItem) liste.items.get(3)).getRecordPosition(), 0));
		assertEquals(3, b.countBefore(false));

		// A filter on the key: only the names that start with it, counted again.
		assertTrue(b.setFilterValue(new WDChaine("Dur"), true));
		// Durandal matches as well as Durand, which shows the filter keeps names that start with
		// the value, not only equal ones.
		assertEquals(2, b.getCount());
		assertEquals(Arrays.asList("Durand", "Durandal"), lignes(b));
		// An empty value lifts the filter, and the count goes back to all five records.
		assertTrue(b.setFilterValue(new WDChaine(""), true));
		assertEquals(5, b.getCount());

		// Descending key: the rows come in the other order; the current row gives key, value and title.
		b = lier(new SelectionScroller(liste), "-nom");
		assertEquals(Arrays.asList("Petit", "Martin", "Durandal", "Durand", "Bernard"), lignes(b));
		// In descending order, index 1 is Martin, so key, value and title below all read Martin's
		// record.
		WDHF_Manager.restaurerPosition(((BindingItem) liste.items.get(1)).getRecordPosition(), 0);
		assertEquals("Martin", b.getKeyRub().getString());
		// getRubric reads the second field, IDprospect_entete, which must be above zero for
		// Martin's record.
		assertTrue(b.getRubric().getLong() > 0);
	}

	@Test
	public void enMemoireLaListeSeRemplitParLots()
	{
		// Thirty more names, Z10 to Z39, bring the file to 35 records, more than the first batch
		// holds.
		HfCursor f = WDHF_Manager.getCursor("prospect_entete");
		for (int i = 10; i < 40; i++)
		{
			f.razEnregistrement();
			f.getRubriqueByName("nom").setValeur("Z" + i);
			assertTrue(f.ajoute());
		}
		HfScrollBinding b = lier(new AnimatedScroller(liste), "nom");
		assertEquals(35, b.getCount());
		// A first batch at once, the rest on the UI thread's next turns, each after the last row held.
		assertEquals(21, liste.items.size());
		// Running the main looper for a second gives the queued batches their turns until every
		// record has a row.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<String> l = lignes(b);
		assertEquals(35, l.size());
		assertEquals(Arrays.asList("Bernard", "Durand", "Durandal"), l.subList(0, 3));
		// Z names sort after the five plain ones, and the two digits keep text order equal to
		// number order, so Z39 is last, at index 34.
		assertEquals("Z39", l.get(34));
	}
}
