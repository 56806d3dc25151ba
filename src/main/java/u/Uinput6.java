/*
 * Player 6's defaults and getters over row 5, the last of the six rows that Uinput allocates. The
 * table holds no seventh row, so an index of 6 would be out of bounds.
 */
package u;

import com.badlogic.gdx.Input.Keys;

/**
 * Player 6's bindings, kept in row 5 of Uinput.Bindings.
 */
public class Uinput6 {
	private static final int ROW = 5;

	public static void LoadDefaultInputs() {
		// Left is FORWARD_DEL, the Delete key, and crouch is the main-row 0; the order follows
		// ACTIONS.
		Uinput.Bindings[ROW] = new int[] {Keys.PAGE_UP, Keys.PAGE_DOWN, Keys.FORWARD_DEL, Keys.END, Keys.INSERT, Keys.NUM_0, Keys.MINUS, Keys.EQUALS, Keys.BACKSPACE};
	}

	public static int P6MasterUp() { return Uinput.Bindings[ROW][Uinput.UP]; }
	public static int P6MasterDown() { return Uinput.Bindings[ROW][Uinput.DOWN]; }
	public static int P6MasterLeft() { return Uinput.Bindings[ROW][Uinput.LEFT]; }
	public static int P6MasterRight() { return Uinput.Bindings[ROW][Uinput.RIGHT]; }
	public static int P6MasterJump() { return Uinput.Bindings[ROW][Uinput.JUMP]; }
	public static int P6MasterCrouch() { return Uinput.Bindings[ROW][Uinput.CROUCH]; }
	public static int P6MasterSprint() { return Uinput.Bindings[ROW][Uinput.SPRINT]; }
	public static int P6MasterInventory() { return Uinput.Bindings[ROW][Uinput.INVENTORY]; }
	public static int P6MasterFire() { return Uinput.Bindings[ROW][Uinput.FIRE]; }
}
