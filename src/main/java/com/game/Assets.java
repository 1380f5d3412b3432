/*
 * Holds every texture, atlas, particle effect, effect pool, font, skin and audio clip as public
 * static fields, so any class can read them directly once load() has filled them. load() builds
 * all of them in one pass from internal asset paths and sets the loaded flag last, so later calls
 * return at once. It uses Gdx.files and Gdx.audio and creates GPU textures, so it must run after
 * the libGDX application has started, on the render thread. Until load() runs, every field except
 * loaded is null; load() assigns each of them.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import core.classes.Util;

public class Assets {
	public static Texture bgLoading;
	public static Texture logo;
	public static Texture bg1, bg2, bg3, bg4, bg5, bg6, bg7, bg8, bg9, bg10;
	public static Texture dialog, dialogShort, dialogLong;
	public static Texture tutorialLayer;
	public static TextureAtlas dailyGift;
	public static ParticleEffect boom1Effect;
	/**
	 * Built in load() from boom1Effect with initial capacity 1, keeping at most 10 freed effects.
	 * Callers obtain() a copy and free() it when done, so repeated explosions reuse instances
	 * instead of reading the .p file again.
	 */
	public static ParticleEffectPool poolBoom1Effect;
	public static ParticleEffect flickerBoomEffect;
	public static ParticleEffectPool poolFlickerBoomEffect;
	public static ParticleEffect boomCircleEffect;
	public static ParticleEffectPool poolBoomCircleEffect;
	public static ParticleEffect flickerEffect;
	/**
	 * Effects declared without a pool are single shared instances, so two simultaneous uses of one
	 * of them would share its emitters and its timeline.
	 */
	public static ParticleEffect flickerCircleEffect;
	public static ParticleEffect victoryEffect;
	public static ParticleEffectPool poolFireworkCircleEffect;
	public static ParticleEffect defeatEffect;
	public static ParticleEffect effectClaimReward;
	public static ParticleEffect fireworkCircleEffect;
	public static ParticleEffect victoryFireworkEffect;
	public static ParticleEffect sunshineEffect;
	public static ParticleEffect winxEffect;
	/**
	 * Becomes true only as the last statement of load(). If any asset throws before that, the flag
	 * stays false and the next call starts over from the first asset, creating new objects for
	 * those already loaded.
	 */
	public static boolean loaded = false;
	public static BitmapFont font;
	public static Skin skin;
	public static TextureAtlas moreGame;
	public static TextureAtlas avatar;
	public static TextureAtlas online;
	public static TextureAtlas card;
	public static TextureAtlas common;
	public static TextureAtlas selectMode;
	public static TextureAtlas shop;
	public static TextureAtlas frame;
	public static TextureAtlas backCard;
	public static TextureAtlas homeLogo;
	public static TextureAtlas play;
	public static TextureAtlas completePhase;

	/**
	 * libGDX streams Music instead of holding it fully in memory, which suits long background and
	 * result tracks. Short effects further down use Sound instead.
	 */
	public static Music backgroundSound;
	public static Music winSound;
	public static Music loseSound;
	public static Music lose2Sound;

	public static Sound draw2Sound;
	public static Sound draw4Sound;
	public static Sound colorChangeSound;
	public static Sound directChangeSound;
	public static Sound cardOpenPackage1Sound, cardOpenPackage2Sound;
	public static Sound bellSound;
	public static Sound FX57Sound;
	public static Sound clickSound;
	public static Sound unoSound;
	public static Sound laughSound;
	public static Sound spinRotationSound;
	public static Sound skipShootSound;
	public static Sound showPickColorsSound;
	public static Sound coinChangingSound;
	public static Sound cardsChangeSound;
	public static Sound cardFlipSound;
	public static Sound cardPlace1Sound, cardPlace2Sound, cardPlace3Sound, cardPlace4Sound;
	public static Sound coinStopChangeSound;
	public static Sound openRewardSound;
	public static Sound mainPlayerCompletePhaseSound;
	public static Sound botCompletePhaseSound;
	
	public static void load() {
		// Makes load() idempotent: a second call keeps the existing objects rather than creating
		// new textures and clips over them.
		if (loaded) {
			return;
		}

		bgLoading = new Texture(Gdx.files.internal("images/loading.jpg"));

		// All ten backgrounds are created as full textures up front, whichever one a screen later
		// shows.
		bg1 = new Texture(Gdx.files.internal("images/backgrounds/bg1.jpg"));
		bg2 = new Texture(Gdx.files.internal("images/backgrounds/bg2.jpg"));
		bg3 = new Texture(Gdx.files.internal("images/backgrounds/bg3.jpg"));
		bg4 = new Texture(Gdx.files.internal("images/backgrounds/bg4.jpg"));
		bg5 = new Texture(Gdx.files.internal("images/backgrounds/bg5.jpg"));
		bg6 = new Texture(Gdx.files.internal("images/backgrounds/bg6.jpg"));
		bg7 = new Texture(Gdx.files.internal("images/backgrounds/bg7.jpg"));
		bg8 = new Texture(Gdx.files.internal("images/backgrounds/bg8.jpg"));
		bg9 = new Texture(Gdx.files.internal("images/backgrounds/bg9.jpg"));
		bg10 = new Texture(Gdx.files.internal("images/backgrounds/bg10.jpg"));

		dialog = new Texture(Gdx.files.internal("images/dialog.png"));
		dialogShort = new Texture(Gdx.files.internal("images/dialogShort.png"));
		dialogLong = new Texture(Gdx.files.internal("images/longDialog.png"));
		logo = new Texture(Gdx.files.internal("images/logo.png"));
		tutorialLayer = new Texture(Gdx.files.internal("images/tutorialLayer.png"));

		// A TextureAtlas given a plain string resolves it as an internal file and also loads every
		// page image its file lists.
		avatar = new TextureAtlas("images/avatar.atlas");
		online = new TextureAtlas("images/online.atlas");
		card = new TextureAtlas("images/card.atlas");
		common = new TextureAtlas("images/common.atlas");
		dailyGift = new TextureAtlas("images/dailygift.atlas");
		selectMode = new TextureAtlas("images/selectmode.atlas");
		moreGame = new TextureAtlas("images/moregame.atlas");
		shop = new TextureAtlas("images/shop.atlas");
		frame = new TextureAtlas("images/frame.atlas");
		backCard = new TextureAtlas("images/backCard.atlas");
		homeLogo = new TextureAtlas("images/homelogo.atlas");
		play = new TextureAtlas("images/play.atlas");
		completePhase = new TextureAtlas("images/completephase.atlas");

		// Each effect is read through Util with its .p path under particles/ and the particles
		// directory as second argument. The four effects used as pool templates must be assigned
		// here before their pools are built below.
		boom1Effect = Util.getParticleFromInternal("particles/boom1.p", "particles");
		flickerBoomEffect = Util.getParticleFromInternal("particles/flickerBoom.p", "particles");
		flickerCircleEffect = Util.getParticleFromInternal("particles/flickerCircle.p", "particles");
		boomCircleEffect = Util.getParticleFromInternal("particles/boomCircle.p", "particles");
		flickerEffect = Util.getParticleFromInternal("particles/flicker.p", "particles");
		victoryEffect = Util.getParticleFromInternal("particles/victory.p", "particles");
		defeatEffect = Util.getParticleFromInternal("particles/defeat.p", "particles");
		effectClaimReward = Util.getParticleFromInternal("particles/effectClaimReward.p", "particles");
		fireworkCircleEffect = Util.getParticleFromInternal("particles/fireworkCircle.p", "particles");
		victoryFireworkEffect = Util.getParticleFromInternal("particles/victoryFirework.p", "particles");
		sunshineEffect = Util.getParticleFromInternal("particles/sunshine.p", "particles");
		winxEffect = Util.getParticleFromInternal("particles/winx.p", "particles");

		// Each pool keeps its template effect and copies it on obtain(), so these lines depend on
		// the assignments above. The arguments 1 and 10 are the initial capacity and the maximum
		// number of freed effects retained.
		poolBoom1Effect = new ParticleEffectPool(boom1Effect, 1, 10);
		poolFlickerBoomEffect = new ParticleEffectPool(flickerBoomEffect, 1, 10);
		poolBoomCircleEffect = new ParticleEffectPool(boomCircleEffect, 1, 10);
		poolFireworkCircleEffect = new ParticleEffectPool(fireworkCircleEffect, 1, 10);

		font = new BitmapFont(Gdx.files.internal("fonts/fontOutline.fnt"));
		// Linear filtering on the font's page texture smooths glyph edges when text is drawn
		// scaled, where nearest filtering would show blocky pixels.
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		skin = new Skin(Gdx.files.internal("fonts/uiskin.json"));

		// The music clips are only created here and are not started; playback and looping are left
		// to callers.
		backgroundSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/background.mp3"));
		winSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/win.mp3"));
		loseSound = Gdx.audio.newMusic(Gdx.files.internal("sounds/lose.mp3"));
		lose2Sound = Gdx.audio.newMusic(Gdx.files.internal("sounds/lose2.mp3"));

		// Sound clips are decoded into memory so they can start with low latency and overlap when
		// played repeatedly.
		clickSound = Gdx.audio.newSound(Gdx.files.internal("sounds/click.ogg"));
		bellSound = Gdx.audio.newSound(Gdx.files.internal("sounds/bell.ogg"));
		cardFlipSound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardFlip.ogg"));
		cardOpenPackage1Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardOpenPackage1.ogg"));
		cardOpenPackage2Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardOpenPackage2.ogg"));

		// There are four card-placement variants, so callers can pick among them to vary the
		// placement sound.
		cardPlace1Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardPlace1.ogg"));
		cardPlace2Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardPlace2.ogg"));
		cardPlace3Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardPlace3.ogg"));
		cardPlace4Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardPlace4.ogg"));

		cardsChangeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/cardsChange.ogg"));
		colorChangeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/colorChange.ogg"));
		directChangeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/directChange.ogg"));
		draw2Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/draw2.ogg"));
		draw4Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/draw4.ogg"));

		FX57Sound = Gdx.audio.newSound(Gdx.files.internal("sounds/FX57.ogg"));
		laughSound = Gdx.audio.newSound(Gdx.files.internal("sounds/laugh.ogg"));
		showPickColorsSound = Gdx.audio.newSound(Gdx.files.internal("sounds/showPickColors.ogg"));
		skipShootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/skipShoot.ogg"));
		spinRotationSound = Gdx.audio.newSound(Gdx.files.internal("sounds/spinRotation.ogg"));
		unoSound = Gdx.audio.newSound(Gdx.files.internal("sounds/uno.ogg"));

		coinChangingSound = Gdx.audio.newSound(Gdx.files.internal("sounds/coinChanging.ogg"));
		coinStopChangeSound = Gdx.audio.newSound(Gdx.files.internal("sounds/coinStopChange.ogg"));
		openRewardSound = Gdx.audio.newSound(Gdx.files.internal("sounds/openReward.ogg"));

		botCompletePhaseSound = Gdx.audio.newSound(Gdx.files.internal("sounds/botCompletePhase.ogg"));
		mainPlayerCompletePhaseSound = Gdx.audio.newSound(Gdx.files.internal("sounds/mainPlayerCompletePhase.ogg"));

		// The flag is set only after every asset above has been created without an exception.
		loaded = true;
	}

}
