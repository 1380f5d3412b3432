/*
 * Sells the No Ads product through the shared billing client and builds the two store entry
 * buttons. init connects the client. isNoAdsPurchased asks the client whether No Ads is owned, and
 * the No Ads button, the offer dialog and AdsManager all go by that answer. Tapping the No Ads
 * button opens the offer dialog. Its Buy button goes through purchase, whose on-paid step hides
 * both the button and the dialog. The fields btnNoAds and isNoAdsOffered are static, so every
 * screen shares them for the life of the process.
 */
package com.game.iap.services;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.Phase10;
import com.game.classes.commongroups.GroupDialog;

import core.classes.GUI;
import core.classes.Util;

/**
 * In-app purchases through the store's billing: No Ads (which stops interstitials) and the way to
 * the diamond shop.
 */
public class IAPManager {
    public static final String NO_ADS = "no_ads";
    /**
     * Only shown as text in the offer dialog; the store's own price is never read here.
     */
    public static final String NO_ADS_PRICE = "$1.99";

    /**
     * One client for the whole game, used both for ownership checks and for buying.
     */
    public static BillingClient billingClient = new BillingClient();
    /**
     * Set by initBtnNoAds and hidden by the on-paid step in the dialog, so initBtnNoAds must have
     * run before a purchase can succeed.
     */
    static Group btnNoAds;
    /**
     * Set on the first dialog shown and never cleared, so an unforced offer appears at most once
     * per process.
     */
    static boolean isNoAdsOffered;

    public static void init() {
        billingClient.connect();
    }

    public static boolean isNoAdsPurchased() {
        return billingClient.isOwned(NO_ADS);
    }

    /**
     * Runs onPaid once the store says paid; otherwise alerts "not purchased" on the stage.
     */
    public static void purchase(String productId, final Stage stage, Runnable onPaid) {
        billingClient.purchase(productId, onPaid, new Runnable() {
            @Override
            public void run() {
                Events.alert(stage, Util.getTextLocale("notPurchased"));
            }
        });
    }

    public static void initBtnNoAds(Group group, Vector2 pos) {
        btnNoAds = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("noAds"), 160, 66, Assets.font, 0.4f);
        btnNoAds.setPosition(pos.x, pos.y, Align.center);
        // Visibility is decided only here, at build time; after that, only a successful purchase
        // in the dialog hides it.
        btnNoAds.setVisible(!isNoAdsPurchased());
        group.addActor(btnNoAds);
        Events.touch(btnNoAds, new RunnableAction() {
            @Override
            public void run() {
                showGroupNoAdsPurchase(true);
            }
        });
    }

    public static void initBtnDiamondShop(Group group, Vector2 pos) {
        Group btnDiamondShop = GUI.createButton(Assets.common.findRegion("diamond"), "", 90, 90, Assets.font, 0.4f);
        btnDiamondShop.setPosition(pos.x, pos.y, Align.center);
        group.addActor(btnDiamondShop);
        Events.touch(btnDiamondShop, new RunnableAction() {
            @Override
            public void run() {
                Phase10.getInstance().goDiamondShopScreen();
            }
        });
    }

    /**
     * Unforced, the offer shows once per run at most.
     */
    public static void showGroupNoAdsPurchase(boolean force) {
        // A forced call skips only the once-per-run check; an owner of No Ads never sees the
        // dialog either way.
        if (isNoAdsPurchased() || (!force && isNoAdsOffered))
            return;
        isNoAdsOffered = true;
        // Taken now so the failure alert in purchase goes to the screen that showed the dialog.
        final Stage stage = Phase10.getInstance().getCurrentScreen().stage;
        final GroupDialog dialog = new GroupDialog();
        dialog.labelTitle.setText(Util.getTextLocale("noAds"));

        Label labelMessage = GUI.createLabel(Assets.font, Util.getTextLocale("noAdsMessage"), Color.WHITE, 0.5f);
        labelMessage.setPosition(0, 60, Align.center);
        dialog.container.addActor(labelMessage);

        Label labelPrice = GUI.createLabel(Assets.font, NO_ADS_PRICE, Config.COLOR_YELLOW, 0.8f);
        labelPrice.setPosition(0, -50, Align.center);
        dialog.container.addActor(labelPrice);

        Group btnBuy = GUI.createButton(Assets.common.findRegion("btnGreen"), Util.getTextLocale("buy"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // y = -SIZE.y/2 - BTN_SIZE.y/2 - 10 puts the button's top edge 10 units below -SIZE.y/2,
        // so it hangs under the dialog's half height.
        btnBuy.setPosition(0, -GroupDialog.SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        dialog.container.addActor(btnBuy);
        dialog.initBtnClose();

        // Removing the dialog once it has hidden keeps the repeated new GroupDialog instances from
        // piling up on the stage.
        dialog.callbackOnHided = new Runnable() {
            @Override
            public void run() {
                dialog.remove();
            }
        };
        Events.touch(btnBuy, new RunnableAction() {
            @Override
            public void run() {
                // Only the on-paid path hides anything; a failed or cancelled purchase leaves the
                // dialog open and alerts instead.
                purchase(NO_ADS, stage, new Runnable() {
                    @Override
                    public void run() {
                        btnNoAds.setVisible(false);
                        dialog.hide();
                    }
                });
            }
        });
        // The dialog is put on the stage before show so its show runs while it is attached.
        stage.addActor(dialog);
        dialog.show();
    }
}
