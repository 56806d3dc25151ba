package u;

/**
 * Every player's bindings in one table: a row for each of P1 to P6, a column for each action in
 * the order of ACTIONS. Uinput1 to Uinput6 fill their row with defaults and read it; the pause
 * menu's key-binding page writes new codes into it.
 */
public class Uinput {
	public static final String[] ACTIONS = {"Up", "Down", "Left", "Right", "Jump", "Crouch", "Sprint", "Inventory", "Fire"};
	public static final int UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3, JUMP = 4, CROUCH = 5, SPRINT = 6, INVENTORY = 7, FIRE = 8;

	/**
	 * Null until LoadDefaultInputs runs, so that call must come before any of Uinput1 to Uinput6.
	 */
	public static int[][] Bindings;

	public static void LoadDefaultInputs() {
		// Calling it again replaces every player's row with a new zeroed one.
		Bindings = new int[6][ACTIONS.length];
	}
}
