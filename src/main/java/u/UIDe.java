package u;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;

/**
 * Reads a binding: the numbers of libGDX's mouse buttons (LEFT to FORWARD, 0 to 4) are mouse
 * buttons, every other number is a key code, the same split the screens use when they store
 * either in Global_2.KeycodeSet.
 */
public class UIDe {

	public static boolean IsMouseButton(int input) {
		// Key codes 0 to 4 also fall in this range, so they read as mouse buttons.
		return input >= Buttons.LEFT && input <= Buttons.FORWARD;
	}

	public static boolean Pressed(int input) {
		return IsMouseButton(input) ? Gdx.input.isButtonPressed(input) : Gdx.input.isKeyPressed(input);
	}

	public static boolean JustPressed(int input) {
		// A just-pressed input holds only for the frame in which the press arrives.
		return IsMouseButton(input) ? Gdx.input.isButtonJustPressed(input) : Gdx.input.isKeyJustPressed(input);
	}
}
