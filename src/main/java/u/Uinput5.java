/*
 * Player 5's defaults on the numeric keypad, row 4 of the shared table. Until LoadDefaultInputs
 * runs, the row that Uinput allocates holds zeros, which UIDe reads as the left mouse button for
 * every action.
 */
package u;

import com.badlogic.gdx.Input.Keys;

/**
 * Player 5's bindings, kept in row 4 of Uinput.Bindings.
 */
public class Uinput5 {
	private static final int ROW = 4;

	public static void LoadDefaultInputs() {
		// Keypad 8, 5, 4 and 6 form the movement cross; these keypad codes are separate from the
		// main-row digit keys.
		Uinput.Bindings[ROW] = new int[] {Keys.NUMPAD_8, Keys.NUMPAD_5, Keys.NUMPAD_4, Keys.NUMPAD_6, Keys.NUMPAD_0, Keys.NUMPAD_2, Keys.NUMPAD_ADD, Keys.NUMPAD_7, Keys.NUMPAD_9};
	}

	public static int P5MasterUp() { return Uinput.Bindings[ROW][Uinput.UP]; }
	public static int P5MasterDown() { return Uinput.Bindings[ROW][Uinput.DOWN]; }
	public static int P5MasterLeft() { return Uinput.Bindings[ROW][Uinput.LEFT]; }
	public static int P5MasterRight() { return Uinput.Bindings[ROW][Uinput.RIGHT]; }
	public static int P5MasterJump() { return Uinput.Bindings[ROW][Uinput.JUMP]; }
	public static int P5MasterCrouch() { return Uinput.Bindings[ROW][Uinput.CROUCH]; }
	public static int P5MasterSprint() { return Uinput.Bindings[ROW][Uinput.SPRINT]; }
	public static int P5MasterInventory() { return Uinput.Bindings[ROW][Uinput.INVENTORY]; }
	public static int P5MasterFire() { return Uinput.Bindings[ROW][Uinput.FIRE]; }
}
