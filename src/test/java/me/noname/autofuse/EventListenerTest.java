/*
 * Checks that a right-click with TNT in hand is cancelled and spawns one primed TNT set from the
 * /fuse defaults and the clicker's own range.
 */
package me.noname.autofuse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EventListenerTest extends ServerTest
{
	@Test
	void rightClickWithTntPlacesItLitWithTheSettingsAndThePlayersRange() throws Exception
	{
		type("join Steve autofuse.admin", "Steve /fuse time 2", "Steve /fuse velocity 1", "Steve /fuse fire true", "Steve /fuse irange 7");
		// Time 2 gives 40 ticks (2 × 20), velocity 1 gives an upward 0,1,0, and irange 7 gives the
		// yield; a survival player loses one TNT.
		assertEquals("cancelled: true\nTNTPrimed: fuse 40 ticks, velocity 0.0,1.0,0.0, incendiary true, yield 7.0\nSteve holds TNT x 63\n", type("click Steve"));
		assertEquals("cancelled: true\nTNTPrimed: fuse 40 ticks, velocity 0.0,1.0,0.0, incendiary true, yield 7.0\nSteve holds AIR x 0\n", type("give Steve tnt 1", "click Steve"));
	}

	@Test
	void creativeUsesNoTntAndAnotherItemDoesNothing() throws Exception
	{
		type("join Steve", "gamemode Steve creative");
		// Creative keeps all 64 TNT, and the default time 4 gives 80 ticks.
		assertEquals("cancelled: true\nTNTPrimed: fuse 80 ticks, velocity 0.0,0.0,0.0, incendiary false, yield 4.0\nSteve holds TNT x 64\n", type("click Steve"));
		assertEquals("cancelled: false\nSteve holds STONE x 5\n", type("give Steve stone 5", "click Steve"));
	}
}
