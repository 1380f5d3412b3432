/*
 * Round-end dialog that picks its layout from screen.handler.isEndBoard when built. Mid-board it
 * sizes a tall box to fit one row per player and adds a continue button; at the end of the board
 * it shows the winners and the main player's wallet change, with a new-game button. The home
 * button is added in both cases at the same height as the other button. Listeners come after
 * content because they test which of btnContinue and btnNewGame exists, and show runs last so the
 * finished layout appears.
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.BaseHandler;
import com.game.classes.Player;
import com.game.classes.PlayingData;
import com.game.classes.commongroups.GroupDialog;
import com.game.classes.commongroups.GroupUserAvatar;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;

/**
 * After a round: each player's score and phase, then continue or go home. Once the board has
 * ended it shows the winner and the user's winnings instead, then a new game or home. It shows
 * itself once created.
 */
public class GroupSummaryGame extends GroupDialog {
    /**
     * Vertical space per player row; the box is 100 px taller than all rows together, to hold the
     * title.
     */
    static final float ROW_HEIGHT = 110;

    public PlayingScreen screen;
    public Group btnHome, btnContinue, btnNewGame;

    public GroupSummaryGame(PlayingScreen screen) {
        this.screen = screen;

        initContent();
        initListeners();
        show();
    }

    @Override
    public void initContent() {
        // y of the box's bottom edge; the buttons hang below it.
        float bottom;
        if (screen.handler.isEndBoard) {
            initWinner();
            bottom = -SIZE.y / 2;
            btnNewGame = addButton("btnGreen", "newGame", 140, bottom);
        } else {
            // initRows centers a box of height h, so its bottom edge is at -h / 2.
            bottom = -initRows() / 2;
            btnContinue = addButton("btnGreen", "continue", 140, bottom);
        }
        btnHome = addButton("btnRed", "home", -140, bottom);
    }

    /**
     * One row per player in a box as tall as the rows need; returns the box height.
     */
    float initRows() {
        Player[] players = BaseHandler.players;
        // Example: four players give 100 + 4 * 110 = 540, so the title sits at 230 and the rows at
        // y 170, 60, -50 and -160.
        float h = 100 + players.length * ROW_HEIGHT;
        imgDialog.setDrawable(new TextureRegionDrawable(Assets.dialogLong));
        imgDialog.setSize(640, h);
        imgDialog.setPosition(0, 0, Align.center);
        labelTitle.setText(Util.getTextLocale("summary"));
        labelTitle.setPosition(0, h / 2 - 40, Align.center);

        for (int i = 0; i < players.length; i++) {
            Player p = players[i];
            // Rows start 100 px below the top edge, leaving room for the title, and step down by
            // ROW_HEIGHT.
            float y = h / 2 - 100 - i * ROW_HEIGHT;

            GroupUserAvatar avatar = new GroupUserAvatar(p.avatar, p.frame);
            avatar.scaleBySize(80);
            avatar.setPosition(-250, y, Align.center);
            container.addActor(avatar);

            Label labelName = GUI.createLabel(Assets.font, p.name, 0.4f);
            // Names are left-aligned from x -195, so long names grow to the right, toward the
            // phase column at 50.
            labelName.setPosition(-195, y, Align.left);
            container.addActor(labelName);

            // currentPhaseOfPlayers is read with the same index as BaseHandler.players, so both
            // arrays must list the players in the same order.
            Label labelPhase = GUI.createLabel(Assets.font, Util.getTextLocale("phaseNumber", PlayingData.currentPhaseOfPlayers[i]), 0.4f);
            labelPhase.setPosition(50, y, Align.center);
            container.addActor(labelPhase);

            if (p.isCompletePhase()) {
                Image imgCheck = GUI.createImage(Assets.common.findRegion("check"), 40, 40);
                imgCheck.setPosition(125, y, Align.center);
                container.addActor(imgCheck);
            }

            Label labelScore = GUI.createLabel(Assets.font, Util.convertMoneyToString(p.score), Config.COLOR_YELLOW, 0.4f);
            labelScore.setPosition(230, y, Align.center);
            container.addActor(labelScore);
        }
        return h;
    }

    void initWinner() {
        labelTitle.setText(Util.getTextLocale("winner"));

        // Each player with isWin is drawn at the same fixed centre position.
        for (Player p : BaseHandler.players) {
            if (p.isWin) {
                GroupUserAvatar avatar = new GroupUserAvatar(p.avatar, p.frame);
                avatar.scaleBySize(140);
                avatar.setPosition(0, 60, Align.center);
                container.addActor(avatar);

                Label labelName = GUI.createLabel(Assets.font, p.name, 0.5f);
                labelName.setPosition(0, -40, Align.center);
                container.addActor(labelName);
            }
        }

        // Only a positive change gets a "+" prefix, so 500 shows as + followed by the short form
        // of 500, while zero and negative values get no prefix added.
        double change = BaseHandler.players[PlayingData.mainPlayerIndex].walletChange;
        Label labelMoney = GUI.createLabel(Assets.font, (change > 0 ? "+" : "") + Util.convertMoneyToShortString(change), Config.COLOR_YELLOW, 0.8f);
        labelMoney.setPosition(0, -120, Align.center);
        container.addActor(labelMoney);
    }

    /**
     * A button under the box whose bottom edge is at y.
     */
    Group addButton(String region, String textKey, float x, float bottom) {
        Group btn = GUI.createButton(Assets.common.findRegion(region), Util.getTextLocale(textKey), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // The button's top edge ends 10 px below bottom.
        btn.setPosition(x, bottom - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btn);
        return btn;
    }

    @Override
    public void initListeners() {
        Events.touch(btnHome, new RunnableAction() {
            @Override
            public void run() {
                screen.fireQuitGameEvent();
            }
        });

        // Only one of btnContinue and btnNewGame was created in initContent, so the null test
        // picks the matching listener.
        if (btnContinue != null) {
            Events.touch(btnContinue, new RunnableAction() {
                @Override
                public void run() {
                    screen.fireContinuePlayEvent();
                }
            });
        } else {
            Events.touch(btnNewGame, new RunnableAction() {
                @Override
                public void run() {
                    screen.fireSelectModeEvent();
                }
            });
        }
    }
}
