/*
 * Shows every background from BackgroundData in a three-column scrolling grid, with a title, a
 * close button and the coin balance. initItems turns saved data into widgets. It runs once at
 * construction and again after each buy or equip, so the grid and wallet show what was just
 * written to GameData. A tile never changes in place: each rebuild replaces it. Closing only runs
 * the caller's onClose callback.
 */
package com.game.classes.shopgroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.data.BackgroundData;
import com.game.data.GameData;
import com.game.data.UserItemsData;

import core.classes.ActorBackgroundOpacity;
import core.classes.GUI;
import core.classes.Util;

/**
 * Full-screen background shop: buy a background with coins, equip an owned one.
 */
public class GroupShop extends Group {
    /**
     * The background at index i of BackgroundData costs i times this; bg1 is free and owned from
     * the start.
     */
    public static final double PRICE_STEP = 1000;

    public Runnable onClose;
    public Label labelWallet;
    public Table table;

    public GroupShop(Runnable onClose) {
        this.onClose = onClose;
        setSize(Config.WIDTH, Config.HEIGHT);
        init();
    }

    public void init() {
        addActor(new ActorBackgroundOpacity(Config.WIDTH, Config.HEIGHT, new Color(0, 0, 0, 0.85f)));

        // Shared baseline for the title and the close button, half an icon height plus 20 below
        // the top edge; the wallet row sits 90 lower.
        float top = Config.HEIGHT - Config.BTN_ICON_SIZE.y / 2 - 20;
        Label labelTitle = GUI.createLabel(Assets.font, Util.getTextLocale("shop"), Config.COLOR_YELLOW, 0.8f);
        labelTitle.setPosition(Config.CENTER.x, top, Align.center);
        addActor(labelTitle);

        GroupBtnBack btnClose = new GroupBtnBack();
        btnClose.setPosition(Config.CENTER.x + GroupBtnBack.xOnRight, top, Align.center);
        addActor(btnClose);
        Events.touch(btnClose, new RunnableAction() {
            @Override
            public void run() {
                onClose.run();
            }
        });

        Image imgCoin = GUI.createImage(Assets.common.findRegion("coin"), 50, 50);
        // Align.right anchors the coin's right edge 20 left of centre, and the wallet label starts
        // at the centre, so a 20-unit gap separates them.
        imgCoin.setPosition(Config.CENTER.x - 20, top - 90, Align.right);
        addActor(imgCoin);

        labelWallet = GUI.createLabel(Assets.font, "", Config.COLOR_YELLOW, 0.6f);
        labelWallet.setAlignment(Align.left);
        labelWallet.setPosition(Config.CENTER.x, top - 90, Align.left);
        addActor(labelWallet);

        table = new Table();
        ScrollPane scrollPane = new ScrollPane(table, new ScrollPane.ScrollPaneStyle());
        scrollPane.setScrollingDisabled(true, false);
        // Starts 20 above the bottom and is top - 150 tall, so its top edge is at top - 130, which
        // is 40 below the wallet row's centre line.
        scrollPane.setBounds(0, 20, Config.WIDTH, top - 150);
        addActor(scrollPane);

        initItems();
    }

    /**
     * Rebuilds the grid and the wallet label from the saved data.
     */
    public void initItems() {
        // Clears the old cells first; without this each rebuild would append a second grid.
        table.clearChildren();
        int index = 0;
        for (String key : BackgroundData.backgrounds.keySet()) {
            // Price follows the key's position in the map's insertion order: bg1 at index 0 is
            // free, and bg3 at index 2 costs 2 * 1000 = 2000.
            table.add(createItem(key, PRICE_STEP * index)).size(200, 260).pad(10);
            // The pre-increment counts the tile just added, so a row ends after tiles 3, 6 and 9.
            if (++index % 3 == 0)
                table.row();
        }
        labelWallet.setText(Util.convertMoneyToString(GameData.getInstance().userData.wallet));
    }

    public Group createItem(final String key, final double price) {
        UserItemsData items = GameData.getInstance().userItemsData;
        Group item = new Group();
        Image imgBox = GUI.createImage(Assets.shop.findRegion("itemBox"), 200, 260);
        imgBox.setPosition(0, 0);
        item.addActor(imgBox);

        Image imgBackground = GUI.createImage(BackgroundData.backgrounds.get(key), 100, 178);
        imgBackground.setPosition(100, 160, Align.center);
        item.addActor(imgBackground);

        // The equipped background gets a check mark and no button, so it can be neither bought nor
        // re-equipped.
        if (key.equals(items.backgroundEquipped)) {
            Image imgCheck = GUI.createImage(Assets.common.findRegion("check"));
            imgCheck.setPosition(100, 40, Align.center);
            item.addActor(imgCheck);
            return item;
        }

        // Captured when the tile is built; it stays correct because every buy or equip rebuilds
        // the grid.
        final boolean isOwned = items.backgroundsOwned.contains(key);
        Group btn = GUI.createButton(Assets.shop.findRegion(isOwned ? "btnEquip" : "btnBuy"),
                isOwned ? Util.getTextLocale("equip") : Util.convertMoneyToShortString(price),
                160, 60, Assets.font, 0.45f);
        btn.setPosition(100, 40, Align.center);
        item.addActor(btn);
        if (!isOwned) {
            Image imgCoin = GUI.createImage(Assets.common.findRegion("coin"), 36, 36);
            imgCoin.setPosition(30, 30, Align.center);
            btn.addActor(imgCoin);
        }

        Events.touch(btn, new RunnableAction() {
            @Override
            public void run() {
                if (isOwned) {
                    equip(key);
                } else {
                    buy(key, price);
                }
            }
        });
        return item;
    }

    public void buy(String key, double price) {
        // A wallet exactly equal to the price is enough; when it is short, nothing is deducted or
        // saved.
        if (GameData.getInstance().userData.wallet < price) {
            Events.alert(getStage(), Util.getTextLocale("notEnoughCoins"));
            return;
        }
        // changeWallet saves the user data itself, and the owned list is saved separately after
        // it. Buying does not equip the background.
        GameData.getInstance().userData.changeWallet(-price);
        GameData.getInstance().userItemsData.backgroundsOwned.add(key);
        GameData.getInstance().userItemsData.save();
        initItems();
    }

    public void equip(String key) {
        GameData.getInstance().userItemsData.backgroundEquipped = key;
        GameData.getInstance().userItemsData.save();
        // The rebuild gives the previously equipped tile its equip button back and moves the check
        // mark.
        initItems();
    }
}
