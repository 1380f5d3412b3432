/*
 * Shows the equipped background behind a title, a back button to the home screen and four diamond
 * packs. AMOUNTS and PRICES are parallel, so index i pairs an amount with its displayed price. The
 * amount also names the product passed to IAPManager. Diamonds are credited in the callback handed
 * to the purchase call, which saves through UserData and shows the amount in an alert.
 */
package com.game.iap.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.Phase10;
import com.game.data.BackgroundData;
import com.game.data.GameData;
import com.game.iap.services.IAPManager;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.screens.BaseGdxScreen;

/**
 * Diamond packs, two by two, each bought through the store's billing.
 */
public class DiamondShopScreen extends BaseGdxScreen {
    /**
     * Both arrays must stay the same length, since btnBuys and the pack loop are sized by AMOUNTS
     * alone.
     */
    public static final int[] AMOUNTS = {100, 550, 1200, 2500};
    public static final String[] PRICES = {"$0.99", "$4.99", "$9.99", "$19.99"};

    Phase10 game;
    public Group groupBack, groupContent, btnBack;
    public Group[] btnBuys = new Group[AMOUNTS.length];

    public DiamondShopScreen(Phase10 game) {
        this.game = game;
        init();
    }

    public void init() {
        groupBack = new Group();
        // Added first, so the background draws behind groupContent.
        stage.addActor(groupBack);
        groupContent = new Group();
        // Zero-sized, so its origin is the screen centre.
        groupContent.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(groupContent);

        Image imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        // 10 larger than the screen and centred, so it overhangs each edge by 5.
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        groupBack.addActor(imgBackground);

        Label labelTitle = GUI.createLabel(Assets.font, Util.getTextLocale("diamondShop"), Config.COLOR_YELLOW, 0.7f);
        labelTitle.setPosition(0, Config.HEIGHT / 2 - 60, Align.center);
        groupContent.addActor(labelTitle);

        btnBack = GUI.createButton(Assets.common.findRegion("btnBack"), "", 90, 85, Assets.font, 0.4f);
        // Relative to groupContent's origin at the screen centre, this puts the button 60 in from
        // the left and top edges.
        btnBack.setPosition(-Config.WIDTH / 2 + 60, Config.HEIGHT / 2 - 60, Align.center);
        groupContent.addActor(btnBack);
        Events.touch(btnBack, new RunnableAction() {
            @Override
            public void run() {
                game.goHomeScreen();
            }
        });

        for (int i = 0; i < AMOUNTS.length; i++) {
            initPack(i);
        }
    }

    /**
     * Packs fill a 2x2 grid of 200x260 boxes around the centre.
     */
    public void initPack(final int index) {
        Group groupPack = new Group();
        // Even indices go left and the first two go up: 0 at (-120, 150), 1 at (120, 150), 2 at
        // (-120, -150), 3 at (120, -150). Boxes 200 wide at ±120 leave 40 between the columns, and
        // 260 tall at ±150 leave 40 between the rows.
        groupPack.setPosition(index % 2 == 0 ? -120 : 120, index < 2 ? 150 : -150);
        groupContent.addActor(groupPack);

        Image imgBox = GUI.createImage(Assets.shop.findRegion("itemBox"), 200, 260);
        imgBox.setPosition(0, 0, Align.center);
        groupPack.addActor(imgBox);

        Image imgDiamond = GUI.createImage(Assets.common.findRegion("diamond"));
        imgDiamond.setPosition(0, 75, Align.center);
        groupPack.addActor(imgDiamond);

        Label labelAmount = GUI.createLabel(Assets.font, Util.convertMoneyToString(AMOUNTS[index]), Color.WHITE, 0.6f);
        labelAmount.setPosition(0, 10, Align.center);
        groupPack.addActor(labelAmount);

        Label labelPrice = GUI.createLabel(Assets.font, PRICES[index], Config.COLOR_YELLOW, 0.5f);
        labelPrice.setPosition(0, -35, Align.center);
        groupPack.addActor(labelPrice);

        btnBuys[index] = GUI.createButton(Assets.shop.findRegion("btnBuy"), Util.getTextLocale("buy"), 160, 60, Assets.font, 0.4f);
        btnBuys[index].setPosition(0, -92, Align.center);
        groupPack.addActor(btnBuys[index]);
        Events.touch(btnBuys[index], new RunnableAction() {
            @Override
            public void run() {
                // The product id is built from the amount, for example diamond_550 for index 1.
                IAPManager.purchase("diamond_" + AMOUNTS[index], stage, new Runnable() {
                    @Override
                    public void run() {
                        // changeDiamond saves the new balance at once.
                        GameData.getInstance().userData.changeDiamond(AMOUNTS[index]);
                        Events.alert(stage, "+" + Util.convertMoneyToString(AMOUNTS[index]));
                    }
                });
            }
        });
    }
}
