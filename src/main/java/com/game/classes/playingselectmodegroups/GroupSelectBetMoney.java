/*
 * Offers three consecutive bet levels from Config.ARR_BET_MONEY as tappable coin tiles, chosen to
 * match the player's wallet. initData() picks the levels, restores the saved bet if it is among
 * them, and writes the selected bet into PlayingData. init() then builds one tile per level and
 * highlights the selection. A tap re-checks the wallet against the bet times the remote-config
 * start multiplier, then either alerts the minimum needed or stores the new bet and moves the
 * highlight.
 */
package com.game.classes.playingselectmodegroups;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;
import com.game.data.GameData;
import com.game.screens.SelectNumOfPlayerScreen;

import core.classes.GUI;
import core.classes.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GroupSelectBetMoney extends Group {
    public List<Double> currentListBetMoney;
    /**
     * Holds exactly three region names, one for each of the three bet tiles, indexed by tile
     * position.
     */
    public List<String> listCoinRegion = new ArrayList<>(Arrays.asList("coin1", "coin2", "coin3"));
    public List<Double> listBetMoney = Config.ARR_BET_MONEY;
    public SelectNumOfPlayerScreen screen;
    public List<Group> listGroupSelectCoin;
    public Integer selectedIndex;
    public Double userWallet;

    public GroupSelectBetMoney(SelectNumOfPlayerScreen screen) {
        this.screen = screen;
        initData();
        init();
    }

    public void initData() {
        userWallet = GameData.getInstance().userData.wallet;
        currentListBetMoney = new ArrayList<>();
        // Scans from the highest level down to index 2 and takes the first level the wallet can
        // start with, plus the two levels below it. For example, with bets [100, 500, 1000, 5000,
        // 10000], a multiplier of 10 and a wallet of 60000, index 4 needs 100000 and fails, index
        // 3 needs 50000 and passes, giving 5000, 1000, 500. The list needs at least three entries.
        for (int i = listBetMoney.size() - 1; i >= 2; i--) {
            if (userWallet >= listBetMoney.get(i) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START) {
                currentListBetMoney.add(listBetMoney.get(i));
                currentListBetMoney.add(listBetMoney.get(i - 1));
                currentListBetMoney.add(listBetMoney.get(i - 2));
                break;
            }
        }

        // If no level from index 2 upward is affordable, the lowest three levels are offered. Some
        // of them may still fail the tap check.
        if (currentListBetMoney.size() == 0) {
            currentListBetMoney.add(listBetMoney.get(2));
            currentListBetMoney.add(listBetMoney.get(1));
            currentListBetMoney.add(listBetMoney.get(0));
        }

        // Turns the descending picks into ascending order, so the cheapest bet is the left tile.
        Collections.reverse(currentListBetMoney);

        Double savedBetMoney = GameData.getInstance().settingsData.betMoney;
        // Matched by Double equality. A saved bet outside the three offered levels falls back to
        // the cheapest tile.
        if (currentListBetMoney.contains(savedBetMoney)) {
            selectedIndex = currentListBetMoney.indexOf(savedBetMoney);
            PlayingData.betMoney = savedBetMoney;
        } else {
            selectedIndex = 0;
            PlayingData.setBetMoney(currentListBetMoney.get(selectedIndex));
        }
        listGroupSelectCoin = new ArrayList<>();
    }

    public void init() {
        setPosition(0, Config.HEIGHT / 6f, Align.center);

        Image scroll = GUI.createImage(Assets.common.findRegion("titleSelect"));
        scroll.setPosition(0, 135, Align.center);
        addActor(scroll);


        Label label = GUI.createLabel(Assets.font, Util.getTextLocale("selectCoin"), 0.5f);
        label.setPosition(0, 135, Align.center);
        addActor(label);
        for (int i = 0; i < currentListBetMoney.size(); i++) {
            String currentRegionCoin = listCoinRegion.get(i);
            Group group = new Group();
            // (i - 1) * 220 places the three tiles at x = -220, 0 and 220.
            group.setPosition((i - 1) * 220, -10, Align.center);

            Image imgCoinBackground = GUI.createImage(Assets.selectMode.findRegion("coinBackground"), 205f, 210f);
            // Must be the group's first child, because toggleSelectCoin() finds the background at
            // index 0.
            group.addActor(imgCoinBackground);

            Image imgCoin = GUI.createImage(Assets.selectMode.findRegion(currentRegionCoin));
            imgCoin.setPosition(0, -imgCoinBackground.getHeight() / 4 - 45, Align.bottom);
            group.addActor(imgCoin);

            Label labelBetNumber = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(currentListBetMoney.get(i)), Config.COLOR_YELLOW, 0.5f);
            labelBetNumber.setPosition(-3, -imgCoinBackground.getHeight() / 4 + 5, Align.top);
            labelBetNumber.setAlignment(Align.top);
            group.addActor(labelBetNumber);
            addActor(group);

            // Copied into a local variable so the anonymous handler can capture the tile index.
            int index = i;
            Events.touchWithoutAnimation(group, new RunnableAction() {
                @Override
                public void run() {
                    // The wallet is read at tap time rather than taken from userWallet, so the
                    // check reflects the current balance.
                    if (GameData.getInstance().userData.wallet < currentListBetMoney.get(index) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START) {
                        String minMoneyToStart = Util.convertMoneyToShortString(currentListBetMoney.get(index) * GameData.getInstance().remoteConfigData.MULTIPLIER_BET_MONEY_TO_START);
                        String alertText = String.format("%s: %s", Util.locale.get("minMoneyToStart"), minMoneyToStart);
                        screen.alert(alertText);
                    } else {
                        PlayingData.setBetMoney(currentListBetMoney.get(index));
                        toggleSelectCoin(index);
                    }
                }
            });

            listGroupSelectCoin.add(group);
        }

        // Runs after every tile is in listGroupSelectCoin, because toggleSelectCoin() only updates
        // tiles already in that list.
        toggleSelectCoin(selectedIndex);
    }

    /**
     * Gives the selected tile the selected background and resets every other tile. An index
     * outside the list leaves all tiles unselected.
     */
    public void toggleSelectCoin(int index) {
        for (int i = 0; i < listGroupSelectCoin.size(); i++) {
            Image imgBg = (Image) listGroupSelectCoin.get(i).getChild(0);
            if (i == index){
                imgBg.setDrawable(new TextureRegionDrawable(Assets.selectMode.findRegion("selectedCoinBackground")));
            }else {
                imgBg.setDrawable(new TextureRegionDrawable(Assets.selectMode.findRegion("coinBackground")));
            }
        }
    }
}
