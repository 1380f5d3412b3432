/*
 * Shows the background shop as a full screen over the equipped background. The GroupShop gets a
 * runnable that goes to the home screen, so closing the shop leaves this screen.
 */
package com.game.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.game.Config;
import com.game.classes.shopgroups.GroupShop;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

/**
 * The background shop on its own screen; closing it goes home.
 */
public class ShopScreen extends BaseGdxScreen {
    IScreenProxy game;
    Image imgBackground;
    GroupShop groupShop;

    public ShopScreen(IScreenProxy game) {
        this.game = game;
        init();
    }

    public void init() {
        // The equipped background is sized ten units larger and centred, so it reaches five units
        // past each edge.
        imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        imgBackground.setSize(Config.WIDTH + 10, Config.HEIGHT + 10);
        imgBackground.setPosition(Config.CENTER.x, Config.CENTER.y, Align.center);
        stage.addActor(imgBackground);

        // The runnable is the shop's only way back to home from this screen.
        groupShop = new GroupShop(new Runnable() {
            @Override
            public void run() {
                game.goHomeScreen();
            }
        });
        stage.addActor(groupShop);
    }
}
