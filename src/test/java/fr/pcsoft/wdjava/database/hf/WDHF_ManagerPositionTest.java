package fr.pcsoft.wdjava.database.hf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A saved position (a Kanban card's record) can be gone back to again and again until it is freed. */
public class WDHF_ManagerPositionTest
{
	@Test
	public void restaurerGardeLaPositionJusquALiberation()
	{
		int[] retours = {0};
		int id = WDHF_Manager.sauverPosition(() -> retours[0]++);
		assertTrue(WDHF_Manager.restaurerPosition(id, 2));
		assertTrue(WDHF_Manager.restaurerPosition(id, 0));
		assertEquals(2, retours[0]);
		WDHF_Manager.libererPosition(id);
		assertFalse(WDHF_Manager.restaurerPosition(id, 0));
		assertFalse(WDHF_Manager.retourPosition(id, 0));
		assertEquals(2, retours[0]);
	}
}
