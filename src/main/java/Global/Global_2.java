/*
 * Holds game-wide mutable state as static fields that any code can read and write, with two
 * methods that restore player stats to starting values.
 */
package Global;

import com.badlogic.gdx.math.Rectangle;

import entities.Player;
import entities.Player2;
import entities.Player3;
import entities.Player4;
import entities.Player5;
import entities.Player6;

public class Global_2 {
	public static Rectangle P = new Rectangle(0, 0, 32, 32);
	public static Boolean IsPaused = false;
	public static Boolean SetVolumeToZero = false;
	public static Boolean IsMusicPaused = false;
	public static Boolean IsKeyBindings = false;
	public static Boolean IsSetKey = false;
	public static int WhatLevel = 0;
	public static int KeycodeSet = 0;
	public static int engineHealth = 100;
	public static float p1Speed = 300;
	
	/**
	 * Restores only health to 2000 for all six players, leaving scores, speeds and engineHealth as
	 * they are.
	 */
	public static void resetPlayersStats() {
		Player.health = 2000;
		Player2.health = 2000;
		Player3.health = 2000;
		Player4.health = 2000;
		Player5.health = 2000;
		Player6.health = 2000;
	}
	/**
	 * Player 1's speed lives here in p1Speed while players 2 to 6 keep theirs in baseSpeed, so
	 * both places must be reset to 300.
	 */
	public static void resetAllStats() {
		Player.health = 2000;
		Player.score = 0;
		Global_2.p1Speed = 300;
		Player2.health = 2000;
		Player2.score = 0;
		Player2.baseSpeed = 300f;
		Player3.health = 2000;
		Player3.score = 0;
		Player3.baseSpeed = 300f;
		Player4.health = 2000;
		Player4.score = 0;
		Player4.baseSpeed = 300f;
		Player5.health = 2000;
		Player5.score = 0;
		Player5.baseSpeed = 300f;
		Player6.health = 2000;
		Player6.score = 0;
		Player6.baseSpeed = 300f;
		engineHealth = 100;
	}
}
