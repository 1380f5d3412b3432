/*
 * Drives the seat and bet selection, profile, shop, leaderboard and achievement screens from a
 * fresh install. Each test sets the shared UserData or settings, opens a screen, taps its parts
 * and checks the outcome. Some checks run after GameData.load() rereads storage, which proves the
 * change was saved and not only held in memory.
 */
package com.game.screens;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.game.GdxTest;
import com.game.classes.PlayingData;
import com.game.classes.playingselectmodegroups.GroupNotEnoughMoney;
import com.game.classes.userinfogroups.GroupEditUserNameField;
import com.game.data.GameData;
import com.game.data.UserData;

import core.classes.Util;
import core.sdk.leaderboard.LeaderboardService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SelectAndProfileTest extends GdxTest {
    /**
     * Shortcut to the shared user data that tests change directly before opening screens.
     */
    static UserData u() {
        return GameData.getInstance().userData;
    }

    static Group root() {
        return stage().getRoot();
    }

    /**
     * The wallet is set before the screen opens so the screen reads it; 0.5 s of frames lets it
     * lay out.
     */
    static SelectNumOfPlayerScreen select(double wallet) {
        u().wallet = wallet;
        game.goSelectNumOfPlayerScreen();
        render(0.5f);
        return (SelectNumOfPlayerScreen) screen();
    }

    @BeforeEach
    void fresh() {
        freshInstall();
    }

    @Test
    void tierTheWalletCantCoverIsRefusedThenChosenTableStarts() {
        PlayingData.numOfPlayer = 4;
        SelectNumOfPlayerScreen s = select(60000);
        assertEquals(100.0, PlayingData.betMoney);
        // The wallet is lowered after the screen is built. Bet tier 2 needs 50K, so with 10K it is
        // refused with a message and the bet stays at 100.
        u().wallet = 10000;
        tap(s.groupSelectBetMoney.listGroupSelectCoin.get(2));
        assertNotNull(findLabel(root(), Util.locale.get("minMoneyToStart") + ": 50K"));
        assertEquals(100.0, PlayingData.betMoney);

        // Seat option 1 gives three players and coin tier 1 gives a 500 bet; starting the table
        // then fills one name per seat.
        tap(s.groupSelectNumOfPlayer.listGroupPlayer.get(1));
        tap(s.groupSelectBetMoney.listGroupSelectCoin.get(1));
        tap(s.btnStart);
        assertInstanceOf(PlayingScreen.class, screen());
        assertEquals(3, PlayingData.numOfPlayer);
        assertEquals(3, PlayingData.names.length);
        assertEquals(500.0, PlayingData.betMoney);
    }

    @Test
    void savedBetShownSelectedIsTheBetPlayed() {
        // The saved bet of 500 wins over the 50 in PlayingData, so the bet shown as selected is
        // the bet that is played.
        GameData.getInstance().settingsData.betMoney = 500.0;
        PlayingData.betMoney = 50;
        tap(select(60000).btnStart);
        assertEquals(500.0, PlayingData.betMoney);
    }

    @Test
    void tooLittleMoneyOffersFreeOrVideoCoins() {
        // A 100 wallet is too small here, so Start opens the not-enough-money dialog. The free
        // option adds d.money; the video option adds d.money times d.multiplier.
        SelectNumOfPlayerScreen s = select(100);
        tap(s.btnStart);
        GroupNotEnoughMoney d = s.groupNotEnoughMoney;
        assertTrue(d.isVisible());
        tap(d.btnFree);
        assertFalse(d.isVisible());
        assertEquals(100 + d.money, u().wallet);
        assertInstanceOf(SelectNumOfPlayerScreen.class, screen());

        // The wallet is reset to 100 so the second Start is refused again, and the dialog is read
        // again before the video option is tapped.
        u().wallet = 100;
        tap(s.btnStart);
        d = s.groupNotEnoughMoney;
        tap(d.btnViewVideo);
        assertEquals(100 + d.money * d.multiplier, u().wallet);
    }

    @Test
    void nameAndAvatarAreEditedAndSaved() {
        game.goUserInfo();
        render(0.5f);
        UserInfoScreen s = (UserInfoScreen) screen();
        String old = u().name;
        GroupEditUserNameField f = s.groupEditUserNameField;
        tap(s.btnEditName);
        assertTrue(f.isVisible());
        TextField field = (TextField) f.getChildren().peek();
        Group confirm = findLabel(f, Util.locale.get("confirm")).getParent();
        // An empty name is refused: the field stays open and the stored name is unchanged.
        field.setText("");
        tap(confirm);
        assertTrue(f.isVisible());
        assertEquals(old, u().name);
        field.setText("Zed");
        tap(confirm);
        assertFalse(f.isVisible());
        assertEquals("Zed", s.lblName.getText().toString());
        // getCurrentUserRank is 1-based, so rank - 1 indexes the top-player list.
        assertEquals("Zed", LeaderboardService.getTopPlayers(99).get(LeaderboardService.getCurrentUserRank() - 1).name);

        // Tapping avatar table child 2 moves the check mark onto it, and the avatar is saved as
        // "3".
        Group item = (Group) ((Table) s.groupScrollEditUserAvatarSelect.scrollPane.getActor()).getChild(2);
        tap(item);
        assertSame(item, s.groupScrollEditUserAvatarSelect.imgCheck.getParent());
        GameData.load();
        assertEquals("Zed", u().name);
        assertEquals("3", GameData.getInstance().userItemsData.avatarEquipped);
    }

    @Test
    void shopBuysWhatTheWalletCoversAndEquipsIt() {
        // With 1500 coins the 2K item is refused with the wallet untouched. The 1K item in row 1
        // is bought, leaving 500, and row 1's equip button saves bg2 as both owned and equipped.
        u().wallet = 1500;
        game.goShopScreen();
        render(0.5f);
        ShopScreen s = (ShopScreen) screen();
        Table t = s.groupShop.table;
        tap(findLabel((Group) t.getChild(2), "2K").getParent());
        assertNotNull(findLabel(root(), Util.getTextLocale("notEnoughCoins")));
        assertEquals(1500, u().wallet);
        tap(findLabel((Group) t.getChild(1), "1K").getParent());
        assertEquals(500, u().wallet);
        tap(findLabel((Group) t.getChild(1), Util.getTextLocale("equip")).getParent());
        GameData.load();
        assertTrue(GameData.getInstance().userItemsData.backgroundsOwned.contains("bg2"));
        assertEquals("bg2", GameData.getInstance().userItemsData.backgroundEquipped);
        // groupShop child 2 leads back to the home screen.
        tap(s.groupShop.getChild(2));
        assertInstanceOf(HomeScreen.class, screen());
    }

    @Test
    void leaderboardListsWhatTheGameSent() {
        // A wallet of 100000 is shown as "100K" and puts the user at rank 1. Exactly four labels
        // under root child 1 must read "Zed" or "100K".
        u().name = "Zed";
        u().wallet = 100000;
        game.goLeaderboard();
        render(0.5f);
        assertEquals(1, LeaderboardService.getCurrentUserRank());
        int shown = 0;
        for (Actor actor : ((Group) root().getChild(1)).getChildren())
            if (actor instanceof Label && ((Label) actor).getText().toString().matches("Zed|100K"))
                shown++;
        assertEquals(4, shown);
    }

    @Test
    void achievementsShowProgress() {
        // 12 games played shows as 10/10 against a goal of 10 and as 12/50 against a goal of 50; 3
        // wins shows against goals of 10 and 25.
        u().gamePlayed = 12;
        u().gameWon = 3;
        game.goAchievements();
        render(0.5f);
        for (String p : new String[]{"10/10", "12/50", "3/10", "3/25"})
            assertNotNull(findLabel(root(), p), p);
    }
}
