/*
 * Loads player 2's default row, row 1, into the shared binding table and gives a getter for each
 * action. The getters read the table on every call, so a rebind from the pause menu shows on the
 * next read.
 */
package u;

import com.badlogic.gdx.Input.Keys;

/**
 * Player 2's bindings, kept in row 1 of Uinput.Bindings.
 */
public class Uinput2 {
	private static final int ROW = 1;

	public static void LoadDefaultInputs() {
		// All nine are key codes in ACTIONS order; a new array replaces the row, dropping any
		// rebinds made before.
		Uinput.Bindings[ROW] = new int[] {Keys.UP, Keys.DOWN, Keys.LEFT, Keys.RIGHT, Keys.CONTROL_RIGHT, Keys.ALT_RIGHT, Keys.SHIFT_RIGHT, Keys.SLASH, Keys.PERIOD};
	}

	public static int P2MasterUp() { return Uinput.Bindings[ROW][Uinput.UP]; }
	public static int P2MasterDown() { return Uinput.Bindings[ROW][Uinput.DOWN]; }
	public static int P2MasterLeft() { return Uinput.Bindings[ROW][Uinput.LEFT]; }
	public static int P2MasterRight() { return Uinput.Bindings[ROW][Uinput.RIGHT]; }
	public static int P2MasterJump() { return Uinput.Bindings[ROW][Uinput.JUMP]; }
	public static int P2MasterCrouch() { return Uinput.Bindings[ROW][Uinput.CROUCH]; }
	public static int P2MasterSprint() { return Uinput.Bindings[ROW][Uinput.SPRINT]; }
	public static int P2MasterInventory() { return Uinput.Bindings[ROW][Uinput.INVENTORY]; }
	public static int P2MasterFire() { return Uinput.Bindings[ROW][Uinput.FIRE]; }
}
