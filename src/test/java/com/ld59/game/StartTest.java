/*
 * Checks start-up: saved settings are loaded into Global_2, the title appears, space opens level
 * one and the level reached is saved, a window resize reaches the shown screen's viewport, and Q
 * replaces the title with a new one. The tests share static state in Global_2, so each sets the
 * values it checks before acting.
 */
package com.ld59.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Global.Global_2;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.utils.viewport.Viewport;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class StartTest {
	private GameHarness harness = new GameHarness();

	@AfterEach
	void tearDown() {
		harness.dispose();
	}

	@Test
	void startLoadsSavedSettingsAndShowsTheTitle() {
		tws.GameSettings.putBoolean("isSoundMuted", true);
		tws.GameSettings.flush();
		// The flag is cleared first so that only loading the saved muted setting can set it back
		// to true.
		Global_2.SetVolumeToZero = false;

		harness.start();

		assertInstanceOf(TitleScreen.class, harness.game.getScreen());
		assertTrue(Global_2.SetVolumeToZero);
		// Two frames render the title once the loaded settings are in place.
		harness.frames(2);
	}

	@Test
	void spaceStartsLevelOneAndTheSavedLevelIsReadOnTheNextStart() {
		harness.frame();
		harness.press(Keys.SPACE);

		assertInstanceOf(SpaceScreen.class, harness.game.getScreen());
		// WhatLevel is zeroed so that only reading the save on the next start can make it 1.
		Global_2.WhatLevel = 0;
		harness.start();
		assertEquals(1, Global_2.WhatLevel);
	}

	@Test
	void resizingTheWindowResizesTheShownScreen() {
		// The viewport is taken from the title before the resize, so the asserts show that
		// game.resize passed the size to the shown screen.
		Viewport titleViewport = GameHarness.field(harness.game.getScreen(), "vport");
		harness.game.resize(1280, 720);

		assertEquals(1280, titleViewport.getScreenWidth());
		assertEquals(720, titleViewport.getScreenHeight());
	}

	@Test
	void qRebuildsTheTitle() {
		harness.frame();
		Object title = harness.game.getScreen();
		harness.press(Keys.Q);

		assertInstanceOf(TitleScreen.class, harness.game.getScreen());
		assertNotSame(title, harness.game.getScreen());
	}
}
