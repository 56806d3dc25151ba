/*
 * Player 3's defaults and getters over row 2 of the shared table. LoadDefaultInputs replaces the
 * whole row, so calling it after a rebind brings these keys back.
 */
package u;

import com.badlogic.gdx.Input.Keys;

/**
 * Player 3's bindings, kept in row 2 of Uinput.Bindings.
 */
public class Uinput3 {
	private static final int ROW = 2;

	public static void LoadDefaultInputs() {
		// T, G, F and H move; jump, crouch, sprint, inventory and fire sit on R, V, B, Y and E.
		Uinput.Bindings[ROW] = new int[] {Keys.T, Keys.G, Keys.F, Keys.H, Keys.R, Keys.V, Keys.B, Keys.Y, Keys.E};
	}

	public static int P3MasterUp() { return Uinput.Bindings[ROW][Uinput.UP]; }
	public static int P3MasterDown() { return Uinput.Bindings[ROW][Uinput.DOWN]; }
	public static int P3MasterLeft() { return Uinput.Bindings[ROW][Uinput.LEFT]; }
	public static int P3MasterRight() { return Uinput.Bindings[ROW][Uinput.RIGHT]; }
	public static int P3MasterJump() { return Uinput.Bindings[ROW][Uinput.JUMP]; }
	public static int P3MasterCrouch() { return Uinput.Bindings[ROW][Uinput.CROUCH]; }
	public static int P3MasterSprint() { return Uinput.Bindings[ROW][Uinput.SPRINT]; }
	public static int P3MasterInventory() { return Uinput.Bindings[ROW][Uinput.INVENTORY]; }
	public static int P3MasterFire() { return Uinput.Bindings[ROW][Uinput.FIRE]; }
}
