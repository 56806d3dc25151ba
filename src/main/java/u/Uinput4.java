/*
 * Player 4's defaults and getters over row 3 of the shared table. Each getter indexes the table at
 * call time, so it fails if the table has not been allocated yet.
 */
package u;

import com.badlogic.gdx.Input.Keys;

/**
 * Player 4's bindings, kept in row 3 of Uinput.Bindings.
 */
public class Uinput4 {
	private static final int ROW = 3;

	public static void LoadDefaultInputs() {
		// I, K, J and L move; the other five actions sit on U, M, N, O and P.
		Uinput.Bindings[ROW] = new int[] {Keys.I, Keys.K, Keys.J, Keys.L, Keys.U, Keys.M, Keys.N, Keys.O, Keys.P};
	}

	public static int P4MasterUp() { return Uinput.Bindings[ROW][Uinput.UP]; }
	public static int P4MasterDown() { return Uinput.Bindings[ROW][Uinput.DOWN]; }
	public static int P4MasterLeft() { return Uinput.Bindings[ROW][Uinput.LEFT]; }
	public static int P4MasterRight() { return Uinput.Bindings[ROW][Uinput.RIGHT]; }
	public static int P4MasterJump() { return Uinput.Bindings[ROW][Uinput.JUMP]; }
	public static int P4MasterCrouch() { return Uinput.Bindings[ROW][Uinput.CROUCH]; }
	public static int P4MasterSprint() { return Uinput.Bindings[ROW][Uinput.SPRINT]; }
	public static int P4MasterInventory() { return Uinput.Bindings[ROW][Uinput.INVENTORY]; }
	public static int P4MasterFire() { return Uinput.Bindings[ROW][Uinput.FIRE]; }
}
