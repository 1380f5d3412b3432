/*
 * Holds the board in static fields that the whole game reads: the seat count, which seat is the
 * user, each seat's phase number and score, the names, avatars and frames, the bet and the pause
 * flag. The new-game and tutorial resets rebuild the per-seat arrays through initPlayers.
 * saveBoard copies the state into the auto-saved record and loadDataFromAutoSaved copies it back.
 * Both clone the arrays, so the record and the live state never share an array.
 */
package com.game.classes;

import com.game.Config;
import com.game.data.BoardAutoSavedData;
import com.game.data.GameData;

import core.classes.Util;

import java.util.Arrays;

/**
 * The board being played: who sits where, the phases, their progress and scores, and the bet.
 */
public class PlayingData {
    public static final String[] BOT_NAMES = {"Anna", "Minh", "Lucas", "Hana", "Tom", "Linh", "Oscar", "Mai"};
    /**
     * Ten phases, each a list of groups given as {rule, card count}; for example, the second asks
     * for a set of 3 and a run of 4.
     */
    public static final Integer[][][] STANDARD_PHASE_MAP = {
            {{PhaseRule.SET, 3}, {PhaseRule.SET, 3}},
            {{PhaseRule.SET, 3}, {PhaseRule.RUN, 4}},
            {{PhaseRule.SET, 4}, {PhaseRule.RUN, 4}},
            {{PhaseRule.RUN, 7}},
            {{PhaseRule.RUN, 8}},
            {{PhaseRule.RUN, 9}},
            {{PhaseRule.SET, 4}, {PhaseRule.SET, 4}},
            {{PhaseRule.ONE_COLOR, 7}},
            {{PhaseRule.SET, 5}, {PhaseRule.SET, 2}},
            {{PhaseRule.SET, 5}, {PhaseRule.SET, 3}}};

    public static int gameType = Config.GAME_TYPE_OFFLINE;
    public static int mainPlayerIndex = 0;
    public static int numOfPlayer = 4;
    /**
     * This points at the shared constant rather than a copy, so writing into phaseMap's arrays
     * would also change STANDARD_PHASE_MAP.
     */
    public static Integer[][][] phaseMap = STANDARD_PHASE_MAP;
    /**
     * These four-seat arrays last only until initPlayers or a load replaces them; names, avatars
     * and frames stay null until then.
     */
    public static Integer[] currentPhaseOfPlayers = {1, 1, 1, 1};
    public static Integer[] scores = {0, 0, 0, 0};
    public static String[] names, avatars, frames;
    public static double betMoney = Config.ARR_BET_MONEY.get(0);
    /**
     * isPause is cleared by the tutorial reset and by the reward-video dialog whenever it hides.
     */
    public static boolean isPause = false;
    public static int gamePlayedCounter = 0;

    /**
     * The bet is written to settings and saved at once; saveBoard also stores it in the board
     * record.
     */
    public static void setBetMoney(double money) {
        betMoney = money;
        GameData.getInstance().settingsData.betMoney = money;
        GameData.getInstance().settingsData.save();
    }

    /**
     * A new board of numOfPlayer seats: the user first, then bots with their own names, avatars
     * and frames; everyone on phase 1 with no score.
     */
    public static void resetDataForNewGame() {
        // The seat count is not reset here, so callers set numOfPlayer first; after the tutorial
        // it still holds 2.
        gameType = Config.GAME_TYPE_OFFLINE;
        mainPlayerIndex = 0;
        phaseMap = STANDARD_PHASE_MAP;
        initPlayers(numOfPlayer);
        // The auto-saved board is cleared, so a new game cannot later be resumed as the old board.
        GameData.getInstance().boardAutoSavedData.clear();
    }

    /**
     * The scripted round: the user and one bot, each on the single phase "run of 4".
     */
    public static void resetDataForTutorial() {
        gameType = Config.GAME_TYPE_TUTORIAL;
        mainPlayerIndex = 0;
        numOfPlayer = 2;
        phaseMap = new Integer[][][]{{{PhaseRule.RUN, 4}}};
        initPlayers(2);
        isPause = false;
    }

    /**
     * Replaces every per-seat array with a new one of count entries, so callers must keep
     * mainPlayerIndex below count.
     */
    static void initPlayers(int count) {
        currentPhaseOfPlayers = new Integer[count];
        scores = new Integer[count];
        names = new String[count];
        avatars = new String[count];
        frames = new String[count];
        Arrays.fill(currentPhaseOfPlayers, 1);
        Arrays.fill(scores, 0);
        // Bot names run on from a random start and wrap around: with firstBot 6 and four seats
        // they are Oscar, Mai, Anna, Minh. The names stay distinct for up to eight seats.
        int firstBot = Util.getRandomNumberInRange(0, BOT_NAMES.length - 1);
        for (int i = 0; i < count; i++) {
            names[i] = BOT_NAMES[(firstBot + i) % BOT_NAMES.length];
            // Avatars and frames are drawn independently for each seat, so two seats can match.
            avatars[i] = Config.LIST_AVATAR.get(Util.getRandomNumberInRange(0, Config.LIST_AVATAR.size() - 1));
            frames[i] = Config.LIST_FRAME.get(Util.getRandomNumberInRange(0, Config.LIST_FRAME.size() - 1));
        }
        // These assignments must follow the loop, so the user's entries overwrite the bot values
        // it put in that seat.
        names[mainPlayerIndex] = GameData.getInstance().userData.name;
        avatars[mainPlayerIndex] = GameData.getInstance().userItemsData.avatarEquipped;
        frames[mainPlayerIndex] = GameData.getInstance().userItemsData.frame;
    }

    /**
     * Only boards in offline mode on the standard phases are restored; gameType and phaseMap are
     * forced rather than read, and isPause is left as it is.
     */
    public static void loadDataFromAutoSaved() {
        BoardAutoSavedData saved = GameData.getInstance().boardAutoSavedData;
        gameType = Config.GAME_TYPE_OFFLINE;
        phaseMap = STANDARD_PHASE_MAP;
        numOfPlayer = saved.numOfPlayer;
        mainPlayerIndex = saved.mainPlayerIndex;
        betMoney = saved.betMoney;
        currentPhaseOfPlayers = saved.phases.clone();
        scores = saved.scores.clone();
        names = saved.names.clone();
        avatars = saved.avatars.clone();
        frames = saved.frames.clone();
    }

    public static void saveBoard() {
        BoardAutoSavedData saved = GameData.getInstance().boardAutoSavedData;
        // Clearing isNewBoard marks that the record now holds a board to resume.
        saved.isNewBoard = false;
        saved.numOfPlayer = numOfPlayer;
        saved.mainPlayerIndex = mainPlayerIndex;
        saved.betMoney = betMoney;
        saved.phases = currentPhaseOfPlayers.clone();
        saved.scores = scores.clone();
        saved.names = names.clone();
        saved.avatars = avatars.clone();
        saved.frames = frames.clone();
        saved.save();
    }
}
