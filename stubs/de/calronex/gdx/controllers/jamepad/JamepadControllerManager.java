package de.calronex.gdx.controllers.jamepad;

/**
 * Stand-in for the controller manager of a game-controller utilities library that no registry
 * serves. The desktop controller managers extend it; no code of the game calls any member of it.
 */
public class JamepadControllerManager {
}
