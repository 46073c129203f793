/*
 * Starts against a server sending two units, then checks that stage 58 opens over MainView and
 * that the units arrive in order with their hp values.
 */
package caltetec.android.main;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.hodo.quick.MainActivity;

public class StartTest extends ScreenTest {
	@Test
	public void opensSpectatorStageWithUnitsFromServer() throws Exception {
		start("Knight 80 120", "Mage 45 60");
		assertEquals(58, ob.stage);
		assertEquals(MainActivity.mainView, MainActivity.mainLayout.getChildAt(0));
		assertEquals(Arrays.asList("Knight", "Mage"), MainView.battleAni.names);
		assertEquals(60, MainView.battleAni.hps.get(1)[1]);
	}
}
