/*
 * Writes player 1's default codes into row 0 of the shared binding table and reads single actions
 * back from it. LoadDefaultInputs needs the table that Uinput.LoadDefaultInputs allocates; each
 * getter returns whatever code the row holds when it is called.
 */
package u;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;

/**
 * Player 1's bindings, kept in row 0 of Uinput.Bindings.
 */
public class Uinput1 {
	private static final int ROW = 0;

	public static void LoadDefaultInputs() {
		// The order follows Uinput.ACTIONS; the last two entries are mouse buttons, which UIDe
		// tells apart by their values 0 to 4.
		Uinput.Bindings[ROW] = new int[] {Keys.W, Keys.S, Keys.A, Keys.D, Keys.SPACE, Keys.C, Keys.SHIFT_LEFT, Buttons.RIGHT, Buttons.LEFT};
	}

	public static int P1MasterUp() { return Uinput.Bindings[ROW][Uinput.UP]; }
	public static int P1MasterDown() { return Uinput.Bindings[ROW][Uinput.DOWN]; }
	public static int P1MasterLeft() { return Uinput.Bindings[ROW][Uinput.LEFT]; }
	public static int P1MasterRight() { return Uinput.Bindings[ROW][Uinput.RIGHT]; }
	public static int P1MasterJump() { return Uinput.Bindings[ROW][Uinput.JUMP]; }
	public static int P1MasterCrouch() { return Uinput.Bindings[ROW][Uinput.CROUCH]; }
	public static int P1MasterSprint() { return Uinput.Bindings[ROW][Uinput.SPRINT]; }
	public static int P1MasterInventory() { return Uinput.Bindings[ROW][Uinput.INVENTORY]; }
	public static int P1MasterFire() { return Uinput.Bindings[ROW][Uinput.FIRE]; }
}
