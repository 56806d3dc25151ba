/*
 * Runs the game and owns the SpriteBatch and BitmapFont that every screen draws with. create()
 * loads saved mute, music and level settings into Global_2, loads the default input tables, and
 * opens TitleScreen. After that, render and resize pass through to whichever screen is active.
 */
package com.ld59.game;

import Global.Global_2;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;

import u.UIDe;
import u.Uinput;
import u.Uinput1;
import u.Uinput2;
import u.Uinput3;
import u.Uinput4;
import u.Uinput5;
import u.Uinput6;

public class tws extends Game 
{

    public SpriteBatch batch;
    public BitmapFont font;
    public BitmapFont screenFont;

	/**
	 * VW and VH set the 1920x1080 virtual size used by the viewports here and in WinScreen.
	 */
	public static final int MW=1920, MH=1080, VW = 1920, VH = 1080, LW = 720, LH = 480, TW = 16, TH = 16, TTH = 16, TTW = 16;
	
	public static Preferences GameSettings;
	
	public static float Speed = 200f;
	
	public static int NumberOfPeople = 1;
    public static int ArriveTimer = 1000;
    public static int Timer = 0;

    //MAIN CAMERA, not scene2D
    private OrthographicCamera camera;
    private FitViewport vport;

    private UIDe uIde;
	
	@Override
	public void create () 
	{
		// CAMERAS
        camera = new OrthographicCamera();
        vport = new FitViewport(VW,VH,camera);

		batch = new SpriteBatch();
		
		//load fonts
        font = new BitmapFont(Gdx.files.internal("tws.fnt"));
        font.setColor(Color.WHITE);
		
		// GRAB PREFERENCES
		GameSettings = Gdx.app.getPreferences("HD Preferences");
		// Preferences return false or 0 for a key never saved, so a first run starts unmuted, with
		// music on and level 0.
		Global_2.SetVolumeToZero = GameSettings.getBoolean("isSoundMuted");
		Global_2.IsMusicPaused = GameSettings.getBoolean("isMusicPaused");
		Global_2.WhatLevel = GameSettings.getInteger("whatLevel");

        // Inputs are loaded before the first screen is created, so screens can use the bindings
        // from their first frame.
        LoadAllTheDefaultInputs();

        this.setuIde(new UIDe());

        System.out.println("First, controllers have been implemented, Second, there was nothing. ... but ... wait for it.");
		
		//start game up
		setScreen(new TitleScreen(this));

	}

    private void LoadAllTheDefaultInputs() {// this... is... loading... ALL.
        Uinput.LoadDefaultInputs();
        Uinput1.LoadDefaultInputs();
        Uinput2.LoadDefaultInputs();
        Uinput3.LoadDefaultInputs();
        Uinput4.LoadDefaultInputs();
        Uinput5.LoadDefaultInputs();
        Uinput6.LoadDefaultInputs();
    }

    @Override
	public void render () 
	{
    	// Game.render forwards each frame to the active screen's render with the frame delta.
    	super.render();
	}

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        vport.update(width,height,true);
    }

	@Override
	public void dispose ()
	{
		// The batch and font are freed only when the whole game closes, because every screen
		// shares them.
		batch.dispose();
		font.dispose();
	}

    public UIDe getuIde() {
        return uIde;
    }

    public void setuIde(UIDe uIde) {
        this.uIde = uIde;
    }
}
