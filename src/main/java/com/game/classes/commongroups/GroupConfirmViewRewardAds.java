/*
 * Offers a rewarded video on top of GroupDialog. setTypeAndCallback stores the callback, clears
 * isRewarded and fills in the texts. OK asks the platform ads controller for a video: on success
 * it sets isRewarded and hides, and on failure it shows an alert and leaves the dialog open. Every
 * close clears the pause flag, but the callback runs only for a rewarded one.
 */
package com.game.classes.commongroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.PlayingData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.platform.PlatformProxy;

/**
 * Offers a rewarded video for a bonus of the given type; the callback runs only after a watched
 * video, once the dialog has hidden.
 */
public class GroupConfirmViewRewardAds extends GroupDialog {
    /**
     * This is the only type handled; any other value keeps the previous title and description.
     */
    public static final int TYPE_REDISTRIBUTE = 0;

    public Group btnOk, btnCancel;
    public Label labelDescription;
    public Runnable callback;
    public boolean isRewarded;

    public GroupConfirmViewRewardAds() {
        // GroupDialog's constructor has already built container and labelTitle, which initContent
        // and setTypeAndCallback use.
        initContent();
        initListeners();
    }

    public void setTypeAndCallback(int type, Runnable callback) {
        this.callback = callback;
        // isRewarded is reset on each setup, so a reward from an earlier showing cannot fire the
        // new callback.
        isRewarded = false;
        if (type == TYPE_REDISTRIBUTE) {
            labelTitle.setText(Util.getTextLocale("redistribute"));
            labelDescription.setText(Util.getTextLocale("redistributeMessage"));
        }
    }

    @Override
    public void initContent() {
        labelDescription = GUI.createLabel(Assets.font, "", Color.WHITE, 0.5f);
        labelDescription.setWrap(true);
        labelDescription.setWidth(SIZE.x * 0.8f);
        labelDescription.setPosition(0, 0, Align.center);
        container.addActor(labelDescription);

        initBtnClose();

        btnCancel = GUI.createButton(Assets.common.findRegion("btnRed"), Util.getTextLocale("cancel"), Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        // With SIZE.y 400, the button's centre sits at -200 - BTN_SIZE.y/2 - 10, so its top is 10
        // px below the box; Cancel and OK sit 140 px either side of centre.
        btnCancel.setPosition(-140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnCancel);

        btnOk = GUI.createButton(Assets.common.findRegion("btnGreen"), "OK", Config.BTN_SIZE.x, Config.BTN_SIZE.y, Assets.font, 0.45f);
        btnOk.setPosition(140, -SIZE.y / 2 - Config.BTN_SIZE.y / 2 - 10, Align.center);
        container.addActor(btnOk);

        Image imgVideo = GUI.createImage(Assets.common.findRegion("btnVideo"));
        imgVideo.setPosition(Config.BTN_SIZE.x / 2 - imgVideo.getWidth() * 0.35f, Config.BTN_SIZE.y / 2, Align.center);
        btnOk.addActor(imgVideo);
    }

    @Override
    public void initListeners() {
        // This replaces the base's empty callbackOnHided, so it runs after Cancel, the close
        // button, or a rewarded video.
        callbackOnHided = new Runnable() {
            @Override
            public void run() {
                PlayingData.isPause = false;
                if (isRewarded) {
                    // The flag is cleared before the callback runs, so one reward triggers the
                    // callback only once.
                    isRewarded = false;
                    callback.run();
                }
            }
        };

        Events.touch(btnOk, new RunnableAction() {
            @Override
            public void run() {
                PlatformProxy.getInstance().adsController.showRewardedAds(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set before hide starts, so the check at the end of the 0.2 s
                        // fade sees it.
                        isRewarded = true;
                        hide();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        Events.alert(getStage(), Util.locale.get("adFailMessage"));
                    }
                });
            }
        });

        Events.touch(btnCancel, new RunnableAction() {
            @Override
            public void run() {
                hide();
            }
        });
    }
}
