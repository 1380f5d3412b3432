/*
 * Central constants for layout, colours, card values, scoring and integer codes for card, player,
 * pile and game states, all static so game classes read them directly. Layout works in a virtual
 * width of 720. updateSizeBaseOnScreen() recomputes HEIGHT from the real screen's aspect ratio and
 * rebuilds the centre and pile positions from it. The position vectors are mutable statics that
 * start at the centre of a 720×1280 layout and only take screen-based values after that method
 * runs.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
	public static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.phaseten";
	/**
	 * The values 13 and 14 lie above TOTAL_NUMBER (12), so the skip and wild values stay apart
	 * from that numeric range.
	 */
	public final static int SKIP_VALUE = 13;
	public final static int WILD_VALUE = 14;

	/**
	 * HEIGHT is not final: it starts at 1280 and is replaced by updateSizeBaseOnScreen().
	 */
	public static float WIDTH = 720.0f;
	public static float HEIGHT = 1280.0f;
	public static Vector2 CENTER = new Vector2(Config.WIDTH / 2.0f, Config.HEIGHT / 2.0f);
	public static Vector2 PLAYING_CENTER = new Vector2(Config.WIDTH / 2.0f, Config.HEIGHT / 2.0f);
	public static Vector2 DISCARD_PILE_POS = new Vector2(Config.WIDTH / 2.0f, Config.HEIGHT / 2.0f);
	public static Vector2 DRAW_PILE_POS = new Vector2(Config.WIDTH / 2.0f, Config.HEIGHT / 2.0f);

	public static final Vector2 BTN_ICON_SIZE = new Vector2(90.0f, 85.0f);
	public static final Vector2 BTN_FEATURE_SIZE = new Vector2(115.0f, 120.0f);
	public static final Vector2 BTN_SIZE = new Vector2(205.0f, 85.0f);
	public static final Vector2 BOX_SIZE = new Vector2(260.0f, 130.0f);
	public static final Vector2 PLAYER_AVATAR_SIZE = new Vector2(100.0f, 100.0f);
	/**
	 * The range 1 to 14 inclusive matches the fourteen entries of LIST_AVATAR.
	 */
	public static final Integer PLAYER_AVATAR_ID_MIN = 1;
	public static final Integer PLAYER_AVATAR_ID_MAX = 14;
	public static final Integer PLAYINGPHASE_COUNTDOWN_TIME = 1;
	/**
	 * libGDX Color(int) reads the value as 0xRRGGBBAA; each colour here ends in ff, so all are
	 * fully opaque.
	 */
	public static final Color COLOR_BLUE = new Color(0x5DB6E6ff);
	public static final Color COLOR_RED = new Color(0x8e0d0dff);
    public static final Color COLOR_YELLOW = new Color(0xffeb00ff);
	public static final Color COLOR_WHITE = new Color(0xffffffff);
	public static final Color COLOR_GREY = new Color(0xeedeb5ff);
	public static final Color COLOR_GREEN = new Color(0x25dd12ff);
	public static final Color COLOR_PURPLE = new Color(0x703fbfff);
	public static final Vector2 CARD_SIZE = new Vector2(110.0f, 160.0f);


	/**
	 * final fixes only the reference, so these ArrayLists stay modifiable, and any change is seen
	 * by every reader of the shared list.
	 */
	public static final List<Integer> ARR_STOCK_PILE_SIZE = new ArrayList<>(
			Arrays.asList(5, 10, 15, 20));
	public static final List<Double> ARR_BET_MONEY = new ArrayList<>(
			Arrays.asList(50.0, 100.0, 500.0, 5000.0, 25000.0, 100000.0, 500000.0, 1000000.0, 5000000.0, 10000000.0));
	public static final List<String> LIST_AVATAR = new ArrayList<>(Arrays.asList(
			"1", "2", "3", "4", "5",
			"6", "7", "8", "9", "10",
			"11", "12", "13", "14"));

	public static final List<String> LIST_FRAME = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5",
			"6", "7", "8", "9"));
	public static final String CURRENCY_COIN = "COIN";
	public static final String CURRENCY_TICKET = "TICKET";
	public static final String CURRENCY_DIAMOND = "DIAMOND";

	public static final int TOTAL_SKIP = 4;
	public static final int TOTAL_WILD = 8;
	public static final int TOTAL_NUMBER = 12;
	/**
	 * Each card kind has a fixed score, from 5 for small cards up to 25 for wild cards.
	 */
	public static final int SCORE_SMALL_CARD = 5;
	public static final int SCORE_LARGE_CARD = 10;
	public static final int SCORE_SKIP_CARD = 15;
	public static final int SCORE_WILD_CARD = 25;
	public static final int SHOW_INTERSTITIALADS_COUNTDOWN = 90000;


	public static final int X2_DAILY_GIFT =2;

	/**
	 * Keeps the virtual width at 720 and stretches the virtual height to the device's aspect
	 * ratio, then places the centre and both piles relative to that height. It must run after
	 * Gdx.graphics exists and before anything reads these positions.
	 */
	public static void updateSizeBaseOnScreen() {
		// Real height over real width; for example, a 1080×2340 screen gives 2340/1080 ≈ 2.1667,
		// so HEIGHT becomes 720 × 2.1667 = 1560.
		float scale = (float) Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
		HEIGHT = WIDTH * scale;
		// New Vector2 objects are assigned instead of updating the old ones, so code that kept a
		// reference to an earlier vector still sees its old coordinates.
		CENTER = new Vector2(WIDTH / 2.0f, HEIGHT / 2.0f);
		PLAYING_CENTER = new Vector2(CENTER.x, HEIGHT * 0.5f);
		// With HEIGHT 1560, the discard pile sits at x = 55 + 40 = 95 and y = 156 + 200 = 356. The
		// draw pile below mirrors it at x = 720 − 40 − 55 = 625 with the same y, so each pile is
		// 40 units in from its own edge.
		DISCARD_PILE_POS = new Vector2(Config.CARD_SIZE.x / 2.0f + 40.0f, Config.HEIGHT * 0.1f + Config.CARD_SIZE.y * 1.25f);
		DRAW_PILE_POS = new Vector2(Config.WIDTH - 40.0f - Config.CARD_SIZE.x / 2.0f, Config.HEIGHT * 0.1f + Config.CARD_SIZE.y * 1.25f);
	}

	public static final int CARD_STATE_INIT = 0;
	public static final int CARD_STATE_DISTRIBUTE = 1;
	public static final int CARD_STATE_DISTRIBUTE_COMPLETE = 2;
	public static final int CARD_STATE_PLAYING = 3;
	public static final int CARD_STATE_READY_TO_HIT = 4;
	public static final int CARD_STATE_DRAGGING = 4;
	public static final int CARD_STATE_HAS_BEEN_HIT = 5;
	
	public static final int PLAYER_STATE_INIT = 0;
	public static final int PLAYER_STATE_DISTRIBUTE = 1;
	public static final int PLAYER_STATE_DISTRIBUTE_COMPLETE = 2;
	public static final int PLAYER_STATE_PLAYING = 3;
	
	/**
	 * -1 lies outside the 0–3 range of real card colours, marking a card with no colour.
	 */
	public static final int CARD_COLOR_NONE = -1;
	public static final int CARD_COLOR_RED = 0;
	public static final int CARD_COLOR_GREEN = 1;
	public static final int CARD_COLOR_PURPLE = 2;
	public static final int CARD_COLOR_YELLOW = 3;
	
	public static final int CARD_SET_COUNTER = 10;
	
	public static final float CARD_SCALE_MEDIUM = 0.5f;
	public static final float PHASE_SCALE_SMALL = 0.5f;
	public static final float CARD_SCALE_NORMAL = 1.0f;
	public static final float CARD_PHASE_SCALE = 0.8f;
	public static final float ANIMATION_DROP_CARD_DURATION = 0.2f;
	public static final float ANIMATION_SORT_CARD_DURATION = 0.25f;
	public static final float ANIMATION_SKIPBO_DURATION = 0.49f;
	
	public static final int GAME_TYPE_OFFLINE = 0;
	public static final int GAME_TYPE_ONLINE = 1;
	public static final int GAME_TYPE_TUTORIAL = 2;
	
	/**
	 * -1 lies outside the 0–3 range of real pile types, marking no pile.
	 */
	public static final int PILE_TYPE_NONE = -1;
	public static final int PILE_TYPE_PHASE = 0;
	public static final int PILE_TYPE_DISCARD = 1;
	public static final int PILE_TYPE_DRAW = 2;
	public static final int PILE_TYPE_CARDSET = 3;

	/**
	 * CARDSET_TO_ codes use 0–2 and PHASE_TO_ codes use 3–4, so the five move codes stay distinct
	 * when compared together.
	 */
	public static final int CARDSET_TO_PHASE = 0;
	public static final int CARDSET_TO_OTHER_PLAYER_PHASE = 1;
	public static final int CARDSET_TO_DISCARD = 2;
	
	public static final int PHASE_TO_DISCARD = 4;
	public static final int PHASE_TO_CARDSET = 3;

	/**
	 * STATE_SHOW_PHASE is -1, one below STATE_INIT, so it comes before the 0–6 progression.
	 */
	public static final int STATE_SHOW_PHASE = -1;
	public static final int STATE_INIT = 0;
	public static final int STATE_DISTRIBUTE = 1;
	public static final int STATE_PREPARE_PLAYING = 2;
	public static final int STATE_PLAYING = 3;
	public static final int STATE_COMPLETE = 4;
	public static final int STATE_TIME_UP = 5;
	public static final int STATE_SUMMARY = 6;
}
