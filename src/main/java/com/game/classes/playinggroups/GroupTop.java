/*
 * Builds the playing screen's top bar, with one shared container that holds a bet-amount panel and
 * a settings button. init() creates the container first because both initGroupGameInfo() and
 * initSetting() add their actors to it. The bet panel starts hidden, and its coin label shows
 * PlayingData.betMoney as it was when the panel was built. Tapping the settings image sends
 * control back to the owning PlayingScreen through fireOpenGroupSettingsEvent().
 */
package com.game.classes.playinggroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.screens.PlayingScreen;

import core.classes.GUI;
import core.classes.Util;

public class GroupTop extends Group {
    public PlayingScreen screen;
    public Group container;
    public Group groupTimeCountdown;
    public Image imgClock;
    public Label labelNoMode;
    public Label labelTime;

    public GroupTop(PlayingScreen screen) {
        this.screen = screen;
        init();
    }

    public void init() {
        container = new Group();
        container.setPosition(0, 0);
        addActor(container);

        initGroupGameInfo();
        initSetting();
    }


    /********************************************************
     *
     * Group Game Info
     *
     *********************************************************/
    public Group groupGameInfo;
    public Image imgBgGameInfo;
    public Image imgCoin;
    public Label labelCoin;

    public void initGroupGameInfo() {
        groupGameInfo = new Group();
        // The left-aligned panel is placed 20 px in from the left edge. Its vertical centre sits
        // half an icon height plus 20 px below the top, which is the same height used for the
        // settings button.
        groupGameInfo.setPosition(20, Config.HEIGHT - Config.BTN_ICON_SIZE.y / 2 - 20, Align.left);
        groupGameInfo.setVisible(false);
        container.addActor(groupGameInfo);

        imgBgGameInfo = GUI.createImage(Assets.common.findRegion("moneyBox"));
        // Children are positioned around the group's origin, so y = 0 is the panel's vertical
        // middle. The coin (x = 35) and the label (x = 65) line up on that same row.
        imgBgGameInfo.setPosition(0, 0, Align.left);
        groupGameInfo.addActor(imgBgGameInfo);

        imgCoin = GUI.createImage(Assets.common.findRegion("coin"), 35, 35);
        imgCoin.setPosition(35, 0, Align.center);
        groupGameInfo.addActor(imgCoin);

        // The text is set once here and is never refreshed in this class.
        labelCoin = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(PlayingData.betMoney), Config.COLOR_YELLOW, 0.5f);
        labelCoin.setPosition(65, 0, Align.left);
        labelCoin.setAlignment(Align.left);
        groupGameInfo.addActor(labelCoin);
    }

    /********************************************************
     *
     * Button Setting
     *
     *********************************************************/
    public Image btnSetting;
    public void initSetting() {
        btnSetting = GUI.createImage(Assets.common.findRegion("btnSetting"));
        // Centred half an icon width in from the right edge, at the same height as the bet panel.
        btnSetting.setPosition(Config.WIDTH - Config.BTN_ICON_SIZE.x / 2, Config.HEIGHT - Config.BTN_ICON_SIZE.y / 2 - 20, Align.center);
        container.addActor(btnSetting);

        Events.touch(btnSetting, new RunnableAction() {
            @Override
            public void run() {
                screen.fireOpenGroupSettingsEvent();
            }
        });
    }
}
