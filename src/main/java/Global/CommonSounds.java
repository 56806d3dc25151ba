package Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;

public class CommonSounds {
 private Sound hurt, hurt2, hurt3, hurt4, hurt5, hurt6, death, eat,eat2, eat3, eat4, eat5, eat6,eat7,eat8,eat9,eat10,eat11;
public Sound click, click2, click3,click4,click5,click6,click7;
 private Sound sfx_kick,sfx_kick2,sfx_kick3,sfx_jump,sfx_block,sfx_kick4,sfx_kick5,sfx_kick6;

/**
 * Each newSound call loads a file into a native audio buffer, so construction needs the libGDX
 * audio backend already set up and allocates resources that only dispose frees.
 */
public CommonSounds (){
	hurt = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt.ogg"));
	hurt2 = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt2.ogg"));
	hurt3 = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt3.ogg"));
	hurt4 = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt4.ogg"));
	hurt5 = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt5.ogg"));
	hurt6 = Gdx.audio.newSound(Gdx.files.internal("sfx/hurt6.ogg"));
	death = Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
	eat = Gdx.audio.newSound(Gdx.files.internal("sfx/eat.ogg"));
	eat2 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat2.ogg"));
	eat3 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat3.ogg"));
	eat4 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat4.ogg"));
	eat5 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat5.ogg"));
	eat6 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat6.ogg"));
	eat7 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat7.ogg"));
	eat8 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat8.ogg"));
	eat9 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat9.ogg"));
	eat10 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat10.ogg"));
	eat11 = Gdx.audio.newSound(Gdx.files.internal("sfx/eat11.ogg"));
	click = Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
	click2= Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
	click3= Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
	click4= Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
	click5= Gdx.audio.newSound(Gdx.files.internal("sfx/click5.ogg"));
	click6= Gdx.audio.newSound(Gdx.files.internal("sfx/click6.ogg"));
	click7= Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
	sfx_jump = Gdx.audio.newSound(Gdx.files.internal("sfx/jump.ogg"));
	sfx_block = Gdx.audio.newSound(Gdx.files.internal("sfx/mmm.ogg"));
	sfx_kick = Gdx.audio.newSound(Gdx.files.internal("sfx/kick.ogg"));
	sfx_kick2 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick2.ogg"));
	sfx_kick3 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick3.ogg"));
	sfx_kick4 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick4.ogg"));
	sfx_kick5 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick.ogg"));
	sfx_kick6 = Gdx.audio.newSound(Gdx.files.internal("sfx/kick2.ogg"));
	
}
/**
 * Counts above 6 can draw numbers with no matching branch, so some calls stay silent; for example
 * numberOfSounds 8 plays nothing on a 7 or 8, a two-in-eight chance.
 */
public void playRandomHurtSound(int numberOfSounds) {
	// The number is drawn even when muted, so the shared MathUtils generator advances either way.
	int randomSound =  MathUtils.random(1,numberOfSounds);
	if (!Global_2.SetVolumeToZero) {
		if(randomSound == 1){ hurt.play();}
		else if(randomSound == 2){ hurt2.play();}
		else if(randomSound == 3){ hurt3.play();}
		else if(randomSound == 4){ hurt4.play();}
		else if(randomSound == 5){ hurt5.play();}
		else if(randomSound == 6){ hurt6.play();}
	}
}
/**
 * Unlike the hurt method, the final else catches every draw of 6 or more, so numberOfSounds 9
 * plays sfx_kick6 on 6 through 9, four chances in nine; every kick plays at full volume 1.0.
 */
public void playRandomKickSound(int numberOfSounds) {
	int randomSound =  MathUtils.random(1,numberOfSounds);
	if (!Global_2.SetVolumeToZero) {
		if(randomSound == 1){ sfx_kick.play(1.0f);}
		else if(randomSound == 2){ sfx_kick2.play(1.0f);}
		else if(randomSound == 3){ sfx_kick3.play(1.0f);}
		else if(randomSound == 4){ sfx_kick4.play(1.0f);}
		else if(randomSound == 5){ sfx_kick5.play(1.0f);}
		else { sfx_kick6.play(1.0f);}
	}
}
/**
 * As with hurt sounds, draws above 6 match no branch and play nothing.
 */
public void playRandomClickSound(int numberOfSounds) {
	int randomSound =  MathUtils.random(1,numberOfSounds);
	if (!Global_2.SetVolumeToZero) {
		if(randomSound == 1){ click.play();}
		else if(randomSound == 2){ click2.play();}
		else if(randomSound == 3){ click4.play();}
		else if(randomSound == 4){ click5.play();}
		else if(randomSound == 5){ click6.play();}
		else if(randomSound == 6){ click7.play();}
	}
}
/**
 * The final else makes any draw of 11 or more play eat11, so numberOfSounds 14 gives eat11 four
 * chances in fourteen.
 */
public void playRandomEatSound(int numberOfSounds) {
	int randomSound =  MathUtils.random(1,numberOfSounds);
	if (!Global_2.SetVolumeToZero) {
		if(randomSound == 1){ eat.play();}
		else if(randomSound == 2){ eat2.play();}
		else if(randomSound == 3){ eat3.play();}
		else if(randomSound == 4){ eat4.play();}
		else if(randomSound == 5){ eat5.play();}
		else if(randomSound == 6){ eat6.play();}
		else if(randomSound == 7){ eat7.play();}
		else if(randomSound == 8){ eat8.play();}
		else if(randomSound == 9){ eat9.play();}
		else if(randomSound == 10){ eat10.play();}
		else { eat11.play();}
	}
	
}

/**
 * Releases all 33 Sounds the constructor loaded, including ones no play method here uses.
 */
public void dispose() {
	death.dispose();
	hurt.dispose();
	hurt2.dispose();
	hurt3.dispose();
	hurt4.dispose();
	hurt5.dispose();
	hurt6.dispose();
	eat.dispose();
	eat2.dispose();
	eat3.dispose();
	eat4.dispose();
	eat5.dispose();
	eat6.dispose();
	eat7.dispose();
	eat8.dispose();
	eat9.dispose();
	eat10.dispose();
	eat11.dispose();
	sfx_jump.dispose();
	sfx_kick.dispose();
	sfx_kick2.dispose();
	sfx_kick3.dispose();
	sfx_kick4.dispose();
	sfx_block.dispose();
	sfx_kick5.dispose();
	sfx_kick6.dispose();
	click.dispose();
	click2.dispose();
	click3.dispose();
	click4.dispose();
	click5.dispose();
	click6.dispose();
	click7.dispose();
}
}
