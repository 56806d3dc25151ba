package entities;

import Global.Global_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;
import com.ld59.game.tws;

import u.UIDe;
import u.Uinput;

/**
 * The pause menu every screen draws while Global_2.IsPaused: the main page (resume, sound, music,
 * key bindings) and the key-binding page, picked with a left click. The screens handle ESC and
 * store the key or mouse button pressed during a capture in Global_2.KeycodeSet.
 */
public class PausePerson {
	/**
	 * A screen sets this; the next render drops any action picked for capture and clears the flag.
	 */
	public boolean IsSwitchingToKeyBindings;

	/**
	 * KeycodeSet is set to this when a capture starts, so any key or button stored after it shows
	 * that one came in.
	 */
	private static final int NO_KEY = -2;
	/**
	 * LINE spaces the main page's lines, and MENU_WIDTH is the width of their click areas; ROW and
	 * COLUMN size the key-binding page's cells.
	 */
	private static final float LINE = 60, MENU_WIDTH = 420, ROW = 30, COLUMN = 300;
	/**
	 * Indexed by mouse button number, 0 to 4, the range UIDe.IsMouseButton accepts.
	 */
	private static final String[] BUTTON_NAMES = {"Left Mouse", "Right Mouse", "Middle Mouse", "Back Mouse", "Forward Mouse"};

	private float x, y;
	/**
	 * -1 means no action is picked for capture.
	 */
	private int editingPlayer = -1, editingAction = -1;
	private boolean clicked;
	private Vector3 mousePos = new Vector3();

	public PausePerson(float _x, float _y) {
		x = _x;
		y = _y;
	}

	/**
	 * Called inside a batch that the screen has begun; this ends it.
	 */
	public void RenderEntirePauseMenu(float delta, tws game, BitmapFont font, Music music, OrthographicCamera camera) {
		if (IsSwitchingToKeyBindings) {
			editingPlayer = -1;
			IsSwitchingToKeyBindings = false;
		}
		// Only a left click picks an entry, so mousePos is unprojected into world units only on a
		// frame that has one.
		clicked = Gdx.input.isButtonJustPressed(Buttons.LEFT);
		if (clicked) {
			camera.unproject(mousePos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		}
		font.getData().setScale(1f);
		if (Global_2.IsKeyBindings) {
			renderKeyBindings(game, font, camera);
		} else {
			renderMainPage(game, font, music);
		}
		// The key-binding page shrinks the font to 0.6; the screen gets it back at scale 1 and
		// white.
		font.getData().setScale(1f);
		font.setColor(Color.WHITE);
		game.batch.end();
	}

	private void renderMainPage(tws game, BitmapFont font, Music music) {
		String[] lines = {"Resume", "Sound: " + (Global_2.SetVolumeToZero ? "OFF" : "ON"),
			"Music: " + (Global_2.IsMusicPaused ? "OFF" : "ON"), "Key bindings"};
		font.setColor(Color.ORANGE);
		font.draw(game.batch, "PAUSED", x, y);
		// The choice is applied after every line is drawn, so this frame still shows the old text.
		int picked = -1;
		for (int i = 0; i < lines.length; i++) {
			// Lines are 60 apart below the title: with y 845 the first is at 785.
			float lineY = y - LINE * (i + 1);
			font.setColor(Color.WHITE);
			font.draw(game.batch, lines[i], x, lineY);
			if (isClickedOn(x, lineY, MENU_WIDTH, LINE)) {
				picked = i;
			}
		}
		if (picked == 0) {
			Global_2.IsPaused = false;
		} else if (picked == 1) {
			Global_2.SetVolumeToZero = !Global_2.SetVolumeToZero;
			// Flushed at once, so the next start reads the setting back.
			tws.GameSettings.putBoolean("isSoundMuted", Global_2.SetVolumeToZero);
			tws.GameSettings.flush();
		} else if (picked == 2) {
			Global_2.IsMusicPaused = !Global_2.IsMusicPaused;
			if (Global_2.IsMusicPaused) {
				music.pause();
			} else {
				music.play();
			}
			tws.GameSettings.putBoolean("isMusicPaused", Global_2.IsMusicPaused);
			tws.GameSettings.flush();
		} else if (picked == 3) {
			Global_2.IsKeyBindings = true;
		}
	}

	private void renderKeyBindings(tws game, BitmapFont font, OrthographicCamera camera) {
		// A key or button stored since the capture started becomes the binding; the click that
		// brought a mouse button in picks no other entry.
		if (Global_2.IsSetKey && editingPlayer >= 0 && Global_2.KeycodeSet != NO_KEY) {
			Uinput.Bindings[editingPlayer][editingAction] = Global_2.KeycodeSet;
			Global_2.IsSetKey = false;
			editingPlayer = -1;
			clicked = false;
		}
		font.setColor(Color.ORANGE);
		font.draw(game.batch, "KEY BINDINGS", x, y);
		font.getData().setScale(0.6f);
		font.setColor(Color.WHITE);
		font.draw(game.batch, "Click an action, then press its new key or mouse button. ESC goes back.", x, y - 45);
		// Six columns of 300 centred on the camera: with the camera at x 960, P1 starts at 60 and
		// P6 at 1560.
		float left = camera.position.x - 3 * COLUMN;
		for (int p = 0; p < Uinput.Bindings.length; p++) {
			float columnX = left + p * COLUMN;
			// The first action sits 130 below the title: with y 845, P1's Up is at 715.
			float rowY = y - 100;
			font.setColor(Color.ORANGE);
			font.draw(game.batch, "P" + (p + 1), columnX, rowY);
			for (int a = 0; a < Uinput.ACTIONS.length; a++) {
				rowY -= ROW;
				boolean isEditing = Global_2.IsSetKey && p == editingPlayer && a == editingAction;
				font.setColor(isEditing ? Color.YELLOW : Color.WHITE);
				font.draw(game.batch, Uinput.ACTIONS[a] + ": " + (isEditing ? "press a key" : NameOf(Uinput.Bindings[p][a])), columnX, rowY);
				if (isClickedOn(columnX, rowY, COLUMN, ROW)) {
					editingPlayer = p;
					editingAction = a;
					Global_2.IsSetKey = true;
					// Picking a cell only starts the capture; the binding is written on a later
					// frame, once a screen stores a key.
					Global_2.KeycodeSet = NO_KEY;
				}
			}
		}
	}

	/**
	 * Text is drawn below its y, so a line's area runs from a little above it down by its height.
	 */
	private boolean isClickedOn(float lineX, float lineY, float width, float height) {
		// A line at y 785 with height 60 takes clicks with y above 730 and up to 790.
		return clicked && mousePos.x >= lineX && mousePos.x < lineX + width
			&& mousePos.y <= lineY + 5 && mousePos.y > lineY + 5 - height;
	}

	private static String NameOf(int code) {
		// Mouse buttons get their own names; every other code is named by Keys.toString.
		return UIDe.IsMouseButton(code) ? BUTTON_NAMES[code] : Keys.toString(code);
	}
}
