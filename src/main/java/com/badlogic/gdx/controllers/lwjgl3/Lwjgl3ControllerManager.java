package com.badlogic.gdx.controllers.lwjgl3;

import de.golfgl.gdx.controllers.jamepad.JamepadControllerManager;

/**
 * A {@link JamepadControllerManager} based controller manager for the desktop.
 */
public class Lwjgl3ControllerManager extends JamepadControllerManager {
}
